/*
 * Relative layout that can paint a solid color over its children: setPhoregroundColor stores the
 * color in a lazily created fill paint, and dispatchDraw draws a rectangle of the view's full size
 * with it after the children whenever the color is nonzero. clearTint and a color of 0 only switch
 * this off.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.util2.ForegroundTarget;

public class PhoregroundRelativeLayout extends RelativeLayout
  implements ForegroundTarget
{
  /**
   * Foreground paint.
   */
  public Paint phoregroundPaint;
  
  /**
   * Foreground color.
   */
  public int phoregroundColor;
  
  public PhoregroundRelativeLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  /**
   * Clears the foreground color.
   */
  @Override
  public final void clearTint()
  {
    phoregroundColor = 0;
  }
  
  @Override
  public final void dispatchDraw(Canvas c)
  {
    super.dispatchDraw(c);
    final Paint phoregroundPaint;
    if ((phoregroundPaint = this.phoregroundPaint) != null && phoregroundColor != 0)
    {
      // Drawn after super.dispatchDraw, so the color covers the children rather than lying beneath
      // them.
      c.drawRect(0, 0, getWidth(), getHeight(), phoregroundPaint);
    }
  }
  
  /**
   * Returns foreground color.
   *
   * @return foreground color
   */
  public int getPhoregroundColor()
  {
    return phoregroundColor;
  }
  
  /**
   * Sets foreground color.
   *
   * @param color color to set
   */
  @Override
  public void setPhoregroundColor(int color)
  {
    if (color == 0) { phoregroundColor = 0; return; }
    if (color != phoregroundColor)
    {
      Paint paint;
      // The paint keeps its last color after clearing and is reused when a new nonzero color
      // arrives.
      if ((paint = phoregroundPaint) == null)
      {
        paint = new Paint();
        this.phoregroundPaint = paint;
        paint.setStyle(Paint.Style.FILL);
      }
      paint.setColor(color);
      
      phoregroundColor = color;
    }
  }
}
