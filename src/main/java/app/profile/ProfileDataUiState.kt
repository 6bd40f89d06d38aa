/*
 * Holds the profile form's state as an immutable value that a parcel can carry. The three name
 * fields are TextFieldState objects that copy and copyWith pass on unchanged, so every copy shares
 * them, while all other fields are plain values replaced by copying. The secondary constructor and
 * copyWith take every field plus a bit mask, where a set bit picks the default or the old value
 * instead of the argument. writeToParcel flattens the fields in a fixed order that the reader
 * behind CREATOR must follow field for field. progressMessage is never written, so it cannot come
 * back from a parcel.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.text.input.TextFieldState
import app.tasks.ParcelCreator
import app.util2.AppHelpers
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The defaults give an empty form: blank text and strings, experience -1, lockLevel 0, no
 * nicknames, both load states NONE and every flag false. The declaration order is the numbering
 * the masks use: surname is bit 0 (1), isVpnConnected bit 17 (0x20000), progressMessage bit 18
 * (0x40000).
 */
data class ProfileDataUiState(
	@JvmField val surname: TextFieldState = TextFieldState(),
	@JvmField val name: TextFieldState = TextFieldState(),
	@JvmField val patronymic: TextFieldState = TextFieldState(),
	@JvmField val dateOfBirth: String = "",
	@JvmField val nickname: String = "",
	@JvmField val experience: Int = -1,
	@JvmField val lockLevel: Int = 0,
	@JvmField val nicknames: ImmutableList<String> = persistentListOf(),
	@JvmField val loadProfileStatus: LoadState = LoadState.NONE,
	@JvmField val loadNicknamesStatus: LoadState = LoadState.NONE,
	@JvmField val isSurnameFailure: Boolean = false,
	@JvmField val isNameFailure: Boolean = false,
	@JvmField val isPatronymicFailure: Boolean = false,
	@JvmField val isDateOfBirthFailure: Boolean = false,
	@JvmField val isExperienceFailure: Boolean = false,
	@JvmField val showProgress: Boolean = false,
	@JvmField val isLocked: Boolean = false,
	@JvmField val isVpnConnected: Boolean = false,
	// Not written to the parcel.
	@JvmField val progressMessage: Int = 0,
) : Parcelable {

	// The Java callers' form (ParcelCreator, the view model): bit i of mask gives field i its default; the
	// message (bit 18) is not among the arguments. The marker (null) sets it apart from the primary constructor.
	@Suppress("UNCHECKED_CAST")
	constructor(
		surname: TextFieldState?, name: TextFieldState?, patronymic: TextFieldState?, dateOfBirth: String?,
		nickname: String?, experience: Int, lockLevel: Int, nicknames: List<*>?, loadProfileStatus: LoadState?,
		loadNicknamesStatus: LoadState?, isSurnameFailure: Boolean, isNameFailure: Boolean, isPatronymicFailure: Boolean,
		isDateOfBirthFailure: Boolean, isExperienceFailure: Boolean, showProgress: Boolean, isLocked: Boolean,
		isVpnConnected: Boolean, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?
	) : this(
		if ((mask and 1) != 0) TextFieldState() else surname!!,
		if ((mask and 2) != 0) TextFieldState() else name!!,
		if ((mask and 4) != 0) TextFieldState() else patronymic!!,
		if ((mask and 8) != 0) "" else dateOfBirth!!,
		if ((mask and 0x10) != 0) "" else nickname!!,
		if ((mask and 0x20) != 0) -1 else experience,
		if ((mask and 0x40) != 0) 0 else lockLevel,
		if ((mask and 0x80) != 0) persistentListOf() else nicknames as ImmutableList<String>,
		if ((mask and 0x100) != 0) LoadState.NONE else loadProfileStatus!!,
		if ((mask and 0x200) != 0) LoadState.NONE else loadNicknamesStatus!!,
		if ((mask and 0x400) != 0) false else isSurnameFailure,
		if ((mask and 0x800) != 0) false else isNameFailure,
		if ((mask and 0x1000) != 0) false else isPatronymicFailure,
		if ((mask and 0x2000) != 0) false else isDateOfBirthFailure,
		if ((mask and 0x4000) != 0) false else isExperienceFailure,
		if ((mask and 0x8000) != 0) false else showProgress,
		if ((mask and 0x10000) != 0) false else isLocked,
		if ((mask and 0x20000) != 0) false else isVpnConnected
	)

	/**
	 * No file descriptors are written, so the content flags are 0.
	 */
	override fun describeContents(): Int = 0

	/** Written in ParcelCreator's reading order: the three text fields, then the rest; the message is left out. */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The three text fields go out in a fixed order, surname, name, patronymic; a reader that
		// took them in another order would put one field's text into another.
		AppHelpers.writeTextFieldState(surname, dest)
		AppHelpers.writeTextFieldState(name, dest)
		AppHelpers.writeTextFieldState(patronymic, dest)
		dest.writeString(dateOfBirth)
		dest.writeString(nickname)
		// experience goes out as a plain int, so its -1 default survives the trip unchanged.
		dest.writeInt(experience)
		dest.writeInt(lockLevel)
		// writeStringList writes the count before the items, so an empty nickname list is written
		// as a count of 0.
		dest.writeStringList(nicknames)
		// Load states are written by name(), so renaming a LoadState constant breaks reading of
		// parcels that hold the old name, while reordering the constants does not.
		dest.writeString(loadProfileStatus.name)
		dest.writeString(loadNicknamesStatus.name)
		// The eight flags become ints 1 or 0 in declaration order; for example, only isLocked set
		// writes 0,0,0,0,0,0,1,0.
		for (flag in booleanArrayOf(isSurnameFailure, isNameFailure, isPatronymicFailure, isDateOfBirthFailure,
				isExperienceFailure, showProgress, isLocked, isVpnConnected)) {
			dest.writeInt(if (flag) 1 else 0)
		}
	}

	/**
	 * In copyWith the three text fields are always kept; for example, mask 0x77FF8 (bits 3 to 18
	 * without 0x8000) keeps every other field and takes only showProgress from the arguments.
	 */
	companion object {
		/**
		 * The cast is unchecked, so a type mismatch from ParcelCreator(18) would show up where a
		 * created value is used, not here.
		 */
		@Suppress("UNCHECKED_CAST")
		@JvmField
		val CREATOR: Parcelable.Creator<ProfileDataUiState> = ParcelCreator(18) as Parcelable.Creator<ProfileDataUiState>

		// The Java callers' copy: the text field states stay (they are edited in place); bit i of mask keeps
		// field i (numbered as in the constructor).
		@Suppress("UNCHECKED_CAST")
		@JvmStatic
		fun copyWith(
			state: ProfileDataUiState, dateOfBirth: String?, nickname: String?, experience: Int, lockLevel: Int,
			nicknames: List<*>?, loadProfileStatus: LoadState?, loadNicknamesStatus: LoadState?,
			isSurnameFailure: Boolean, isNameFailure: Boolean, isPatronymicFailure: Boolean, isDateOfBirthFailure: Boolean,
			isExperienceFailure: Boolean, showProgress: Boolean, isLocked: Boolean, isVpnConnected: Boolean,
			progressMessage: Int, mask: Int
		): ProfileDataUiState = ProfileDataUiState(
			state.surname, state.name, state.patronymic,
			if ((mask and 8) != 0) state.dateOfBirth else dateOfBirth!!,
			if ((mask and 0x10) != 0) state.nickname else nickname!!,
			if ((mask and 0x20) != 0) state.experience else experience,
			if ((mask and 0x40) != 0) state.lockLevel else lockLevel,
			if ((mask and 0x80) != 0) state.nicknames else nicknames as ImmutableList<String>,
			if ((mask and 0x100) != 0) state.loadProfileStatus else loadProfileStatus!!,
			if ((mask and 0x200) != 0) state.loadNicknamesStatus else loadNicknamesStatus!!,
			if ((mask and 0x400) != 0) state.isSurnameFailure else isSurnameFailure,
			if ((mask and 0x800) != 0) state.isNameFailure else isNameFailure,
			if ((mask and 0x1000) != 0) state.isPatronymicFailure else isPatronymicFailure,
			if ((mask and 0x2000) != 0) state.isDateOfBirthFailure else isDateOfBirthFailure,
			if ((mask and 0x4000) != 0) state.isExperienceFailure else isExperienceFailure,
			if ((mask and 0x8000) != 0) state.showProgress else showProgress,
			if ((mask and 0x10000) != 0) state.isLocked else isLocked,
			if ((mask and 0x20000) != 0) state.isVpnConnected else isVpnConnected,
			if ((mask and 0x40000) != 0) state.progressMessage else progressMessage
		)
	}
}
