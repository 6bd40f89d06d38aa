/*
 * Handles the result of a PersonalData request made for the profile-data activity. When
 * notifyOnChange is set and data is present, it stores the user's own name in App.meLabel and in
 * preferences, then applies the data to the view model through TextFieldStateUpdater mode 0. After
 * that it shows the result's message, or a saved toast when there is no message. In any other case
 * it passes params to TelemetryCollector.saveConfig, rewrites the UI state with copyWith in a
 * compare-and-set loop, and saves the result under REGISTER_UI_STATE_TAG.
 */
package app.profile;

import activities.profileData.ProfileDataActivity;

import app.App;

import app.ui.PendingRequest;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.model2.PersonalData;

import app.tasks.ConfigData;
import app.tasks.PrefsBundleSync;
import app.tasks.TelemetryCollector;

import app.res.ids.StringRes;

import app.util2.ToastUtils;

public final class ProfileDataObserver extends PendingRequest {

    public final ProfileDataActivity activity;

    public ProfileDataObserver(ProfileDataActivity activity) {
        super(activity, PersonalData.class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object data, ConfigData params) {
        PersonalData personalData = (PersonalData) data;
        boolean notifyOnChange = params.notifyOnChange;
        ProfileDataActivity activity = this.activity;
        if (notifyOnChange && personalData != null) {
            String myName = personalData.myName;
            // A null myName leaves both App.meLabel and the my_name preference unchanged.
            if (myName != null) {
                App.meLabel = myName;
                PrefsBundleSync.prefsHolder.putString2(activity, "my_name", myName);
            }

            activity.getViewModel().updateState(new TextFieldStateUpdater(personalData, 0));

            String message = personalData.message;
            // A null or empty message counts as no message, so the StringRes.PersonalDataSavedMsg
            // toast is shown instead.
            if (message != null && message.length() != 0) {
                activity.showMessage(message);
            } else {
                ToastUtils.showToastRes(activity, StringRes.PersonalDataSavedMsg, true);
            }
        } else {
            // This branch runs when notifyOnChange is false or personalData is null.
            TelemetryCollector.saveConfig(activity, params);
            ProfileDataViewModel viewModel = activity.getViewModel();
            MutableStateFlow stateFlow = viewModel.mutableUiState;
            Object value;
            // If another writer replaces the state between getValue and compareAndSet,
            // compareAndSet fails and the copy is rebuilt from the fresh value, so a concurrent
            // update is never overwritten.
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, ProfileDataUiState.copyWith((ProfileDataUiState) value,
                    null, null, 0, 0, null, null, null, false, false, false, false, false, false, false, false, 0, 491519)));
            // The saved value is read from uiState only after the loop has succeeded.
            viewModel.savedStateHandle.set("REGISTER_UI_STATE_TAG", viewModel.uiState.getValue());
        }
    }
}
