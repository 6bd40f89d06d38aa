package app.deleteaccount

import kotlinx.coroutines.flow.StateFlow

/** What the delete-account screen's composables read and call. */
interface DeleteAccountContract {
    val uiStateFlow: StateFlow<DeleteAccountUiState>

    fun onOptionChanged(index: Int, checked: Boolean)

    fun onDeleteClick()
}
