/*
 * Text view that shows non-empty text through a typeface span and, while measuring, tries the
 * medium face first and falls back to the condensed face when the last line ends up ellipsized.
 * setText creates the span and keeps it in condensedSpan; onMeasure sets its typeface and that of
 * the view's and layout's paints, then measures again. Both steps require TypefaceHelper to have
 * loaded both typefaces.
 */
package util;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util2.CustomTypefaceSpan;
import app.util2.TypefaceHelper;

public class MediumCondensedTextView extends TextView
{
  /**
   * Span that applies the medium or condensed typeface to the text.
   */
  public CustomTypefaceSpan condensedSpan;

  public MediumCondensedTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    CustomTypefaceSpan fontSpan;
    /* If medium and condensed typefaces have been loaded: */
    if ((fontSpan = condensedSpan) != null
        && TypefaceHelper.mediumTypeface != null
        && TypefaceHelper.condensedTypeface != null) {
      // Resetting to medium on every pass lets text condensed earlier be measured with the medium
      // face again.
      fontSpan.typeface = TypefaceHelper.mediumTypeface;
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
    // Runs once when the span or typefaces are missing, and otherwise as the second measure with
    // the condensed face.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
  
  @Override
  public final void setText(CharSequence text, TextView.BufferType type)
  {
    /* If medium and condensed typefaces have been loaded: */
    if (text != null && text.length() > 0
        && TypefaceHelper.mediumTypeface != null
        && TypefaceHelper.condensedTypeface != null)
    {
      final SpannableString span = new SpannableString(text);
      // Each call makes a new span and replaces condensedSpan; for empty or null text the previous
      // span stays in the field although the text carries none.
      final CustomTypefaceSpan fontSpan
          = condensedSpan
          = new CustomTypefaceSpan("sans-serif", 7);
      span.setSpan(fontSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      text = span;
    }
    super.setText(text, type);
  }
}
