/*
 * Frame layout that offers each touch event, both while screening events for its children and when
 * handling them itself, to the order activity's drag handler first; a true result consumes the
 * event, otherwise normal frame layout handling applies.
 */
package util;

import activities.EditOrderActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptFrameLayout extends FrameLayout
{
  /**
   * Parent order activity.
   */
  public EditOrderActivity orderActivity;
  
  public InterceptFrameLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev)
  {
    // A true return here takes the gesture from the children, so its later events arrive in
    // onTouchEvent.
    if (ev != null && orderActivity != null)
      if (orderActivity.onDragTouch(this, ev))
        return true;
    
    return super.onInterceptTouchEvent(ev);
  }
  
  @Override
  public final boolean onTouchEvent(MotionEvent ev)
  {
    if (ev != null && orderActivity != null)
      if (orderActivity.onDragTouch(this, ev))
        return true;
    
    return super.onTouchEvent(ev);
  }
}
