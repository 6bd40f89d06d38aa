/*
 * Keeps a phone mask display in step with typed digits. Each handled change parses the raw text
 * with the current mask type into a state object and hands that state to the phone field. It then
 * rebuilds a styled copy of the masked text, colored active for the filled part and disabled for
 * the rest, and writes it into the display view. The updating flag makes afterTextChanged skip
 * changes caused by that write. The constructor also starts a collector tied to the field's
 * lifecycle owner when one can be found.
 */
package app.util2;

import util2.PhoneEditText;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;

import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

import app.res.ids.StringRes;

import kotlin.jvm.functions.Function1;

public final class PhoneMaskWatcher extends TextWatcherAdapter {
    public final PhoneEditText phoneField;

    public final PhoneEditText textView;

    public final ForegroundColorSpan enabledSpan;

    public final ForegroundColorSpan disabledSpan;

    public final SpannableStringBuilder formatted;

    public final Function1 onUpdate;

    public int maskType;

    public boolean updating;

    public PhoneMaskWatcher(PhoneEditText phoneField, PhoneEditText textView, int maskType, int activeColor, int disabledColor, Function1 onUpdate) {
        super();
        this.phoneField = phoneField;
        this.textView = textView;
        this.maskType = maskType;
        this.onUpdate = onUpdate;
        this.enabledSpan = new ForegroundColorSpan(activeColor);
        this.disabledSpan = new ForegroundColorSpan(disabledColor);
        this.formatted = new SpannableStringBuilder();
        // The first mask is built from what the display view already shows, before any edit
        // arrives.
        applyMask(textView.getText().toString());
        Context c = phoneField.getContext();
        // The lifecycle owner is the context itself or the base of a theme wrapper
        LifecycleOwner owner;
        if (c instanceof LifecycleOwner) {
            owner = (LifecycleOwner) c;
        } else if (c instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) c).getBaseContext();
            if (baseContext instanceof LifecycleOwner) {
                owner = (LifecycleOwner) baseContext;
            } else {
                owner = null;
            }
        } else {
            owner = null;
        }
        if (owner != null) {
            // Without a lifecycle owner no collector starts, and the watcher then works only
            // through afterTextChanged.
            ErrorReporter.launch(LifecycleKt.getCoroutineScope(owner.getLifecycle()), new LifecycleCollector(owner, phoneField, this, null));
        }
    }

    public final void applyMask(String s) {
        Callback2 phoneState = ErrorReporter.parsePhone(s, this.maskType);
        this.phoneField.setPhoneMaskState(phoneState);
        // One builder is reused, cleared and refilled on each pass.
        SpannableStringBuilder out = this.formatted;
        out.clear();
        String masked = phoneState.masked;
        out.append(masked);
        if (this.phoneField.isEnabled()) {
            int filledLength = phoneState.filledLength;
            // Neither color grows over text inserted at its edges. The active color covers the
            // filled part of the masked text.
            out.setSpan(this.enabledSpan, 0, filledLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With a masked text of 12 characters and a filled length of 5, the active color
            // covers 0 to 5 and the disabled color 5 to 12; when the whole mask is filled the
            // disabled span is skipped.
            if (filledLength < masked.length()) {
                out.setSpan(this.disabledSpan, filledLength, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            out.setSpan(this.disabledSpan, 0, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (out.length() == 0) {
            // The hint is set only when the masked text is empty and is never cleared here.
            this.textView.setHint(StringRes.PhoneNumber);
        }
        this.textView.setText(out);
    }

    @Override // app.util2.TextWatcherAdapter
    public void afterTextChanged(Editable s) {
        // The callback runs before the guard, so it also sees nested calls; it gets true for a
        // call that arrives while applyMask is running.
        this.onUpdate.invoke(Boolean.valueOf(this.updating));
        if (this.updating) {
            return;
        }
        this.updating = true;
        applyMask(s.toString());
        this.updating = false;
    }

    @Override // app.util2.TextWatcherAdapter
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // app.util2.TextWatcherAdapter
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
