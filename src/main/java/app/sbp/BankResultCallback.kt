/*
 * Handles the server's bank-list reply, but only while the app locale still matches the one
 * captured when the request was made. A usable reply caches non-empty lists in SbpCache and hands
 * the banks to the activity. A failed reply shown on the bank list updates the state with
 * FilterUpdate and schedules a delayed reload. Any other failure applies reducer entry 0.
 */
package app.sbp

import activities.sbp.SbpActivity
import android.os.SystemClock
import androidx.lifecycle.coroutineScope
import app.SbpCache
import kotlinx.coroutines.launch
import app.model2.BankConfig
import app.ui.PendingRequest
import app.tasks.TelemetryCollector
import app.tasks.ConfigData
import app.util2.ErrorReporter
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class BankResultCallback(val activity: SbpActivity, val locale: Locale) : PendingRequest<BankConfig>(activity, BankConfig::class.java, true) {
    override fun onResult(bankConfig: BankConfig?, configData: ConfigData) {
        if (this.locale == ErrorReporter.getCurrentLocale()) {
            val sbpActivity = this.activity
            // A body is used only when notifyOnChange is set; otherwise it counts as a failure.
            if (bankConfig != null && configData.notifyOnChange) {
                val banks = bankConfig.banks
                // A null or empty list leaves the cache alone, yet setBanks still receives it.
                if (banks != null && banks.isNotEmpty()) {
                    SbpCache.cachedState = bankConfig
                    SbpCache.cachedKey = bankConfig.revision
                }
                sbpActivity.setBanks(banks)
                return
            }
            val viewModel = sbpActivity.viewModel
            if ((viewModel.uiState.value as SbpUiState).listKind == ListKind.BANKS) {
                val now = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
                // The failure is reported at most once every five seconds
                if (now >= SbpActivity.nextErrorReportTime) {
                    SbpActivity.nextErrorReportTime = now + 5.toDuration(DurationUnit.SECONDS)
                    TelemetryCollector.saveConfig(sbpActivity, configData)
                }
                viewModel.updateState(FilterUpdate(configData, 0))
                // RegexConstants with index 0 waits ten seconds when configData.vibrate is set,
                // one second otherwise, then calls reload.
                sbpActivity.lifecycle.coroutineScope.launch(block = RegexConstants(configData, viewModel, 0))
                return
            }
            viewModel.updateState(StateReducer.entries[0])
        }
    }
}
