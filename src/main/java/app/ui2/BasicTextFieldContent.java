/*
 * Draws a single-line text field from the theme. It reads three theme locals: text-field colors, a
 * typography style and the phone edit-text dimensions. It keeps one interaction source and one set
 * of keyboard options across recompositions. It builds a text style with the theme text color and
 * a font-scaled size. Everything, plus an IconTextFieldDecorator, goes to
 * TextFieldComposables.SelectableText. Whether or not the body runs, a restart lambda holding the
 * same arguments is registered at the end.
 */
package app.ui2;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import app.LocalizedApplication;
import app.textfield.TextFieldComposables;
import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.EditTextDimensions;
import app.theme.ThemeColors;
import app.theme.Typography2;
import app.ui.LambdaAdapter;

import kotlin.jvm.functions.Function1;

// Single-line text field that takes its colors, text style and sizes from the app's theme locals
// and scales the text size by the app's font scale.
public abstract class BasicTextFieldContent {
    public static final void content(TextFieldState state, Modifier modifier, Function1 decorationBox, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.Y(-1153273265);
        // Each parameter adds one of two bit values depending on the composer's check: state adds
        // 4 or 2, modifier 32 or 16, decorationBox 256 or 128. The constant 0x36c00 is always ORed
        // in on top of the caller's bits.
        int changed2 = changed | (startRestartGroup.f(state) ? 4 : 2) | (startRestartGroup.f(modifier) ? 32 : 16) | (startRestartGroup.h(decorationBox) ? 256 : 128) | 0x36c00;
        // When this test is false, the whole body is skipped and nothing new is passed to the text
        // field, but the restart scope below is still set.
        if (!startRestartGroup.O(changed2 & 1, (changed2 & 0x12493) != 74898)) {
            startRestartGroup.R();
        } else {
            // Each theme local is read inside its own small group that is closed right after the
            // read, so the three reads keep fixed positions in the composition.
            startRestartGroup.X(-194036040);
            TextFieldColors textFieldColors = ((ThemeColors) startRestartGroup.j(AdaptiveThemeLocals.LocalStyle)).textFieldColors;
            startRestartGroup.p(false);
            startRestartGroup.X(-194033805);
            TextStyle textStyle = ((Typography2) startRestartGroup.j(AdaptiveThemeLocals.LocalShape)).textStyle;
            startRestartGroup.p(false);
            startRestartGroup.X(-194031642);
            EditTextDimensions phoneEditTextDimensions = ((AppDimensions) startRestartGroup.j(AdaptiveThemeLocals.LocalDimens)).phoneEditTextDimensions;
            startRestartGroup.p(false);
            // The slot is filled only when it still holds the composer's empty marker, so the
            // interaction source is created once and then reused. The decorator and the text field
            // both receive this same instance.
            Object value = startRestartGroup.L();
            Object empty = Composer.Companion.a;
            if (value == empty) {
                value = InteractionSourceKt.a();
                startRestartGroup.h0(value);
            }
            MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) value;
            long textSize = phoneEditTextDimensions.textSize;
            float fontScale = ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i();
            TextUnitKt.a(textSize);
            // Scales the size value and keeps the unit type bits of the original
            long scaledTextSize = TextUnitKt.d(TextUnit.c(textSize) * fontScale, 0xff00000000L & textSize);
            // The merged style keeps the theme style and swaps in the colors' text color and the
            // scaled size. For example, a size of 16 at a font scale of 1.25 becomes 20, in the
            // same unit.
            TextStyle mergedStyle = TextStyle.a(textStyle, textFieldColors.a, scaledTextSize, null, null, 0L, 5, 0L, null, null, 0, 16744444);
            // Only the minimum width comes from the dimensions; the other three bounds are passed
            // as 0.
            Modifier minSizeModifier = SizeKt.j(modifier, phoneEditTextDimensions.minWidth, 0.0f, 0.0f, 0.0f, 14);
            long primaryColor = textFieldColors.C;
            SolidColor solidColor = new SolidColor(textFieldColors.i);
            Object value2 = startRestartGroup.L();
            if (value2 == empty) {
                // Remembered the same way as the interaction source, so the same KeyboardOptions
                // object is handed over on every recomposition.
                value2 = new KeyboardOptions(123);
                startRestartGroup.h0(value2);
            }
            KeyboardOptions keyboardOptions = (KeyboardOptions) value2;
            IconTextFieldDecorator decorator = new IconTextFieldDecorator(phoneEditTextDimensions, mutableInteractionSource, textFieldColors);
            // Only the state bits (mask 14) and decorationBox bits (mask 896) of the computed
            // flags are forwarded. The field is held to one line by
            // TextFieldLineLimits.SingleLine.
            TextFieldComposables.SelectableText(state, minSizeModifier, decorationBox, primaryColor, false, mergedStyle, keyboardOptions, TextFieldLineLimits.SingleLine.a, mutableInteractionSource, solidColor, decorator, null, startRestartGroup, (changed2 & 896) | ((changed2 & 14) | 0x30c00000));
        }
        // The LambdaAdapter gets the caller's original changed value, not changed2.
        RecomposeScopeImpl rA = startRestartGroup.r();
        if (rA != null) {
            rA.d = new LambdaAdapter(state, modifier, decorationBox, changed, 1);
        }
    }
}
