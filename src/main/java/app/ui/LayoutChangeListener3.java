/*
 * Reacts to a view's layout change in one of four ways, picked by mode and casting target to
 * match. Mode 0 marks the button group's backgrounded children selected when the laid-out view is
 * wider than the group. Mode 1 fits a zoom overlay into the space beside the top controls and
 * loads its dimension values lazily into fields of the overlay. Mode 2 passes the event to a
 * CarouselLayoutManager, and any other mode refreshes a PreviewView when its size changes.
 */
package app.ui;

import activities.AddPricesActivity;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.impl.utils.Threads;
import androidx.camera.view.PreviewView;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.res.ids.DimenIds;
import app.util2.ErrorReporter;
import app.util2.MainThread;

public final class LayoutChangeListener3 implements View.OnLayoutChangeListener {

    public final int mode;

    public final Object target;

    public LayoutChangeListener3(AddPricesActivity activity, ViewHolderLayout holder) {
        this.mode = 0;
        this.target = holder;
    }

    /**
     * The target must be the type that onLayoutChange casts it to for the given mode, or the cast
     * throws ClassCastException.
     */
    public LayoutChangeListener3(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (mode) {
            case 0: {
                ViewHolderLayout holder = (ViewHolderLayout) target;
            // True when the new width of the changed view is greater than the group's current
            // width.
            final boolean isAtLeast = right - left > holder.buttonGroup.getWidth();
            for(int k = holder.buttonGroup.getChildCount() - 1; -1 < k; --k) {
                View childView = holder.buttonGroup.getChildAt(k);
                // Children without a background keep their selected state.
                if (childView.getBackground() != null) {
                    ErrorReporter.setViewSelected(childView, isAtLeast);
                }
            }
            break;
        }
        case 1: {
            ZoomControlsOverlay zoom = (ZoomControlsOverlay) target;
            // Runs only when at least one edge moved; identical bounds do nothing.
            if (top != oldTop || right != oldRight || bottom != oldBottom || left != oldLeft) 
                {
                int o = bottom - top;
                Resources res = zoom.resources;
                View v1 = zoom.overlayView;
                int lh = zoom.startX;
                if (lh == 0) 
                    zoom.startX = lh = res.getDimensionPixelSize(DimenIds.zoom_setting_height);
                
                int oo = o / 2;
                int lo = lh / 2;
                int of1 = zoom.lastSize;
                if (of1 == -1) 
                    zoom.lastSize = of1 = zoom.owner.activity.getExtraHeight();
                
                // Shrink the overlay when it would reach into the top controls; hide it below the minimum height
                int b;
                if (oo - of1 - lo < 0) {
                    int bo = zoom.startY;
                    if (bo == 0) 
                        zoom.startY = bo = res.getDimensionPixelSize(DimenIds.compass_view_size) + res.getDimensionPixelSize(DimenIds.gps_margin_vertical);
                    
                    // Example: o = 300, of1 = 100, bo = 100, lh = 200 and min = 50 give 150 - 100
                    // - 100 = -50, so h = 100, which is at least min, so lh becomes 100 and b = 50
                    // + 100 - 150 = 0.
                    int h = o - of1 - bo;
                    // When h equals lh the height stays the same; the minimum is checked only when
                    // h is strictly less.
                    if (h <= lh) {
                        if (h < lh) {
                            int min = zoom.lastX;
                            if (min == 0) {
                                zoom.lastX = min = res.getDimensionPixelSize(DimenIds.zoom_setting_min);
                            }
        
                            if (h < min) {
                                ErrorReporter.setViewVisibility(View.INVISIBLE, v1);
                                // Leaves the layout params unchanged while the overlay is hidden.
                                break;
                            }
                        }
        
                        lh = h;
                    }
                    b = lh / 2 + of1 - oo;
                } else {
                    b = 0;
                }
    
                ErrorReporter.setViewVisibility(View.VISIBLE, v1);
                ViewGroup.LayoutParams lp0 = v1.getLayoutParams();
                // Throws NullPointerException here if the overlay has no layout params.
                lp0.getClass();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)lp0;
                // setLayoutParams requests a new layout, so writing only on a real change stops
                // repeated layout requests and extra posts of updateTask.
                if (lh != lp.height || b != lp.bottomMargin) {
                    lp.height = lh;
                    lp.bottomMargin = b;
                    v1.setLayoutParams(lp);
                    MainThread.post2(zoom.updateTask);
                }
                }
                break;
            }
        case 2: {
            CarouselLayoutManager.d((CarouselLayoutManager) target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            break;
        }
            default: {
                PreviewView view = (PreviewView) target;
                int previousWidth = oldRight - oldLeft;
                int previousHeight = oldBottom - oldTop;
                // Only a change in size refreshes the preview; a pure move does not.
                if (right - left != previousWidth || bottom - top != previousHeight) {
                    view.a();
                    Threads.a();
                    view.getViewPort();
                }
            }
        }
    }
}
