/*
 * Button whose onMeasure removes the width left unused after text layout, so a wrapped label
 * leaves no empty space beside its lines. extraPadding is set on the first measure and added to
 * the text width.
 */
package util

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.Button

class MultilineButton(context: Context, attributeSet: AttributeSet?): Button(context, attributeSet) {
    /**
     * Extra pixels added to the text width. It stays 0 until the first onMeasure sets it to 3 dp,
     * which is 6 px at density 2.
     */
    var extraPadding = 0;

    // Narrows the button to its widest text line and keeps the width even
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val makeMeasureSpec: Int;

        when {
            // An EXACTLY width becomes AT_MOST of the same size, so the text can lay out narrower
            // than the given width.
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY -> {
                makeMeasureSpec = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.AT_MOST,
                );
                super.onMeasure(makeMeasureSpec, heightMeasureSpec);
            };
            else -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            };
        };

        val layout: Layout? = getLayout();
        if ((layout != null)) {
            val measuredWidth: Int = getMeasuredWidth();
            var maxLineWidth = 0.0f;
            var lineLeft = 0.0f;
            var lineRight = 0.0f;
            // lineLeft and lineRight start at 0, so the measured span always includes 0. The
            // larger of that span and the widest single line counts as the text width.
            for(i in (layout.lineCount-1) downTo 0){
                val lineWidth=layout.getLineWidth(i);
                if((lineWidth>maxLineWidth)) {
                    maxLineWidth=lineWidth;
                }
                val lineLeft2=layout.getLineLeft(i);
                if((lineLeft2<lineLeft)) {
                    lineLeft=lineLeft2;
                }
                val lineRight2 = layout.getLineRight(i);
                if((lineRight2>lineRight)) {
                    lineRight=lineRight2;
                }
            }
            val compoundPaddingLeft=getCompoundPaddingLeft();
            val max=Math.max(lineRight-lineLeft, maxLineWidth);
            val contentWidth=max+compoundPaddingLeft+getCompoundPaddingRight();
            val currentPadding=extraPadding;
            if(currentPadding<=0) {
                extraPadding=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f,getResources().getDisplayMetrics()).toInt();
            }
            // Example: measured 300, text 195.7 with 6 px compound padding gives 201.7, and adding
            // 6 extra gives 207.7, truncated to 207. With a minimum width of 88 the excess is 93,
            // so 207 is rounded up to 208 and measured EXACTLY.
            val excess=measuredWidth-Math.max(getMinimumWidth(), (contentWidth+extraPadding).toInt());
            if ((excess>0)) {
                val width=measuredWidth-excess;
                val evenWidth=if(width%2!=0 )width+1 else width;
                super.onMeasure(MeasureSpec.makeMeasureSpec(evenWidth, MeasureSpec.EXACTLY), heightMeasureSpec);}
        }
    }
}
