package app.deleteaccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.CarsViewModelFactories
import config.ConfigHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The delete-account screen's state and requests: the account status (the options the driver may
 * choose) asked for through the screen (DeleteAccountRefresh, answered into loadEvents), the
 * options changed by the driver, and the delete request with them (DeleteAccountOptions, answered
 * into refreshEvents). The state is mirrored into the SavedStateHandle.
 */
class DeleteAccountViewModel(
    @JvmField val savedState: SavedStateHandle,
    scope: CoroutineScope,
) : ViewModel(scope), DeleteAccountContract {

    @JvmField val uiStateStore: MutableStateFlow<DeleteAccountUiState> =
        MutableStateFlow(savedState.get<DeleteAccountUiState>(STATE_TAG) ?: DeleteAccountUiState())

    override val uiStateFlow: StateFlow<DeleteAccountUiState> = uiStateStore.asStateFlow()

    /** The account status answers (ResultPair of a BadgeList). */
    @JvmField val loadEvents = MutableSharedFlow<Any?>()

    /** The delete request's answers (ResultPair of an AccountResponse). */
    @JvmField val refreshEvents = MutableSharedFlow<Any?>()

    /** What the screen is asked to do. */
    @JvmField val deleteEvents = MutableSharedFlow<DeleteAccountEvent>()

    val deleteEventFlow: SharedFlow<DeleteAccountEvent> = deleteEvents.asSharedFlow()

    fun updateState(update: (DeleteAccountUiState) -> DeleteAccountUiState) {
        uiStateStore.update(update)
        savedState[STATE_TAG] = uiStateStore.value
    }

    /** Asks for the account status, unless a request is on its way. */
    fun deleteAccount() {
        if (uiStateStore.value.loadStatus == LoadState.LOADING) return
        updateState { it.copy(loadStatus = LoadState.LOADING) }
        viewModelScope.launch { deleteEvents.emit(DeleteAccountRefresh) }
    }

    override fun onOptionChanged(index: Int, checked: Boolean) {
        updateState {
            if (index !in it.content.indices) it
            else it.copy(content = it.content.set(index, it.content[index].withChecked(checked)))
        }
    }

    /** Sends the delete request with the options, unless one is on its way. */
    override fun onDeleteClick() {
        val state = uiStateStore.value
        if (state.deleteState == DeleteState.DELETING || state.loadStatus != LoadState.LOADED) return
        updateState { it.copy(deleteState = DeleteState.DELETING) }
        viewModelScope.launch { deleteEvents.emit(DeleteAccountOptions(state.content)) }
    }

    companion object {
        const val STATE_TAG = "DELETE_ACCOUNT_UI_STATE_TAG"

        @JvmField
        val stateSaver = ConfigHolder(CarsViewModelFactories(1))

        @JvmStatic
        val Factory: ConfigHolder get() = stateSaver
    }
}
