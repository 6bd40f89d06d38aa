/*
 * Text watcher that calls ErrorReporter.setVisibility on one view based on whether any text has
 * been entered. Mode 0 passes GONE once text appears and does nothing while the field is empty.
 * Every other mode passes 0 (VISIBLE) when there is text and 4 (INVISIBLE) when the field is
 * empty.
 */
package app.util2;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

public final class VisibilityWatcher extends TextWatcherAdapter {
  public final int mode;
  public final View view;

  @Override
  public final void afterTextChanged(Editable charSequence) {
    switch (mode) {
      case 0:
        if (charSequence.length() > 0) {
          ErrorReporter.setVisibility(View.GONE, (TextView) view);
        }
        break;
      default:
        ErrorReporter.setVisibility(charSequence.length() > 0 ? 0 : 4, view);
        break;
    }
  }

  public VisibilityWatcher(TextView textView, int mode) {
    this.mode = mode;
    this.view = textView;
  }
}
