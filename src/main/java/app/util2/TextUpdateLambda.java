/*
 * Acts as a function reference whose kind picks one of two bodies. Kind 0 is the updateText
 * callback of SingleLineTextWatcher: it raises the watcher's updating flag, replaces the editor
 * text, restores the cursor clamped to the new length and lowers the flag again. Any other kind
 * treats the receiver as a Flag, sets it to whether the given descriptor element is both required
 * and nullable, and returns that value.
 */
package app.util2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import app.flags.Flag;
import kotlin.jvm.internal.FunctionReferenceImpl;
import util.XEditText;

public final class TextUpdateLambda extends FunctionReferenceImpl implements Function2 {
    public final int kind;

    public TextUpdateLambda(int i, Object obj, Class cls, String str, String str2, int i2, int kind) {
        super(i, obj, cls, str, str2, i2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                int intValue = ((Number) obj2).intValue();
                SingleLineTextWatcher singleLineTextWatcher = (SingleLineTextWatcher) this.receiver;
                // Raised before setTextKeepState because replacing the text fires afterTextChanged
                // again, and that nested call must see the flag and skip.
                singleLineTextWatcher.updating = true;
                XEditText xEditText = singleLineTextWatcher.editText;
                xEditText.setTextKeepState(str);
                // Clamping keeps the selection inside the new text; for example, a cursor of 12 on
                // 9 characters becomes 9.
                xEditText.setSelection(Math.min(xEditText.getText().length(), intValue));
                singleLineTextWatcher.updating = false;
                return Unit.INSTANCE;
            default:
                Flag flag = (Flag) this.receiver;
                SerialDescriptor serialElement = (SerialDescriptor) obj;
                int intValue2 = ((Number) obj2).intValue();
                flag.enabled = !serialElement.isElementOptional(intValue2) && serialElement.getElementDescriptor(intValue2).isNullable();
                return Boolean.valueOf(flag.enabled);
        }
    }
}
