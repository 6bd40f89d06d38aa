/*
 * Shows the balance history as a list and asks for it once, when the screen is checked after a
 * resume. If the list still has no adapter and nothing was requested, checkAppUpdateState sets
 * isLoadRequested. It then posts refreshListener 667 ms later and sends a get_balance_history
 * request in defaultMode; later checks do neither. contentLayout receives the list's side padding
 * until onDestroy clears it.
 */
package activities

import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.util2.ErrorReporter
import app.util2.MainThread
import app.ui.BalanceHistoryResponseHandler
import app.ui.BalanceHistoryRunnable
import app.ui.BaseListActivity
import app.res.ids.StringRes
import util.MaxWidthFrameLayout

class BalanceHistoryActivity : BaseListActivity() {

    @JvmField var savedWidth = 0
    @JvmField var savedHeight = 0
    @JvmField var statusText: TextView? = null
    @JvmField var isLoadRequested = false
    @JvmField val refreshListener = BalanceHistoryRunnable(this, 1)

    companion object {
        @JvmField
        var lastLoadTime: Long = 0L

        const val defaultMode = 0
    }

    override fun isBackHandlingEnabled(): Boolean = false

    init {
        listPadding = StringRes.BalanceHistory
    }

    override fun checkAppUpdateState() {
        super.checkAppUpdateState()

        if (!contentViewSet) {
            return
        } else if (isFinishing) {
            return
        }
        val la = listView?.adapter

        // isLoadRequested stays set, so only the first check without an adapter loads.
        val viewNotPrepared = (la == null) and !isLoadRequested
        if (viewNotPrepared) {
            isLoadRequested = true
            MainThread.postDelayed2(667, refreshListener)
        }

        if (!viewNotPrepared) return

        BalanceHistoryResponseHandler(this).send(
            defaultMode,
            "get_balance_history",
            ""
        )
    }

    override fun onWindowModeChanged(isInPictureInPictureMode: Boolean) {
        statusText.run {
            if (this != null) {
                // A null kind makes the text read PleaseWait, and the window mode is passed as the
                // compact flag.
                setProgressText(this@BalanceHistoryActivity, this, null, isInPictureInPictureMode)
            }
        }
    }

    val isDataAvailable: Boolean
        get() = paused

    override fun setListPadding(bottom: Int, left: Int) {
        super.setListPadding(bottom, left)
        val cl = contentLayout ?: return
        ErrorReporter.setHorizontalPadding(cl, bottom, left)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only a BaseAdapter is told to redraw its rows for the new configuration; other adapters
        // are left alone.
        val la = listView?.adapter?.let {
            if (it is BaseAdapter) return@let it
            null
        }
        la?.notifyDataSetChanged()
    }

    @JvmField var contentLayout: MaxWidthFrameLayout? = null
    @JvmField var listContainer: ViewGroup? = null

    override fun onDestroy() {
        super.onDestroy()
        // After this, setListPadding returns before touching the layout.
        contentLayout = null
    }
}
