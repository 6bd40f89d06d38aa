// Stand-in for Material Components' MaterialDatePicker (not on Maven Central as a jar): the members
// its callers use.
package com.google.android.material.datepicker;

import android.view.View;

public class MaterialDatePicker<S> {
    /** A click on the picker's input mode toggle: nothing to switch in the stand-in. */
    public static void d(MaterialDatePicker<?> picker, View view) {
    }
}
