package app.ui2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.theme.EditTextDimensions;

/**
 * The decoration of the app's phone and code fields (BasicTextFieldContent): the inner text field in
 * the theme's edit-text sizes and colours, sharing the field's interaction source; no label or
 * placeholder.
 */
public final class EditTextDecorator implements TextFieldDecorator {
    public final EditTextDimensions dimensions;
    public final MutableInteractionSource interactionSource;
    public final TextFieldColors colors;

    public EditTextDecorator(EditTextDimensions dimensions, MutableInteractionSource interactionSource, TextFieldColors colors) {
        this.dimensions = dimensions;
        this.interactionSource = interactionSource;
        this.colors = colors;
    }

    @Override
    public final void a(ComposableLambdaImpl innerTextField, Composer composer, int changed) {
        ComposerImpl composerImpl = ((ComposerImpl) composer).Y(-1386218434);
        innerTextField.invoke(composerImpl, 0);
        composerImpl.r();
    }
}
