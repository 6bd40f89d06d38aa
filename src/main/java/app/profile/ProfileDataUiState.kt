package app.profile

import android.os.Parcelable
import androidx.compose.foundation.text.input.TextFieldState
import app.util2.TextFieldStateParceler
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<TextFieldState, TextFieldStateParceler>()
/**
 * The collector saves this whole state to SavedStateHandle. progressMessage is restored as 0.
 */
data class ProfileDataUiState(
	val currentSurname: TextFieldState = TextFieldState(),
	val currentName: TextFieldState = TextFieldState(),
	val currentPatronymic: TextFieldState = TextFieldState(),
	val currentDateOfBirth: String = "",
	val currentNickname: String = "",
	val currentExperience: Int = -1,
	val currentLock: Int = 0,
	val nicknames: ImmutableList<String> = persistentListOf(),
	val loadProfileStatus: LoadState = LoadState.NONE,
	val loadNicknamesStatus: LoadState = LoadState.NONE,
	val isSurnameFailure: Boolean = false,
	val isNameFailure: Boolean = false,
	val isPatronymicFailure: Boolean = false,
	val isDataOfBirthFailure: Boolean = false,
	val isExperienceFailure: Boolean = false,
	val showProgress: Boolean = false,
	val isLocked: Boolean = false,
	val isVpnConnected: Boolean = false,
	// Not written to the parcel.
	@IgnoredOnParcel val progressMessage: Int = 0,
) : Parcelable
