/*
 * Composable content lambda that renders ProfileFormComponents.ProfileScreen for a holder and view
 * model, in one of two modes picked by constructor.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {

    public final int mode;
    public ScreenLambda(ScreenHolder holder, ProfileDataViewModel viewModel) {
        this.mode= 0;
        this.holder= holder;
        this.viewModel= viewModel;
    }
    public final ScreenHolder holder;

    public final ProfileDataViewModel viewModel;

    /**
     * Sets mode 1 regardless of the mode argument.
     */
    public ScreenLambda(ScreenHolder holder, ProfileDataViewModel viewModel, int mode) {
        this.holder= holder;
        this.viewModel= viewModel;
        this.mode= 1;
    }
    @Override
    public Object invoke(Object value0, Object value1) {
        return switch(mode) {case 1-> {
                // Mode 1 ignores value1 and passes RecomposeScopeImplKt.a(7) as the change flags.
                Composer $composer = (Composer) value0;
                ProfileFormComponents.ProfileScreen(holder, viewModel, $composer, RecomposeScopeImplKt.a(7));
                yield Unit.INSTANCE;
            }
            default-> {
                Composer $composer = (Composer) value0;
                int $changed = (Integer) value1;
                ComposerImpl impl = (ComposerImpl) $composer;
                // The second argument is false only when the low two bits of $changed equal 2,
                // e.g. 6 gives false and 1 gives true; when O returns false, ProfileScreen is
                // skipped and R runs.
                if (impl.O(0x1 & $changed, (0x3 & $changed) != 0x2)) {
                    ProfileFormComponents.ProfileScreen(holder, viewModel, impl, 6);
                } else {
                    impl.R();
                }
                yield Unit.INSTANCE;
            }
        };
    }
}
