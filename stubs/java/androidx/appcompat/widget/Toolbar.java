// Stands in for androidx.appcompat.widget.Toolbar (appcompat, an AAR): the platform Toolbar; invalidateMenu lays
// its menu out again.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void invalidateMenu() {
        requestLayout();
    }
}
