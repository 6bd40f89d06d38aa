// Stands in for androidx.emoji2.widget.EditTextAttributeHelper (emoji2, an AAR): reads the field's emoji attributes;
// this host defines no emoji attribute, so the maximum emoji count is the library's default (no limit).
package androidx.emoji2.widget;

import android.util.AttributeSet;
import android.view.View;

public class EditTextAttributeHelper {
    /** The maximum emoji count. */
    public final int a = Integer.MAX_VALUE;

    public EditTextAttributeHelper(View view, AttributeSet attrs) {
    }
}
