/*
 * Composable that builds a text field. It resolves defaults for enabled, keyboard options,
 * interaction source and scroll state, remembers a TextFieldState and a keyboard action handler,
 * and reads resources, colors, text style, dimensions and the focus manager from composition
 * locals. All of it is then handed to AmountFieldContent inside a composition that provides
 * HiddenTextToolbar.instance. The changed and defaults masks decide which arguments are compared
 * and which are replaced. At the end a ContextOwner holding the arguments is stored on the
 * recompose scope.
 */
package app.ui2;

import android.content.res.Resources;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.TextStyle;

import app.text.DeferredAction;
import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.EditTextDimensions;
import app.theme.ThemeColors;
import app.theme.Typography2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class TextFieldKt2 {
    /**
     * Composable text field. text only seeds the remembered TextFieldState, and labelRes,
     * primaryValue and secondaryValue are passed on to the AmountFieldContent content. changed and
     * defaults are the caller's bitmasks and are handed back unchanged when the scope restarts.
     */
    public static final void TextField(String text, long primaryValue, long secondaryValue, int labelRes, Function1 onValueChange, Modifier modifier, boolean enabled, KeyboardOptions keyboardOptions, MutableInteractionSource interactionSource, ScrollState scrollState, Composer composer, int changed, int defaults) {
        KeyboardOptions keyboardOptions2;
        MutableInteractionSource interactionSource2;
        ScrollState scrollState2;
        String currentText = text;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-896887385);
        // dirty starts from the caller's changed bits. For each parameter it adds the larger of
        // that parameter's two values when the composer check on it returns true.
        int dirty = changed | (composerImpl.f(text) ? 4 : 2) | (composerImpl.e(primaryValue) ? 32 : 16) | (composerImpl.e(secondaryValue) ? 256 : 128) | (composerImpl.d(labelRes) ? 2048 : 1024) | (composerImpl.h(onValueChange) ? 16384 : 8192);
        // modifier is only checked when the caller's changed leaves its 196608 bits clear.
        if ((changed & 196608) == 0) {
            dirty |= composerImpl.f(modifier) ? 131072 : 65536;
        }
        // Bit 64 of defaults marks enabled as not supplied; its slot then gets 1572864 and no
        // check is made.
        int enabledDefault = defaults & 64;
        if (enabledDefault != 0) {
            dirty |= 1572864;
        } else {
            dirty |= composerImpl.g(enabled) ? 1048576 : 524288;
        }
        dirty |= 373293056;
        // When this returns false, the else branch runs: it composes nothing and only keeps the
        // caller's keyboard options, interaction source and scroll state for the ContextOwner.
        if (composerImpl.O(dirty & 1, (306783379 & dirty) != 306783378)) {
            composerImpl.T();
            Object empty = Composer.Companion.a;
            // This branch uses the caller's keyboardOptions, interactionSource and scrollState as
            // given. The other branch replaces all three whatever defaults says, and it sets
            // enabled to true only when bit 64 of defaults is set.
            if ((changed & 1) != 0 && !composerImpl.y()) {
                composerImpl.R();
                dirty &= 0x8e3fffff;
                keyboardOptions2 = keyboardOptions;
                interactionSource2 = interactionSource;
                scrollState2 = scrollState;
            } else {
                if (enabledDefault != 0) {
                    enabled = true;
                }
                KeyboardOptions defaultOptions = KeyboardOptions.g;
                // Built from the first two fields of KeyboardOptions.g, with 3 and 7 as the next
                // two arguments.
                keyboardOptions2 = new KeyboardOptions(defaultOptions.a, defaultOptions.b, 3, 7, null, null);
                Object rememberedSource = composerImpl.L();
                // A new MutableInteractionSource is created only when the slot read returns the
                // empty marker; otherwise the object read back is reused.
                if (rememberedSource == empty) {
                    rememberedSource = InteractionSourceKt.a();
                    composerImpl.h0(rememberedSource);
                }
                interactionSource2 = (MutableInteractionSource) rememberedSource;
                scrollState2 = ScrollKt.a(composerImpl);
                dirty &= 0x8e3fffff;
            }
            composerImpl.q();
            int textDirty = dirty & 14;
            // Because 2 & 1 is 1, this branch always runs, so the text argument does not reach the
            // state built below. The selection is derived from the replacement's length.
            if ((2 & 1) != 0) {
                currentText = "";
            }
            int length = currentText.length();
            long selection = TextRangeKt.a(length, length);
            Object[] inputs = new Object[0];
            // textDirty keeps only bits 1 to 3, so (textDirty & 112) is 0. Since 0 ^ 48 is 48,
            // which is above 32, the second half of invalid reduces to the composer check on
            // selection.
            boolean invalid = ((((textDirty & 14) ^ 6) > 4 && composerImpl.f(currentText)) || (textDirty & 6) == 4) | ((((textDirty & 112) ^ 48) > 32 && composerImpl.e(selection)) || (textDirty & 48) == 32);
            Object stateFactory = composerImpl.L();
            // The DeferredAction factory is rebuilt when either check reports a change or the slot
            // is empty. It is then passed to RememberSaveableKt.b with TextFieldState.Saver.a and
            // no extra inputs.
            if (invalid || stateFactory == Composer.Companion.a) {
                stateFactory = new DeferredAction(currentText, selection, 0);
                composerImpl.h0(stateFactory);
            }
            TextFieldState textFieldState = (TextFieldState) RememberSaveableKt.b(inputs, TextFieldState.Saver.a, (Function0) stateFactory, composerImpl, 48);
            Resources resources = (Resources) composerImpl.j(AndroidCompositionLocals_androidKt.c);
            TextFieldColors textFieldColors = ((ThemeColors) composerImpl.j(AdaptiveThemeLocals.LocalStyle)).textFieldColors;
            TextStyle textStyle = ((Typography2) composerImpl.j(AdaptiveThemeLocals.LocalShape)).textStyle;
            // Dimensions come from AppDimensions.withdrawToSbpEditTextDimensions, and the text
            // style comes from the Typography2 under LocalShape.
            EditTextDimensions editTextDimensions = ((AppDimensions) composerImpl.j(AdaptiveThemeLocals.LocalDimens)).withdrawToSbpEditTextDimensions;
            FocusManager focusManager = (FocusManager) composerImpl.j(CompositionLocalsKt.i);
            MutableState focusedState = FocusInteractionKt.a(interactionSource2, composerImpl, 6);
            boolean managerChanged = composerImpl.h(focusManager);
            Object rememberedHandler = composerImpl.L();
            // The PitchAnimator handler is rebuilt around the current focusManager when the
            // composer check on it is true or the slot is empty.
            if (managerChanged || rememberedHandler == empty) {
                rememberedHandler = new PitchAnimator(focusManager);
                composerImpl.h0(rememberedHandler);
            }
            KeyboardActionHandler keyboardActionHandler = (KeyboardActionHandler) rememberedHandler;
            // The content is composed with HiddenTextToolbar.instance provided, and AmountFieldContent receives
            // every resolved value.
            CompositionLocalKt.a(CompositionLocalsKt.q.b(HiddenTextToolbar.instance), ComposableLambdaKt.b(1744853223, new AmountFieldContent(labelRes, resources, secondaryValue, primaryValue, textFieldState, onValueChange, modifier, editTextDimensions, textFieldColors, textStyle, enabled, keyboardOptions2, keyboardActionHandler, interactionSource2, scrollState2, focusedState), composerImpl), composerImpl, 56);
        } else {
            composerImpl.R();
            keyboardOptions2 = keyboardOptions;
            interactionSource2 = interactionSource;
            scrollState2 = scrollState;
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // This stores the original text, changed and defaults, but the resolved keyboard
            // options, interaction source and scroll state, so a restart passes those resolved
            // objects back in as arguments.
            recomposeScope.d = new ContextOwner(text, primaryValue, secondaryValue, labelRes, onValueChange, modifier, enabled, keyboardOptions2, interactionSource2, scrollState2, changed, defaults);
        }
    }
}
