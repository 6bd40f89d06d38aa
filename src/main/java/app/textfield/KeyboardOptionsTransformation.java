package app.textfield;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;

/** Leaves what is typed as it is and gives the field the keyboard options it was made with. */
public final class KeyboardOptionsTransformation implements InputTransformation {
    public final KeyboardOptions keyboardOptions;

    public KeyboardOptionsTransformation(KeyboardOptions keyboardOptions) {
        this.keyboardOptions = keyboardOptions;
    }

    @Override
    public KeyboardOptions getKeyboardOptions() {
        return keyboardOptions;
    }
}
