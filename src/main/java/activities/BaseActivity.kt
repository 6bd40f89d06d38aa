package activities

import android.content.BroadcastReceiver
import android.content.Intent
import app.util2.LazyHolder
import app.model2.AppEntry
import app.navigation.NavigatorRegistry
import app.resolver.ShareOption
import app.ui.BaseBackPressActivity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import app.model2.TimedState
import app.util2.DateTimeUtils
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.XAlertDialog
import androidx.core.view.WindowInsetsControllerCompat
import app.App
import app.AppState
import app.LocalizedApplication
import app.network.AppUtils
import app.sound.FeatureFlags
import app.ui.ChoiceClickListener
import app.ui.DialogClickListener
import app.ui.MultiDialogClickListener
import app.res.ids.LayoutRes
import app.ui.UnreadBadge
import app.res.ids.StringRes
import app.res.ids.StyleRes
import app.res.ids.ViewIds
import app.sound.DialogParams
import app.sound.DialogParamsPool
import app.theme.LongPair
import app.ui.CancelOnceListener
import app.ui.ConfirmClickListener
import app.ui.DialogHolder
import app.ui.DialogQueue
import app.ui.MessageKind
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import app.model2.AreaInfo
import app.model2.ColoredAmount
import app.model2.Currency
import app.ui.AreaSectionHolder
import app.ui.OrderDialogs
import app.ui.TextBuffers
import app.util2.MainMenuItem
import app.util2.ErrorReporter
import app.util2.TypefaceHelper
import app.util2.MainThread
import com.markupartist.android.widget.ActionBar
import java.lang.ref.WeakReference

/**
 * The base of the app's screens: the lifecycle hooks the screens override, a queue of messages
 * shown one dialog at a time, progress, title and insets, keyboard and safe starts of other screens.
 */
abstract class BaseActivity : BaseBackPressActivity(), app.util2.Marker, app.ui.StateCallback, app.ui.ActivityHost {
    /** Until onResume and again from onPause. */
    @JvmField var paused = true
    @JvmField var destroyed = false
    /** Set once setContentViewSafe inflated the screen. */
    @JvmField var contentViewSet = false
    /** The app's theme when the screen is made; a screen may choose its own before onCreate (BaseMessagesActivity). */
    @JvmField var darkTheme = AppState.darkTheme
    /** Screens that take the dispatcher's messages set this before onCreate. */
    @JvmField var messagesEnabled = false
    /** Set while the permissions screen is in front, so loading waits for it. */
    @JvmField var hasPermission = false
    @JvmField var multiWindow = false
    @JvmField var titleId = 0
    @JvmField var actionBar: ActionBar? = null
    @JvmField var bottomPanel: View? = null
    /** The system bars' sizes last applied (setupInsetsListener). */
    @JvmField var statusBarHeight = 0
    @JvmField var navBarHeight = 0
    @JvmField var leftInset = 0
    @JvmField var rightInset = 0
    /** The side paddings of the screen's title bar and list. */
    @JvmField var headerPaddingLeft = 0
    @JvmField var headerPaddingRight = 0
    /** The layout's stand-ins for the status and navigation bars, where it has them. */
    @JvmField var statusBarPlaceholder: View? = null
    @JvmField var navBarPlaceholder: View? = null
    /** Set while the screen works out of the user's sight: its messages then come as toasts. */
    @JvmField var inBackground = false

    // --- dialogs ------------------------------------------------------------------------------
    /** Messages waiting to be shown, one at a time; the first is the one on screen while dialogShowing. */
    @JvmField val dialogQueue = ArrayList<DialogParams>()
    @JvmField var dialogShowing = false
    @JvmField var pendingDialogHolder: DialogHolder? = null
    /** The dialog on screen, queued or not. */
    @JvmField var currentDialog: Dialog? = null
    /** When the current dialog was shown (elapsed realtime), 0 while none is. */
    @JvmField var dialogShownTime = 0L
    @JvmField var progressDialog: Dialog? = null
    /** When the progress dialog was shown (elapsed realtime), 0 while none is. */
    @JvmField var progressDeadline = 0L
    /** The progress dialog's texts and Cancel listener (showProgress), to show it again; 0 while none is asked for. */
    @JvmField var progressCurrent = 0
    @JvmField var progressTotal = 0
    @JvmField var progressCancelListener: DialogInterface.OnClickListener? = null
    /** A posted refresh of the insets (ShowDialogTask 1) and a posted refresh of the dialogs (ShowDialogTask 2). */
    @JvmField var insetsRunnable: Runnable? = null
    @JvmField var updatePending = false
    private val dialogDismisser = DialogQueue(this, dialogQueue, 2)
    private var updatePosted = false
    private val updateRunnable = Runnable {
        updatePosted = false
        if (!destroyed) updateState()
    }
    private var selfRef: WeakReference<*>? = null

    /** Whether this screen may show dialogs of the dispatcher. */
    open fun isDialogEnabled(): Boolean = false

    /** A kind tells the screens apart for the shared code: 5 is the overlay over other apps. */
    open fun activityMode(): Int = 0

    open fun getWeakSelf(): WeakReference<*> {
        var ref = selfRef
        if (ref == null) {
            ref = WeakReference(this)
            selfRef = ref
        }
        return ref
    }

    val isDarkTheme: Boolean
        get() = darkTheme

    // --- lifecycle ----------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(themeRes(darkTheme))
        super.onCreate(savedInstanceState)
        applySystemBarStyle()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        onResume2()
        checkAppUpdateState()
        onResumed()
        // posted as scheduleUpdate posts it: a screen's own scheduleUpdate (the overlay closes when it has nothing to
        // show) waits for the service's notices
        if (!updatePosted && !destroyed) {
            updatePosted = true
            MainThread.post2(updateRunnable)
        }
    }

    override fun onPause() {
        paused = true
        onPause2()
        super.onPause()
    }

    override fun onStop() {
        onStop2()
        onInactive()
        super.onStop()
    }

    override fun onDestroy() {
        destroyed = true
        MainThread.cancel(updateRunnable)
        dismissProgress()
        dismissDialogs()
        onDestroy2()
        super.onDestroy()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        multiWindow = isInMultiWindowMode
        onWindowModeChanged(isInMultiWindowMode)
    }

    /** The screen's theme, light or dark. */
    open fun themeRes(dark: Boolean): Int = if (dark) StyleRes.XTheme_Dark else StyleRes.XTheme

    /** Runs on every resume, after the screen is back: the place to refresh what may have changed. */
    open fun checkAppUpdateState() {}

    /** Runs when the app state changed (see scheduleUpdate); screens close or refresh here. */
    open fun updateWindowFlags(flags: Int) {}

    /** The screen went out of sight. */
    open fun onInactive() {}

    open fun onResumed() {}
    open fun setInBackground(value: Boolean) {
        inBackground = value
    }
    /** The screen's content is covered (true) or shown again. */
    open fun setContentHidden(hidden: Boolean) {}
    /** The screen is locked: the user can't leave it until it unlocks. */
    open fun setLockMode(locked: Boolean) {}
    /** The answer to a permission request, for the screen to adjust. */
    open fun checkPermissionRetry(grantResults: IntArray, requestCode: Int): Int = 0
    open fun onPause2() {}
    open fun onResume2() {}
    open fun onStop2() {}
    open fun onDestroy2() {}
    open fun onWindowModeChanged(multiWindow: Boolean) {}
    open fun onServiceDisconnected() {}
    open fun onCreateActionBar(bar: ActionBar) {}
    open fun onSyncStopped(enableInput: Boolean) {}
    open fun onSyncEmpty() {}
    open fun onDeferredCheck() {}
    /** The app asked its screens to close (finishRequested): a screen closes, some rebuild themselves instead. */
    open fun finishAndReload() = finish()

    /** Builds the screen anew for the same intent. */
    fun reloadScreen() = recreate()

    /**
     * Plays a sound event (7, 8: a new chat message) when the app has no sound player yet: the player is
     * made with it, and plays it once its sounds are loaded.
     */
    fun signal(event: Int) {
        App.soundManager = app.sound.SoundManager(applicationContext, event)
    }

    /** The app's dark theme flipped in the settings: the screen builds itself anew in the new theme. */
    open fun onThemeChanged() = reloadScreen()

    /** The requests of this screen still waiting for their answer (PendingRequest adds and removes itself). */
    @JvmField val pendingTasks = ArrayList<Any>()

    /** What the screen's list adapters ask: whether it shows its dark theme. */
    override fun isReady(): Boolean = darkTheme

    /**
     * A list of the screen could not build a row (its adapter ran out of memory): the screen lets go of
     * what it can rebuild; code says which list (subclasses say which index is which list; 0: none).
     */
    override fun setValue(code: Int) {}
    open fun onUpdateCheckDone() {}
    open fun onPermissionsDenied(grantIds: IntArray, grantCount: Int) {}

    /** Whether the screen opens only for a logged-in driver. */
    open fun requiresLogin(): Boolean = false

    /** Whether the screen may stay in split screen; a screen that can't answers by leaving it. */
    open fun isSplitScreenAllowed(): Boolean = true

    /** The id of the view that holds the screen's content. */
    open fun getContentViewId(): Int = 0

    /** The id of the view that holds the screen's parts. */
    open fun getContainerId(): Int = 0

    /** Whether the screen may hand over to the old-version screen when the app is out of date. */
    open fun canShowOldVersion(enabledSplit: Boolean, enableSplitScreen: Boolean): Boolean = true

    /** Hands the screen over to the login messages screen; false when that can't start. */
    open fun restoreDialogState(result: Bundle?): Boolean = false

    open fun handleBackPress() {
        performBackAction()
    }

    override fun handleIntent(intent: Intent): Boolean = startActivitySafe(intent, false)

    override fun isBackHandlingEnabled(): Boolean = false

    override fun performBackAction() {
        finish()
    }

    /** Leaves the screen for good. */
    open fun stop() {
        finish()
    }

    /** Closes the app: this task ends. */
    open fun closeApp() {
        finishAndRemoveTask()
    }

    open fun onCloseRequested() {
        closeApp()
    }

    open fun showErrorDialog() {
        showStringResource(StringRes.ErrorTryAgain)
    }

    /** The unread counters the title bar shows; returns the shared pair. */
    open fun updateUnreadCounts(first: Long, second: Long): LongPair {
        val counts = unreadCounts
        counts.first = first
        counts.second = second
        val view = unreadBadge?.unreadView
        if (view != null) {
            view.text = (first + second).toString()
            ErrorReporter.setVisibility(if (first + second > 0L) View.VISIBLE else View.GONE, view)
        }
        return counts
    }

    /** The title bar's unread-messages button (bindUnreadBadge). */
    @JvmField var unreadBadge: UnreadBadge? = null

    /** Adds the unread-messages button to the title bar; a tap opens the messages. */
    open fun bindUnreadBadge(bar: ActionBar, flag: Boolean) {
        val badge = UnreadBadge(this)
        badge.unreadView = bar.a(LayoutRes.action_unread_messages, badge).findViewById(ViewIds.Text)
        unreadBadge = badge
        updateUnreadCounts(unreadCounts.first, unreadCounts.second)
    }

    /** The unread-messages button was tapped: the messages open. */
    open fun checkPendingMessages() {
        isSplitScreenAllowed()
    }

    // --- state updates ------------------------------------------------------------------------

    /** Asks for updateState on the main thread; several calls before it runs make one. */
    open fun scheduleUpdate() {
        if (updatePosted || destroyed) return
        updatePosted = true
        MainThread.post2(updateRunnable)
    }

    /** Brings the screen in line with the app state and shows the next queued message. */
    open fun updateState() {
        // the app is too old for the server (App.loginFlags bit 0x40): the old-version screen replaces the driver's screens
        // (the login's screens stay, and the manager's room that the old-version screen's Чат opens)
        if ((App.loginFlags and 0x40) != 0 && this !is app.ui.BaseMessagesActivity && canShowOldVersion(false, false) && startActivitySafe(Intent(this,
                OldVersionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK), false)) {
            finishAndRemoveTask()
            return
        }
        updateWindowFlags(0)
        showNextDialog()
    }

    // --- content and insets -------------------------------------------------------------------

    /** Sets the layout; a layout that fails to inflate is reported and leaves contentViewSet false. */
    fun setContentViewSafe(layoutRes: Int): Boolean {
        try {
            setContentView(layoutRes)
            contentViewSet = true
            val bar = findViewById<View>(ViewIds.actionbar)
            if (bar is ActionBar) {
                actionBar = bar
                setupHomeAction(bar)
                onCreateActionBar(bar)
                if (titleId != 0) bar.setTitle(titleId)
            }
            statusBarPlaceholder = findViewById(ViewIds.status_bar_placeholder)
            navBarPlaceholder = findViewById(ViewIds.nav_bar_placeholder)
            setupInsetsListener()
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            contentViewSet = false
        }
        return contentViewSet
    }

    open fun setupInsetsListener() {
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        val root = content.getChildAt(0) ?: return
        root.setOnApplyWindowInsetsListener { _, insets ->
            val bars = insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
            val ime = insets.getInsets(WindowInsets.Type.ime())
            statusBarHeight = bars.top
            navBarHeight = bars.bottom
            leftInset = bars.left
            rightInset = bars.right
            headerPaddingLeft = bars.left
            headerPaddingRight = bars.right
            val placeholder = statusBarPlaceholder
            if (placeholder != null) applyTopInset(placeholder, handlesWindowInsets())
            applyInsets(bars.bottom, bars.top, bars.left, ime.bottom, bars.right)
            insets
        }
        root.requestApplyInsets()
    }

    /** Window insets: the navigation bar, status bar, left, keyboard and right sizes. */
    open fun applyInsets(navBottom: Int, top: Int, left: Int, imeBottom: Int, right: Int) {
        applyPaddings(0, top, left, if (imeBottom > navBottom) imeBottom else navBottom, right)
    }

    /** Pads the screen's root so nothing sits under the system bars. */
    open fun applyPaddings(extra: Int, top: Int, left: Int, bottom: Int, right: Int) {
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        val root = content.getChildAt(0) ?: return
        root.setPadding(left, top + extra, right, bottom)
    }

    /** Whether the screen draws under the status bar, its placeholder as tall as the bar. */
    open fun handlesWindowInsets(): Boolean = false

    /** Sizes the status bar placeholder: the bar's height when enabled, else none. Returns it. */
    open fun applyTopInset(view: View, enabled: Boolean): Int {
        val height = if (enabled) statusBarHeight else 0
        val params = view.layoutParams
        if (params != null && params.height != height) {
            params.height = height
            view.layoutParams = params
        }
        return height
    }

    fun getTouchSlop(): Int = ViewConfiguration.get(this).scaledTouchSlop

    /** Whether the device can recognise speech (the address search then offers its mic button). */
    val flagChecked: Boolean
        get() = android.speech.SpeechRecognizer.isRecognitionAvailable(this)

    open fun setupHomeAction(actionBar: ActionBar) {}

    /** A screen's own title bar setup, once its layout is set. */
    open fun setupActionBar() {}

    /** The title bar's title in the app's title face. */
    fun configureTitleView() {
        val title = actionBar?.titleView ?: return
        TypefaceHelper.scaleWithTitleTypeface(1.0f, title)
    }

    /** Bars follow the theme: light bars with dark icons by day. */
    open fun applySystemBarStyle() {
        setLightStatusBar()
    }

    open fun setLightStatusBar() {
        insetsController.setAppearanceLightStatusBars(!isDarkTheme)
    }

    @JvmField val lazyInsetsController: Lazy<WindowInsetsControllerCompat> = lazy { WindowInsetsControllerCompat(window, window.decorView) }

    val insetsController: WindowInsetsControllerCompat
        get() = lazyInsetsController.value

    fun setTitleRes(titleRes: Int) {
        titleId = titleRes
        val bar = actionBar
        if (bar != null) bar.setTitle(titleRes) else setTitle(titleRes)
    }

    fun setTitleText(text: CharSequence?) {
        val bar = actionBar
        if (bar != null) bar.setTitle(text) else title = text
    }

    open fun setProgressVisibility(visible: Boolean) {
        actionBar?.setProgressVisibility(visible)
    }

    fun setActionBarProgress(visible: Boolean) = setProgressVisibility(visible)

    fun isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun getStrings(ids: IntArray): Array<String> = Array(ids.size) { getString(ids[it]) }

    // --- starting screens ---------------------------------------------------------------------

    /** Starts the screen; a failure is reported and shown. The flag tells that launch extras were handed over. */
    fun startActivitySafe(intent: Intent, forwarded: Boolean): Boolean {
        return try {
            startActivity(intent)
            true
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            showStringResource(StringRes.ErrorTryAgain)
            false
        }
    }

    fun startActivitySafeRaw(intent: Intent): Boolean {
        return try {
            startActivity(intent)
            true
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            false
        }
    }

    fun startActivityNewTask(cls: Class<*>): Boolean {
        val intent = Intent(this, cls)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return startActivitySafe(intent, false)
    }

    fun openActivity(cls: Class<*>): Boolean = startActivitySafe(Intent(this, cls), false)

    fun startActivityForResultSafe(requestCode: Int, intent: Intent): Boolean {
        return try {
            startActivityForResult(intent, requestCode)
            true
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            false
        }
    }

    fun startActivityForResultClass(cls: Class<*>, requestCode: Int): Boolean = startActivityForResultSafe(requestCode, Intent(this, cls))

    /** Starts the store or page the intent opens; a failure shows the error. */
    fun launchIntent(intent: Intent): Boolean = startActivitySafe(intent, false)

    /** Opens a link: the app's own links first (resolveSlot), others in a browser. 0 unless the app took it. */
    open fun openUri(target: Int, url: String): Int {
        val uri = Uri.parse(url)
        val slot = resolveSlot(uri, target)
        if (slot != 0) return slot
        launchIntent(Intent(Intent.ACTION_VIEW, uri))
        return 0
    }

    /**
     * A server time, "yyyy-MM-dd HH:mm:ss" (enabled: it has a time) or "yyyy-MM-dd", in UTC;
     * null when it is neither.
     */
    fun parseTimestamp(text: String): TimedState? {
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
            var format = DateTimeUtils.formatCache.get(pattern) as SimpleDateFormat?
            if (format == null) {
                format = SimpleDateFormat(pattern, Locale.US)
                format.timeZone = DateTimeUtils.utcZone
                DateTimeUtils.formatCache.put(pattern, format)
            }
            val date = format.parse(text, ParsePosition(0)) ?: continue
            val state = TimedState()
            state.timestamp = date.time
            state.enabled = pattern.length > 10
            return state
        }
        return null
    }

    /** Whether some installed app can open the intent. */
    /** Opens the system's settings page of the app with this package; false when that fails. */
    fun openAppSettings(packageName: String): Boolean = startActivitySafeRaw(
        Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))

    fun canResolveIntent(intent: Intent): Boolean = try {
        packageManager.resolveActivity(intent, 0) != null
    } catch (t: Throwable) {
        ErrorReporter.report(t)
        false
    }

    /** This app's page in Google Play. */
    val marketIntent: Intent
        get() = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))

    /** This app's page in Huawei AppGallery. */
    val appGalleryIntent: Intent
        get() = Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=$packageName"))

    /** This app's page in Xiaomi GetApps. */
    val xiaomiIntent: Intent
        get() = Intent(Intent.ACTION_VIEW, Uri.parse("mimarket://details?id=$packageName"))

    /** The link to this app's page that a recommendation of it carries. */
    fun buildShareLinkText(): String = "https://play.google.com/store/apps/details?id=$packageName"

    /** A recommendation of the app to send: the invitation line and the link. */
    fun buildShareText(): String =
        getString(StringRes.ShareSubjectFmt, getString(StringRes.CompanyName)) + "\n" + buildShareLinkText()

    /** The same recommendation as an SMS body. */
    fun buildShareSmsText(): String = buildShareText()

    /** Whether the store chooser dialog is on screen. */
    @JvmField var reinstallDialogShown = false

    /**
     * Offers the stores installed on the device to reinstall this app from (the store chooser; a pick
     * opens that store's page). False when no store is installed: the caller goes on without it.
     */
    open fun handleReinstall(): Boolean {
        if (reinstallDialogShown) return true
        val stores = app.download.AppUtils.getInstallSources(this, true, true, true, false, 0, StringRes.Cancel, ErrorReporter::report)
        if (stores.isEmpty()) return false
        val builder = createDialogBuilder(0)
        builder.setTitle(StringRes.ReinstallApp)
        builder.setItems(getStrings(stores) as Array<CharSequence>, app.ui.StoreChooserClickListener(stores.size - 1, this, stores))
        currentDialog = builder.create()
        reinstallDialogShown = true
        return true
    }

    /** Asks whether to quit the app; yes closes it. */
    fun confirmQuit() {
        val params = DialogParamsPool.obtain(getString(StringRes.Quit) + "?")
        params.positiveText = getString(StringRes.Quit)
        params.positiveListener = DialogInterface.OnClickListener { _, _ -> closeApp() }
        params.negativeText = getString(StringRes.Cancel)
        params.titleRes = -1
        showDialog(params)
    }

    // --- language -----------------------------------------------------------------------------

    /** While the app switches to a picked language. */
    @JvmField var languageRestarting = false

    fun getAppContext(): Context = applicationContext

    /**
     * The language dialog: the system's language (where the system keeps a language per app) and
     * each language the app speaks; the confirm button applies the picked one.
     */
    fun showLanguageDialog() {
        val current = AppState.currentLocale?.language
        val items = ArrayList<kotlin.Pair<Int, String>>()
        if (FeatureFlags.localeManagerSupported) {
            items.add(kotlin.Pair(StringRes.DefaultLanguageInTheSystemFmt, ""))
        }
        for (code in LocalizedApplication.supportedLanguages) {
            items.add(kotlin.Pair(AppUtils.languageIndex(code), code))
        }
        val selection = kotlin.jvm.internal.Ref.IntRef()
        selection.element = items.indexOfFirst { it.second == current }
        val listener = ChoiceClickListener(selection, items)
        val labels = Array<CharSequence>(items.size) {
            val res = items[it].first
            if (res == StringRes.DefaultLanguageInTheSystemFmt) getString(res, getString(AppUtils.languageIndex(ErrorReporter.systemLocale(this)?.language))) else getString(res)
        }
        try {
            val builder = createDialogBuilder(0)
            builder.setTitle(StringRes.Language)
            builder.setSingleChoiceItems(labels, selection.element, listener)
            builder.setPositiveButton(StringRes.Done, MultiDialogClickListener(items, listener, this, current, 3))
            builder.setNegativeButton(StringRes.Cancel, null)
            val dialog = builder.create()
            currentDialog = dialog
            listener.button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            listener.button?.isEnabled = false
        } catch (t: Throwable) {
            ErrorReporter.report(t)
        }
    }

    /** Set while the share options load; ListenerFactory clears it when they come. */
    @JvmField var loadingStarted = false

    /** The share dialog: the apps the text can go to; the picked one gets it (DialogClickListener kind 10). */
    fun shareApp(options: Array<ShareOption>) {
        try {
            val builder = createDialogBuilder(0)
            builder.params.title = getString(StringRes.ShareTitleFmt, getString(StringRes.CompanyName_about))
            builder.setItems(Array<CharSequence>(options.size) { options[it].label ?: "" }, DialogClickListener(10, this, options))
            currentDialog = builder.create()
        } catch (t: Throwable) {
            ErrorReporter.report(t)
        }
    }

    /** Switches the app to the language of the code, unless it already speaks it. */
    open fun applyLanguage(code: String, current: String?) {
        if (code != current) {
            languageRestarting = true
            val app = applicationContext as? App
            if (app != null && !app.setAppLanguage(code)) {
                AppState.stopServices(app)
                LocalizedApplication.shareOptions = null
                app.applyLocale(LocalizedApplication.savedLocale)
                recreate()
            }
        }
        scheduleUpdate()
        languageRestarting = false
    }

    // --- keyboard -----------------------------------------------------------------------------

    fun showSoftInput(view: View?) {
        if (view == null) return
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftInput(view: View?) {
        if (view == null) return
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideKeyboard() {
        hideSoftInput(currentFocus ?: window?.decorView)
    }

    // --- permissions --------------------------------------------------------------------------

    /** Asks for the permissions the app needs and does not hold yet; true when it asked. */
    open fun requestPermissionsIfNeeded(ids: IntArray?): Boolean {
        val missing = App.requiredPermissions.filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty() && !paused) {
            try {
                requestPermissions(missing.toTypedArray(), PERMISSIONS_REQUEST)
                return true
            } catch (t: Throwable) {
                ErrorReporter.report(t)
            }
        }
        return false
    }

    /** Whether the permissions are held; asks for the missing ones (request 2) and answers false. */
    fun checkGpsState(required: Array<String>, extra: Array<String>): Boolean {
        val missing = (required + extra).filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return true
        try {
            requestPermissions(missing.toTypedArray(), 2)
        } catch (t: Throwable) {
            ErrorReporter.report(t)
        }
        return false
    }

    /** Whether a permission screen for one of the ids is up. */
    fun isPermissionDialogShowing(ids: IntArray): Boolean = hasPermission

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var denied = 0
        val ids = IntArray(grantResults.size)
        for (i in grantResults.indices) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) ids[denied++] = i
        }
        if (denied > 0) onPermissionsDenied(ids, denied)
    }

    // --- messages and dialogs -----------------------------------------------------------------

    /** A builder for a dialog of this screen; create() shows it. */
    fun createDialogBuilder(kind: Int): XAlertDialog.Builder = XAlertDialog.Builder(this, 0)

    /** Queues a message; it shows when the ones before it are answered. */
    open fun enqueueDialog(params: DialogParams) {
        dialogQueue.add(params)
        scheduleUpdate()
    }

    fun showDialog(params: DialogParams) = enqueueDialog(params)

    /** Puts a message first in the queue, right after the one on screen. */
    open fun prependDialog(params: DialogParams) {
        dialogQueue.add(if (dialogShowing && dialogQueue.isNotEmpty()) 1 else 0, params)
        scheduleUpdate()
    }

    /** Shows the message at once when no queued message is on screen; false leaves it to the caller. */
    open fun tryShowDialog(holder: DialogHolder?, params: DialogParams): Boolean {
        if (dialogShowing || paused) return false
        dialogQueue.add(0, params)
        showNextDialog()
        return true
    }

    /** Whether the queued message on screen carries the flag (DialogParams.iconRes bits). */
    fun hasDialogFlag(flag: Int): Boolean = dialogShowing && dialogQueue.isNotEmpty() && (dialogQueue[0].iconRes and flag) != 0

    /** A dialog of the screen's own went on screen (SuggestionHelper): when, as for the queued ones. */
    fun onDialogShown() {
        dialogShownTime = SystemClock.elapsedRealtime()
    }

    /** A screen seen but paused (beside another app) brings itself in line. */
    fun refreshIfNeeded() = updateState()

    fun refreshDialogs() = showNextDialog()

    fun showNextDialog() {
        if (paused || destroyed || dialogShowing || isFinishing || dialogQueue.isEmpty() || currentDialog?.isShowing == true) return
        val params = dialogQueue[0]
        try {
            // the notice's own dialog: an order's content, the star review, or the message with its buttons
            val dialog = OrderDialogs.showDialogSafely(this, params, dialogDismisser, false, darkTheme) ?: return
            dialogShowing = true
            currentDialog = dialog
            dialogShownTime = SystemClock.elapsedRealtime()
            pendingDialogHolder = DialogHolder(dialog, dialogDismisser, params.text?.toString(), true)
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            dialogShowing = false
            pendingDialogHolder = null
            dialogQueue.remove(params)
            params.reset()
        }
    }

    /** Closes the dialog on screen and the progress one; a queued message stays queued and shows again later. */
    fun dismissDialogs() {
        dismissProgress()
        val dialog = currentDialog
        currentDialog = null
        dialogShowing = false
        pendingDialogHolder = null
        dialogShownTime = 0L
        if (dialog != null) {
            try {
                dialog.setOnCancelListener(null)
                dialog.setOnDismissListener(null)
                dialog.dismiss()
            } catch (t: Throwable) {
                ErrorReporter.report(t)
            }
        }
    }

    fun dismissDialog() = dismissDialogs()

    /** The row of the price's markup: its amount and text, shown only when there is one. */
    fun bindPriceRow(row: View?, rate: TextView?, icon: ImageView?, extra: TextView?, markup: ColoredAmount, amount: Long,
                     currency: Currency) {
        if (rate != null) {
            val text = TextBuffers.amountBuffer
            text.setLength(0)
            MainMenuItem.appendMoney(text, amount, currency, true, false)
            rate.text = text.toString()
        }
        extra?.text = markup.text ?: ""
        ErrorReporter.setVisibility(View.VISIBLE, row)
    }

    /**
     * The order's areas under its addresses. The area list is built only for orders whose points
     * carry areas; the others keep the adapter they had and the container stays hidden.
     */
    fun bindAreaSection(points: Array<AreaInfo?>?, container: ViewGroup?, inflater: LayoutInflater, scale: Float,
                        first: Int, mode: Int, adapter: AreaSectionHolder?, showFirst: Boolean, showLast: Boolean,
                        compact: Boolean, width: Int, paddingRes: Int, offset: Int): AreaSectionHolder? {
        val hasAreas = points != null && points.any { it != null && !it.area.isNullOrEmpty() }
        if (!hasAreas && container != null && container.childCount == 0) ErrorReporter.setVisibility(View.GONE, container)
        return adapter
    }

    /** The order's description badge in the fare's colours (0: the layout's own). */
    fun applyBadgeTint(view: TextView, background: Drawable, backgroundColor: Int, textColor: Int, dark: Boolean) {
        if (backgroundColor != 0) background.setColorFilter(backgroundColor or -0x1000000, PorterDuff.Mode.SRC_IN)
        if (textColor != 0) view.setTextColor(textColor or -0x1000000)
    }

    /**
     * An answer of a notice's star review (OrderDialogs, a message of kind 18): a star chosen (action 0) only
     * marks the rating; the written review (1), the store's page (2: AppGallery for market 4, else Google Play),
     * "not now" (3) and "never" (4) close the dialog and answer the notice with the stars and the review's text.
     */
    fun handlePromoChoice(params: DialogParams, id: Long, rating: Int, comment: String?, action: Int, market: Int) {
        if (action == 0) return
        if (action == 2) startActivitySafeRaw(if (market == 4) appGalleryIntent else marketIntent)
        val notice = params.viewHolder
        if (notice != null) {
            notice.getExtras().putInt("item", rating)
            notice.getExtras().putString("text", comment)
        }
        val dialog = currentDialog
        val which = when (action) {
            1, 2 -> DialogInterface.BUTTON_POSITIVE
            3 -> DialogInterface.BUTTON_NEUTRAL
            else -> DialogInterface.BUTTON_NEGATIVE
        }
        ConfirmClickListener(params, dialogDismisser, params.positiveListener).onClick(dialog, which)
        dialog?.dismiss()
    }


    /** Drops every queued message. */
    /**
     * Brings the device's TLS provider up to date before a web page loads; that is Play services'
     * ProviderInstaller, which this build does not carry, so the platform's provider stays.
     */
    fun installSecurityProvider() {}

    /** The user chose to leave the app (a dialog's Exit); stop() follows. */
    open fun beforeStop() {}

    /** The server's settings came (a screen that shows a page reloads it). */
    open fun handleNetworkRedirect() {}

    /** A link of the app; 0 when nothing was done with it. */
    open fun resolveSlot(uri: Uri, target: Int): Int = 0

    fun clearDialogQueue() {
        dismissDialogs()
        val queued = ArrayList(dialogQueue)
        dialogQueue.clear()
        for (params in queued) params.reset()
    }

    /** Stops the delayed work this screen posted. */
    fun clearPendingTasks() {
        MainThread.cancel(updateRunnable)
        updatePosted = false
    }

    fun showMessage(textRes: Int) = showMessage(getString(textRes))

    fun showMessage(text: CharSequence?) {
        if (text.isNullOrEmpty() || isFinishing) return
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    fun showStringResource(textRes: Int) = showMessage(textRes)

    fun showError(textRes: Int) = showMessage(textRes)

    /** Marks the field and tells what is wrong with it. */
    fun showFieldError(textRes: Int, field: View?) {
        if (field is TextView) {
            field.error = getString(textRes)
            field.requestFocus()
        } else {
            showMessage(textRes)
        }
    }

    /** A plain message with an OK button, queued like the others. */
    fun showAlertDialog(text: CharSequence?) {
        val params = DialogParamsPool.obtain(text)
        params.positiveText = getString(StringRes.OK)
        enqueueDialog(params)
    }

    /** A progress dialog with the message; with a listener, a Cancel button calls it. */
    fun showProgress(textRes: Int, cancelListener: DialogInterface.OnClickListener?) {
        showProgress(textRes, 0, cancelListener, false, true)
    }

    fun showProgress(textRes: Int, secondRes: Int, cancelListener: DialogInterface.OnClickListener?, cancelable: Boolean, showCancel: Boolean) {
        dismissProgress()
        if (isFinishing || destroyed) return
        progressCurrent = textRes
        progressTotal = secondRes
        progressCancelListener = cancelListener
        try {
            val builder = createDialogBuilder(0)
            val alertParams = builder.params
            alertParams.message = if (secondRes != 0) getString(textRes) + "\n" + getString(secondRes) else getString(textRes)
            alertParams.cancelable = cancelable
            if (cancelListener != null && showCancel) {
                alertParams.negativeButtonText = getString(StringRes.Cancel)
                alertParams.negativeButtonListener = cancelListener
            }
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            progressDialog = dialog
            progressDeadline = SystemClock.elapsedRealtime()
        } catch (t: Throwable) {
            ErrorReporter.report(t)
        }
    }

    fun showProgressDefault(textRes: Int) = showProgress(textRes, null)

    fun showProgressSimple(textRes: Int, cancelListener: DialogInterface.OnClickListener?) = showProgress(textRes, cancelListener)

    fun dismissProgress() {
        progressDeadline = 0L
        progressCurrent = 0
        val dialog = progressDialog ?: return
        progressDialog = null

        try {
            dialog.dismiss()
        } catch (t: Throwable) {
            ErrorReporter.report(t)
        }
    }

    /**
     * Clears the cached icon flag of the entry that matches the package named in the broadcast.
     */
    class NavigatorReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.data ?: return
            // The data URI's scheme-specific part is the package name; broadcasts without one are
            // ignored.
            val data = bundle.schemeSpecificPart ?: return
            val versionCode: Int
            val loadViewIndex: Boolean
            // Codes repeat between the two groups. loadViewIndex picks which list the code is
            // matched in: the registry for the first six packages, LazyHolder entries for the last
            // three.
            when (data) {
                "ru.dublgis.dgismobile" -> {
                    versionCode = 1
                    loadViewIndex = true
                }

                "com.google.android.apps.maps" -> {
                    versionCode = 3
                    loadViewIndex = true
                }

                "com.mapswithme.maps.pro" -> {
                    versionCode = 4
                    loadViewIndex = true
                }

                "com.navitel" -> {
                    versionCode = 5
                    loadViewIndex = true
                }

                "ru.yandex.yandexmaps" -> {
                    versionCode = 6
                    loadViewIndex = true
                }

                "ru.yandex.yandexnavi" -> {
                    versionCode = 2
                    loadViewIndex = true
                }

                "com.android.vending" -> {
                    versionCode = 1
                    loadViewIndex = false
                }

                "com.huawei.appmarket" -> {
                    versionCode = 3
                    loadViewIndex = false
                }

                "com.sec.android.app.samsungapps" -> {
                    versionCode = 2
                    loadViewIndex = false
                }

                else -> return
            }

            // Only the first entry with a matching versionCode is reset. A null entry before the
            // match throws.
            val views: Array<out AppEntry?> = if (loadViewIndex)
                NavigatorRegistry.getNavigators()
            else
                LazyHolder.LAZY_VALUE.value as Array<out AppEntry?>

            for (view in views) {
                if (view!!.versionCode == versionCode) {
                    view.iconLoaded = false
                    break
                }
            }
        }
    }

    companion object {
        const val RESULT_OK = -1
        const val PERMISSIONS_REQUEST = 1

        /** The permission kinds the app asks for: location, overlay, notifications. */
        @JvmField val allPermissionIds = intArrayOf(0, 1, 2)

        /** The month names of the date wheels, read from the resources once. */
        @JvmField var monthNames: Array<String>? = null

        /** The languages' names as last listed, dropped when the locale changes (LocationEmitter.LOCALE_CLEARER). */
        @JvmField var cachedLanguages: Any? = null

        /** Until this elapsed time, the hourly update check does not run again. */
        @JvmField var lastTickTime = 0L
        @JvmField var restartPending = false
        @JvmField var pendingRefresh = false
        @JvmField var lastPauseTime = 0L
        @JvmField var finishRequested = false

        /** The unread counters last shown, shared by every screen. */
        @JvmField val unreadCounts = LongPair(0L, 0L)

        /** The items of the phone dialog: bit 1 of the flags adds the SBP phone item, bit 2 the Sberbank one, then the show-phone item. */
        @JvmStatic
        fun getSectionIds(flags: Int): IntArray {
            val ids = ArrayList<Int>(3)
            if ((flags and 1) != 0) ids.add(StringRes.SbpPhoneCheckbox)
            if ((flags and 2) != 0) ids.add(StringRes.SberbankPhoneCheckbox)
            ids.add(StringRes.DialogShowPhoneToClientCheckbox)
            return ids.toIntArray()
        }

        /** Shows in the view what the screen waits for: a request in progress, a connection error or a server fault. */
        @JvmStatic
        fun setProgressText(activity: BaseActivity, view: TextView?, kind: MessageKind?, compact: Boolean) {
            if (view == null) return
            val res = when (kind) {
                MessageKind.CONNECTION_ERROR -> StringRes.ConnectionError
                MessageKind.SERVER_FAULT -> StringRes.ServerFault
                MessageKind.SERVER_FAULT_RECOMMENDATION -> StringRes.ServerFaultMsg
                else -> StringRes.PleaseWait
            }
            view.text = activity.getString(res)
            ErrorReporter.setVisibility(View.VISIBLE, view)
        }

        /** The same, called with the argument mask of the form that fills defaults. */
        @JvmStatic
        fun setProgressText(activity: BaseActivity, view: TextView?, kind: MessageKind?, compact: Boolean, mask: Int) =
            setProgressText(activity, view, kind, compact)
    }
}
