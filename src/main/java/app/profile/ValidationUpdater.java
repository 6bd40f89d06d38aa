package app.profile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * The form's check result put into the state: the failure flags of the five required fields (surname, name,
 * patronymic, date of birth, experience); the other fields stay.
 */
public final class ValidationUpdater implements Function1 {
    public final BooleanRef surnameError;
    public final BooleanRef nameError;
    public final BooleanRef patronymicError;
    public final BooleanRef birthdayError;
    public final BooleanRef experienceError;

    public ValidationUpdater(BooleanRef surnameError, BooleanRef nameError, BooleanRef patronymicError,
            BooleanRef birthdayError, BooleanRef experienceError, int unused) {
        this.surnameError = surnameError;
        this.nameError = nameError;
        this.patronymicError = patronymicError;
        this.birthdayError = birthdayError;
        this.experienceError = experienceError;
    }

    @Override
    public final Object invoke(Object state) {
        // Mask 492543 keeps every field but the five flags (bits 10 to 14).
        return ProfileDataUiState.copyWith((ProfileDataUiState) state, null, null, 0, 0, null, null, null,
                surnameError.element, nameError.element, patronymicError.element, birthdayError.element,
                experienceError.element, false, false, false, 0, 492543);
    }
}
