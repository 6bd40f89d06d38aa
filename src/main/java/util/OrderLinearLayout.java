/*
 * Highlight layout that gives each instance, in its constructor, one TextCaptions outline provider
 * shared by all instances and created once when the class loads.
 */
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.util2.HighlightLayout;
import app.res.ids.TextCaptions;

public class OrderLinearLayout extends HighlightLayout
{
  public Drawable shadowDrawable;
  
  public OrderLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOutlineProvider(outlineProvider);
  }
  
  /**
   * Outline provider shared by all instances.
   */
  public static final TextCaptions outlineProvider;
  
  static {
    outlineProvider = new TextCaptions();
  }
}
