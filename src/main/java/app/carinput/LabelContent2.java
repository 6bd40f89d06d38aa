/*
 * Composable row-content lambda with two variants, chosen by which constructor is used. Kind 0
 * draws the fixed text "OK" sized from ButtonDimensions. Kind 1 draws the SpecifyOther string
 * resource with its width capped by FontScales. Both variants take the row scope, Composer and
 * changed flags, and draw through StyledTextKt.StyledText with the stored TextStyle.
 */
package app.carinput;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.jvm.functions.Function3;
import app.theme.ButtonDimensions;
import app.theme.FontScales;
import app.ui2.StyledTextKt;
import kotlin.Unit;
import app.res.ids.StringRes;

public final class LabelContent2 implements Function3 {

    /**
     * Set only by the constructors: 0 by the ButtonDimensions one, 1 by the FontScales one. invoke
     * treats any value other than 0 as 1.
     */
    public final int kind;
    public final float maxWidth;
    /**
     * Holds a ButtonDimensions when kind is 0 and a FontScales when kind is 1; invoke casts it
     * according to kind.
     */
    public final Object item;
    public final TextStyle textStyle;

    public LabelContent2(float maxOtherWidth, FontScales fontScales, TextStyle textStyle) {

        float f = maxOtherWidth;
        this.kind = 1;
        this.maxWidth = f;
        this.item = fontScales;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ButtonDimensions item = (ButtonDimensions) this.item;
                RowScope rowScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // dirty is false only when bit 16 is set and bit 1 is clear: changed 16 gives 16 &
                // 17 = 16, so dirty is false, while 0 or 17 leave it true.
                boolean dirty = (intValue & 17) != 16;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.O(i, dirty)) {
                    long textSize = item.textSize;
                    FontWeight fontWeight = FontWeight.g;
                    TextAlign textAlign = new TextAlign(3);
                    // The width limit is maxWidth exactly as given, and the text size comes from
                    // ButtonDimensions.textSize.
                    StyledTextKt.StyledText("OK", null, 0L, textSize, this.maxWidth, fontWeight, 0L, textAlign, 0L, 3, true, 2, 0, this.textStyle, composerImpl, 1572870, 28032, 101286);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                FontScales item = (FontScales) this.item;
                RowScope rowScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                boolean dirty = (intValue & 17) != 16;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.O(i, dirty)) {
                    String stringResource = StringResources_androidKt.a(StringRes.SpecifyOther, composerImpl);
                    // Width is the smaller of maxWidth and FontScales.buttonText; with maxWidth
                    // 120 and buttonText 96, the text gets 96.
                    float min = Math.min(this.maxWidth, item.buttonText);
                    StyledTextKt.StyledText(stringResource, null, 0L, 0L, min, null, 0L, null, 0L, 0, false, 1, 0, this.textStyle, composerImpl, 0, 24576, 114670);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public LabelContent2(ButtonDimensions buttons, float maxOKWidth, TextStyle textStyle) {

        float f = maxOKWidth;
        this.kind = 0;
        this.item = buttons;
        this.maxWidth = f;
        this.textStyle = textStyle;
    }
}
