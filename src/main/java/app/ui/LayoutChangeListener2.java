/*
 * Reacts to layout changes in one of two modes fixed by the constructor. Mode 0 waits until a
 * MapView has a non-zero size and then posts a CleanupTask for AreasMapActivity once. Mode 1 keeps
 * a view's Y equal to the layout top and switches BalanceHistoryActivity's content padding as the
 * width crosses the content layout's maximum width.
 */
package app.ui;

import activities.AreasMapActivity;
import activities.BalanceHistoryActivity;
import activities.BaseDriverActivity;

import android.view.View;

import com.mapbox.maps.MapView;

import util.MaxWidthFrameLayout;

import app.util2.MainThread;
import app.check.CleanupTask;

/** Объединённый OnLayoutChangeListener для MapView (mode 0) и BalanceHistory contentLayout (mode 1). */
public final class LayoutChangeListener2 implements View.OnLayoutChangeListener {
  /**
   * 0 for the map view, 1 for the balance history content.
   */
  public final int mode;
  public final View target;
  public final BaseDriverActivity activity;

  @Override public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    switch (mode) {
      case 0:
        if (right - left > 0 && bottom - top > 0) {
          ((MapView) target).removeOnLayoutChangeListener(this);
          CleanupTask task = new CleanupTask((AreasMapActivity) this.activity);
          MainThread.post2(task);
        }
        break;
      case 1:
        {
          if (top != oldTop) {
            target.setY((float) top);
          }
          if (right - left != oldRight - oldLeft) {
            BalanceHistoryActivity a = (BalanceHistoryActivity) this.activity;
            MaxWidthFrameLayout contentLayout = a.contentLayout;
            if (contentLayout != null) {
              int screenWidth = right - left;
              int i = contentLayout.getMaxWidth();
              // When the width exceeds maxWidth and right padding is still set, horizontal padding
              // is dropped; otherwise, when right padding is zero, left and right are restored
              // from savedWidth and savedHeight. The right padding shows which state is current,
              // so repeated changes on the same side of maxWidth do nothing.
              if (i < screenWidth) {
                int paddingRight = contentLayout.getPaddingRight();
                if (paddingRight > 0) {
                  contentLayout.setPadding(0, contentLayout.getPaddingTop(), 0, contentLayout.getPaddingBottom());
                  ViewRunnable action = new ViewRunnable(0, contentLayout);
                  MainThread.post2(action);
                }
              } else if (contentLayout.getPaddingRight() == 0) {
                contentLayout.setPadding(a.savedWidth, contentLayout.getPaddingTop(), a.savedHeight, contentLayout.getPaddingBottom());
                ViewRunnable action = new ViewRunnable(0, contentLayout);
                MainThread.post2(action);
              }
            }
          }
        }
        break;
      default:
        break;
    }
  }

  public LayoutChangeListener2(BalanceHistoryActivity a, View v) {
    mode = 1;
    this.activity = a;
    this.target = v;
  }

  public LayoutChangeListener2(MapView mapView, AreasMapActivity a) {
    mode = 0;
    this.target = mapView;
    this.activity = a;
  }
}
