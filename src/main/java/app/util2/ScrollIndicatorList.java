/*
 * List that shows an indicator view while content remains below, and hides it once the last item
 * is fully visible. The check runs after every layout pass, on every scroll change and when a
 * non-null indicator is set.
 */
package app.util2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ScrollIndicatorList extends ItemList {
  public View indicator;

  // Hides the indicator when the last item is fully visible
  public final void updateIndicatorVisibility() {
    // While the list is hidden, the indicator is left as it is.
    if (getVisibility() != View.VISIBLE) {
      return;
    }
    View view = this.indicator;
    if (view == null) {
      return;
    }
    // An empty list counts as fully shown, so the indicator is hidden.
    int count = getCount();
    int i;
    if (count > 0) {
      int lastVisiblePosition = getLastVisiblePosition();
      if (lastVisiblePosition == count - 1) {
        // Child indices start at the first visible position, hence the subtraction.
        View child = getChildAt(lastVisiblePosition - getFirstVisiblePosition());
        // The last row must end within the list height; a partly clipped last row keeps the
        // indicator shown.
        if (child.getTop() + child.getHeight() <= getHeight()) {
          // 4 is INVISIBLE and 0 is VISIBLE, so a hidden indicator keeps its space in the layout.
          i = 4;
        } else {
          i = 0;
        }
      } else {
        i = 0;
      }
    } else {
      i = 4;
    }
    // Visibility is set only when it would actually change.
    if (view.getVisibility() != i) {
      view.setVisibility(i);
    }
  }

  @Override
  public final void layoutChildren() {
    super.layoutChildren();
    updateIndicatorVisibility();
  }

  public void setIndicator(View view) {
    this.indicator = view;
    if (view != null) {
      updateIndicatorVisibility();
    }
  }

  @Override
  public final void onScrollChanged(int i, int i2, int i3, int i4) {
    super.onScrollChanged(i, i2, i3, i4);
    updateIndicatorVisibility();
  }


  public ScrollIndicatorList(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
