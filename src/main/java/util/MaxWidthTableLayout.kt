/*
 * TableLayout that caps its measured width at the MaxWidth attribute, clamping the width spec the
 * same way the max-width views above do.
 */
package util

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout
import app.res.ids.MaxHeightStyleable as MaxWidthStyleable
class MaxWidthTableLayout(context: Context, attributeSet: AttributeSet?): TableLayout(context, attributeSet) {
    val maxWidth: Int;

    init {
        val obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, MaxWidthStyleable.MaxWidth, 0,0);
        maxWidth = obtainStyledAttributes.getDimensionPixelOffset(MaxWidthStyleable.MaxWidth_maxWidth, 0);
        obtainStyledAttributes.recycle();
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        // max is used as read, including 0 when the attribute is absent. In that case any EXACTLY
        // or AT_MOST size above 0 becomes 0 in the same mode, and an unspecified pass wider than 0
        // is redone at EXACTLY 0.
        val max = maxWidth;
        when (mode) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> {
                val size = MeasureSpec.getSize(widthMeasureSpec);
                super.onMeasure(
                    when {
                        size <= max -> {
                            widthMeasureSpec;
                        };
                        else -> {
                            MeasureSpec.makeMeasureSpec(max, mode);

                        };
                    }, heightMeasureSpec
                )
            }
            else -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // An unspecified width gets a free measure first, then a second one at EXACTLY max
                // only when wider: a measured 900 with max 600 becomes 600.
                if ((measuredWidth <= max)) {
                    return;
                } else {
                    val makeMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
                    super.onMeasure(makeMeasureSpec, heightMeasureSpec);
                }
            }
        }

    }
}
