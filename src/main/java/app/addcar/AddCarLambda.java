/*
 * Serves as a two-argument callback for the add-car screen, whose behaviour depends on the mode
 * given at construction. Mode 0 is the composable root: it remembers one ActivityHolder for the
 * activity across recompositions and renders the screen content inside the adaptive theme, using
 * the activity's dark-theme setting. Any other mode receives a ModelGroup array and a ConfigData
 * and launches a BackgroundTask2 for the view model on the activity's lifecycle coroutine scope,
 * so that work is cancelled when the lifecycle is destroyed.
 */
package app.addcar;

import activities.inputCar.AddInputCar.AddCarActivity;

import app.activity.ScreenContentLambda;
import coroutines.CoroutineLauncher;
import app.model2.ModelGroup;
import app.tasks.BackgroundTask2;
import app.tasks.ConfigData;
import app.theme.AdaptiveThemeLocals;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LifecycleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddCarLambda implements Function2 {
    public final AddCarActivity activity;
    public final int mode;
    public final AddCarViewModel viewModel;

    public AddCarLambda(AddCarActivity activity, AddCarViewModel viewModel, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    public final Unit invokeActivity4(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
            Object value = composerImpl.rememberedValue();
            // The empty sentinel marks the first composition; the holder is created once and
            // stored, so later recompositions reuse the same instance instead of allocating a new
            // one.
            if (value == Composer.Companion.getEmpty()) {
                value = new ActivityHolder(this.activity);
                composerImpl.updateRememberedValue(value);
            }
            ActivityHolder holder = (ActivityHolder) value;
            AdaptiveThemeLocals.ProvideAdaptiveTheme(this.activity.darkTheme, ComposableLambdaKt.b(-564281914, new ScreenContentLambda(13, holder, this.viewModel), composerImpl), composerImpl, 48);
        } else {
            // When nothing relevant changed, the previous output of this group is kept as is.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return invokeActivity4((Composer) obj, ((Number) obj2).intValue());
            default:
                // The arguments are cast without checks, so callers of this mode must pass a
                // ModelGroup[] first and a ConfigData second.
                CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(this.activity.getLifecycle()), null, null, new BackgroundTask2(this.viewModel, (ModelGroup[]) obj, (ConfigData) obj2, null, 14), 3);
                return Unit.INSTANCE;
        }
    }
}
