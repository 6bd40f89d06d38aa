// Stand-in for Material Components' MaterialButtonGroup (not on Maven Central as a jar): a plain
// LinearLayout; the members its callers use.
package com.google.android.material.button;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class MaterialButtonGroup extends LinearLayout {
    public MaterialButtonGroup(Context context) {
        super(context);
    }

    /** A click on one of the group's buttons (its overflow menu here): nothing to open in the stand-in. */
    public static void c(MaterialButtonGroup group, View view) {
    }
}
