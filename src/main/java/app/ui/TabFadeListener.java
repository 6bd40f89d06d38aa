/*
 * Fades two edge views as a horizontally scrolling tab strip or scroll view moves, so each edge
 * view shows in proportion to how much content lies beyond that side. Layout and scroll callbacks
 * drop events with no size change or no horizontal movement and then call updateFade, which
 * recomputes both alphas from the view width, content width, scroll offset and start inset. Modes
 * 0 and 1 read an XTabLayout's content inset; mode 2 reads a HorizontalScrollView's start padding.
 */
package app.ui;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.google.android.material.tabs.XTabLayout;
import app.res.ids.DimenIds;

public final class TabFadeListener implements View.OnLayoutChangeListener, View.OnScrollChangeListener {
    /**
     * Upper bound in pixels for the fade distance, read from list_item_height.
     */
    public final int edgeSize;
    public final View leftView;
    public final HorizontalScrollView scrollable;
    /**
     * 0 and 1 come through the XTabLayout constructor; the other constructor always sets 2, which
     * runs the default branch.
     */
    public final int mode;
    public final View rightView;

    public TabFadeListener(XTabLayout xTabLayout, View view, View view2, int mode) {
        this.mode = mode;
        this.scrollable = xTabLayout;
        this.leftView = view;
        this.rightView = view2;
        this.edgeSize = xTabLayout.getResources().getDimensionPixelSize(DimenIds.list_item_height);
    }

    public TabFadeListener(HorizontalScrollView horizontalScrollView, View view, View view2) {
        this.mode = 2;
        this.scrollable = horizontalScrollView;
        this.leftView = view;
        this.rightView = view2;
        this.edgeSize = horizontalScrollView.getResources().getDimensionPixelSize(DimenIds.list_item_height);
    }

    /**
     * Each branch takes the fade distance as the smallest of one eighth of the width, the scroll
     * range and edgeSize, then maps each side's distance to an alpha with exponent 0.66. Example:
     * width 800 and content 1000 give range 200 and 800 >> 3 = 100; if edgeSize were 96 the
     * distance is 96. At scrollX 48 with no inset the left alpha is (48/96)^0.66, about 0.63, and
     * the right offset 200 - 48 = 152 exceeds 96, giving alpha 1.
     */
    public final void updateFade() {
        switch (this.mode) {
            case 0:
                XTabLayout xTabLayout = (XTabLayout) this.scrollable;
                View childAt = xTabLayout.getChildAt(0);
                float leftAlpha = 0.0f;
                float rightAlpha;
                // With no child, or when the content fits so the range is 0 or less, both edges
                // are hidden at alpha 0.
                if (childAt != null) {
                    int width = xTabLayout.getWidth();
                    int scrollRange = childAt.getWidth() - width;
                    int fadeRange = Math.min(width >> 3, scrollRange);
                    if (fadeRange > 0) {
                        int edge = this.edgeSize;
                        if (fadeRange > edge) {
                            fadeRange = edge;
                        }
                        // Negative insets count as 0. The inset is taken off both offsets, so the
                        // left edge stays hidden while scrollX is at most the inset and the right
                        // one once scrollX reaches range minus inset.
                        int inset = Math.max(0, xTabLayout.getContentInsetStart());
                        int scrollX = xTabLayout.getScrollX();
                        int leftOffset = scrollX - inset;
                        // Offsets of 0 or less give 0, offsets at or past the fade distance give
                        // 1, and values between rise fastest near the start because the exponent
                        // is below 1.
                        float leftFade = leftOffset <= 0 ? 0.0f : leftOffset >= fadeRange ? 1.0f : (float) Math.pow((double) leftOffset / fadeRange, 0.66d);
                        int rightOffset = (scrollRange - scrollX) - inset;
                        float rightFade = rightOffset > 0 ? rightOffset >= fadeRange ? 1.0f : (float) Math.pow((double) rightOffset / fadeRange, 0.66d) : 0.0f;
                        rightAlpha = rightFade;
                        leftAlpha = leftFade;
                    } else {
                        rightAlpha = 0.0f;
                    }
                } else {
                    rightAlpha = 0.0f;
                }
                View view = this.leftView;
                // Alpha is written only when it changes.
                if (view.getAlpha() != leftAlpha) {
                    view.setAlpha(leftAlpha);
                }
                View view2 = this.rightView;
                if (view2.getAlpha() != rightAlpha) {
                    view2.setAlpha(rightAlpha);
                    return;
                }
                return;
            case 1:
                XTabLayout xTabLayout2 = (XTabLayout) this.scrollable;
                View childAt2 = xTabLayout2.getChildAt(0);
                // One eighth of the tab width, for example 800 >> 3 = 100.
                int fadeWidth = xTabLayout2.getWidth() >> 3;
                // Here the scroll range subtracts the full width. Width 800 with content
                // 1000 gives 1000 - 800 = 200.
                int scrollRange2 = childAt2.getWidth() - xTabLayout2.getWidth();
                int fadeRange2 = Math.min(fadeWidth, scrollRange2);
                float leftAlpha2 = 0.0f;
                float rightFade2 = 0.0f;
                float rightAlpha2;
                // A fade range of 0 or less, as when the content is no wider than the tab layout,
                // leaves both alphas at 0.
                if (fadeRange2 <= 0) {
                    rightAlpha2 = 0.0f;
                } else {
                    int edge2 = this.edgeSize;
                    if (fadeRange2 > edge2) {
                        fadeRange2 = edge2;
                    }
                    int inset2 = Math.max(0, xTabLayout2.getContentInsetStart());
                    int scrollX2 = xTabLayout2.getScrollX();
                    int leftOffset2 = scrollX2 - inset2;
                    float leftFade2 = leftOffset2 <= 0 ? 0.0f : leftOffset2 >= fadeRange2 ? 1.0f : (float) Math.pow((double) leftOffset2 / fadeRange2, 0.66d);
                    int rightOffset2 = (scrollRange2 - scrollX2) - inset2;
                    if (rightOffset2 > 0) {
                        rightFade2 = rightOffset2 >= fadeRange2 ? 1.0f : (float) Math.pow((double) rightOffset2 / fadeRange2, 0.66d);
                    }
                    rightAlpha2 = rightFade2;
                    leftAlpha2 = leftFade2;
                }
                View view3 = this.leftView;
                if (view3.getAlpha() != leftAlpha2) {
                    view3.setAlpha(leftAlpha2);
                }
                View view4 = this.rightView;
                if (view4.getAlpha() != rightAlpha2) {
                    view4.setAlpha(rightAlpha2);
                    return;
                }
                return;
            default:
                // Mode 2 works on the plain HorizontalScrollView and uses its start padding where
                // the tab modes use the content inset.
                HorizontalScrollView horizontalScrollView = this.scrollable;
                View childAt3 = horizontalScrollView.getChildAt(0);
                float leftAlpha3 = 0.0f;
                float rightAlpha3;
                if (childAt3 != null) {
                    int width3 = horizontalScrollView.getWidth();
                    int scrollRange3 = childAt3.getWidth() - width3;
                    int fadeRange3 = Math.min(width3 >> 3, scrollRange3);
                    if (fadeRange3 > 0) {
                        int edge3 = this.edgeSize;
                        if (fadeRange3 > edge3) {
                            fadeRange3 = edge3;
                        }
                        int inset3 = Math.max(0, horizontalScrollView.getPaddingStart());
                        int scrollX3 = horizontalScrollView.getScrollX();
                        int leftOffset3 = scrollX3 - inset3;
                        float leftFade3 = leftOffset3 <= 0 ? 0.0f : leftOffset3 >= fadeRange3 ? 1.0f : (float) Math.pow((double) leftOffset3 / fadeRange3, 0.66d);
                        int rightOffset3 = (scrollRange3 - scrollX3) - inset3;
                        float rightFade3 = rightOffset3 > 0 ? rightOffset3 >= fadeRange3 ? 1.0f : (float) Math.pow((double) rightOffset3 / fadeRange3, 0.66d) : 0.0f;
                        rightAlpha3 = rightFade3;
                        leftAlpha3 = leftFade3;
                    } else {
                        rightAlpha3 = 0.0f;
                    }
                } else {
                    rightAlpha3 = 0.0f;
                }
                View view5 = this.leftView;
                if (view5.getAlpha() != leftAlpha3) {
                    view5.setAlpha(leftAlpha3);
                }
                View view6 = this.rightView;
                if (view6.getAlpha() != rightAlpha3) {
                    view6.setAlpha(rightAlpha3);
                    return;
                }
                return;
        }
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                // Only a change of width or height leads to a recompute: moving from left 0, right
                // 800 to left 10, right 810 keeps width 800 and returns early.
                if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
                    return;
                }
                break;
            case 1:
                if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
                    return;
                }
                break;
            default:
                if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
                    return;
                }
                break;
        }
        updateFade();
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.mode) {
            case 0:
                // Vertical scrolling is ignored; only a change of scrollX recomputes the alphas.
                if (scrollX == oldScrollX) {
                    return;
                }
                break;
            case 1:
                if (scrollX == oldScrollX) {
                    return;
                }
                break;
            default:
                if (scrollX == oldScrollX) {
                    return;
                }
                break;
        }
        updateFade();
    }
}
