/*
 * Relative layout that arranges a title, a value and a spinner child, plus an optional extra view,
 * from their sizes in a first measure. When value and extra view together are at least as tall as
 * the spinner, the title goes below the value and the value drops its rule below the extra view;
 * otherwise the value goes below the extra view and the title goes below the spinner if wider than
 * the value. Rules change only when they differ, and only then does a second measure run.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProfileInfoListLayout extends RelativeLayout
{
  /**
   * Title text view of item.
   */
  public TextView titleView;
  
  /**
   * Value text view of item.
   */
  public TextView valueView;
  
  /**
   * Optional view that the value view is placed below.
   */
  public View extraView;
  
  /**
   * Spinner of item.
   */
  public XSpinner spinner;
  
  /**
   * Top margin of the title view when it is placed below the spinner.
   */
  public int spinnerMargin;
  
  public ProfileInfoListLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    
    if (titleView != null
        && valueView != null
        && spinner != null)
    {
      boolean layout;
      layout = false;
      final View extraView;
      final RelativeLayout.LayoutParams titleParams, valueParams;
      // The casts require these views to carry RelativeLayout params, as direct children of this
      // layout do.
      titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
      valueParams = (RelativeLayout.LayoutParams) valueView.getLayoutParams();
      final int valueHeight, spinnerHeight;
      valueHeight = valueView.getMeasuredHeight();
      extraView = this.extraView;
      /* Extra view id of 0 removes the rule, NO_ID leaves it unchanged: */
      final int extraId, valueId, spinnerMargin;
      if (valueHeight + (extraView == null ? 0 : extraView.getMeasuredHeight())
          >= (spinnerHeight = spinner.getMeasuredHeight()))
      {
        if (extraView == null)
        {
          extraId = View.NO_ID;
        }
        else
        {
          // Example: a bottom margin of 8 gives a top margin of 24 with a visible title and 32
          // otherwise.
          valueParams.topMargin = valueParams.bottomMargin
              * (titleView.getVisibility() == View.VISIBLE ? 3 : 4);
          extraId = 0;
        }
        valueId = valueView.getId();
        spinnerMargin = 0;
      }
      else
      {
        if (extraView == null)
        {
          extraId = View.NO_ID;
        }
        else
        {
          extraId = extraView.getId();
          valueParams.topMargin = 0;
        }
        if (titleView.getMeasuredWidth() > valueView.getMeasuredWidth())
        {
          spinnerMargin = this.spinnerMargin;
          valueId = spinner.getId();
        }
        else
        {
          valueId = valueView.getId();
          spinnerMargin = 0;
        }
      }
      // getRule returns 0 when no BELOW rule is set, so removal is skipped if the rule is already
      // absent.
      if (extraId != View.NO_ID
          && extraId != valueParams.getRule(RelativeLayout.BELOW))
      {
        if (extraId == 0)
        {
          valueParams.removeRule(RelativeLayout.BELOW);
        }
        else valueParams.addRule(RelativeLayout.BELOW, extraId);

        layout = true;
      }
      if (titleParams.getRule(RelativeLayout.BELOW) != valueId
          || titleParams.topMargin != spinnerMargin)
      {
        titleParams.addRule(RelativeLayout.BELOW, valueId);

        titleParams.topMargin = spinnerMargin;

        layout = true;
      }
      // The first measure placed children by the old rules, so a changed rule needs another
      // measure to apply.
      if (layout)
      {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    }
  }
}
