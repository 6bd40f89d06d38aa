/*
 * Handles the reply to saving or deleting a phone, with isDelete choosing which error text is
 * shown. Replies that arrive after a locale change are ignored. A missing or unflagged reply is
 * logged to telemetry, clears the phones and forces a list refresh. Otherwise, while the activity
 * is not paused, a server message or a fallback error is shown. The returned phones and formats
 * are then applied.
 */
package app.sbp

import activities.sbp.SbpActivity
import app.model2.PhonesResponse
import app.ui.PendingRequest
import app.tasks.TelemetryCollector
import app.tasks.ConfigData
import app.res.ids.StringRes
import app.util2.ErrorReporter
import java.util.Locale

internal class PhoneResultCallback(val activity: SbpActivity, val isDelete: Boolean, val locale: Locale) : PendingRequest<PhonesResponse>(activity, PhonesResponse::class.java, true) {
    override fun onResult(phonesResponse: PhonesResponse?, configData: ConfigData) {
        if (this.locale == ErrorReporter.getCurrentLocale()) {
            val sbpActivity = this.activity
            // Errors are cleared before either branch, so failures also remove old messages.
            sbpActivity.clearErrors()
            val sbpViewModel = sbpActivity.viewModel
            if (phonesResponse == null || !configData.notifyOnChange) {
                TelemetryCollector.saveConfig(sbpActivity, configData)
                sbpViewModel.applyPhones(null, null, PhoneTab.SET_ACTIVE_PHONE)
                sbpViewModel.refreshPhoneList(true)
                return
            }
            if (!sbpActivity.paused) {
                val message = phonesResponse.message
                if (message != null && message.isNotEmpty()) {
                    sbpActivity.showMessage(message)
                } else if (phonesResponse.success <= 0) {
                    sbpActivity.showStringResource(if (this.isDelete) StringRes.CanNotDeletePhone else StringRes.CanNotSavePhone)
                }
            }
            val phones = phonesResponse.phones
            sbpViewModel.applyPhones(phones, phonesResponse.formats, PhoneTab.SET_ACTIVE_PHONE)
            // A reply without a phone list forces a reload rather than leaving the list empty.
            if (phones == null) {
                sbpViewModel.refreshPhoneList(true)
            }
        }
    }
}
