/*
 * Button that, once its text size rises above the size it had before its first setTextSize call,
 * wraps its text in a shared typeface span and picks the face while measuring: medium first,
 * condensed when the medium text leaves the last line ellipsized. setTextSize sets largeFont and
 * re-sets the text so setText can add or drop the span, and spanApplied records which happened.
 * Without both TypefaceHelper typefaces loaded no span is added and measuring is left to the
 * button.
 */
package util;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.Button;

import app.util2.CustomTypefaceSpan;
import app.util2.TypefaceHelper;

public class LargeFontCondensedButton extends Button
{
  /**
   * Whether text size is larger than the base text size.
   */
  public boolean largeFont;
  
  /**
   * Base text size.
   */
  public float baseTextSize;
  
  /**
   * Whether or not span is applied.
   */
  public boolean spanApplied;
  
  /**
   * Font span.
   */
  public CustomTypefaceSpan fontSpan;
  
  public LargeFontCondensedButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    CustomTypefaceSpan fontSpan;
    /* If medium and condensed typefaces have been loaded: */
    if ((fontSpan = this.fontSpan) != null
        && TypefaceHelper.mediumTypeface != null
        && TypefaceHelper.condensedTypeface != null) {
        fontSpan.typeface = TypefaceHelper.mediumTypeface;
      if (largeFont)
      {
        /* Apply medium typeface to the paints in case it has been overwritten: */
        Paint paint;
        if ((paint = getPaint()) != null) {
          paint.setTypeface(TypefaceHelper.mediumTypeface);
        }
        Layout layout;
        int width;
        if ((layout = getLayout()) != null) {
          width = layout.getWidth();
          layout.increaseWidthTo(Math.max(1, ++width));
          if ((paint = layout.getPaint()) != null) {
            paint.setTypeface(TypefaceHelper.mediumTypeface);
          }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /* Switch to condensed typeface if the last line is ellipsized: */
        if ((layout = getLayout()) == null
            || layout.getEllipsisCount(layout.getLineCount() - 1) <= 0) {
          return;
        }
        fontSpan.typeface = TypefaceHelper.condensedTypeface;
        if ((paint = getPaint()) != null) {
          paint.setTypeface(TypefaceHelper.condensedTypeface);
        }
        if ((paint = layout.getPaint()) != null) {
          paint.setTypeface(TypefaceHelper.condensedTypeface);
        }
        width = layout.getWidth();
        layout.increaseWidthTo(Math.max(1, ++width));
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
  
  @Override
  public final void setText(CharSequence text, BufferType type)
  {
    if (text != null && text.length() > 0
        && largeFont
        && TypefaceHelper.mediumTypeface != null
        && TypefaceHelper.condensedTypeface != null)
    {
      final SpannableString span = new SpannableString(text);
      CustomTypefaceSpan fontSpan;
      if ((fontSpan = this.fontSpan) == null) {
        // One span object is created lazily and reused for later texts, so the typeface onMeasure
        // writes into it applies to whatever text is shown.
        this.fontSpan = fontSpan = new CustomTypefaceSpan(null, 6);
      }
      span.setSpan(fontSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      text = span;
      spanApplied = true;
      
      requestLayout();
    }
    else spanApplied = false;
    super.setText(text, type);
  }
  
  @Override
  public final void setTextSize(int unit, float size)
  {
    float baseTextSize;
    // Zero means the base is not yet known; the first call stores the pixel size from before this
    // change, e.g. 42 px, and a later size of 48 px then counts as large.
    if ((baseTextSize = this.baseTextSize) == 0)
    {
      baseTextSize = getTextSize();
      this.baseTextSize = baseTextSize;
    }
    super.setTextSize(unit, size);
    
    if (getTextSize() > baseTextSize)
    {
      largeFont = true;
      if (!spanApplied) {
        setText(getText());
      }
    }
    else
    {
      largeFont = false;
      if (spanApplied)
      {
        // toString drops this span and every other span, so the text shows in the button's own
        // typeface again.
        setText(getText().toString());
        requestLayout();
      }
    }
  }
}
