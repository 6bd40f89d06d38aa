package util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout whose height is capped at a fraction of the height the parent offers.
 */
public class MaxHeightWeightFrameLayout extends FrameLayout
{
  /**
   * Height weight (1.0 = 100% height).
   */
  public float heightWeight;
  
  public MaxHeightWeightFrameLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    final int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    final float weight;
    // EXACTLY heights are left as they are. A weight of 1 or more takes the whole offered AT_MOST
    // height exactly. An offer of 800 with weight 0.5 gives 400 in the same mode. A weight of zero or
    // less changes nothing.
    if (hSpecMode == MeasureSpec.AT_MOST || hSpecMode == MeasureSpec.UNSPECIFIED)
      if ((weight = this.heightWeight) >= 1)
      {
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, hSpecMode == MeasureSpec.AT_MOST ? MeasureSpec.EXACTLY : hSpecMode);
      }
      else if (weight > 0)
      {
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * weight), hSpecMode);
      }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
