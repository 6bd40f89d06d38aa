/*
 * Blocks use of an outdated install and steers the user to update, either through an in-app update
 * or by opening a store listing. An UpdateServiceConnector is created in onPostCreate, bound and
 * asked to check in checkAppUpdateState, and reports back through the ItemEventListener callbacks.
 * Each callback sets updateState and shows or hides the message, progress bar and buttons to match
 * that state. A lazily created RequestHolder fetches in-app update info, and whether its
 * appUpdateInfo is set decides if a click uses the in-app flow or falls back to the market intent.
 * retryCount, saved across recreation, limits how often tryLaunchStore shows its error message.
 */
package activities

import app.network.AppUtils
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.App
import app.AppState
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.markupartist.android.widget.ActionBar
import config.UpdateConfig
import app.download.UpdatePackageInfo
import app.util2.ErrorReporter
import app.util2.RequestHolder
import app.util2.ToastUtils
import app.util2.TypefaceHelper
import kotlin.math.roundToInt
import app.res.ids.StringRes as StringIds
import app.compat.TextBuilderHelper
import app.res.ids.LayoutRes
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.ui.DownloadState
import app.ui.ItemEventListener
import app.ui.UpdateServiceConnector
import util.XScrollView

/**
 * Shown when the installed app version is outdated; offers the store and in-app update options.
 */
class OldVersionActivity : BaseDriverActivity(), View.OnClickListener, ItemEventListener {
    /**
     * Its tag records which text is shown: null for the default message, this activity while a
     * download runs, or one of the companion label instances.
     */
    var messageView: TextView? = null
    var playStoreButton: Button? = null
    var appGalleryButton: Button? = null
    var getAppsButton: Button? = null
    var manualButton: Button? = null
    var primaryButton: Button? = null
    var progressBar: ProgressBar? = null
    var scrollView: XScrollView? = null
    /**
     * Set only after the layout is found in onPostCreate and cleared in onDestroy; tryLaunchStore
     * and onCancelled do nothing while it is null.
     */
    var updateController: UpdateServiceConnector? = null
    /**
     * Created on first need in onStarted or onActivityResult; a null appUpdateInfo on it means the
     * in-app path is skipped.
     */
    var appUpdater: RequestHolder? = null
    /**
     * Written by every listener callback and read by tryLaunchStore to decide whether to stay
     * silent.
     */
    var updateState = DownloadState.NONE

    /**
     * Counts error messages shown by tryLaunchStore for failed store launches; reset to 0 whenever
     * a market intent starts and kept in the saved-instance bundle under KEY.
     */
    var retryCount = 0

    override fun getContentViewId(): Int {
        return ViewIds.Content
    }

    /**
     * The layout is not set when the activity is already finishing, so onPostCreate must check
     * contentViewSet before looking up views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isFinishing) {
            setContentViewSafe(LayoutRes.old_version)
        }
    }

    /**
     * Views are looked up here rather than in onCreate and kept in fields for the listener
     * callbacks. The !! lookups throw if the layout lacks any of these ids. retryCount is restored
     * here, not in onCreate, so it stays 0 when the content view was never set.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (contentViewSet) {
            setTitleRes(StringRes.app_name)

            val messageView = findViewById<TextView>(ViewIds.Text)!!
            val primaryButton = findViewById<Button>(ViewIds.UpdateButton)!!
            val playStoreButton = findViewById<Button>(ViewIds.UpdatePlayStore)!!
            val appGalleryButton = findViewById<Button>(ViewIds.UpdateAppGallery)!!
            val getAppsButton = findViewById<Button>(ViewIds.UpdateGetApps)!!
            val manualButton = findViewById<Button>(ViewIds.UpdateManual)!!
            val chatButton = findViewById<Button>(ViewIds.ChatWithManager)!!
            val progressBar = findViewById<ProgressBar>(ViewIds.Progress)!!
            scrollView = findViewById(ViewIds.Scroll)

            primaryButton.setOnClickListener(this)
            playStoreButton.setOnClickListener(this)
            appGalleryButton.setOnClickListener(this)
            getAppsButton.setOnClickListener(this)
            manualButton.setOnClickListener(this)
            chatButton.setOnClickListener(this)

            TypefaceHelper.resetRegularTypefaces(messageView, findViewById(ViewIds.Text2))
            TypefaceHelper.resetMediumTypefaces(playStoreButton, manualButton, chatButton)

            this.messageView = messageView
            this.primaryButton = primaryButton
            this.playStoreButton = playStoreButton
            this.appGalleryButton = appGalleryButton
            this.getAppsButton = getAppsButton
            this.progressBar = progressBar
            this.manualButton = manualButton

            // Runs before the connector exists, so the first screen shows only the store and
            // manual options that resolve on this device.
            updateButtons()

            val controller = UpdateServiceConnector(this, this)
            updateController = controller

            if (savedInstanceState != null) {
                retryCount = savedInstanceState.getInt(KEY, 0)
            }
        }
    }

    /**
     * Returns false for this screen whatever the arguments.
     */
    override fun canShowOldVersion(enabledSplit: Boolean, enableSplitScreen: Boolean): Boolean {
        return false
    }

    override fun performBackAction() {
        confirmQuit()
    }

    override fun isBackHandlingEnabled(): Boolean {
        return true
    }

    /**
     * Insets are applied to the scroll view as margins; the top inset goes only to the base class.
     * The cast throws if the scroll view's parent does not give it margin layout params.
     */
    override fun applyPaddings(
        pt: Int, statusBarHeight: Int, pl: Int, pb: Int,
        pr: Int
    ) {
        super.applyPaddings(
            pt, statusBarHeight, pl, pb, pr
        )
        val view = scrollView
        if (view != null) {
            val p = view.layoutParams as ViewGroup.MarginLayoutParams
            p.leftMargin = pl
            p.rightMargin = pr
            p.bottomMargin = pb
            view.layoutParams = p
        }
    }

    /**
     * Puts the screen back into its idle layout: default message, hidden progress bar, and store
     * buttons shown only when their intent resolves. The app gallery button also needs
     * UpdateConfig.channel, and the manual button is always shown. The primary button is left
     * alone, so callers hide or relabel it themselves.
     */
    fun updateButtons() {
        val messageView = messageView
        // A non-null tag means a callback replaced the text, so the default message is restored
        // only then, and the tag is cleared to mark it default again.
        if (messageView != null && messageView.tag != null) {
            messageView.setText(StringRes.OldVersionMsg)
            messageView.tag = null
        }

        val progressBar = progressBar
        if (progressBar != null) {
            ErrorReporter.setVisibility(View.GONE, progressBar)
        }

        val marketIntent = marketIntent
        val galleryIntent = appGalleryIntent
        val xiaomiIntent = xiaomiIntent

        val playStoreBtn = playStoreButton
        if (playStoreBtn != null) {
            ErrorReporter.setVisibility(if (canResolveIntent(marketIntent)) View.VISIBLE else View.GONE, playStoreBtn)
        }

        val appGalleryBtn = appGalleryButton
        if (appGalleryBtn != null) {
            ErrorReporter.setVisibility(
                if (UpdateConfig.channel && canResolveIntent(
                        galleryIntent
                    )
                ) View.VISIBLE else View.GONE, appGalleryBtn
            )
        }

        val getAppsBtn = getAppsButton
        if (getAppsBtn != null) {
            ErrorReporter.setVisibility(if (canResolveIntent(xiaomiIntent)) View.VISIBLE else View.GONE, getAppsBtn)
        }

        val manualBtn = manualButton
        if (manualBtn != null) {
            ErrorReporter.setVisibility(View.VISIBLE, manualBtn)
        }
    }

    /**
     * Binds the connector on every call; the update check itself is gated below.
     */
    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        val controller = updateController
        if (controller != null) {
            controller.bind()
            val now = SystemClock.elapsedRealtime()
            // Check again at most once an hour unless a check was requested
            if (AppState.isForeground || now >= BaseActivity.lastTickTime) {
                // AppState.isForeground acts as a one-shot request flag: it is cleared before the
                // check so the next call waits for the interval. lastTickTime is then pushed
                // 3,600,000 ms (one hour) ahead of elapsedRealtime.
                AppState.isForeground = false
                controller.checkForUpdate()
                BaseActivity.lastTickTime = now + 3600000L
            }
        }
    }

    /**
     * Binds the language switcher in place of the usual home action, with showLanguageDialog as
     * the callback.
     */
    override fun setupHomeAction(actionBar: ActionBar) {
        AppUtils.bindLanguageSwitcher(actionBar,
            this,
            darkTheme,
            this::showLanguageDialog)
    }

    /**
     * Marks an update as available and, when availabilityStatus returns 0, asks RequestHolder for
     * in-app update info. Failures are reported rather than thrown, so the screen still falls back
     * to the idle layout. The primary button is hidden because nothing has been downloaded yet.
     */
    override fun onStarted() {
        updateState = DownloadState.AVAILABLE
        if (ErrorReporter.availabilityStatus(this) == 0) {
            var updater = appUpdater
            if (updater == null) {
                updater = RequestHolder(this)
                appUpdater = updater
            }
            runCatching { updater.requestUpdateInfo(this) }
                .onFailure { ErrorReporter.report(it) }
        }
        updateButtons()
        val button = primaryButton
        if (button != null) {
            ErrorReporter.setVisibility(View.GONE, button)
        }
    }

    /**
     * Drops the install listener, tries the market intent, and always ends in onStarted even if
     * the launch failed.
     */
    override fun onCancelled() {
        if (updateController != null) {
            val updater = appUpdater
            updater?.unregisterInstallListener(this)
            val result = runCatching {
                val intent = marketIntent
                startActivity(intent)
            }
            result.onSuccess { retryCount = 0 }
            result.onFailure { error ->
                if (error is ActivityNotFoundException) {
                    // tryLaunchStore reads updateState before onStarted() below sets it to
                    // AVAILABLE, so the retry limit is judged against the previous state.
                    tryLaunchStore(true)
                } else {
                    ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, false)
                }
            }
        }
        onStarted()
    }

    /**
     * Resets to idle and shows the space message. The primary button is then shown with the
     * more-info label, set only if the tag does not already hold that instance.
     */
    override fun onInsufficientSpace() {
        updateState = DownloadState.NONE
        updateButtons()
        showStringResource(StringIds.UpdateInsufficientSpace)
        val button = primaryButton
        if (button != null) {
            if (button.tag !== moreInfoLabel) {
                button.setText(moreInfoLabel!!)
                button.tag = moreInfoLabel
            }
            ErrorReporter.setVisibility(View.VISIBLE, button)
        }
    }

    /**
     * A pending update hides every action and shows the pending text. The tag check avoids
     * resetting the same text on repeated calls.
     */
    override fun onPaused() {
        updateState = DownloadState.PENDING
        val messageView = messageView
        if (messageView != null && messageView.tag !== pendingLabel) {
            TextBuilderHelper.setTextAndTag(pendingLabel, messageView, pendingLabel)
        }
        val progressBar = progressBar
        if (progressBar != null) {
            ErrorReporter.setVisibility(View.GONE, progressBar)
        }
        val playStoreButton = playStoreButton
        if (playStoreButton != null) {
            ErrorReporter.setVisibility(View.GONE, playStoreButton)
        }
        val appGalleryButton = appGalleryButton
        if (appGalleryButton != null) {
            ErrorReporter.setVisibility(View.GONE, appGalleryButton)
        }
        val getAppsButton = getAppsButton
        if (getAppsButton != null) {
            ErrorReporter.setVisibility(View.GONE, getAppsButton)
        }
        val manualButton = manualButton
        if (manualButton != null) {
            ErrorReporter.setVisibility(View.GONE, manualButton)
        }
        val primaryButton = primaryButton
        if (primaryButton != null) {
            ErrorReporter.setVisibility(View.GONE, primaryButton)
        }
    }

    /**
     * The activity finishes when bit 0x40 of App.loginFlags is clear, but execution continues, so
     * a requested update check can still run below.
     */
    override fun updateWindowFlags(prevFlags: Int) {
        super.updateWindowFlags(prevFlags)
        if ((App.loginFlags and 0x40) == 0) {
            finish()
        }
        // Same one-shot request handling as checkAppUpdateState, but with no time check, so only
        // an explicit request triggers it here.
        val controller = updateController
        if (controller != null && AppState.isForeground) {
            AppState.isForeground = false
            controller.checkForUpdate()
            BaseActivity.lastTickTime = SystemClock.elapsedRealtime() + 3600000L
        }
    }

    /**
     * Request code 11 is answered here. RESULT_CANCELED re-requests update info, and
     * RESULT_FIRST_USER clears the cached info and opens the market. Any other result code for 11
     * does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 11) {
            val wait = resultCode == RESULT_CANCELED
            val restart = resultCode == RESULT_FIRST_USER
            var updater = appUpdater
            if (wait) {
                if (updater == null) {
                    updater = RequestHolder(this)
                    appUpdater = updater
                }
                runCatching { updater.requestUpdateInfo(this) }
                    .onFailure { ErrorReporter.report(it) }
            } else if (restart && updater != null) {
                // Clearing the info makes later clicks skip the in-app flow and go straight to the
                // market intent.
                updater.appUpdateInfo = null
                val result = runCatching {
                    val intent = marketIntent
                    startActivity(intent)
                }
                result.onSuccess { retryCount = 0 }
                result.onFailure { error ->
                    if (error is ActivityNotFoundException) {
                        tryLaunchStore(true)
                    } else {
                        ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, false)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each store button and the primary button end in the same fallback: start the market intent,
     * reset retryCount on success, and on failure call tryLaunchStore(true) for a missing activity
     * or show a retry message otherwise.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        if (id == ViewIds.UpdatePlayStore) {
            var updater = appUpdater
            // Treating a holder without update info as absent lets one null check cover both
            // cases.
            if (updater != null && updater.appUpdateInfo == null) updater = null
            if (updater != null) {
                val result = runCatching {
                    updater.startUpdateFlow(this)
                }
                // Returning on success skips the market fallback; an exception in the in-app flow
                // is reported and then falls through to it.
                if (result.isSuccess) {
                    return
                }
                result.onFailure { ErrorReporter.report(it) }
            }

            val result = runCatching {
                val intent = marketIntent
                startActivity(intent)
            }
            result.onSuccess { retryCount = 0 }
            result.onFailure { error ->
                if (error is ActivityNotFoundException) {
                    tryLaunchStore(true)
                } else {
                    ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, false)
                }
            }
        } else if (id == ViewIds.UpdateAppGallery) {
            val result = runCatching {
                val intent = marketIntent
                startActivity(intent)
            }
            result.onSuccess { retryCount = 0 }
            result.onFailure { error ->
                if (error is ActivityNotFoundException) {
                    tryLaunchStore(true)
                } else {
                    ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, false)
                }
            }
        } else if (id == ViewIds.UpdateGetApps) {
            val result = runCatching {
                val intent = marketIntent
                startActivity(intent)
            }
            result.onSuccess { retryCount = 0 }
            result.onFailure { error ->
                if (error is ActivityNotFoundException) {
                    tryLaunchStore(true)
                } else {
                    ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, false)
                }
            }
        } else if (id == ViewIds.UpdateManual) {
            // Passing false means tryLaunchStore never counts this attempt and stays silent once
            // an update is available.
            tryLaunchStore(false)
        } else if (id == ViewIds.ChatWithManager) {
            openManagerChat()
        } else if (id == ViewIds.UpdateButton) {
            val tag = v.tag
            if (tag != null) {
                // Only the install and apply labels act; a null tag or any other label does
                // nothing. The tags are compared by identity with the companion instances.
                if (tag === installLabel || tag === applyLabel) {
                    var updater = appUpdater
                    if (updater != null && updater.appUpdateInfo == null) updater = null
                    if (updater != null) {
                        val result = runCatching {
                            // Success here only means the completion request was queued:
                            // completeUpdate runs later, when the update-info task succeeds. Setup
                            // errors are reported, the cached info is cleared, and the market
                            // fallback runs.
                            val manager = AppUpdateManagerFactory.create(this@OldVersionActivity)
                            val listener = updater.installListener
                            if (listener != null) manager.unregisterListener(listener)
                            val info = manager.appUpdateInfo
                            info.addOnSuccessListener { manager.completeUpdate() }
                        }
                        if (result.isSuccess) {
                            return
                        }
                        result.onFailure { ErrorReporter.report(it) }
                        updater.appUpdateInfo = null
                    }

                    val result = runCatching {
                        val intent = marketIntent
                        startActivity(intent)
                    }
                    result.onSuccess { retryCount = 0 }
                    result.onFailure { error ->
                        if (error is ActivityNotFoundException) {
                            tryLaunchStore(true)
                        } else {
                            ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Disconnects the connector so no callbacks arrive after destruction, and clears the message
     * tag before the view reference is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        val updateController = updateController
        if (updateController != null) {
            updateController.disconnect()
            this.updateController = null
        }
        val messageView = messageView
        if (messageView != null) {
            messageView.tag = null
            this.messageView = null
        }
        playStoreButton = null
        manualButton = null
        progressBar = null
    }

    /**
     * Only retryCount is persisted; updateState starts again at NONE after recreation.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putInt(KEY, retryCount)
    }

    /**
     * Returns to the idle layout with the primary button hidden, then calls scheduleUpdate.
     */
    override fun onItemAdded(item: UpdatePackageInfo?) {
        updateState = DownloadState.NONE
        updateButtons()
        val button = primaryButton
        if (button != null) {
            ErrorReporter.setVisibility(View.GONE, button)
        }
        scheduleUpdate()
    }


    /**
     * Installing hides every control and shows only the installing text.
     */
    override fun onClear() {
        updateState = DownloadState.INSTALLING
        val messageView = messageView
        if (messageView != null) {
            if (messageView.tag !== installingLabel) {
                TextBuilderHelper.setTextAndTag(installingLabel, messageView, installingLabel)
            }
        }
        val progressBar = progressBar
        if (progressBar != null) {
            ErrorReporter.setVisibility(View.GONE, progressBar)
        }
        val playStoreButton = playStoreButton
        if (playStoreButton != null) {
            ErrorReporter.setVisibility(View.GONE, playStoreButton)
        }
        val appGalleryButton = appGalleryButton
        if (appGalleryButton != null) {
            ErrorReporter.setVisibility(View.GONE, appGalleryButton)
        }
        val getAppsButton = getAppsButton
        if (getAppsButton != null) {
            ErrorReporter.setVisibility(View.GONE, getAppsButton)
        }
        val manualButton = manualButton
        if (manualButton != null) {
            ErrorReporter.setVisibility(View.GONE, manualButton)
        }
        val primaryButton = primaryButton
        if (primaryButton != null) {
            ErrorReporter.setVisibility(View.GONE, primaryButton)
        }
    }

    /**
     * Hides the message along with every other control. The primary button is relabelled to the
     * apply label, but its visibility is left as earlier callbacks set it.
     */
    override fun onCompleted() {
        updateState = DownloadState.INSTALLED
        val messageView = messageView
        if (messageView != null) {
            ErrorReporter.setVisibility(View.GONE, messageView)
        }
        val progressBar = progressBar
        if (progressBar != null) {
            ErrorReporter.setVisibility(View.GONE, progressBar)
        }
        val playStoreButton = playStoreButton
        if (playStoreButton != null) {
            ErrorReporter.setVisibility(View.GONE, playStoreButton)
        }
        val appGalleryButton = appGalleryButton
        if (appGalleryButton != null) {
            ErrorReporter.setVisibility(View.GONE, appGalleryButton)
        }
        val getAppsButton = getAppsButton
        if (getAppsButton != null) {
            ErrorReporter.setVisibility(View.GONE, getAppsButton)
        }
        val manualButton = manualButton
        if (manualButton != null) {
            ErrorReporter.setVisibility(View.GONE, manualButton)
        }
        val primaryButton = primaryButton
        if (primaryButton != null && primaryButton.tag !== applyLabel) {
            primaryButton.setText(applyLabel!!)
            primaryButton.tag = applyLabel
        }
    }

    /**
     * Returns to the idle layout, hides the primary button, and shows the update-failed message.
     */
    override fun onError() {
        updateState = DownloadState.NONE
        updateButtons()
        val button = primaryButton
        if (button != null) {
            ErrorReporter.setVisibility(View.GONE, button)
        }
        showStringResource(StringRes.AppUpdateFailed)
    }

    /**
     * Acts only when called with a null item; a non-null item returns before any state change. It
     * then marks the download as finished, shows the ready text, and leaves the primary button as
     * the only visible action, labelled install.
     */
    override fun onItemRemoved(item: UpdatePackageInfo?) {
        if (item != null) {
            return
        }
        updateState = DownloadState.DOWNLOADED
        val messageView = messageView
        // This compares with != rather than !==, unlike the other tag checks. Because tags hold
        // the same boxed instance, the result is the same here.
        if (messageView != null && messageView.tag != textUpdateReady) {
            TextBuilderHelper.setTextAndTag(textUpdateReady, messageView, textUpdateReady)
        }
        val playStoreButton = playStoreButton
        if (playStoreButton != null) {
            ErrorReporter.setVisibility(View.GONE, playStoreButton)
        }
        val appGalleryButton = appGalleryButton
        if (appGalleryButton != null) {
            ErrorReporter.setVisibility(View.GONE, appGalleryButton)
        }
        val getAppsButton = getAppsButton
        if (getAppsButton != null) {
            ErrorReporter.setVisibility(View.GONE, getAppsButton)
        }
        val progressBar = progressBar
        if (progressBar != null) {
            ErrorReporter.setVisibility(View.GONE, progressBar)
        }
        val manualButton = manualButton
        if (manualButton != null) {
            ErrorReporter.setVisibility(View.GONE, manualButton)
        }
        val primaryButton = primaryButton
        if (primaryButton != null) {
            if (primaryButton.tag !== installLabel) {
                primaryButton.setText(installLabel!!)
                primaryButton.tag = installLabel
            }
            ErrorReporter.setVisibility(View.VISIBLE, primaryButton)
        }
    }

    /**
     * The message is set only while the tag is null, so repeated progress calls do not reset the
     * text. Tagging it with this activity lets updateButtons restore the default later.
     */
    override fun onProgress(item: UpdatePackageInfo?, value: Long, maximum: Long) {
        updateState = DownloadState.DOWNLOADING
        val messageView = messageView
        if (messageView != null && messageView.tag == null) {
            messageView.setText(StringRes.UpdateIsBeingDownloaded)
            messageView.tag = this
        }
        val progressBar = progressBar
        if (progressBar != null) {
            ErrorReporter.setVisibility(View.VISIBLE, progressBar)
            // Gives a percentage rounded to the nearest integer, for example value 512 of maximum
            // 2048 gives 25.0 and progress 25. A maximum of 0 gives 0 instead of dividing by zero.
            progressBar.progress =
                if (maximum != 0L) ((value.toDouble() * 100.0 / maximum.toDouble()).toFloat()).roundToInt() else 0
        }
        val playStoreButton = playStoreButton
        if (playStoreButton != null) {
            ErrorReporter.setVisibility(View.GONE, playStoreButton)
        }
        val appGalleryButton = appGalleryButton
        if (appGalleryButton != null) {
            ErrorReporter.setVisibility(View.GONE, appGalleryButton)
        }
        val getAppsButton = getAppsButton
        if (getAppsButton != null) {
            ErrorReporter.setVisibility(View.GONE, getAppsButton)
        }
        val manualButton = manualButton
        if (manualButton != null) {
            ErrorReporter.setVisibility(View.GONE, manualButton)
        }
        val primaryButton = primaryButton
        if (primaryButton != null) {
            ErrorReporter.setVisibility(View.GONE, primaryButton)
        }
    }

    /**
     * Shows a retry message after a failed launch unless the situation makes it pointless. It
     * stays silent with no connector, once the download has finished, or when an update is
     * available and either this is a manual request or a message was already shown. For example,
     * with state AVAILABLE and retryCount 0, forIntent true raises retryCount to 1 and shows the
     * message, and the next such call is silent until a successful launch resets the count.
     */
    fun tryLaunchStore(forIntent: Boolean) {
        if (updateController == null || updateState == DownloadState.DOWNLOADED || (updateState == DownloadState.AVAILABLE
                    && (!forIntent || retryCount >= 1))
        ) {
            return
        }
        if (forIntent) {
            retryCount++
        }
        showStringResource(StringIds.ErrorTryAgain)
    }

    companion object {
        // Boxed once: view tags are compared against these exact instances
        @JvmField
        val installLabel: Int? = StringIds.Install
        /**
         * Tags compared by identity with these fields must be set from these same fields, not from
         * a freshly boxed resource id.
         */
        @JvmField
        val installingLabel: Int? = StringIds.InstallingUpdateElps

        @JvmField
        val applyLabel: Int? = StringIds.ApplyUpdate

        @JvmField
        val textUpdateReady: Int? = StringRes.AppUpdateIsReady

        @JvmField
        val moreInfoLabel: Int? = StringIds.MoreInfo

        @JvmField
        val pendingLabel: Int? = StringIds.UpdatePendingElps

        /**
         * Bundle key for retryCount, written in onSaveInstanceState and read in onPostCreate.
         */
        private const val KEY = "item"
    }
}
