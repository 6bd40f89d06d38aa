/*
 * Handles the reply to an ad deletion request, and acts only if the activity still shows the ad
 * with adId. A null result shows the described error, a positive count finishes with result -1
 * (RESULT_OK), and a zero count shows the not-deleted message.
 */
package app.ui

import activities.AdActivity
import app.res.ids.StringRes as CommonStrings
import app.tasks.ConfigData
import app.util2.ErrorReporter as UiUtils
import app.model2.IdCount as DeleteResult

class AdDeleteHandler(
    @JvmField val activity: AdActivity,
    @JvmField val adId: String
) : PendingRequest<Any?>(activity, DeleteResult::class.java, true) {

    override fun onResult(o: Any?, error: ConfigData) {
        val result = o as DeleteResult?
        activity.dismissDialog()
        val ad = activity.adItem
        if (ad?.id == adId) {
            if (result == null) {
                activity.showMessage(UiUtils.describe(error, activity.resources))
                return
            }
            if (result.count > 0) {
                activity.setResult(-1)
                activity.finish()
                return
            }
            // That message is skipped while the activity is paused.
            if (!activity.paused) {
                activity.showMessage(CommonStrings.AdNotDeleteMsg)
            }
        }
    }
}
