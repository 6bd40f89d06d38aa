/*
 * Receives the Profile result of a pending request for the SBP screen, and acts only while the
 * locale captured at construction still equals ErrorReporter.currentLocale(). A profile with
 * key.notifyOnChange set fills the MY_PHONES tab from its phones and formats. A null profile or an
 * unset flag takes the error path.
 */
package app.sbp

import activities.sbp.SbpActivity
import app.tasks.ConfigData
import app.tasks.TelemetryCollector
import android.os.SystemClock
import androidx.lifecycle.coroutineScope
import app.ui.PendingRequest
import app.util2.ErrorReporter
import kotlinx.coroutines.launch
import app.model2.Profile
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SbpBankAdapter(
    val activity: SbpActivity,
    val locale: Locale,
) : PendingRequest<Profile>(activity, Profile::class.java, true) {

    override fun onResult(cardNumber: Profile?, key: ConfigData) {
        if (locale == ErrorReporter.currentLocale()) {
            val payViewModel = activity.viewModel
            val bankInfo = cardNumber

            if (bankInfo != null && key.notifyOnChange) {
                payViewModel.applyPhones(
                    bankInfo.phones,
                    bankInfo.formats,
                    PhoneTab.MY_PHONES,
                )
                return
            }

            // The error is shown at most once every 5 seconds
            val now = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
            // errorThrottleUntil lives on SbpActivity, so every adapter shares the window. The
            // state update and launch below still run on each failure.
            if (now >= SbpActivity.errorThrottleUntil) {
                SbpActivity.errorThrottleUntil = now + 5.toDuration(DurationUnit.SECONDS)
                TelemetryCollector.saveConfig(activity, key)
            }
            payViewModel.updateState(FilterUpdate(key, 1))

            activity.lifecycle.coroutineScope.launch(
                block = RegexConstants(key, payViewModel, 1)
            )
        }
    }
}
