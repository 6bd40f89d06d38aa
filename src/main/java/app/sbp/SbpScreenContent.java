/*
 * Composable root content for the SBP activity, built in two nested steps chosen by kind. Kind 0
 * wraps the screen in the adaptive theme, using the activity's darkTheme flag and a kind 1
 * instance as its content. Kind 1 renders the scaffold for the activity's view model. Both read
 * the activity when composing rather than copying its values.
 */
package app.sbp;

import activities.sbp.SbpActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.AdaptiveThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SbpScreenContent implements Function2 {
    public final SbpActivity activity;
    public final int kind;

    public SbpScreenContent(SbpActivity activityVal, int kindVal) {
        this.kind = kindVal;
        this.activity = activityVal;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        int kind = this.kind;
        SbpActivity activity = this.activity;
        Composer composer = (Composer) obj1;
        int changedFlags = (Integer) obj2;
        switch (kind) {
            case 0: {
                // Tests the low two bits of the changed flags and passes the result, with the
                // lowest bit, to the composer.
                boolean shouldRender = (changedFlags & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.O(changedFlags & 1, shouldRender)) {
                    // The nested kind 1 lambda shares this activity, so the theme and the scaffold
                    // see the same instance.
                    AdaptiveThemeLocals.ProvideAdaptiveTheme(activity.darkTheme, ComposableLambdaKt.b(-284736036, new SbpScreenContent(activity, 1), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean shouldRender2 = (changedFlags & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.O(changedFlags & 1, shouldRender2)) {
                    ScreenUi.renderScaffold(activity.getViewModel(), composerImpl2, 0);
                } else {
                    composerImpl2.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
