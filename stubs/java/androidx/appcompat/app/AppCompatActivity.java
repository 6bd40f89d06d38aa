// Stands in for androidx.appcompat.app.AppCompatActivity (appcompat, an AAR): an Activity (through
// FragmentActivity/ComponentActivity) that registers itself with AppCompatDelegate while it lives.
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.addActive(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppCompatDelegate.removeActive(this);
    }

    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}
