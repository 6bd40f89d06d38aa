/*
 * Builds a text field on top of the basic Compose text field. SelectableText packs a bit group per
 * argument into two dirty words and runs its body only when the composer agrees. The body derives
 * a span style from the color and caches an output transformation and two effect blocks, one built
 * from the state and keyboard options and one that passes state changes to onValueChange, then
 * hands everything to the basic field. It finally stores a TextFieldContent holding all arguments
 * on the returned scope. replaceContent rewrites a buffer into the phone mask.
 */
package app.textfield;

import app.tasks.BackgroundTasks;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.internal.PartialGapBuffer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;

import app.util2.Callback2;
import app.util2.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class TextFieldComposables {
    public static final void SelectableText(TextFieldState state, Modifier modifier, Function1 onValueChange,
            long color, boolean enabled, TextStyle textStyle, KeyboardOptions options, TextFieldLineLimits lineLimits,
            MutableInteractionSource interactionSource, SolidColor cursorBrush, TextFieldDecorator decorator,
            ScrollState scrollState, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(713528873);
        // Collect which arguments changed since the last composition.
        int dirty;
        // Each argument owns a three-bit group. If the caller already set the group's low two
        // bits, they are kept; otherwise the composer's answer picks the higher bit when true and
        // the lower when false. For state that is 4 or 2, for modifier 32 or 16, and for
        // onValueChange 256 or 128.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(onValueChange) ? 256 : 128;
        }
        int dirtyWithColor = ((changed & 0xc00) == 0 ? dirty | (composerImpl.e(color) ? 2048 : 1024) : dirty)
                | 0x36000;
        if ((0x180000 & changed) == 0) {
            dirtyWithColor |= composerImpl.f(textStyle) ? 1048576 : 524288;
        }
        int dirtyAll = ((0xc00000 & changed) == 0
                ? dirtyWithColor | (composerImpl.f(options) ? 8388608 : 4194304)
                : dirtyWithColor) | 0x6000000;
        if ((changed & 0x30000000) == 0) {
            dirtyAll |= composerImpl.f(lineLimits) ? 536870912 : 268435456;
        }
        int dirty1 = 0x36 | (composerImpl.f(cursorBrush) ? 256 : 128) | (composerImpl.h(decorator) ? 2048 : 1024)
                | 0x2000;
        int noChange = 0;
        ScrollState actualScrollState;
        // The mask keeps bit 0 plus the lower bit of every group. Equality with 0x12492492
        // therefore means the force bit is clear and no group holds the "true" pattern; the second
        // word uses 0x2492 the same way. True is passed along with the force bit only when either
        // test fails.
        if (composerImpl.O(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirty1 & 0x2493) != 9362)) {
            composerImpl.T();
            int dirty1Adjusted;
            // With the force bit set, the given scrollState is kept. Otherwise scrollState comes
            // from ScrollKt.a and enabled is overwritten with true, whatever the caller passed.
            // Both paths clear the 0xe000 group of the second word.
            if ((changed & 1) != 0 && !composerImpl.y()) {
                composerImpl.R();
                actualScrollState = scrollState;
                dirty1Adjusted = dirty1 & ~0xe000;
            } else {
                actualScrollState = ScrollKt.a(composerImpl);
                dirty1Adjusted = ~0xe000 & dirty1;
                enabled = true;
            }
            composerImpl.q();
            // 65534 is the Kotlin default mask with every bit but bit 0 set. Only the color is
            // therefore taken, and every other style field keeps its default.
            SpanStyle spanStyle = new SpanStyle(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, 65534);
            KeyboardOptionsTransformation inputTransformation = new KeyboardOptionsTransformation(options);
            boolean spanStyleChanged = composerImpl.f(spanStyle);
            Object transformationValue = composerImpl.L();
            Object empty = Composer.Companion.a;
            // The stored transformation is reused unless the span style check returns true or the
            // slot holds the Composer.Companion.a value.
            if (spanStyleChanged || transformationValue == empty) {
                transformationValue = new SpanStyleTransformation(spanStyle);
                composerImpl.h0(transformationValue);
            }
            OutputTransformation transformation = (OutputTransformation) transformationValue;
            Unit unit = Unit.INSTANCE;
            int stateBits = dirtyAll & 0xe;
            // The non-short-circuit | always makes the composer call for inputTransformation,
            // whatever stateBits holds. stateBits == 4 means the state group carries the "true"
            // pattern.
            boolean effectInvalid = stateBits == 4 | composerImpl.f(inputTransformation);
            Object effectValue = composerImpl.L();
            if (effectInvalid || effectValue == empty) {
                effectValue = new BackgroundTasks(state, inputTransformation, null, 13);
                composerImpl.h0(effectValue);
            }
            EffectsKt.d(composerImpl, unit, (Function2) effectValue);
            // The collector is rebuilt when the state group is 4 or when the onValueChange group
            // (mask 0x380) equals 256, its "true" pattern.
            int collectorInvalid = (stateBits == 4 ? 1 : 0) | ((dirtyAll & 0x380) == 256 ? 1 : noChange);
            Object collectorValue = composerImpl.L();
            if (collectorInvalid != 0 || collectorValue == empty) {
                collectorValue = new TextFieldStateCollector(state, onValueChange, null, 0);
                composerImpl.h0(collectorValue);
            }
            EffectsKt.d(composerImpl, unit, (Function2) collectorValue);
            int dirtyShr6 = dirtyAll >> 6;
            int dirtyShr3 = dirtyAll >> 3;
            // dirtyAll & 0x7e keeps the state and modifier groups in place, while the shifted
            // copies move later groups into the callee's argument order. 0x30000000 adds a fixed
            // group.
            BasicTextFieldKt.b(state, modifier, enabled, inputTransformation, textStyle, options, null, lineLimits,
                    interactionSource, cursorBrush, transformation, decorator, actualScrollState, composerImpl,
                    dirtyAll & 0x7e | dirtyShr6 & 0x380 | dirtyShr6 & 0x1c00 | 0x70000 & dirtyShr3
                    | 0x380000 & dirtyShr3 | 0x1c00000 & dirtyShr3 | dirtyShr3 & 0xe000000 | 0x30000000,
                    dirty1Adjusted >> 3 & 0x7e | dirty1Adjusted & 0x1c00, 0);
        } else {
            composerImpl.R();
            actualScrollState = scrollState;
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            // The stored block captures actualScrollState and the possibly overwritten enabled, so
            // later calls receive any defaults chosen here.
            scope.d = new TextFieldContent(state, modifier, onValueChange, color, enabled, textStyle, options,
                    lineLimits, interactionSource, cursorBrush, decorator, actualScrollState, changed);
        }
    }

    /**
     * Replaces the whole buffer, from 0 to its length, with its text read as a phone number and
     * written in the number mask, then places the cursor after the filled digits. On an empty
     * buffer the replacement spans 0 to 0.
     */
    public static final void replaceContent(TextFieldBuffer buffer) {
        PartialGapBuffer content = buffer.c_3;
        Callback2 current = ErrorReporter.parsePhone(content.toString(), 0);
        buffer.d(0, content.length(), current.masked);
        buffer.c(current.filledLength);
    }
}
