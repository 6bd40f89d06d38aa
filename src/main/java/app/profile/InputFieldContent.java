/*
 * Composable body of a profile text field row. It picks stroke width and colors from enabled,
 * readOnly, outlined and the live press and focus state, then builds a clickable padded row. The
 * row optionally shows a lock icon, then either an editable single-line BasicTextField or a static
 * Text. One cached interaction source ties together the row click, the press and focus reads and
 * the editable field. A cached text style tracks the app font scale.
 */
package app.profile;

import android.content.res.Resources;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import app.LocalizedApplication;

import decoration.PlaceholderDecorator;

import app.carinput.DrawLineLambda;

import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.EditTextDimensions;
import app.theme.ThemeColors;
import app.theme.Typography2;

import app.res.ids.IntegerResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputFieldContent implements Function2 {
    public final ThemeColors theme;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean outlined;
    public final Function0 onClick;
    public final TextFieldState state;
    public final String placeholder;

    public InputFieldContent(ThemeColors theme, boolean enabled, boolean readOnly, boolean outlined, Function0 onClick,
            TextFieldState state, String placeholder) {
        this.theme = theme;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.outlined = outlined;
        this.onClick = onClick;
        this.state = state;
        this.placeholder = placeholder;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        // Composition is skipped only when the low two bits equal 2: changed 2 gives false, while
        // 3 or 0 gives true.
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.O(force, shouldCompose)) {
            Object cachedSource = impl.L();
            Object empty = Composer.Companion.a;
            // The interaction source is made once and then reused, so the click handler, the
            // pressed and focused states and the text field all share one object.
            if (cachedSource == empty) {
                cachedSource = InteractionSourceKt.a();
                impl.h0(cachedSource);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) cachedSource;
            State pressed = PressInteractionKt.a(interactionSource, impl);
            State focused = FocusInteractionKt.a(interactionSource, impl, 6);
            // The focus manager, the edit-text dimensions and the typography holding the base text
            // style are read from composition locals through impl.j.
            FocusManager focusManager = (FocusManager) impl.j(CompositionLocalsKt.i);
            EditTextDimensions editText = ((AppDimensions) impl.j(AdaptiveThemeLocals.LocalDimens)).editTextDimensions;
            Typography2 shapes = (Typography2) impl.j(AdaptiveThemeLocals.LocalShape);
            TextFieldColors textFieldColors = this.theme.textFieldColors;
            // These defaults remain for an enabled read-only field and for an idle non-outlined
            // editable one; the branches below replace them in every other case.
            long textColor = textFieldColors.b;
            long indicatorColor = textFieldColors.n;
            long placeholderColor = textFieldColors.C;
            long cursorColor = textFieldColors.i;
            boolean enabled = this.enabled;
            boolean readOnly = this.readOnly;
            float strokeWidth;
            // Disabled wins over everything: stroke 1 plus the disabled text and placeholder
            // colors, whatever readOnly or outlined say.
            if (!enabled) {
                strokeWidth = 1;
                textColor = textFieldColors.c_3;
                placeholderColor = textFieldColors.D;
            } else if (!readOnly) {
                // Outlined editable fields always take the o, d and j colors. Only the stroke
                // reacts: 2 while pressed or focused, otherwise 1.
                if (outlined) {
                    if (!(Boolean) pressed.getValue() && !(Boolean) focused.getValue()) {
                        strokeWidth = 1;
                    } else {
                        strokeWidth = 2;
                    }
                    indicatorColor = textFieldColors.o;
                    textColor = textFieldColors.d;
                    cursorColor = textFieldColors.j;
                } else if ((Boolean) pressed.getValue() || (Boolean) focused.getValue()) {
                    strokeWidth = 2;
                    indicatorColor = textFieldColors.l;
                    textColor = textFieldColors.a;
                } else {
                    strokeWidth = 1;
                }
            } else {
                strokeWidth = 1;
            }
            Modifier sizeModifier = SizeKt.j(Modifier.Companion.a, 0, 0.0F, 480, 0.0F, 10);
            Function0 onClick = this.onClick;
            // The non-short-circuit | makes both impl.f and impl.h run on every pass. The click
            // action is rebuilt when either returns true or the slot is empty.
            boolean clickChanged = impl.f(onClick) | impl.h(focusManager);
            Object cachedClick = impl.L();
            if (clickChanged || cachedClick == empty) {
                // FocusClickAction runs onClick before its focus call.
                cachedClick = new FocusClickAction(onClick, focusManager, 1);
                impl.h0(cachedClick);
            }
            // interactionSource is passed here as well as to the editable field below, and it is
            // the same object the pressed and focused states were read from.
            Modifier rowModifier = PaddingKt.f(
                    ClickableKt.b(sizeModifier, interactionSource, null, false, (Function0) cachedClick, 28),
                    editText.padding);
            RowMeasurePolicy policy = RowKt.a(Arrangement.a, Alignment.Companion.k, impl, 48);
            int hashCode = java.lang.Long.hashCode(impl.T);
            PersistentCompositionLocalMap localMap = impl.l();
            Modifier composedModifier = ComposedModifierKt.d(impl, rowModifier);
            ComposeUiNode.P.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            impl.a0();
            // impl.S chooses between handing constructor to impl.k and calling impl.k0. The
            // Updater calls then run in the same order either way.
            if (impl.S) {
                impl.k(constructor);
            } else {
                impl.k0();
            }
            Updater.c(impl, policy, ComposeUiNode.Companion.f);
            Updater.c(impl, localMap, ComposeUiNode.Companion.e);
            Updater.a(impl, hashCode, ComposeUiNode.Companion.h);
            Updater.b(impl, ComposeUiNode.Companion.i);
            Updater.c(impl, composedModifier, ComposeUiNode.Companion.c);
            // A read-only field gets the lock icon ahead of the text; the empty else group keeps
            // the impl.X and impl.p calls paired in both cases.
            if (readOnly) {
                impl.X(1002321109);
                ProfileFormComponents.LockIcon(null, impl, 0);
                impl.p(false);
            } else {
                impl.X(1002341290);
                impl.p(false);
            }
            long textSize = editText.textSize;
            SnapshotMutableFloatStateImpl fontScale = (SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale;
            float scale = fontScale.i();
            // Again | rather than ||, so impl.e runs for both textColor and textSize and impl.c
            // runs for scale on every pass.
            boolean colorChanged = impl.e(textColor) | impl.e(textSize);
            boolean styleChanged = impl.c(scale) | colorChanged;
            Object cachedStyle = impl.L();
            if (styleChanged || cachedStyle == empty) {
                // The style is rebuilt only when color, size or scale change; for example, a text
                // size of 14 at font scale 1.5 yields 21 in the same unit.
                TextStyle baseStyle = shapes.textStyle;
                float currentScale = fontScale.i();
                TextUnitKt.a(textSize);
                // Scales the font size by the app's font scale, keeping the unit type bits
                cachedStyle = TextStyle.a(baseStyle, textColor,
                        TextUnitKt.d(TextUnit.c(textSize) * currentScale, 0xff00000000L & textSize), null, null, 0L, 0,
                        0L, null, null, 0, 16777212);
                impl.h0(cachedStyle);
            }
            TextStyle style = (TextStyle) cachedStyle;
            TextFieldState state = this.state;
            CharSequence placeholder = this.placeholder;
            // Only an enabled, editable field gets a real text field; read-only or disabled fields
            // fall through to static text.
            if (!readOnly && enabled) {
                impl.X(1003088638);
                int personal_field_max_length = IntegerResources.personal_field_max_length;
                // The maximum length comes from the personal_field_max_length integer resource,
                // read through the Resources composition local.
                int maxLength = ((Resources) impl.j(AndroidCompositionLocals_androidKt.c))
                        .getInteger(personal_field_max_length);
                FillElement fillMaxSize = SizeKt.a;
                boolean drawChanged = impl.e(indicatorColor) | impl.c(strokeWidth) | impl.f(editText);
                Object cachedDraw = impl.L();
                // The line drawer is rebuilt when the indicator color, stroke width or dimensions
                // change, so press and focus changes reach it.
                if (drawChanged || cachedDraw == empty) {
                    cachedDraw = new DrawLineLambda(indicatorColor, strokeWidth, editText, 3);
                    impl.h0(cachedDraw);
                }
                Modifier fieldModifier = DrawModifierKt.d(fillMaxSize, (Function1) cachedDraw);
                Object cachedTransformation = impl.L();
                // The length limit is built once, from the state and maxLength seen when the slot
                // was empty, and then reused.
                if (cachedTransformation == empty) {
                    cachedTransformation = new LengthLimitTransformation(state, maxLength);
                    impl.h0(cachedTransformation);
                }
                LengthLimitTransformation transformation = (LengthLimitTransformation) cachedTransformation;
                SolidColor cursorBrush = new SolidColor(cursorColor);
                // A fresh decorator is made on every pass and given the state, placeholder,
                // placeholder color and style it draws with.
                PlaceholderDecorator decorator = new PlaceholderDecorator();
                decorator.state = state;
                decorator.placeholder = placeholder;
                decorator.placeholderColor = placeholderColor;
                decorator.textStyle = style;
                // The field is single-line and receives interactionSource, the same source the
                // stroke logic reads press and focus from.
                BasicTextFieldKt.b(state, fieldModifier, false, transformation, style, null, null,
                        TextFieldLineLimits.SingleLine.a, interactionSource, cursorBrush, null, decorator, null, impl,
                        100687872, 6, 21196);
                impl.p(false);
            } else {
                impl.X(1002628660);
                // In the static branch, the current text decides what is shown: an empty text
                // shows placeholder in placeholderColor, while "abc" shows itself in textColor.
                CharSequence text = state.c().c_3;
                int textPresent;
                if (text.length() > 0) {
                    textPresent = 1;
                } else {
                    textPresent = 0;
                }
                FillElement fillMaxSize = SizeKt.a;
                boolean drawChanged = impl.e(indicatorColor) | impl.c(strokeWidth) | impl.f(editText);
                Object cachedDraw = impl.L();
                if (drawChanged || cachedDraw == empty) {
                    // This branch builds DrawLineLambda with variant 2 instead of 3, under the
                    // same rebuild rule as the editable branch.
                    cachedDraw = new DrawLineLambda(indicatorColor, strokeWidth, editText, 2);
                    impl.h0(cachedDraw);
                }
                Modifier fieldModifier = DrawModifierKt.d(fillMaxSize, (Function1) cachedDraw);
                TextKt.b((textPresent != 0 ? text : placeholder).toString(), fieldModifier,
                        textPresent != 0 ? textColor : placeholderColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, style,
                        impl, 0, 0, 131064);
                impl.p(false);
            }
            // Closes the row opened above, after whichever inner group ran.
            impl.p(true);
        } else {
            impl.R();
        }
        return Unit.INSTANCE;
    }
}
