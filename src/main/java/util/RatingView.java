/*
 * View that draws a horizontal bar whose left part, sized by rating in percent, uses the primary
 * color and whose rest uses the secondary color. Colors reach the two fill paints through the
 * setters; outside the layout editor both start at 0, so neither part is drawn until a color with
 * a nonzero alpha byte is set. The layout editor instead gets a half gray, half theme background
 * preview.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RatingView extends View
{
  public final Paint primaryPaint, secondaryPaint;
  
  /**
   * Rating number, as percent.
   */
  public int rating;
  
  /**
   * Primary color.
   */
  public int primaryColor;
  
  /**
   * Secondary color.
   */
  public int secondaryColor;
  
  public RatingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    
    primaryPaint = new Paint();
    secondaryPaint = new Paint();
    primaryPaint.setStyle(Paint.Style.FILL);
    secondaryPaint.setStyle(Paint.Style.FILL);
    if (isInEditMode())
    {
      /* Gray primary and theme background secondary color for the layout editor: */
      primaryColor = 0xFF808080;
      primaryPaint.setColor(0xFF808080);
      final TypedValue value = new TypedValue();
      final Context context1 = getContext();
      final Resources.Theme theme = context1.getTheme();
      // The attribute may resolve to a color resource or to a direct color value; a resource id of
      // 0 means the color itself is in data.
      theme.resolveAttribute(android.R.attr.colorBackgroundCacheHint, value, true);
      final int id, argb;
      if ((id = value.resourceId) == 0)
      {
        argb = value.data;
      }
      else
      {
        argb = context1.getResources().getColor(id, theme);
      }
      secondaryColor = argb;
      secondaryPaint.setColor(argb);
    }
  }
  
  /**
   * Returns primary color.
   * 
   * @return color
   */
  public int getColor()
  {
    return primaryColor;
  }
  
  /**
   * Returns secondary color.
   * 
   * @return color
   */
  public int getColor2()
  {
    return secondaryColor;
  }
  
  @Override
  public final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    
    final int width = getWidth();
    final int height = getHeight();

    /* Layout editor preview: */
    if (isInEditMode())
    {
      // The unsigned shift halves the width, so 201 gives 100.
      final float half = width >>> 1;
      canvas.drawRect(0, 0, half, height, primaryPaint);
      canvas.drawRect(half, 0, width, height, secondaryPaint);
      return;
    }

    int primaryWidth;
    int rating;
    // Ratings at or below 0 give an empty primary part and ratings at or above 100 a full one;
    // between, 37 on a width of 200 gives 200 * 37 / 100 = 74.
    if ((rating = this.rating) < 100)
    {
      if (rating > 0)
      {
        primaryWidth = width * rating / 100;
      }
      else primaryWidth = 0;
    }
    else primaryWidth = width;

    // A zero alpha byte means a fully transparent color, so that part is skipped.
    if ((primaryColor & 0xFF000000) != 0)
    {
      canvas.drawRect(0, 0, primaryWidth, height, primaryPaint);
    }
    if ((secondaryColor & 0xFF000000) != 0)
    {
      canvas.drawRect(primaryWidth, 0, width, height, secondaryPaint);
    }
  }
  
  /**
   * Sets primary color.
   * 
   * @param color to set
   */
  public void setColor(final int color)
  {
    if (color != primaryColor)
    {
      primaryPaint.setColor(color);
      
      primaryColor = color;
    }
  }
  
  /**
   * Sets secondary color.
   * 
   * @param color color to set
   */
  public void setColor2(final int color)
  {
    if (color != secondaryColor)
    {
      secondaryPaint.setColor(color);
      
      secondaryColor = color;
    }
  }
}
