/*
 * LinearLayout with two changes to the standard behavior. Its baseline is the baseline-aligned
 * child's top plus its top margin plus its own baseline. When horizontal, its measured height
 * grows to fit the largest ascent plus the largest descent among its children. getBaseline falls
 * back to the superclass when baseline alignment is off or the child index is negative, and it
 * passes bad-index messages to MultiCallback and CallbackHub. onMeasure runs the normal
 * LinearLayout measure first and only ever raises the measured height.
 */
package util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.callbacks.CallbackHub
import app.check.MultiCallback

class FixBaselineLinearLayout(context: Context, attributeSet: AttributeSet?): LinearLayout(context, attributeSet) {
    override fun getBaseline(): Int {
        val baselineAlignedChildIndex: Int
        val valueOf: Int?;
        val isBaselineAligned: Boolean = isBaselineAligned()
        if ((isBaselineAligned)) {
            baselineAlignedChildIndex = getBaselineAlignedChildIndex();
            // A negative index sends the call to super.getBaseline.
            if ((0 <= baselineAlignedChildIndex)) {
                valueOf = Integer.valueOf(baselineAlignedChildIndex);
            } else {
                valueOf = null;
            }
        } else {
            baselineAlignedChildIndex = -1;
            valueOf =null;
        }

        if (valueOf == null) {
            val baseline: Int = super.getBaseline();
            return baseline;
        }
        if ((childCount > baselineAlignedChildIndex)) {
            val childAt: View = getChildAt(baselineAlignedChildIndex);
            val baseline2: Int = childAt.getBaseline();
            // A child with no baseline gives -1 when it sits at index 0. At any other index the
            // message goes to MultiCallback.throwRuntimeException, and 0 is returned if that call
            // returns.
            if ((baseline2 == -1)) {
                if ((baselineAlignedChildIndex == 0)) {
                    return baseline2;
                }
                MultiCallback.throwRuntimeException(
                    "mBaselineAlignedChildIndex of LinearLayout points to a View that doesn't know how to get its baseline.");
                return 0;
            }
            val top: Int = childAt.top;
            val layoutParams: ViewGroup.LayoutParams =
                    childAt.getLayoutParams();
            // The child's layout params must be LinearLayout.LayoutParams, or this cast throws
            // ClassCastException.
            val layoutParams2: LinearLayout.LayoutParams =
                    layoutParams as LinearLayout.LayoutParams
            var topMargin: Int = layoutParams2.topMargin;
            // Example: child top 12, top margin 4 and child baseline 20 give 36.
            return (top+topMargin+ baseline2);
        } else {
            CallbackHub.throwIllegalArgumentMsg(
                "mBaselineAlignedChildIndex of LinearLayout set to an index that is out of bounds.")
            return 0;
        }
    }

    // Grows a horizontal layout so that its baseline-aligned children fit
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var topPadding: Int;
        var measured: Int;
        var orientation: Int;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        orientation = getOrientation();
        // Orientation 0 is HORIZONTAL; vertical layouts and zero measured heights keep the
        // superclass result.
        if ((orientation == 0)) {
            measured = getMeasuredHeight();
        } else {
            measured = 0;
        }
        if ((measured <= 0)) {
            return;
        }
        var maxDescent: Int = 0;
        var maxAscent: Int = 0;
        for (i in childCount-1 downTo 0){
            val childAt: View = getChildAt(i);
            if ((childAt.visibility == View.GONE)) {
                continue;
            }
            val baseline: Int = childAt.baseline;
            // Gone children are ignored, as are children whose baseline is 0 or less, such as -1
            // for no baseline.
            if ((baseline <= 0)) {
                continue;
            }
            if ((baseline > maxAscent)) {
                maxAscent = baseline;
            }
            val descent: Int = childAt.measuredHeight - baseline;
            if ((descent > maxDescent)) {
                maxDescent = descent;
            }
        }
        // Example: baselines 30 and 10 with heights 40 and 50 give ascent 30 and descent max(10,
        // 40) = 40, so the content is 70. With 8 px top and bottom padding, the total of 86
        // replaces a measured 60, while a measured 90 would be kept.
        val contentHeight: Int = (maxAscent+maxDescent);
        topPadding = getPaddingTop();
        val withTop: Int = topPadding + contentHeight;
        val paddingBottom: Int = getPaddingBottom();
        val total: Int = withTop + paddingBottom;
        if ((total > measured)) {
            setMeasuredDimension(getMeasuredWidth(), total);
        }
    }
}
