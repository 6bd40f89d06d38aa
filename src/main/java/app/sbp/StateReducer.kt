/*
 * Holds single-argument functions as enum constants usable anywhere a (Any?) -> Any? is expected.
 * Most cast the argument to SbpUiState and return a copy with load states, dialog flags or list
 * kind changed. Others rebuild a grid state, rewrite regex matches, find the Activity, unwrap or
 * format a NavEntry, or return constants. Inputs are cast unchecked, so a wrong type throws
 * ClassCastException.
 */
package app.sbp

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.platform.LocalContext
import app.navigation.NavEntry

enum class StateReducer(
  private val _invoke: (Any?) -> Any?,
) : (Any?) -> Any? {
  REGIONS_NEED_LOAD({
    (it as SbpUiState).copy(
      regionsState = LoadState.NEED_LOAD,
    )
  }),
  SELECTED_BANK_LOADING({
    (it as SbpUiState).copy(
      selectedBankState = LoadState.LOADING,
    )
  }),
  USER_BANKS_LOADING({
    (it as SbpUiState).copy(
      userBanksState = LoadState.LOADING,
    )
  }),
  REQUEST_BANKS({
    with(it as SbpUiState) {
      // While the banks are still loading only the dialog flag is cleared
      if (banksState == LoadState.LOADING) {
        copy(
          showBanksDialog = false,
        )
      } else {
        // Any other state, LOADED included, restarts loading and leaves showBanksDialog as it was.
        copy(
          banksState = LoadState.LOADING,
        )
      }
    }
  }),
  /**
   * The selected bank reloads only in withdraw mode: isWithdraw true gives NEED_LOAD, while false
   * makes takeIf return null and so gives NONE.
   */
  REGIONS_RELOAD({
    with(it as SbpUiState) {
      copy(
        regionsState = LoadState.NEED_LOAD,
        selectedBankState = (LoadState.NEED_LOAD.takeIf { isWithdraw } ?: LoadState.NONE),
      )
    }
  }),
  USER_BANKS_RELOAD({
    with(it as SbpUiState) {
      copy(
        userBanksState = LoadState.NEED_LOAD,
        selectedBankState = (LoadState.NEED_LOAD.takeIf { isWithdraw } ?: LoadState.NONE),
      )
    }
  }),
  SHOW_PHONES({
    (it as SbpUiState).copy(
      listKind = ListKind.PHONES,
    )
  }),
  /**
   * Drops loaded data and returns every load state to NEED_LOAD, except phoneMaskState, which
   * becomes NONE.
   */
  RESET_LOAD_STATES({
    with(it as SbpUiState) {
      copy(
        regions = null,
        userBanks = null,
        selectedBank = null,
        userBanksState = LoadState.NEED_LOAD,
        regionsState = LoadState.NEED_LOAD,
        phoneMaskState = LoadState.NONE,
        selectedBankState = LoadState.NEED_LOAD,
        selectedBankInfo = null,
        selectedBankMessage = null,
      )
    }
  }),
  SHOW_CONFIRM_DIALOG({
    (it as SbpUiState).copy(
      showConfirmDialog = true,
    )
  }),
  HIDE_CONFIRM_DIALOG({
    (it as SbpUiState).copy(
      showConfirmDialog = false,
    )
  }),
  /**
   * Keeps currentFrom only while the bank id and the mask phone id both match the current ones;
   * equal bank ids with different phone ids give DataSource2.User, and two null masks count as
   * matching.
   */
  UPDATE_MODIFIED_FROM({
    with(it as SbpUiState) {
      copy(
        modifiedFrom = if (selectedBankId == currentBankId && modifiedPhoneMask?.phoneId == currentPhoneMask?.phoneId) currentFrom else DataSource2.User,
      )
    }
  }),
  SELECTED_BANK_LOADED({
    (it as SbpUiState).copy(
      selectedBankState = LoadState.LOADED,
      selectedBankInfo = null,
      selectedBankMessage = null,
    )
  }),
  BANKS_LOADED({
    (it as SbpUiState).copy(
      showBanksDialog = true,
      banksState = LoadState.LOADED,
    )
  }),
  REGIONS_LOADING({
    (it as SbpUiState).copy(
      regionsState = LoadState.LOADING,
    )
  }),
  MARK_USER_BANKS_LOADING({
    (it as SbpUiState).copy(
      userBanksState = LoadState.LOADING,
    )
  }),
  EMPTY_PLACEMENT({
    Unit
  }),
  /**
   * Expects a list of at least two ints, the first visible item index and its scroll offset; a
   * shorter list throws.
   */
  RESTORE_GRID_STATE({
    with(it as List<Int>) {
      LazyGridState(get(0), get(1))
    }
  }),
  NO_PREFETCH_INFO({
    emptyList<Any>()
  }),
  NO_LINE_INDEX({
    -1
  }),
  /**
   * Returns a space when group 1 matched, else one fixed letter when group 2 matched and another
   * fixed letter otherwise.
   */
  LETTER_REPLACEMENT({
    with(it as MatchResult) {
      groups[1]?.let { " " } ?: groups[2]?.let { "\u0415" } ?: "\u042C"
    }
  }),
  RESOURCES_FALSE({
    false
  }),
  RESOURCES_TRUE({
    true
  }),
  EMPTY_PLACEMENT_SECOND({
    Unit
  }),
  FIND_ACTIVITY({
    with(it as CompositionLocalAccessorScope) {
      // Walks up the context wrappers to the hosting Activity, if any
      var context: Context? = LocalContext.currentValue
      var activity: Activity? = null
      // Stops at the first context that is not a wrapper, null included, so the result is null
      // when no Activity is found.
      while (context is ContextWrapper) {
        if (context is Activity) {
          activity = context
          break
        }
        context = context.baseContext
      }
      activity
    }
  }),
  /**
   * Null when the entry's content is not itself a NavEntry.
   */
  PARENT_ENTRY({
    (it as NavEntry).content as? NavEntry
  }),
  FORMAT_ENTRY({
    with(it as NavEntry) {
      "$name=$value"
    }
  }),
  IGNORE_TEXT_LAYOUT({
    Unit
  }),
  EMPTY_PLACEMENT_THIRD({
    Unit
  }),
  EMPTY_PLACEMENT_FOURTH({
    Unit
  }),
  IGNORE_VALUE_CHANGE({
    Unit
  }),
  ;

  override operator fun invoke(p1: Any?): Any? = _invoke(p1)
}
