/*
 * Base for screens that load content for a Driver item, keep Tags across instance saves and
 * refresh through a 1500 ms delayed main-thread post that uses the activity itself as the
 * Runnable. refreshScheduled tracks whether that post is pending: scheduleRefresh restarts the
 * delay, requestRefresh posts only if none is pending, and cancelRefresh removes it. run clears
 * the flag and calls loadContent only when no load is pending, hasPermission is false and a stored
 * token exists. Server settings arrive through applyServerSettings and go to applyItem, which
 * stores the item and tags and refreshes at once. Subclasses supply loading, showing, tag
 * application and back handling.
 */
package app.ui

import activities.LoginActivity2
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import app.App
import app.compat.ParcelableExtras
import app.theme.LongPair
import app.model2.Driver
import app.network.AppUtils
import app.sound.FeatureFlags
import app.tasks.PrefsBundleSync
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.TypefaceHelper
import app.res.ids.ViewIds
import app.res.ids.LayoutRes
import com.markupartist.android.widget.ActionBar
import app.AppState

abstract class SimpleActivity : BaseMessagesActivity(), Runnable {
    /**
     * setOfferCode persists this under "offer_confirmed", and onCreate reads it back, turning a
     * missing value into an empty string.
     */
    @JvmField
    var offerCode: String? = null
    /**
     * While true, run and applyItem start no load; onManagerReady clears it.
     */
    @JvmField
    var pendingLoad: Boolean = false
    /**
     * Only ever incremented, in onManagerReady and onDestroy.
     */
    @JvmField
    var resetCount: Int = 0
    var currentItem: Driver? = null
    /**
     * Must be cleared whenever the post runs or is removed, or requestRefresh would never post
     * again.
     */
    var refreshScheduled: Boolean = false
    @JvmField
    var currentTags: Tags? = null
    var helpView: View? = null

    abstract fun loadContent()

    /** Shows the screen's form again (the saved page). */
    abstract fun showContent()

    /**
     * Reads "tags" and "tags2" either through ParcelableExtras or getParcelable, depending on the
     * flag. Any thrown error is reported and treated as an absent value. A missing "tags" becomes
     * a default Tags, and "tags2" only fills companion fields that are still zero.
     */
    fun restoreTags(bundle: Bundle) {
        val result = runCatching<Parcelable?> {
            if (FeatureFlags.useParcelableCompat) {
                ParcelableExtras.getTags(bundle) as Tags?
            } else {
                // as? yields null for a parcelable of another type instead of throwing.
                bundle.getParcelable<Parcelable>("tags") as? Tags
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            ErrorReporter.report(error)
        }
        val tags = result.getOrNull() as Tags?
        currentTags = tags ?: Tags(null, false, false, false, false)
        val result2 = runCatching<Parcelable?> {
            if (FeatureFlags.useParcelableCompat) {
                ParcelableExtras.getTags2(bundle) as Tags?
            } else {
                bundle.getParcelable<Parcelable>("tags2") as? Tags
            }
        }
        val error2 = result2.exceptionOrNull()
        if (error2 != null) {
            ErrorReporter.report(error2)
        }
        val savedTags = result2.getOrNull() as Tags?
        // Saved values only fill in the ones that are still unset
        savedTags?.let {
            // Example: a field at 0 with a saved 48 becomes 48, but a field already at 48 with a
            // saved 60 stays 48.
            if (it.savedTagA != 0 && savedTagA == 0) {
                savedTagA = it.savedTagA
            }
            if (it.savedTagB != 0 && savedTagB == 0) {
                savedTagB = it.savedTagB
            }
            if (it.savedTagC != 0 && savedTagC == 0) {
                savedTagC = it.savedTagC
            }
            if (it.savedTagD != 0 && savedTagD == 0) {
                savedTagD = it.savedTagD
            }
            if (it.savedTagE != 0 && savedTagE == 0) {
                savedTagE = it.savedTagE
            }
            if (it.savedTagF != 0 && savedTagF == 0) {
                savedTagF = it.savedTagF
            }
            if (it.savedTagG != 0 && savedTagG == 0) {
                savedTagG = it.savedTagG
            }
            if (it.cachedHeightA != 0 && cachedHeightA == 0) {
                cachedHeightA = it.cachedHeightA
            }
            if (it.cachedHeightB != 0 && cachedHeightB == 0) {
                cachedHeightB = it.cachedHeightB
            }
            if (it.cachedHeightC != 0 && cachedHeightC == 0) {
                cachedHeightC = it.cachedHeightC
            }
            if (it.cachedHeightD != 0 && cachedHeightD == 0) {
                cachedHeightD = it.cachedHeightD
            }
            if (it.cachedHeightE != 0 && cachedHeightE == 0) {
                cachedHeightE = it.cachedHeightE
            }
            if (it.savedTagH != 0 && savedTagH == 0) {
                savedTagH = it.savedTagH
            }
            if (it.savedTagI != 0 && savedTagI == 0) {
                savedTagI = it.savedTagI
            }
        }
    }

    /**
     * Stores the tags when none are kept or when the kept ones report isNewerThan for them.
     * Without permission, it stamps the item and, unless a load is pending, drops any delayed
     * refresh and loads now.
     */
    fun applyItem(any: Driver, tags: Tags) {
        // Calls super directly, because this class's applyServerSettings override forwards back
        // here and would recurse.
        super.applyServerSettings(any, tags)
        applyTags(any, tags)
        val current = currentTags
        if (current == null || current.isNewerThan(tags)) {
            currentTags = tags
        }
        currentItem = any
        if (!hasPermission) {
            // elapsedRealtime counts from boot and ignores wall-clock changes.
            any.timestampMs = SystemClock.elapsedRealtime()
            if (!pendingLoad) {
                if (refreshScheduled) {
                    refreshScheduled = false
                    MainThread.cancel(this)
                }
                run()
            }
        }
    }

    abstract fun applyTags(any: Driver, tags: Tags)

    /**
     * Keeps the default it creates, so repeated calls return the same object until currentTags
     * changes.
     */
    override fun createSyncTarget(): Tags {
        var tags = currentTags
        if (tags == null) {
            tags = Tags(null, false, false, false, false)
            currentTags = tags
        }
        return tags
    }

    /**
     * Writes preferences only when the value changes, and null is stored as given.
     */
    fun setOfferCode(string: String?) {
        if (string != offerCode) {
            offerCode = string
            PrefsBundleSync.prefsHolder.putString2(
                this,
                "offer_confirmed",
                string
            )
        }
    }

    /**
     * Restarts the delay on every call. For example, calls at 0 ms and 1000 ms lead to one run at
     * about 2500 ms.
     */
    fun scheduleRefresh() {
        val flag = refreshScheduled
        if (flag) {
            MainThread.cancel(this)
        } else {
            refreshScheduled = true
        }
        MainThread.postDelayed2(1500L, this)
    }

    /**
     * Unlike scheduleRefresh, an already pending post keeps its deadline. A true argument raises
     * loginStage to 2 only from 0 or below.
     */
    fun requestRefresh(boolean: Boolean) {
        if (boolean && loginStage <= 0) {
            loginStage = 2
        }
        if (!refreshScheduled) {
            refreshScheduled = true
            MainThread.postDelayed2(1500L, this)
        }
    }

    /**
     * Passes 0 instead of first to super. The help view is hidden (8 is GONE, 0 is VISIBLE) when
     * the returned first count or second is positive, or when no token is stored.
     */
    final override fun updateUnreadCounts(first: Long, second: Long): LongPair {
        val counts = super.updateUnreadCounts(0L, second)
        helpView?.let {
            val hidden = counts.first > 0L || second > 0L || AppState.loadToken(this).length == 0
            ErrorReporter.setVisibility(if (hidden) 8 else 0, it)
        }
        return counts
    }

    /**
     * Keeps the help item in helpView for updateUnreadCounts, and hides it while no token is
     * stored.
     */
    public final override fun setupHomeAction(actionBar: ActionBar) {
        super.setupHomeAction(actionBar)
        AppUtils.bindLanguageSwitcher(
            actionBar, this, darkTheme,
            ActionRef(0, this, SimpleActivity::class.java, "showLanguageDialog", "showLanguageDialog()V", 0, 3)
        )
        val helpItem = actionBar.a(LayoutRes.action_help, UnreadBadge(this))
        if (helpItem != null) {
            TypefaceHelper.scaleWithRegularTypeface(1.0F, helpItem.findViewById<TextView>(ViewIds.Text))
            helpView = helpItem
            if (AppState.loadToken(this).length == 0) {
                helpItem.setVisibility(View.GONE)
            }
        }
        bindUnreadBadge(actionBar, false)
    }

    final override fun reauthenticate(): Boolean {
        performBackAction()
        return true
    }

    final override fun applyServerSettings(any: Driver, value: Any?) {
        // The cast throws ClassCastException when value is null or not a Tags.
        applyItem(any, value as Tags)
    }

    /**
     * Saves the current state into a fresh bundle and returns restoreDialogState's answer for it.
     */
    final override fun isSplitScreenAllowed(): Boolean {
        val bundle = Bundle()
        onSaveInstanceState(bundle)
        return restoreDialogState(bundle)
    }

    /**
     * Cancels the pending refresh first, so a stale run cannot load after the reset.
     */
    override fun onManagerReady() {
        cancelRefresh()
        currentTags = null
        pendingLoad = false
        loginStage = 0
        resetCount++
        currentItem = null
        if (!hasPermission) {
            showContent()
        }
    }

    final override fun showErrorDialog() {
        performBackAction()
    }

    /**
     * When login is required, it opens LoginActivity2 as a new task and finishes this one, though
     * the offer code is still read below. When bit 8 of featureFlags is set, it calls
     * restoreDialogState(null).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppState.releaseWakeLock()
        if (App.loginRequired) {
            val intent = Intent(this, LoginActivity2::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivitySafe(intent, false)
            finishAndRemoveTask()
        } else if ((App.featureFlags and 8L) != 0L) {
            restoreDialogState(null)
        }
        // The stored value is read only when no offer code is set yet.
        if (offerCode == null) {
            val prefs = PrefsBundleSync.prefsHolder.getPrefs(this)
            var saved = prefs.getString("offer_confirmed", null)
            if (saved == null) {
                saved = ""
            }
            offerCode = saved
        }
    }

    /**
     * Cancels the refresh so run cannot fire after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        helpView = null
        resetCount++
        cancelRefresh()
    }

    /**
     * "tags" is written only when present, so restoreTags falls back to a default, while "tags2"
     * is always a default Tags.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        currentTags?.let {
            outState.putParcelable("tags", it)
        }
        outState.putParcelable("tags2", Tags(null, false, false, false, false))
    }

    final override fun run() {
        refreshScheduled = false
        if (!pendingLoad && !hasPermission && AppState.loadToken(this).length > 0) {
            loadContent()
        }
    }

    override fun performBackAction() {
        onBackRequested()
    }

    abstract fun onBackRequested()

    open fun allowsLoad(): Boolean {
        return true
    }

    /**
     * Removes the post only when the flag says one is pending, so it relies on the flag staying
     * accurate.
     */
    fun cancelRefresh() {
        if (refreshScheduled) {
            refreshScheduled = false
            MainThread.cancel(this)
        }
    }

    /**
     * Process-wide values shared by every instance and filled from "tags2" by restoreTags, where
     * zero means unset.
     */
    companion object {
        @JvmField var savedTagA = 0
        @JvmField var savedTagB = 0
        @JvmField var savedTagC = 0
        @JvmField var savedTagD = 0
        @JvmField var savedTagE = 0
        @JvmField var savedTagF = 0
        @JvmField var savedTagG = 0
        @JvmField var cachedHeightA = 0
        @JvmField var cachedHeightB = 0
        @JvmField var cachedHeightC = 0
        @JvmField var cachedHeightD = 0
        @JvmField var cachedHeightE = 0
        @JvmField var savedTagH = 0
        @JvmField var savedTagI = 0
    }
}
