/*
 * Renders a single-line amount input whose decoration shows a styled summary made of a label, the
 * formatted amount and an optional bonus suffix. The constructor captures every input. invoke
 * rebuilds the derived strings, the styled summary and a state collector in consecutive cached
 * slots, each guarded by checks on the inputs it reads, so the order of those blocks must not
 * change. Bit 128 of flags decides whether the amount is formatted with LocalizedApplication.scope
 * and no suffix, or with a null currency plus a bonus suffix. The configured text size is
 * multiplied by the live font scale before the style reaches BasicTextFieldKt.b together with an
 * AmountFieldDecorator.
 */
package app.ui2;

import android.content.res.Resources;

import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import app.LocalizedApplication;
import app.model2.Currency;
import app.res.ids.PluralRes;
import app.res.ids.StringRes;
import app.ui.TextBuffers;
import app.textfield.TextFieldStateCollector;
import app.theme.EditTextDimensions;
import app.util2.AppHelpers;
import app.util2.MainMenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The object is itself the content lambda, taking a composer and a change mask, and every input
 * sits in a final field so each call of invoke reads the same values.
 */
public final class AmountFieldContent implements Function2 {
    public final TextFieldState textState;
    public final Modifier modifier;
    public final long amount;
    public final long bonus;
    public final TextFieldColors colors;
    /**
     * Only bit 128 is read, in invoke.
     */
    public final int flags;
    public final ScrollState scrollState;
    public final KeyboardActionHandler keyboardActions;
    public final KeyboardOptions keyboardOptions;
    public final boolean enabled;
    public final TextStyle textStyle;
    public final Function1 onValueChange;
    /**
     * textSize of this holder is the base size that invoke scales, and the holder itself is also
     * handed to the decorator.
     */
    public final EditTextDimensions sizeHolder;
    public final MutableInteractionSource interactionSource;
    /**
     * Declared as State although the constructor takes a MutableState, and it is only passed on to
     * AmountFieldDecorator.
     */
    public final State focusedState;
    public final Resources resources;

    public AmountFieldContent(int flags, Resources resources, long amount, long bonus, TextFieldState textState, Function1 onValueChange, Modifier modifier, EditTextDimensions sizeHolder, TextFieldColors colors, TextStyle textStyle, boolean enabled, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActions, MutableInteractionSource interactionSource, ScrollState scrollState, MutableState focusedState) {
        this.flags = flags;
        this.resources = resources;
        this.amount = amount;
        this.bonus = bonus;
        this.textState = textState;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.sizeHolder = sizeHolder;
        this.colors = colors;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.interactionSource = interactionSource;
        this.scrollState = scrollState;
        this.focusedState = focusedState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        String bonusString;
        String amtString;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When this check is false the else branch calls R and none of the cached slots below are
        // read or written.
        if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
            Object cachedFilter = composerImpl.L();
            if (cachedFilter == Composer.Companion.a) {
                // The InputFilter2 is built only when its slot holds Composer.Companion.a, and the
                // stored instance is what goes to BasicTextFieldKt.b as inputFilter.
                cachedFilter = new InputFilter2();
                composerImpl.h0(cachedFilter);
            }
            InputFilter2 inputFilter = (InputFilter2) cachedFilter;
            // Bit 128 (0x80) switches three things at once: the currency used for the amount,
            // whether a bonus suffix exists, and which Amount2Fmt resource builds summary2.
            boolean hideBonus = (this.flags & 128) != 0;
            Currency currency;
            if (hideBonus) {
                currency = LocalizedApplication.scope;
                bonusString = null;
            } else {
                // Amounts with a non-zero remainder mod 100 take the fixed string, and whole
                // hundreds take the plural. For example, 250 gives the fixed string and 300 picks
                // the plural form for 3. A negative remainder such as -250 % 100 = -50 falls to
                // the plural branch.
                if (this.amount % 100 > 0L) {
                    bonusString = this.resources.getString(StringRes.spaceBonusOther);
                } else {
                    // The plural is chosen for the whole units (the amount is in hundredths),
                    // cast to int.
                    bonusString = this.resources.getQuantityString(PluralRes.spaceBonus, (int) (this.amount / 100));
                }
                // With bit 128 clear, currency stays null and is passed as such to appendMoney for
                // the amount.
                currency = null;
            }
            // The bonus text is guarded only by the check on this.bonus and is formatted with a
            // null currency in every case; the shared TextBuffers.buffer is turned into a String
            // straight after appendMoney, and only that String is cached.
            boolean invalidatedA = composerImpl.e(this.bonus);
            Object cached = composerImpl.L();
            if (invalidatedA || cached == Composer.Companion.a) {
                StringBuilder buffer = TextBuffers.buffer;
                MainMenuItem.appendMoney(buffer, this.bonus, null, false, false);
                cached = buffer.toString();
                composerImpl.h0(cached);
            }
            String bonusText = (String) cached;
            // Both amount and currency guard this text, so flipping bit 128, which swaps currency
            // between LocalizedApplication.scope and null, also forces a new amount string.
            boolean invalidatedA2 = composerImpl.e(this.amount) | composerImpl.f(currency);
            Object cached2 = composerImpl.L();
            if (invalidatedA2 || cached2 == Composer.Companion.a) {
                StringBuilder buffer = TextBuffers.buffer;
                MainMenuItem.appendMoney(buffer, this.amount, currency, false, false);
                cached2 = buffer.toString();
                composerImpl.h0(cached2);
            }
            String amountText = (String) cached2;
            // With bit 128 set, summary2 is the fixed Amount2Fmt string filled with bonusText and
            // then amountText; otherwise the plural form is picked by (int) this.amount itself, so
            // an amount of 250 passes the quantity 250 here.
            boolean invalidatedBonus = composerImpl.f(bonusText) | composerImpl.f(amountText) | composerImpl.g(hideBonus);
            Object cached3 = composerImpl.L();
            if (invalidatedBonus || cached3 == Composer.Companion.a) {
                if (hideBonus) {
                    amtString = this.resources.getString(StringRes.Amount2Fmt, bonusText, amountText);
                } else {
                    amtString = AppHelpers.getQuantityStringSafe(this.resources, PluralRes.Amount2Fmt, (int) this.amount, bonusText, amountText);
                }
                cached3 = amtString;
                composerImpl.h0(cached3);
            }
            String summary2 = (String) cached3;
            // bonusText is not part of the styled summary, so only amountText and bonusString
            // guard it.
            boolean invalidatedB = composerImpl.f(amountText) | composerImpl.f(bonusString);
            Object cached4 = composerImpl.L();
            if (invalidatedB || cached4 == Composer.Companion.a) {
                AnnotatedString.Builder builder = new AnnotatedString.Builder();
                // The label and the value take two different colors from colors (B and a), and
                // each try/finally makes sure builder.d runs for its span even if getString
                // throws.
                int spanA = builder.f(new SpanStyle(this.colors.B, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
                try {
                    builder.c(this.resources.getString(StringRes.SummCln));
                } finally {
                    builder.d(spanA);
                }
                int spanB = builder.f(new SpanStyle(this.colors.a, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
                try {
                    // Non-breaking space keeps the label and the amount on one line
                    builder.a.append((char) 160);
                    builder.c(amountText);
                    // bonusString is null whenever bit 128 is set, so in that case the value span
                    // holds only the amount.
                    if (bonusString != null) {
                        builder.c(bonusString);
                    }
                } finally {
                    builder.d(spanB);
                }
                cached4 = builder.g();
                composerImpl.h0(cached4);
            }
            AnnotatedString summaryText = (AnnotatedString) cached4;
            // The collector is cached against textState and onValueChange and handed to
            // EffectsKt.d under the constant key Unit.INSTANCE.
            boolean changedState = composerImpl.f(this.textState) | composerImpl.f(this.onValueChange);
            Object cached5 = composerImpl.L();
            if (changedState || cached5 == Composer.Companion.a) {
                cached5 = new TextFieldStateCollector(this.textState, this.onValueChange, null, 1);
                composerImpl.h0(cached5);
            }
            EffectsKt.d(composerImpl, Unit.INSTANCE, (Function2) cached5);
            // The scale is read from LocalizedApplication on every pass.
            float fontScale = ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i();
            Modifier focusable = FocusableKt.b(PaddingKt.k(this.modifier, 0.0F, 12, 0.0F, 0.0F, 13), true);
            long textSizeUnits = this.sizeHolder.textSize;
            TextUnitKt.a(textSizeUnits);
            // The number from TextUnit.c of the stored size is multiplied by the scale, while the
            // bits of the stored value under mask 0xff00000000 pass to TextUnitKt.d unchanged;
            // with a scale of 1.5 the number becomes 1.5 times the configured one.
            long textSize = TextUnitKt.d(TextUnit.c(textSizeUnits) * fontScale, 0xff00000000L & textSizeUnits);
            // The merged style uses colors.a, the same color as the value span, on top of
            // this.textStyle, while the decorator still receives the unmerged this.textStyle.
            TextStyle mergedStyle = TextStyle.f(this.textStyle, this.colors.a, textSize, null, 0L, 3, 0L, 0, 16744444);
            SolidColor solidBrush = new SolidColor(this.colors.i);
            // The decorator gets both the plain summary2 and the styled summaryText, along with
            // the same textState, interactionSource and focusedState used by the field.
            AmountFieldDecorator decorator = new AmountFieldDecorator(this.textState, summary2, this.colors, this.textStyle, this.interactionSource, summaryText, this.sizeHolder, this.focusedState);
            // The field is limited to a single line and scrolls through the caller's scrollState,
            // and its cursor brush comes from colors.i.
            BasicTextFieldKt.b(this.textState, focusable, this.enabled, inputFilter, mergedStyle, this.keyboardOptions, this.keyboardActions, TextFieldLineLimits.SingleLine.a, this.interactionSource, solidBrush, null, decorator, this.scrollState, composerImpl, 905997312, 384, 0);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
