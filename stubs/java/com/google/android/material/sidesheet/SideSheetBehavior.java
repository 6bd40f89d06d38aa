// Stand-in for Material's SideSheetBehavior (a plain stand-in: the sheet's state is kept, nothing is laid out or
// animated): only the members the app's code calls, under the names the calls use.
package com.google.android.material.sidesheet;

import android.view.View;

public class SideSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    public int state = STATE_HIDDEN;

    /** Settles the sheet in the state. */
    public static void b(SideSheetBehavior<?> behavior, int state) {
        behavior.state = state;
    }

    /** The accessibility action that moves the sheet to the state: taken (true) unless it is there already. */
    public static boolean a(SideSheetBehavior<?> behavior, View view, int state) {
        if (behavior.state == state) return false;
        behavior.state = state;
        return true;
    }
}
