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

/**
 * Mode 0 renders the activity content. Other modes launch BackgroundTask2 with the given model
 * groups and config.
 */
public final class AddCarLambda implements Function2 {
    public final AddCarActivity activity;
    public final int mode;
    public final AddCarViewModel viewModel;

    public AddCarLambda(AddCarActivity addCarActivity, AddCarViewModel addCarViewModel, int i) {
        this.mode = i;
        this.activity = addCarActivity;
        this.viewModel = addCarViewModel;
    }

    public final Unit invokeActivity4(Composer composer, int i) {
        int i2 = AddCarActivity.DEFAULT_MODE;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Content is emitted only when the composer decides not to skip; otherwise skipToGroupEnd
        // keeps the previous output.
        if (composerImpl.O(i & 1, (i & 3) != 2)) {
            Object value = composerImpl.rememberedValue();
            // The holder is created once and remembered, so recompositions pass the same instance
            // to the content lambda.
            if (value == Composer.Companion.getEmpty()) {
                value = new ActivityHolder(this.activity);
                composerImpl.updateRememberedValue(value);
            }
            ActivityHolder holder = (ActivityHolder) value;
            boolean z = this.activity.darkTheme;
            AdaptiveThemeLocals.ProvideAdaptiveTheme(z, ComposableLambdaKt.b(-564281914, new ScreenContentLambda(13, holder, this.viewModel), composerImpl), composerImpl, 48);
        } else {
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
                // Launched in the activity's lifecycle scope, so the task is cancelled when the
                // activity is destroyed.
                CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(this.activity.getLifecycle()), null, null, new BackgroundTask2(this.viewModel, (ModelGroup[]) obj, (ConfigData) obj2, null, 14), 3);
                return Unit.INSTANCE;
        }
    }
}
