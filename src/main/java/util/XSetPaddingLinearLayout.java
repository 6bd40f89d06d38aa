/*
 * Before each layout, sets the bottom margin of a target text view, then lays out as a
 * LinearLayout. The margin is this layout's own height while a condition view is visible, and 0
 * otherwise. Both views are assigned from outside; if either is unset, or the target has no
 * params, layout is unchanged.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XSetPaddingLinearLayout extends LinearLayout {

    public View conditionView;
    public TextView bottomMarginTarget;

    public XSetPaddingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final View conditionView = this.conditionView;
        if (conditionView != null) {
            final TextView marginTarget = this.bottomMarginTarget;
            if (marginTarget != null) {
                // The target's params must be MarginLayoutParams for this cast to succeed.
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) marginTarget.getLayoutParams();
                if (layoutParams != null) {
                    final int oldMargin = layoutParams.bottomMargin;

                    final int newMargin;
                    if (conditionView.getVisibility() == View.VISIBLE) {
                        // A layout from top 100 to bottom 340 sets the margin to 240.
                        newMargin = (b - t);
                    } else {
                        newMargin = 0;
                    }

                    // The params object is edited in place without a new layout request, so
                    // super.onLayout below reads the new margin.
                    if (oldMargin != newMargin) {
                        layoutParams.bottomMargin = newMargin;
                    }
                }
            }
        }
        super.onLayout(changed, l, t, r, b);
    }
}
