/*
 * LinearLayout whose measured width is capped at maxWidth. The value comes from the MaxWidth
 * attribute and can be changed at runtime; 0 turns the cap off.
 */
package util

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.res.ids.MaxHeightStyleable as MaxWidthStyleable
class MaxWidthLinearLayout(context: Context, attributeSet: AttributeSet?): LinearLayout(context, attributeSet) {
    /**
     * Layout is requested only when the value actually changes. The init assignment also goes
     * through this setter, so a non-zero attribute value requests layout during construction.
     */
    var maxWidth: Int = 0
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
            }
        }

    init {
        val obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, MaxWidthStyleable.MaxWidth, 0,0);
        maxWidth = obtainStyledAttributes.getDimensionPixelOffset(MaxWidthStyleable.MaxWidth_maxWidth, 0);
        obtainStyledAttributes.recycle();
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val max = maxWidth;
        when {
            max > 0 -> {
                val mode = MeasureSpec.getMode(widthMeasureSpec);
                when (mode) {
                    // EXACTLY or AT_MOST widths above maxWidth are lowered to it with the mode
                    // kept: AT_MOST 1000 with maxWidth 720 becomes AT_MOST 720.
                    MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> {
                        val size = MeasureSpec.getSize(widthMeasureSpec);
                        super.onMeasure(
                            when {
                                size <= max -> {
                                    widthMeasureSpec;
                                };
                                else -> {
                                    MeasureSpec.makeMeasureSpec(max, mode);

                                };
                            }, heightMeasureSpec)
                    }
                    else -> {
                        // An unspecified width is measured first, then measured again at EXACTLY
                        // maxWidth only when the first pass came out wider.
                        super.onMeasure(
                            widthMeasureSpec, heightMeasureSpec);
                        if ((getMeasuredWidth() <= max)) {
                            return
                        } else {
                            super.onMeasure(
                                MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY), heightMeasureSpec);
                        }
                    }

                }
            }
            else -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

    }

}
