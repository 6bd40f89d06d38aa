/*
 * Switches an EditText to a single-line input type while it holds text and to a multi-line type
 * capped at maxLines while it is empty, keeping the cursor where it was.
 */
package app.util2;

import android.text.Editable;
import android.widget.EditText;

public final class InputTypeToggler extends TextWatcherAdapter {
	
	public final EditText editText;
	public final int singleLineType;
	public final int multiLineType;
	public final int maxLines;
	/**
	 * Set while the field is reconfigured so text-change callbacks raised by that work are
	 * ignored.
	 */
	public boolean updating;
	
	public InputTypeToggler(EditText editText, int singleLineType, int multiLineType, int maxLines) {
		this.editText = editText;
		this.singleLineType = singleLineType;
		this.multiLineType = multiLineType;
		this.maxLines = maxLines;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (!updating) {
			boolean shouldSingleLine = s.length() > 0;
			EditText editText = this.editText;
			// Acts only when the wanted mode differs from the current one, taken as maxLines being
			// 1.
			if (shouldSingleLine != (editText.getMaxLines() == 1)) {
				updating = true;
				int selection = editText.getSelectionStart();
				if (shouldSingleLine) {
					editText.setInputType(singleLineType);
					editText.setSingleLine(true);
				} else {
					editText.setInputType(multiLineType);
					editText.setSingleLine(false);
					editText.setMaxLines(maxLines);
				}
				editText.setSelection(Math.min(selection, editText.length()));
				updating = false;
			}
		}
	}
}
