/*
 * Groups a root view with two toggle buttons. pendingState is the only field that can change after
 * construction, and it starts null.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;
import app.model2.KeyValue;

public final class CompoundButtonViews {
    public final View root;
    public final CompoundButton firstToggle, secondToggle;
    public KeyValue pendingState;
    public CompoundButtonViews(View root, CompoundButton a, CompoundButton b) {
        this.root = root;
        this.firstToggle = a;
        this.secondToggle = b;
    }
}
