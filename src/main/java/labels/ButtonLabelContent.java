package labels;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.res.ids.StringRes;
import app.theme.ButtonDimensions;
import app.theme.Typography2;
import app.ui2.StyledTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A button's label (the button's row content). Kind 4: the SBP screen's no-banks prompt, whose
 * button turns to the support service (PaymentScreenContent).
 */
public final class ButtonLabelContent implements Function3 {
    public final Resources resources;
    public final ButtonDimensions dimensions;
    public final Typography2 typography;
    public final int kind;

    public ButtonLabelContent(Resources resources, ButtonDimensions dimensions, Typography2 typography, int kind) {
        this.resources = resources;
        this.dimensions = dimensions;
        this.typography = typography;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rowScope, Object composer, Object changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        int flags = (Integer) changed;
        if (composerImpl.O(flags & 1, (flags & 17) != 16)) {
            StyledTextKt.StyledText(resources.getString(StringRes.WriteToSupportService), null, 0L, dimensions.textSize,
                    0.0F, null, 0L, null, 0L, 0, false, 0, 0, typography.buttonStyle, composerImpl, 0, 0, 131062);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
