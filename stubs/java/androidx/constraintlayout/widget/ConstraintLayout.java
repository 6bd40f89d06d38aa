// Stands in for androidx.constraintlayout.widget.ConstraintLayout (constraintlayout, an AAR): a container whose
// children keep their own gravity and margins (constraints are not solved).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
