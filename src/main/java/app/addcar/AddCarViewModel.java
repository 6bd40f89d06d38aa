/*
 * Holds the add-car input state and the actions the screen calls on it. Construction seeds the
 * inherited state with a freshly built CarInputState and immediately launches a SuspendTask2 on
 * the view-model scope. clear snapshots the current page, brand and other-brand and other-model
 * flags and launches a ValidateCarCoroutine with them, while refresh starts only the loads whose
 * state is still NONE.
 */
package app.addcar;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import app.activity.CarsViewModelFactories;
import app.carinput.CarFieldType;
import app.carinput.CarInputState;
import app.carinput.InputViewModel;
import app.carinput.LoadState;
import config.ConfigHolder;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import common.Clock;
import app.tasks.SuspendTask2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class AddCarViewModel extends InputViewModel implements AddCarState {
    /**
     * Static, so one holder serves every instance of this view model.
     */
    public static final ConfigHolder executor = new ConfigHolder(new CarsViewModelFactories(3));
    /**
     * With no replay and no extra buffer, an emit suspends until every subscriber has taken the
     * value, and a value sent while no one collects is lost.
     */
    public final MutableSharedFlow mutableState = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow state = FlowKt.asSharedFlow(this.mutableState);

    public AddCarViewModel(SavedStateHandle savedStateHandle, CoroutineScope coroutineScope) {
        super(savedStateHandle, coroutineScope, new CarInputState());
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SuspendTask2(this, null, 12), 3);
    }

    @Override
    public final void clear() {
        // The fields are read before launching, so the coroutine works on the state as it was at
        // the call even if uiState changes meanwhile.
        CarInputState carInputState = this.uiState.getValue();
        CarFieldType carFieldType = carInputState.page;
        boolean isOtherBrand = carInputState.isOtherBrand;
        boolean isOtherModel = carInputState.isOtherModel;
        String brand = carInputState.brand;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ValidateCarCoroutine(brand, this, carFieldType, carInputState, isOtherBrand, isOtherModel), 3);
    }

    @Override
    public final void refresh() {
        CarInputState carInputState = this.uiState.getValue();
        LoadState loadState = LoadState.NONE;
        // The two checks are independent: when both load states are NONE, both loaders run,
        // loadBrands first.
        if (carInputState.loadBrandsAndModels == loadState) {
            loadBrands();
        }
        if (carInputState.loadColors == loadState) {
            loadModels();
        }
    }

    @Override
    public final boolean isLoading() {
        // isLoading and isEnabled give the same answer, true once Clock.lastUpdate is positive.
        return Clock.lastUpdate > 0;
    }

    @Override
    public final boolean isEnabled() {
        return Clock.lastUpdate > 0;
    }
}
