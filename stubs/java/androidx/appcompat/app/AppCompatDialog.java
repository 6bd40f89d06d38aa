// Stands in for androidx.appcompat.app.AppCompatDialog (appcompat, an AAR): a ComponentDialog with the window
// feature request under AppCompat's name.
package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.ComponentDialog;

public class AppCompatDialog extends ComponentDialog {

    public AppCompatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}
