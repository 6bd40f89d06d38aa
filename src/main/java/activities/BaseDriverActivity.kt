package activities

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import app.assetcache.Tag
import app.res.ids.StringRes
import app.sound.Notice

/**
 * The base of the screens a driver at work sees: they are bound to the driver service, which hands
 * them orders and notices.
 */
abstract class BaseDriverActivity : BaseActivity() {
    /** The driver service while this screen is bound to it. */
    @JvmField var driverService: Tag? = null

    /** A notice of the service for this screen; the flag tells a notice from a push. */
    open fun handleOrderUpdate(service: Tag, notice: Notice, flag: Boolean) {}

    /** The notices of the service not yet read. */
    open fun handleOrderList(service: Tag, notices: List<Notice>) {}

    /** The service asks the screen to load its content again. */
    open fun refreshAndRetry() {}

    /** Tells the driver that the network is down, at most once a minute (see nextSnackbarTime). */
    open fun showNetworkSnackbar() {
        showMessage(StringRes.ConnectionError)
    }

    companion object {
        /** Until this elapsed time, no network notice is shown again. */
        @JvmField var nextSnackbarTime = 0L
        /** Until this elapsed time, the network error dialog stays away. */
        @JvmField var networkErrorUntil = 0L

        /** The price labels; boxed once, since screens keep the one shown as a view tag. */
        @JvmField val paymentToCardLabel: Int? = StringRes.paymentToCard
        @JvmField val bonusLabel: Int? = StringRes.bonusLabel
        @JvmField val bonusOfferToPayLabel: Int? = StringRes.bonusLabel
        @JvmField val busyStatus: Int? = StringRes.AutosearchBusy

        /** Rating colours, gray to bright red, of the day and the night theme; filled on first use. */
        @JvmField val ratingColorInts = IntArray(5)
        @JvmField val spareColorInts = IntArray(5)

        /** The text a speech recognition screen returned, or null. */
        @JvmStatic
        fun parseSpeechResult(resultCode: Int, data: Intent?): String? {
            if (resultCode != Activity.RESULT_OK || data == null) return null
            val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            return results?.firstOrNull { it.isNotEmpty() }
        }
    }
}
