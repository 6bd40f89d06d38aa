/*
 * Text watcher that makes an EditText single-line while it holds text and multi-line while it is
 * empty. The updating flag blocks reentry while the switch is made. A watcher constructed with
 * updating true stays inactive until the public field is cleared.
 */
package app.util2;

import android.text.Editable;
import android.text.InputType;
import android.widget.EditText;

public final class SingleLineWatcher extends TextWatcherAdapter {
  public final EditText editText;
  public boolean updating;

  @Override
  public final void afterTextChanged(Editable charSequence) {
    boolean hasText;
    if (!updating) {
      if (charSequence.length() > 0) {
        hasText = true;
      } else {
        hasText = false;
      }
      boolean singleLine = editText.getMaxLines() == 1;
      // Acts only when the line mode disagrees with the content, for example when the first
      // character is typed into a multi-line field.
      if (hasText != singleLine) {
        updating = true;
        int selectionStart = editText.getSelectionStart();
        if (hasText) {
          editText.setSingleLine(true);
          editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        } else {
          editText.setSingleLine(false);
          editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
              | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
          // Sets the raw type without the multi-line flag, after the multi-line setup has been
          // applied.
          editText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        }
        // Restores the caret, clamped so it never passes the end of the text.
        editText.setSelection(Math.min(selectionStart, editText.length()));
        updating = false;
      }
    }
  }

  public SingleLineWatcher(EditText editText, boolean updating) {
    this.editText = editText;
    this.updating = updating;
  }
}
