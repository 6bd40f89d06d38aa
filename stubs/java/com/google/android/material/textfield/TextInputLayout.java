// Stand-in for Material's TextInputLayout (material is an AAR): a plain frame around a text field; only the members the
// app's code uses.
package com.google.android.material.textfield;

import android.content.Context;
import android.text.Editable;
import android.widget.FrameLayout;

public class TextInputLayout extends FrameLayout {
    /** Counts the characters the counter shows. */
    public interface LengthCounter {
        default int countLength(Editable text) {
            return text == null ? 0 : text.length();
        }
    }

    public TextInputLayout(Context context) {
        super(context);
    }

    /** Refreshes the hint and counter after the text changed (nothing is drawn here). */
    public static void a(TextInputLayout layout) {
    }
}
