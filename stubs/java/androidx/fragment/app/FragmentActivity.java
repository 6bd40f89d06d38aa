// Stands in for androidx.fragment.app.FragmentActivity (fragment, an AAR): the activity base between
// ComponentActivity and AppCompatActivity; the app hosts no fragments, so it adds nothing.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
}
