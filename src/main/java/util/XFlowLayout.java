/*
 * Arranges children left to right in wrapped rows, like words in a paragraph. onMeasure measures
 * each visible child and simulates the wrapping to find the widest row and the total height.
 * onLayout then places the children row by row. When a row is complete, the whole row is shifted
 * for right or center gravity, and single children are moved down for their own bottom or
 * center-vertical gravity. Spacings and the indents for the first row and for later rows come from
 * styled attributes and are used by both passes.
 */
package util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.ids.MaxHeightStyleable;

public class XFlowLayout extends LinearLayout {

    /**
     * Gap in pixels between neighbours in a row, also counted in the row widths of onMeasure. It
     * stays 0 unless the attribute gives a nonzero value.
     */
    public int horizontalSpacing;
    public int verticalSpacing;
    /**
     * Extra left offset for the first row only.
     */
    public int firstLineIndent;
    /**
     * Extra left offset for each row that starts after a wrap.
     */
    public int nextLinesIndent;

    public XFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, MaxHeightStyleable.XFlowLayout);

        int spacing = a.getDimensionPixelOffset(MaxHeightStyleable.XFlowLayout_horizontalSpacing, 0);
        if (spacing != 0) {
            this.horizontalSpacing = spacing;
        }
        spacing = a.getDimensionPixelOffset(MaxHeightStyleable.XFlowLayout_verticalSpacing, 0);
        if (spacing != 0) {
            this.verticalSpacing = spacing;
        }

        int indent = a.getDimensionPixelOffset(MaxHeightStyleable.XFlowLayout_firstLineIndent, 0);
        if (indent != 0) {
            this.firstLineIndent = indent;
        }
        indent = a.getDimensionPixelOffset(MaxHeightStyleable.XFlowLayout_nextLinesIndent, 0);
        if (indent != 0) {
            this.nextLinesIndent = indent;
        }

        a.recycle();
    }

    @Override
    public final LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children without their own params wrap their content in both directions.
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width = right - left;
        // A child wraps once its right edge, margins included, reaches this value, which is one
        // past the inner right edge. A child that ends exactly at the inner edge therefore stays
        // on the row.
        final int pr = Math.max(0, width - getPaddingRight() + 1);
        final int pl = getPaddingLeft();
        // w - x is the room left on a row, because x is the last right edge plus one spacing. With
        // width 300, right padding 10, spacing 8 and a row ending at 250, x is 258 and w is 298.
        // Right gravity then shifts the row by 40 and center gravity by 20.
        final int w = width - getPaddingRight() + horizontalSpacing;
        int lineTop = getPaddingTop();

        final int count = getChildCount();

        // Only the layout's horizontal gravity is used here; vertical placement comes from each
        // child's own params.
        final int g = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;

        final boolean layoutToRight;
        final boolean layoutToCenter;
        if (g == Gravity.RIGHT) {
            layoutToRight = true;
            layoutToCenter = false;
        } else {
            layoutToCenter = (g == Gravity.CENTER_HORIZONTAL);
            layoutToRight = false;
        }

        // True until the first visible child is placed. That child always opens the first row,
        // even when it is wider than the row, and it gets firstLineIndent.
        boolean isFirstEldersIndentationPending = true;
        // Index of the first child in the row being built. A row is aligned only once the next
        // child wraps or the loop ends.
        int indetationStartIndex = 0;
        int lineHeight = 0;
        int x = pl;

        int gravity;
        int centerOffset;
        for (int index = 0; index < count; index++) {
            final View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

                final int riLeftMargin = layoutParams.leftMargin;
                final int riTopMargin = layoutParams.topMargin;

                final int childWidth = Math.max(0, child.getMeasuredWidth());
                final int widthTaken = childWidth + riLeftMargin + layoutParams.rightMargin;
                final int childHeight = Math.max(0, child.getMeasuredHeight());
                final int heightTaken = childHeight + riTopMargin + layoutParams.bottomMargin;

                final int childRight = x + widthTaken;
                final int horizontalSpacing = this.horizontalSpacing;

                final int childLeft;
                final int childTop;
                if (isFirstEldersIndentationPending) {
                    final int firstLineIndent = this.firstLineIndent;
                    childLeft = x + riLeftMargin + firstLineIndent;
                    childTop = lineTop + riTopMargin;
                    // The indent is added to x too, so the next child on the row follows the
                    // indented first child.
                    x = childRight + horizontalSpacing + firstLineIndent;
                    lineHeight = heightTaken;
                    isFirstEldersIndentationPending = false;
                } else if (childRight >= pr) {
                    // align the finished line by gravity before wrapping
                    final int lineBottom = lineTop + lineHeight;
                    final int lineShift;
                    if (layoutToRight) {
                        lineShift = w - x;
                    } else if (layoutToCenter) {
                        lineShift = (w - x) >> 1;
                    } else {
                        lineShift = 0;
                    }

                    // Walks the finished row, skipping gone children. Each child moves by
                    // lineShift, and children with center-vertical or bottom gravity move down
                    // within the row height, which is the tallest child including margins.
                    for (; indetationStartIndex < index; indetationStartIndex++) {
                        final View c = getChildAt(indetationStartIndex);
                        if (c.getVisibility() != View.GONE) {
                            final LayoutParams lp = (LayoutParams) c.getLayoutParams();
                            gravity = lp.gravity;
                            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                                final int oldBottom = c.getBottom();
                                // The new bottom is the midpoint between the child's current
                                // bottom and the row bottom minus its bottom margin. Bottom 30,
                                // row bottom 50 and margin 0 give 40, moving the child down 10.
                                final int newBottom = (oldBottom + lineBottom - lp.bottomMargin) >> 1;
                                centerOffset = newBottom - oldBottom;
                                if (centerOffset != 0) {
                                    c.setTop(c.getTop() + centerOffset);
                                    c.setBottom(newBottom);
                                }
                            } else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                                final int oldBottom = c.getBottom();
                                // Bottom gravity puts the child's bottom-margin edge on the row
                                // bottom.
                                final int newBottom = lineBottom - lp.bottomMargin;
                                centerOffset = newBottom - oldBottom;
                                if (centerOffset != 0) {
                                    c.setTop(c.getTop() + centerOffset);
                                    c.setBottom(newBottom);
                                }
                            }

                            if (lineShift != 0) {
                                c.setLeft(c.getLeft() + lineShift);
                                c.setRight(c.getRight() + lineShift);
                            }
                        }
                    }

                    // The wrapping child opens the next row below the finished row plus
                    // verticalSpacing, at left padding plus nextLinesIndent.
                    lineTop = lineBottom + verticalSpacing;
                    final int nextLinesIndent = this.nextLinesIndent;
                    childLeft = pl + riLeftMargin + nextLinesIndent;
                    childTop = lineTop + riTopMargin;
                    x = pl + widthTaken + horizontalSpacing + nextLinesIndent;
                    lineHeight = heightTaken;
                    indetationStartIndex = index;
                } else {
                    childLeft = x + riLeftMargin;
                    childTop = lineTop + riTopMargin;
                    x = childRight + horizontalSpacing;
                    if (heightTaken > lineHeight) {
                        lineHeight = heightTaken;
                    }
                }
                // Children keep their measured size; the passes above change only their position.
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            }
        }

        // align the last line
        if (indetationStartIndex < count) {
            // The last row never triggers a wrap, so it is aligned here by the same rules. With no
            // children the check above skips this step.
            final int lineBottom = lineTop + lineHeight;
            final int lineShift;
            if (layoutToRight) {
                lineShift = w - x;
            } else if (layoutToCenter) {
                lineShift = (w - x) >> 1;
            } else {
                lineShift = 0;
            }

            for (; indetationStartIndex < count; indetationStartIndex++) {
                final View c = getChildAt(indetationStartIndex);
                if (c.getVisibility() != View.GONE) {
                    final LayoutParams lp = (LayoutParams) c.getLayoutParams();
                    gravity = lp.gravity;
                    if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                        final int oldBottom = c.getBottom();
                        final int newBottom = (oldBottom + lineBottom - lp.bottomMargin) >> 1;
                        centerOffset = newBottom - oldBottom;
                        if (centerOffset != 0) {
                            c.setTop(c.getTop() + centerOffset);
                            c.setBottom(newBottom);
                        }
                    } else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                        final int oldBottom = c.getBottom();
                        final int newBottom = lineBottom - lp.bottomMargin;
                        centerOffset = newBottom - oldBottom;
                        if (centerOffset != 0) {
                            c.setTop(c.getTop() + centerOffset);
                            c.setBottom(newBottom);
                        }
                    }

                    if (lineShift != 0) {
                        c.setLeft(c.getLeft() + lineShift);
                        c.setRight(c.getRight() + lineShift);
                    }
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int viewCount = getChildCount();
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Height cap. It stays at Integer.MAX_VALUE unless the height spec has a size to respect,
        // in which case the result never exceeds that size.
        int h = Integer.MAX_VALUE;
        final int extraDimension = horizontalSpacing;
        boolean isLineEmpty = true;

        // With an unspecified width nothing wraps. The width is the sum of all children plus
        // spacings and the first-row indent, and the height is the tallest child.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            // everything is measured as a single line
            final int childWidthSpec = (MeasureSpec.getSize(widthMeasureSpec) != 0)
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : widthMeasureSpec;
            final int childHeightSpec;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = (MeasureSpec.getSize(heightMeasureSpec) != 0)
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : heightMeasureSpec;
            } else {
                h = MeasureSpec.getSize(heightMeasureSpec);
                // A constrained height only caps the result; children are still measured with an
                // unspecified height.
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }

            int lineMinWidth = 0;
            int lineHeight = 0;
            for (int i = 0; i < viewCount; i++) {
                final View view = getChildAt(i);
                if (view.getVisibility() != View.GONE) {
                    view.measure(childWidthSpec, childHeightSpec);
                    final LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                    final int childWidth = Math.max(0, view.getMeasuredWidth())
                            + layoutParams.leftMargin + layoutParams.rightMargin;
                    final int childHeight = Math.max(0, view.getMeasuredHeight())
                            + layoutParams.topMargin + layoutParams.bottomMargin;

                    if (isLineEmpty) {
                        // The first visible child opens the row with firstLineIndent. Each later
                        // child adds its width plus one spacing and raises the height only if it
                        // is taller.
                        lineMinWidth = childWidth + firstLineIndent;
                        isLineEmpty = false;
                    } else {
                        lineMinWidth += childWidth + extraDimension;
                        if (childHeight <= lineHeight) {
                            continue;
                        }
                    }
                    lineHeight = childHeight;
                }
            }
            final int measuredWidth = Math.max(0, lineMinWidth) + getPaddingLeft() + getPaddingRight();
            final int measuredHeight = Math.max(0, lineHeight) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(measuredWidth, Math.min(h, measuredHeight));
            return;
        }

        final int pb = getPaddingLeft() + getPaddingRight();
        int pr = MeasureSpec.getSize(widthMeasureSpec);
        // Inner width left after padding. Children are measured with at most this width, and a row
        // wraps once it would exceed it.
        final int w = Math.max(0, pr - pb);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int childHeightSpec;
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            childHeightSpec = (MeasureSpec.getSize(heightMeasureSpec) != 0)
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : heightMeasureSpec;
            // From here on an unspecified height is treated like AT_MOST with h at
            // Integer.MAX_VALUE, so the height becomes the content height.
            heightMode = MeasureSpec.AT_MOST;
        } else {
            h = MeasureSpec.getSize(heightMeasureSpec);
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        final int childWidthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST);

        int li = 0;
        int prevLineWidth = 0;
        int lineHeight = 0;
        int totHeight = 0;
        for (int i = 0; i < viewCount; i++) {
            final View view = getChildAt(i);
            if (view.getVisibility() == View.GONE)
                continue;
            view.measure(childWidthSpec, childHeightSpec);
            final LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            final int childWidth = Math.max(0, view.getMeasuredWidth())
                    + layoutParams.leftMargin + layoutParams.rightMargin;
            final int childHeight = Math.max(0, view.getMeasuredHeight())
                    + layoutParams.topMargin + layoutParams.bottomMargin;

            if (isLineEmpty) {
                li = childWidth + firstLineIndent;
                lineHeight = childHeight;
                isLineEmpty = false;
            } else {
                int lineWidth = li + extraDimension + childWidth;
                // With w 280, spacing 10 and three children 100 wide, the row is 100, then 210,
                // then 320 > 280. The third child wraps, the widest row becomes 210, and the new
                // row starts at 100 plus nextLinesIndent.
                if (lineWidth > w) {
                    // wrap to a new line
                    if (li > prevLineWidth) {
                        prevLineWidth = li;
                    }
                    // Each finished row adds its height plus one verticalSpacing; the last row
                    // adds only its height, below.
                    totHeight += lineHeight + verticalSpacing;
                    lineWidth = childWidth + nextLinesIndent;
                    lineHeight = childHeight;
                } else if (childHeight > lineHeight) {
                    lineHeight = childHeight;
                }
                li = lineWidth;
            }
        }
        if (!isLineEmpty) {
            totHeight += lineHeight;
            if (li > prevLineWidth) {
                prevLineWidth = li;
            }
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            // For AT_MOST the width shrinks to the widest row plus padding, capped by the spec
            // size. For EXACTLY the spec size is kept.
            pr = Math.min(pr, Math.min(w, prevLineWidth) + pb);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            totHeight = Math.max(0, totHeight) + getPaddingTop() + getPaddingBottom();
            // For EXACTLY the height stays the spec size. Otherwise it is the content height plus
            // padding, capped by h.
            h = Math.min(h, totHeight);
        }
        setMeasuredDimension(pr, h);
    }

    @Override
    public final LinearLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        // Converted params are LinearLayout.LayoutParams, which onMeasure and onLayout cast each
        // child's params to.
        return new LinearLayout.LayoutParams(params);
    }
}
