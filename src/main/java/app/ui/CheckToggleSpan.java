/*
 * Clickable text span that flips a linked CheckBox on each click, so tapping the label text
 * toggles the box.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class CheckToggleSpan extends ClickableSpan {
    public final CheckBox checkBox;

    public CheckToggleSpan(final CheckBox checkBox) {
        super();
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(final View view) {
        final CompoundButton checkBox = this.checkBox;
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * The empty body keeps the span's text unstyled, so no link color or underline is applied.
     */
    @Override
    public void updateDrawState(final TextPaint textPaint) {
    }
}
