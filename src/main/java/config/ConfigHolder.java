package config;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.App;

import kotlin.jvm.functions.Function4;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The view-model factory of the Compose screens: its initializer gets the app context, the screen's
 * SavedStateHandle, the view model's own scope (main thread, cancelled when it is cleared) and the creation
 * extras, and makes the view model.
 */
public final class ConfigHolder implements ViewModelProvider.Factory {
    public final Function4 initializer;

    public ConfigHolder(Function4 initializer) {
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                Dispatchers.getMain().getImmediate().plus(SupervisorKt.SupervisorJob(null)));
        return (T) initializer.invoke(App.getAppContext(), SavedStateHandleSupport.createSavedStateHandle(extras), scope, extras);
    }
}
