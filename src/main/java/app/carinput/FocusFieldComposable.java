/*
 * Wraps ItemList.NumberTextField as a two-argument composable lambda over the stored focus
 * requester, text state, callbacks, label, MaskFormatter and enabled flag. Mode 0 is a content
 * body: it reads the incoming changed bits and either emits the field with mask 54 or calls R on
 * the ComposerImpl. Mode 1 emits the field with updateChangedFlags(55) and uses the incoming value
 * only for a null check.
 */
package app.carinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import app.tasks.MaskFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FocusFieldComposable implements Function2 {
    public final int mode;
    public final FocusRequester focusRequester;
    public final MutableState text;
    public final ItemCallbacks callbacks;
    public final String label;
    public final MaskFormatter value;
    public final boolean enabled;

    public FocusFieldComposable(FocusRequester focusRequester, MutableState text, ItemCallbacks callbacks, String label, MaskFormatter value, boolean enabled) {
        this.mode = 0;
        this.focusRequester = focusRequester;
        this.text = text;
        this.callbacks = callbacks;
        this.label = label;
        this.value = value;
        this.enabled = enabled;
    }

    /**
     * Takes the same arguments as the other constructor; the trailing unusedFlag is never read and
     * only selects this overload, which sets mode 1.
     */
    public FocusFieldComposable(FocusRequester focusRequester, MutableState text, ItemCallbacks callbacks, String label, MaskFormatter value, boolean enabled, int unusedFlag) {
        this.mode = 1;
        this.focusRequester = focusRequester;
        this.text = text;
        this.callbacks = callbacks;
        this.label = label;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) a;
                int bits = (Integer) b;
                // isNew is false only when the two low bits equal 2: bits 2 gives false, while 0,
                // 1 and 3 give true.
                boolean isNew = (bits & 3) != 2;
                // Only the lowest bit is passed to O, together with isNew.
                int and = bits & 1;
                // The Composer must be a ComposerImpl for this cast to succeed.
                ComposerImpl comp = (ComposerImpl) composer;
                if (comp.O(and, isNew)) {
                    // When O returns true, the field is emitted with the fixed mask 54.
                    ItemList.NumberTextField(focusRequester, text, callbacks, label, value, enabled, comp, 54);
                } else {
                    // When O returns false, R is called and no field is emitted in this pass.
                    comp.R();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) a;
                // 55 is 54 with the low bit set.
                int changed = RecomposeScopeImplKt.updateChangedFlags(55);
                ((Integer) b).getClass();
                ItemList.NumberTextField(focusRequester, text, callbacks, label, value, enabled, composer2, changed);
                return Unit.INSTANCE;
        }
    }
}
