package androidx.compose.foundation.text.input;

import androidx.compose.foundation.text.KeyboardOptions;

/**
 * Stand-in for Compose's InputTransformation (foundation): changes what is typed before it lands
 * in the field's state. Callers implement it as {@code b} or under its readable name.
 */
public interface InputTransformation {
    default void b(TextFieldBuffer buffer) {
        transformInput(buffer);
    }

    default void transformInput(TextFieldBuffer buffer) {
    }

    default KeyboardOptions getKeyboardOptions() {
        return null;
    }
}
