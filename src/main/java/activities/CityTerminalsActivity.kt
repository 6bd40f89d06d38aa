/*
 * Shows the city terminals list and closes itself when the order state moves on. onPostCreate
 * builds a CityTerminalsAdapter over the lazily loaded AppState.cityTerminals list. Once per
 * instance, after App.nextTerminalsRequest has passed, it also sends a "terminals" request through
 * CityTerminalsCallback with the last location text. The activity is its own Runnable:
 * onConfigurationChanged posts it to the main thread, and run refreshes the adapter. selectedItem
 * holds the key from AppState.buildInfoHolder, and updateWindowFlags finishes the screen once that
 * holder reports a different non-null key.
 */
package activities

import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.App
import app.AppState
import app.ui.BaseListActivity
import app.ui.CityTerminalsAdapter
import app.ui.CityTerminalsCallback
import app.util2.MainThread
import app.util2.TypefaceHelper
import kotlin.Lazy as LazyValue
import app.sound.Notice
import service.DriverService
import app.assetcache.Tag
import app.tasks.ApiClient
import app.tasks.TelemetryCollector
import app.res.ids.BooleanRes
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.XListView

class CityTerminalsActivity : BaseListActivity(), Runnable {
    /**
     * Makes the terminals request go out at most once per instance; it isn't saved in the Bundle,
     * so a recreated activity may send again.
     */
    var statsSent = false
    @JvmField var adapter: CityTerminalsAdapter? = null
    /**
     * Key captured in onPostCreate and persisted under "item"; updateWindowFlags compares the live
     * key against it.
     */
    var selectedItem: String? = null

    init {
        titleId = StringRes.TerminalsAddresses
    }

    override fun handleOrderUpdate(
        service: Tag,
        current: Notice,
        needScreenOn: Boolean
    ) {
        val dialog = current.icon
        if (dialog != null && dialog.dialogType == 13) {
            finish()
        }
    }

    /**
     * Walks the notices from last to first. Every type-3 notice is passed to dispatchResult, and a
     * type-13 notice anywhere only sets a flag, so the screen closes after the whole list has been
     * handled.
     */
    override fun handleOrderList(service: Tag, unread: List<Notice>) {
        var shouldFinish = false
        var i = unread.lastIndex
        while (i >= 0) {
            val current = unread[i]
            val dialog = current.icon
            if (dialog != null) {
                val type = dialog.dialogType
                if (type == 13) {
                    shouldFinish = true
                } else if (type == 3) {
                    (service as DriverService).dispatchResult(this, current, 0)
                }
            }
            --i
        }
        if (shouldFinish) {
            this.finish()
        }
    }

    fun isMessageInputAllowed(): Boolean {
        return false
    }

    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        val holder = AppState.buildInfoHolder()
        val info = holder.second
        // A null key from the holder is ignored, so the screen stays open while no item is
        // reported.
        if (info != null && info != selectedItem) {
            finish()
        }
    }

    public override fun isBackHandlingEnabled(): Boolean {
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MainThread.post2(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Without a content view, both the list setup and the selectedItem restore are skipped,
        // leaving selectedItem null.
        if (!contentViewSet) {
            return
        }
        val list: XListView? = listView
        if (list != null) {
            val params = list.layoutParams
            val frameLayoutParams: FrameLayout.LayoutParams? =
                if (params is FrameLayout.LayoutParams) params else null
            if (frameLayoutParams != null) {
                frameLayoutParams.gravity = Gravity.FILL_HORIZONTAL
            }
            list.setDivider(null)
            list.setDividerHeight(0)
            // Reading value forces the lazy terminals list to load before the adapter is built.
            val currentTerminalsLazy = AppState.cityTerminals as LazyValue<*>
            val currentTerminals = currentTerminalsLazy.value as List<*>
            val adapter = CityTerminalsAdapter(this, 1, currentTerminals)
            if (resources.getBoolean(BooleanRes.is_terminals_wide)) {
                adapter.wideLayout = true
            }
            this.adapter = adapter
            list.adapter = adapter
            // The request is skipped while elapsedRealtime is still below
            // App.nextTerminalsRequest.
            if (!statsSent && SystemClock.elapsedRealtime() >= App.nextTerminalsRequest) {
                statsSent = true
                // Progress is shown only when the list already has terminals; an empty list starts
                // without it.
                if (!(currentTerminalsLazy.value as List<*>).isEmpty()) {
                    setProgressVisibility(true)
                }
                val sender: ApiClient = CityTerminalsCallback(this)
                val builder = TelemetryCollector.regionBuilder
                // regionBuilder is a shared StringBuilder, so it is cleared before
                // appendLastLocation writes into it; otherwise text left from an earlier use would
                // be sent too.
                builder.setLength(0)
                TelemetryCollector.appendLastLocation(SystemClock.elapsedRealtime(), builder)

                sender.send(
                    1,
                    "terminals",
                    builder.toString()
                )
            }
        }
        TypefaceHelper.resetRegularTypeface(findViewById<TextView>(ViewIds.Text))
        var selected: String? = null
        // A fresh start takes the current key from AppState, while a restore takes the saved
        // "item" value, which may be null.
        if (savedInstanceState == null) {
            val holder = AppState.buildInfoHolder()
            selected = holder.second
        } else {
            selected = savedInstanceState.getString("item", null)
        }
        this.selectedItem = selected
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("item", selectedItem)
    }

    /**
     * Runs from the MainThread.post2 call in onConfigurationChanged; before onPostCreate has set
     * the adapter it does nothing.
     */
    override fun run() {
        val ad = adapter
        ad?.notifyDataSetChanged()
    }

    companion object {
        @JvmField
        var lastRequestTime: Long = 0
    }
}
