/*
 * Frame layout that, while pressed, moves move and up touches landing near but outside it onto its
 * nearest edge before the usual touch handling runs.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class SlopedFrameLayout extends FrameLayout
{
  public SlopedFrameLayout(@NonNull Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public final boolean onTouchEvent(MotionEvent event)
  {
    final boolean check;
    if (event != null)
    {
      check = event.getAction() == MotionEvent.ACTION_MOVE
          || event.getAction() == MotionEvent.ACTION_UP;
      if (check && isPressed())
      {
        boolean check1, check2;
        float x, y;
        x = event.getX();
        y = event.getY();

        /* Clamp touches near the view onto its edges: */
        check1 = check2 = true;
        final float width;
        // The near zone reaches two view sizes past each side: with a width of 100, x of 250
        // becomes 99 and x of -150 becomes 0, while x of 320 or -250 is left alone.
        if (x > (width = getWidth()) && x < width * 3)
        {
          x = width - 1;
        }
        else if (x < 0 && x >= -width * 2)
        {
          x = 0;
        }
        else check1 = false;

        final float height;
        if (y > (height = getHeight()) && y < height * 3)
        {
          y = height - 1;
        }
        else if (y < 0 && y >= -height * 2)
        {
          y = 0;
        }
        else check2 = false;

        // The event is changed in place, so the superclass and anything reading it afterwards see
        // the clamped point.
        if (check1 || check2) event.setLocation(x, y);
      }
    }
    return super.onTouchEvent(event);
  }
}
