/*
 * Wraps text drawing so that a scale factor multiplies the font size: StyledAnnotatedText forwards
 * an AnnotatedString to TextKt.c, and StyledText forwards a String to TextKt.b. Both first fold
 * per-parameter change flags and then apply a `defaults` bitmask, swapping defaulted arguments for
 * fixed values or the ambient TextKt.a style. An unspecified font size is resolved from the style
 * before being multiplied by `textSize`, which defaults to LocalizedApplication.fontScale. Each
 * method then stores a restart callback, AnnotatedTextComposable or TextComposable, built from the
 * values left after defaulting.
 */
package app.ui2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import app.LocalizedApplication;
import app.tasks.SwitchFunction;

public abstract class StyledTextKt {
    /**
     * Only modifier (2), color (4), fontSize (8), textAlign (0x400) and style (0x40000) respond to
     * `defaults`. On the defaulting path, textSize, letterSpacing, lineHeight, overflow, softWrap,
     * maxLines, minLines, inlineContent and onTextLayout are all overwritten whatever the caller
     * passed.
     */
    public static final void StyledAnnotatedText(AnnotatedString annotatedString, Modifier modifier, long color, long fontSize,
                               float textSize, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow,
                               boolean softWrap, int maxLines, int minLines, Map inlineContent, Function1 onTextLayout,
                               TextStyle style, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(417071634);
        boolean textChanged = composerImpl.f(annotatedString);
        int dirtyHigh = 2;
        // The text is always tested, with 4 for a change and 2 for none, without first checking
        // `changed & 6` as StyledText does.
        int dirty = changed | (textChanged ? 4 : 2);
        int modifierDefault = defaults & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // A defaulted modifier gets the constant 0x30 instead of a test.
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x30) == 0) {
            modifier2 = modifier;
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int colorDefault = defaults & 4;
        int dirtyWithColor;
        if (colorDefault != 0) {
            dirtyWithColor = dirty | 0x180;
        } else {
            dirtyWithColor = dirty | (composerImpl.e(color) ? 256 : 128);
        }
        int fontSizeDefault = defaults & 8;
        int dirtyWithFontSize;
        if (fontSizeDefault != 0) {
            dirtyWithFontSize = dirtyWithColor | 0xc00;
        } else {
            dirtyWithFontSize = dirtyWithColor | (composerImpl.e(fontSize) ? 2048 : 1024);
        }
        // 0x36db2000 fills the remaining slots of the first word with fixed values rather than
        // tests.
        int dirtyLow = dirtyWithFontSize | 0x36db2000;
        int textAlignDefault = defaults & 0x400;
        TextAlign textAlign2;
        if (textAlignDefault != 0) {
            // dirtyHigh starts at 2; a defaulted textAlign makes it 6, and a textAlign reported
            // changed makes it 4.
            dirtyHigh = 6;
            textAlign2 = textAlign;
        } else {
            textAlign2 = textAlign;
            if (composerImpl.f(textAlign)) {
                dirtyHigh = 4;
            }
        }
        TextStyle style2 = style;
        // The style flag is 67108864 only when style is not defaulted and tests as changed,
        // otherwise 33554432; 0xdb6db0 fills the other slots.
        int dirtyHigh2 = dirtyHigh | 0xdb6db0 | ((defaults & 0x40000) == 0 && composerImpl.f(style) ? 67108864 : 33554432);
        Function1 onTextLayout2;
        Map inlineContent2;
        // 306783378 is 0x12492493 and 38347922 is 0x2492493, each with bit 0 cleared, so the
        // second argument is false only when both words show every slot unchanged.
        if (composerImpl.O(dirtyLow & 1, (dirtyLow & 0x12492493) != 306783378 || (0x2492493 & dirtyHigh2) != 38347922)) {
            composerImpl.T();
            int dirtyForCall;
            // On this path every argument is kept as given; only the style bits are cleared when
            // style is defaulted.
            if ((changed & 1) != 0 && !composerImpl.y()) {
                composerImpl.R();
                inlineContent2 = inlineContent;
                onTextLayout2 = onTextLayout;
                dirtyForCall = dirtyLow & ~0xe000;
                dirtyHigh2 = (defaults & 0x40000) != 0 ? dirtyHigh2 & 0xf1ffffff : dirtyHigh2;
            } else {
                modifier2 = modifierDefault != 0 ? Modifier.Companion.a : modifier2;
                color = colorDefault != 0 ? Color.g : color;
                if (fontSizeDefault != 0) {
                    fontSize = TextUnit.c;
                }
                // No defaults bit guards textSize here, so the app font scale replaces any value
                // passed in.
                textSize = ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i();
                dirtyForCall = dirtyLow & ~0xe000;
                letterSpacing = TextUnit.c;
                textAlign2 = textAlignDefault != 0 ? null : textAlign2;
                java.util.Map emptyMap = kotlin.collections.MapsKt.emptyMap();
                Object remembered = composerImpl.L();
                if (remembered == Composer.Companion.a) {
                    // The onTextLayout replacement is one SwitchFunction(27), made on the first
                    // pass and reused after.
                    remembered = new SwitchFunction(27);
                    composerImpl.h0(remembered);
                }
                onTextLayout2 = (Function1) remembered;
                if ((defaults & 0x40000) != 0) {
                    // With style defaulted, the ambient TextKt.a style is used and its flag bits
                    // are cleared with 0xf1ffffff.
                    style2 = (TextStyle) composerImpl.j(TextKt.a);
                    dirtyHigh2 &= 0xf1ffffff;
                }
                // Set whatever was passed: overflow 1, softWrap true, minLines 1, maxLines
                // Integer.MAX_VALUE, an empty inlineContent map, and lineHeight copying
                // letterSpacing, i.e. TextUnit.c.
                overflow = 1;
                softWrap = true;
                minLines = 1;
                inlineContent2 = emptyMap;
                maxLines = Integer.MAX_VALUE;
                lineHeight = letterSpacing;
            }
            composerImpl.q();
            // An unspecified font size falls back to the style's one before the app font scale is applied
            long resolvedFontSize;
            if ((fontSize & 0xff00000000L) == 0L) {
                resolvedFontSize = style2.a.b;
            } else {
                resolvedFontSize = fontSize;
            }
            TextUnitKt.a(resolvedFontSize);
            // The size sent on is TextUnit.c(resolvedFontSize) times textSize, rebuilt by
            // TextUnitKt.d with the resolved size's 0xff00000000 bits; e.g. if TextUnit.c gives 16
            // and textSize is 1.25, TextUnitKt.d gets 20 with the same high bits.
            TextKt.c(annotatedString, modifier2, color,
                    TextUnitKt.d(TextUnit.c(resolvedFontSize) * textSize, resolvedFontSize & 0xff00000000L),
                    letterSpacing, textAlign2, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent2,
                    onTextLayout2, style2, composerImpl, dirtyForCall & 0x7fff03fe, dirtyHigh2 & 0x1fffffe, 8);
        } else {
            // Skipped pass: inlineContent and onTextLayout stay as the caller gave them.
            composerImpl.R();
            inlineContent2 = inlineContent;
            onTextLayout2 = onTextLayout;
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // fontSize here is the caller's value, not resolvedFontSize, so an unspecified size
            // stays unspecified in the callback; textSize and the other overwritten values are the
            // defaulted ones.
            recomposeScope.d = new AnnotatedTextComposable(annotatedString, modifier2, color, fontSize, textSize,
                    letterSpacing, textAlign2, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent2,
                    onTextLayout2, style2, changed, defaults);
        }
    }

    /**
     * Unlike StyledAnnotatedText, each argument is tested only when its bits in `changed` or
     * `changed1` are zero, and more of them have `defaults` bits: textSize 0x10, fontWeight 0x40,
     * lineHeight 0x800, overflow 0x1000, softWrap 0x2000, maxLines 0x4000, minLines 0x8000 and
     * style 0x20000, besides 2, 4, 8 and 0x400. letterSpacing has none and is reset to TextUnit.c
     * whenever defaults are applied.
     */
    public static final void StyledText(String str, Modifier modifier, long color, long fontSize, float textSize,
                               FontWeight fontWeight, long letterSpacing, TextAlign textAlign, long lineHeight,
                               int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
                               Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-335052102);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.e(color) ? 256 : 128;
        }
        int fontSizeDefault = defaults & 8;
        int unchangedLow = 1024;
        if (fontSizeDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.e(fontSize) ? 2048 : 1024;
        }
        int unchangedHigh = 8192;
        if ((changed & 0x6000) == 0) {
            int textSizeFlag;
            // Because of the && check, a defaulted textSize is flagged 8192 without calling
            // composerImpl.c.
            if ((defaults & 0x10) == 0 && composerImpl.c(textSize)) {
                textSizeFlag = 16384;
            } else {
                textSizeFlag = 8192;
            }
            dirty |= textSizeFlag;
        }
        int dirtyWithWeight = dirty | 0x30000;
        int fontWeightDefault = defaults & 0x40;
        FontWeight fontWeight2;
        if (fontWeightDefault != 0) {
            // 0x30000 is added either way; a defaulted fontWeight adds 0x180000 on top, giving
            // 0x1b0000.
            dirtyWithWeight = dirty | 0x1b0000;
            fontWeight2 = fontWeight;
        } else if ((0x180000 & changed) == 0) {
            fontWeight2 = fontWeight;
            dirtyWithWeight |= composerImpl.f(fontWeight) ? 1048576 : 524288;
        } else {
            fontWeight2 = fontWeight;
        }
        int dirtyLow = dirtyWithWeight | 0x36c00000;
        int textAlignDefault = defaults & 0x400;
        int dirtyHigh;
        TextAlign textAlign2;
        if (textAlignDefault != 0) {
            dirtyHigh = changed1 | 6;
            textAlign2 = textAlign;
        } else {
            textAlign2 = textAlign;
            if ((changed1 & 6) == 0) {
                dirtyHigh = (composerImpl.f(textAlign) ? 4 : 2) | changed1;
            } else {
                dirtyHigh = changed1;
            }
        }
        int lineHeightDefault = defaults & 0x800;
        if (lineHeightDefault != 0) {
            dirtyHigh |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirtyHigh |= composerImpl.e(lineHeight) ? 32 : 16;
        }
        int overflowDefault = defaults & 0x1000;
        if (overflowDefault != 0) {
            dirtyHigh |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirtyHigh |= composerImpl.d(overflow) ? 256 : 128;
        }
        int softWrapDefault = defaults & 0x2000;
        if (softWrapDefault != 0) {
            dirtyHigh |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirtyHigh |= composerImpl.g(softWrap) ? 2048 : unchangedLow;
        }
        int maxLinesDefault = defaults & 0x4000;
        if (maxLinesDefault != 0) {
            dirtyHigh |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirtyHigh |= composerImpl.d(maxLines) ? 16384 : unchangedHigh;
        }
        int dirtyHigh2 = dirtyHigh | 0x1b0000;
        if ((changed1 & 0xc00000) == 0) {
            // The style flag is 8388608 only when style is not defaulted and tests as changed;
            // otherwise it is 4194304.
            dirtyHigh2 |= (defaults & 0x20000) == 0 && composerImpl.f(style) ? 8388608 : 4194304;
        }
        // minLines starts at 1 and keeps that value on the defaulting path only when its defaults
        // bit is set. Otherwise the caller's value is used.
        int minLines2 = 1;
        Modifier modifier2;
        TextStyle style2;
        long requestedFontSize;
        // 306783378 and 4793490 are the masks 0x12492493 and 0x492493 with bit 0 cleared, so the
        // second argument is false only when both words match them.
        if (composerImpl.O(dirtyLow & 1, (dirtyLow & 0x12492493) != 306783378 || (0x492493 & dirtyHigh2) != 4793490)) {
            composerImpl.T();
            if ((changed & 1) != 0 && !composerImpl.y()) {
                composerImpl.R();
                // Even when defaults are not applied, a defaulted textSize has its slot bits
                // cleared from dirtyLow.
                if ((defaults & 0x10) != 0) {
                    dirtyLow &= ~0xe000;
                }
                minLines2 = minLines;
                dirtyHigh2 = (defaults & 0x20000) != 0 ? dirtyHigh2 & 0xfe3fffff : dirtyHigh2;
                modifier2 = modifier;
                style2 = style;
            } else {
                modifier2 = modifierDefault != 0 ? Modifier.Companion.a : modifier;
                if (colorDefault != 0) {
                    color = Color.g;
                }
                if (fontSizeDefault != 0) {
                    fontSize = TextUnit.c;
                }
                if ((defaults & 0x10) != 0) {
                    // Only a defaulted textSize becomes the app font scale, so a scale passed in,
                    // as StyledTextContent does, goes through unchanged.
                    textSize = ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i();
                    dirtyLow &= ~0xe000;
                }
                if (fontWeightDefault != 0) {
                    fontWeight2 = null;
                }
                // letterSpacing is reset whatever was passed, and a defaulted lineHeight then
                // copies that TextUnit.c value.
                letterSpacing = TextUnit.c;
                if (textAlignDefault != 0) {
                    textAlign2 = null;
                }
                if (lineHeightDefault != 0) {
                    lineHeight = letterSpacing;
                }
                if (overflowDefault != 0) {
                    overflow = 1;
                }
                if (softWrapDefault != 0) {
                    softWrap = true;
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if ((defaults & 0x8000) == 0) {
                    minLines2 = minLines;
                }
                if ((defaults & 0x20000) != 0) {
                    style2 = (TextStyle) composerImpl.j(TextKt.a);
                    dirtyHigh2 &= 0xfe3fffff;
                } else {
                    style2 = style;
                }
            }
            composerImpl.q();
            // An unspecified font size falls back to the style's one before the app font scale is applied
            if ((fontSize & 0xff00000000L) == 0L) {
                // requestedFontSize keeps the caller's value before fontSize may be replaced by
                // the style's, and that value is what the restart callback receives.
                requestedFontSize = fontSize;
                fontSize = style2.a.b;
            } else {
                requestedFontSize = fontSize;
            }
            TextUnitKt.a(fontSize);
            // With StyledTextContent's fontScale of 1.3, for example, TextKt.b gets 1.3 times the
            // value TextUnit.c reads from the resolved size, with that size's high bits.
            TextKt.b(str, modifier2, color, TextUnitKt.d(TextUnit.c(fontSize) * textSize, fontSize & 0xff00000000L),
                    fontWeight2, letterSpacing, textAlign2, lineHeight, overflow, softWrap, maxLines, minLines2,
                    style2, composerImpl, dirtyLow & 0x7fff03fe, dirtyHigh2 & 0x1fffffe, 8);
        } else {
            // Skipped pass: the caller's modifier, minLines, style and fontSize are kept for the
            // callback.
            composerImpl.R();
            modifier2 = modifier;
            minLines2 = minLines;
            style2 = style;
            requestedFontSize = fontSize;
        }
        RecomposeScopeImpl recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // fontWeight2 and textAlign2 hold null here when their defaults bits were set and
            // defaults were applied.
            recomposeScope.d = new TextComposable(str, modifier2, color, requestedFontSize, textSize, fontWeight2,
                    letterSpacing, textAlign2, lineHeight, overflow, softWrap, maxLines, minLines2, style2, changed,
                    changed1, defaults);
        }
    }
}
