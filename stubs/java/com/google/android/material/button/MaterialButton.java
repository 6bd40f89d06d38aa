// Stand-in for Material's MaterialButton (a plain Button: no Material styling or icon animation): only the members
// the app's code calls, under the names the calls use.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context) {
        super(context);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The posted width update of a button in a group (the stand-in keeps the width it has). */
    public static void d(MaterialButton button, int width) {
    }

    /** Runs the posted action once the button is laid out. */
    public static void e(MaterialButton button, Runnable action) {
        button.post(action);
    }
}
