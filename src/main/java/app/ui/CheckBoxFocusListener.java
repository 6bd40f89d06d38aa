/*
 * Focus listener that checks the CheckBox held in a Kotlin ObjectRef whenever the watched view
 * gains focus, while losing focus changes nothing. The ref is read on each event, so the box may
 * be stored after the listener is created.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class CheckBoxFocusListener implements View.OnFocusChangeListener {
    public final ObjectRef checkBoxHolder;

    public CheckBoxFocusListener(ObjectRef holder) {
        this.checkBoxHolder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            ((CheckBox) this.checkBoxHolder.element).setChecked(true);
        }
    }
}
