/*
 * Turns a PersonalData record into an updated ProfileDataUiState. Date of birth, nickname,
 * experience and lock go through copyWith. Name, surname and patronymic are then written into the
 * TextFieldState objects of the state that copyWith returns. Every null string becomes an empty
 * string. Mode 0, which ProfileDataObserver uses, passes null for the load-state argument; any
 * other mode passes LoadState.LOADED. The two modes also pass different final masks.
 */
package app.profile;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.TextFieldStateKt;

import kotlin.jvm.functions.Function1;

import app.model2.PersonalData;

public final class TextFieldStateUpdater implements Function1 {

    public final PersonalData data;
    public final int mode;

    public TextFieldStateUpdater(PersonalData data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final Object invoke(Object stateObj) {
        switch (this.mode) {
            case 0: {
                ProfileDataUiState state = (ProfileDataUiState) stateObj;
                PersonalData personalData = this.data;
                String dateOfBirth = personalData.dateOfBirth;
                // Null dateOfBirth and nickname are replaced with "", so copyWith never receives
                // null text for them.
                if (dateOfBirth == null) dateOfBirth = "";
                String nickname = personalData.nickname;
                if (nickname == null) nickname = "";

                // experience and lock are passed as they are, and the final argument is 491399.
                ProfileDataUiState updated = ProfileDataUiState.copyWith(state, dateOfBirth, nickname,
                        personalData.experience, personalData.lock, null, null, null, false, false, false, false, false, false, false, false, 0, 491399);

                TextFieldState nameField = updated.name;
                String name = personalData.name;
                if (name == null) name = "";
                // The text is written after copyWith, into the TextFieldState held by the state it
                // returns, not the one in the incoming state.
                TextFieldStateKt.b(nameField, name);

                TextFieldState surnameField = updated.surname;
                String surname = personalData.surname;
                if (surname == null) surname = "";
                TextFieldStateKt.b(surnameField, surname);

                TextFieldState patronymicField = updated.patronymic;
                String patronymic = personalData.patronymic;
                if (patronymic == null) patronymic = "";
                TextFieldStateKt.b(patronymicField, patronymic);

                // The returned state becomes the new view-model state through updateState.
                return updated;
            }
            default: {
                ProfileDataUiState state = (ProfileDataUiState) stateObj;
                PersonalData personalData = this.data;
                String dateOfBirth = personalData.dateOfBirth;
                if (dateOfBirth == null) dateOfBirth = "";
                String nickname = personalData.nickname;
                if (nickname == null) nickname = "";

                // The steps match mode 0 except for two arguments: LoadState.LOADED instead of
                // null, and a final mask of 261767 instead of 491399.
                ProfileDataUiState updated = ProfileDataUiState.copyWith(
                        state, dateOfBirth, nickname,
                        personalData.experience, personalData.lock, null,
                        LoadState.LOADED, null, false, false, false, false, false, false,
                        false, false, 0, 261767);

                // The three text fields are filled the same way as in mode 0, and each null is
                // replaced with "".
                TextFieldState nameField = updated.name;
                String name = personalData.name;
                if (name == null) name = "";
                TextFieldStateKt.b(nameField, name);

                TextFieldState surnameField = updated.surname;
                String surname = personalData.surname;
                if (surname == null) surname = "";
                TextFieldStateKt.b(surnameField, surname);

                TextFieldState patronymicField = updated.patronymic;
                String patronymic = personalData.patronymic;
                if (patronymic == null) patronymic = "";
                TextFieldStateKt.b(patronymicField, patronymic);

                return updated;
            }
        }
    }
}
