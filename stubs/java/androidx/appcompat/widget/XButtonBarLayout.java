// Stands in for appcompat's alert dialog button bar (appcompat, an AAR): a horizontal row of buttons that, when
// stacking is allowed (c) and the buttons do not fit side by side, stacks them vertically.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class XButtonBarLayout extends LinearLayout {
    /** allowStacking. */
    public boolean c;

    public XButtonBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean stacked = getOrientation() == VERTICAL;
        if (c && !stacked && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            if (getMeasuredWidth() > widthSize) {
                setOrientation(VERTICAL);
                setGravity(android.view.Gravity.END);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
