/*
 * FrameLayout whose measured height is capped at the maxHeight attribute; 0, the default when the
 * attribute is absent, leaves measuring unchanged.
 */
package util

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.res.ids.MaxHeightStyleable

class MaxHeightFrameLayout(context: Context, attributeSet: AttributeSet?): FrameLayout(context, attributeSet) {
    val maxHeight: Int;

    init {
        val obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, MaxHeightStyleable.MaxHeight, 0,0);
        maxHeight = obtainStyledAttributes.getDimensionPixelOffset(MaxHeightStyleable.MaxHeight_maxHeight, 0);
        obtainStyledAttributes.recycle();
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val max = maxHeight;
        when {
            max > 0 -> {
                val mode = MeasureSpec.getMode(heightMeasureSpec);
                // For AT_MOST or EXACTLY the size is lowered to maxHeight in the same mode:
                // EXACTLY 900 with maxHeight 500 becomes EXACTLY 500, while AT_MOST 400 passes
                // unchanged.
                when (mode) {
                    MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> {
                        val size = MeasureSpec.getSize(heightMeasureSpec);
                        val limitedSpec = when {
                            size <= max -> {
                                heightMeasureSpec;
                            };
                            else -> {
                                MeasureSpec.makeMeasureSpec(max, mode);
                            };
                        }
                        super.onMeasure(widthMeasureSpec, limitedSpec);
                    }
                    else -> {
                        // An unspecified height is measured freely first. A result above maxHeight
                        // triggers a second measure at exactly maxHeight, so the children are
                        // measured twice in that case.
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                        if ((measuredHeight <= max)) {
                            return;
                        } else {
                            val makeMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
                            super.onMeasure(widthMeasureSpec, makeMeasureSpec);
                        }
                    }
                }




            }
            else -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }

    }
}
