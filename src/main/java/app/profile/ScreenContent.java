package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The personal-data screen (ProfileFormComponents.ProfileScreen) as a composable lambda: the content the
 * activity's theme wraps, and the restart of a pass with its own changed flags.
 */
public final class ScreenContent implements Function2 {
    public final ScreenHolder screenHolder;
    public final ProfileDataViewModel viewModel;
    public final int changed;
    public final boolean restart;

    public ScreenContent(ScreenHolder screenHolder, ProfileDataViewModel viewModel) {
        this.screenHolder = screenHolder;
        this.viewModel = viewModel;
        this.changed = 0;
        this.restart = false;
    }

    public ScreenContent(ScreenHolder screenHolder, ProfileDataViewModel viewModel, int changed) {
        this.screenHolder = screenHolder;
        this.viewModel = viewModel;
        this.changed = changed;
        this.restart = true;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int flags = ((Number) changed).intValue();
        if (this.restart) {
            ProfileFormComponents.ProfileScreen(this.screenHolder, this.viewModel, (Composer) composer, RecomposeScopeImplKt.a(this.changed | 1));
            return Unit.INSTANCE;
        }
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.O(flags & 1, (flags & 3) != 2)) {
            ProfileFormComponents.ProfileScreen(this.screenHolder, this.viewModel, impl, 0);
        } else {
            impl.R();
        }
        return Unit.INSTANCE;
    }
}
