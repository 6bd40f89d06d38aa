/*
 * Holds the data for one text item and, when invoked with a Composer and a flags integer, draws it
 * through StyledTextKt.StyledText. The text uses the theme's text color, the TopBarDimensions text
 * size and the current app font scale. Its modifier comes from IndicationKt with the stored
 * interaction source and indication, and its style is a copy of `textStyle` with a fresh
 * PlatformTextStyle.
 */
package app.ui2;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.LocalizedApplication;
import app.theme.ThemeColors;
import app.theme.TopBarDimensions;

public final class StyledTextContent implements Function2 {
    public final MutableInteractionSource interactionSource;
    public final IndicationFactory indication;
    public final ThemeColors theme;
    public final TopBarDimensions color;
    public final TextStyle textStyle;
    public final String text;

    public StyledTextContent(MutableInteractionSource mutableInteractionSource, IndicationFactory coroutineDelay, ThemeColors themeColors, TopBarDimensions topBarDimensions, TextStyle textStyle, String text) {
        this.interactionSource = mutableInteractionSource;
        this.indication = coroutineDelay;
        this.theme = themeColors;
        this.color = topBarDimensions;
        this.textStyle = textStyle;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        // `shouldCompose` is false only when the two low bits are exactly 2; bit 0 is passed
        // separately to composerImpl.O.
        boolean shouldCompose = (iIntValue & 3) != 2;
        int forceFlag = iIntValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.O(forceFlag, shouldCompose)) {
            float fontScale = ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i();
            Modifier modifierA = IndicationKt.a(SizeKt.n(SizeKt.a, 1), this.interactionSource, this.indication);
            long j = this.theme.textColor;
            long j2 = this.color.textSize;
            // Tighter 0.9em line height once the font is scaled up
            long lineHeight = fontScale > 1.0F ? TextUnitKt.d((float) 0.9, 8589934592L) : TextUnit.c;
            PlatformTextStyle platformTextStyle = new PlatformTextStyle();
            TextStyle style = TextStyle.a(this.textStyle, 0L, 0L, null, null, 0L, 5, 0L, platformTextStyle, null, 0, 16220159);
            // With `changed` 0, StyledText takes its defaulting path, and defaults 108512
            // (0x1A7E0) sets its fontWeight, textAlign, softWrap and minLines bits, so fontWeight
            // and textAlign become null, softWrap true and minLines 1 instead of the false and 0
            // passed here. Overflow 2, maxLines 2, lineHeight, style and fontScale as textSize are
            // kept because bits 0x1000, 0x4000, 0x800, 0x20000 and 0x10 are clear.
            StyledTextKt.StyledText(this.text, modifierA, j, j2, fontScale, null, 0L, null, lineHeight, 2, false, 2, 0, style, composerImpl, 0, 24960, 108512);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
