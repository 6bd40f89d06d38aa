/*
 * Save action for the profile form. Mode 0 only shows the lock message through the activity. Any
 * other mode takes one snapshot of the UI state. When lockLevel is 0 or less it checks the fields
 * in order, and on the first gap it updates the error flags and emits DeniedSave with that field's
 * message id. Otherwise it sets a flag in the state, persists it and emits SaveProfile with the
 * snapshot's values.
 */
package app.profile;

import androidx.lifecycle.ViewModelKt;


import coroutines.CoroutineLauncher;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Ref.BooleanRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import app.res.ids.StringRes;


public final class SubmitAction implements Function0 {

    public final int mode;
    public SubmitAction(ScreenHolder holder, int mode) {
        this.mode= mode;
        this.holder= holder;
    }
    public final ScreenHolder holder;

    @Override
    public final Object invoke() {
        if(this.mode != 0) {
            ProfileDataViewModel viewModel = holder.viewModel;
            StateFlow uiState= viewModel.uiState;
            // One snapshot: later edits to the form do not affect this submission.
            ProfileDataUiState currentState= (ProfileDataUiState) uiState.getValue();
            int lock= currentState.lockLevel;
            CharSequence surname= currentState.surname.c().c_3;
            CharSequence name= currentState.name.c().c_3;
            CharSequence patronymic= currentState.patronymic.c().c_3;
            String birthday= currentState.dateOfBirth;
            int experience= currentState.experience;
            String nickname= currentState.nickname;
            BooleanRef surnameError= new BooleanRef();
            BooleanRef nameError= new BooleanRef();
            BooleanRef patronymicError= new BooleanRef();
            BooleanRef birthdayError= new BooleanRef();
            BooleanRef experienceError= new BooleanRef();
            // Id of the message for the first missing field, 0 when the form is complete.
            int messageId;
            // A positive lockLevel skips every check, so a locked profile always goes to the save
            // branch.
            if(lock <= 0) {
                // The else-if chain sets at most one flag, e.g. with surname and name both empty
                // only surnameError is set and the message is InputSurname.
                if(surname.length() == 0) {
                    surnameError.element= true;
                    messageId= StringRes.InputSurname;
                }
                else if(name.length() == 0) {
                    nameError.element= true;
                    messageId= StringRes.InputName;
                }
                else if(patronymic.length() == 0) {
                    patronymicError.element= true;
                    messageId= StringRes.InputPatronymic;
                }
                else if(birthday.length() == 0) {
                    birthdayError.element= true;
                    messageId= StringRes.SpecifyDateOfBirth;
                }
                else if(experience <= 0){
                    experienceError.element= true;
                    messageId= StringRes.SpecifyDrivingExperience;
                }
                else {
                    messageId= 0;
                }
            }
            else {
                messageId= 0;
            }
            if(messageId != 0) {
                // ValidationUpdater of kind 1 receives all five flags, and only one of them can be
                // true.
                viewModel.updateState(new ValidationUpdater(surnameError, nameError, patronymicError, birthdayError, experienceError, 1));
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new FlowEmitter(viewModel, new DeniedSave(messageId), null), 3);
            }
            else {
                MutableStateFlow stateFlow= viewModel.mutableUiState;
                Object value;
                // Same compareAndSet retry as updateState, inlined; the body is empty because the
                // loop condition does the swap.
                while(!stateFlow.compareAndSet(value= stateFlow.getValue(), ProfileDataUiState.copyWith((ProfileDataUiState) value, null, null, 0, 0, null, null, null, false, false, false, false, false, true, false, false, 0, 491519))) {}
                viewModel.savedStateHandle.set("REGISTER_UI_STATE_TAG", uiState.getValue());
                // Field texts are turned into Strings before launching, so the coroutine sees the
                // values validated above.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new FlowEmitter(viewModel, new SaveProfile(surname.toString(), name.toString(), patronymic.toString(), birthday, experience, nickname), null), 3);
            }
        }
        else {
            holder.activity.showStringResource(StringRes.PersonalDataLockMsg);
        }
        return Unit.INSTANCE;
    }
}
