/*
 * Runs the login screen. At creation, or when a new intent arrives, it either forwards to the
 * main, registration, help or lessons screen, or shows the login form, binds its views into a
 * ProfileDialogViews holder and restores phone, password and country from preferences or saved
 * state. The Login button leads to handleLaunchIntent, which checks the fields, stores savedPhone
 * and savedPassword and sets allowBack before sendSyncRequest; the next applyServerSettings or
 * shouldRetryConnection call reads and clears that flag. Update checks run through an
 * UpdateServiceConnector that onPostCreate creates and checkAppUpdateState binds, and the package
 * callbacks clear pendingUpdate or show and remove update prompts. Password reminder and recovery
 * requests go through a dialog and the loadState and calcRequest holders, whose requestId counters
 * go up on each send.
 */
package activities

import activities.inputCar.RegisterInputCar.RegisterInputCarActivity
import activities.references.lessons.LoginLessonsActivity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.Parcelable
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.XAlertDialog
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.App
import app.ui.AmountEditorListener
import app.ui.BaseMessagesActivity
import app.ui.AddressSearchWorker
import app.ui.ClickListenerAdapter
import app.ui.CountryAdapter
import app.ui.DeferredAction
import app.ui.DialogButtonListener
import app.ui.MultiDialogClickListener
import app.ui.DialogClickListener
import app.ui.DownloadState2
import app.ui.FocusRequestTask
import app.ui.ItemEventListener
import app.ui.LoginCallback
import app.ui.LoginDialogClickListener
import app.ui.LoginDialogListener
import app.ui.LoginDialogListener2
import app.ui.LoginFieldWatcher
import app.ui.LoginResultHandler
import app.ui.ProfileDialogViews
import app.ui.LoginRequestCallback
import app.ui.RepeatOnStartTask
import app.ui.ShowKeyboardRunnable
import app.ui.ShowKeyboardTask
import app.ui.TextBuffers
import app.ui.TextChangeWatcher
import app.ui.UpdateServiceConnector
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import com.google.android.play.core.missingsplits.PlayCoreMissingSplitsActivity
import com.markupartist.android.widget.ActionBar
import app.sound.DialogParamsPool
import app.sound.FeatureFlags
import config.UpdateConfig
import app.connection.CountryItem
import app.connection.Disposable
import app.connection.ResourceLookup
import app.theme.LongPair
import app.download.AppUtils
import app.download.UpdatePackageInfo
import app.util2.AppHelpers
import util2.PhoneEditText
import app.util2.ErrorReporter
import app.util2.TypefaceHelper
import app.util2.IntParcelable
import app.util2.LookupSuccess
import app.util2.MainThread
import app.util2.AdPosition
import app.ui.InputLock
import java.util.Locale
import kotlinx.coroutines.launch
import app.ui5.Defaults
import app.ui5.Lesson
import app.res.ids.StringRes as LocaleStrings
import app.model2.AppConfig
import app.model2.Driver
import app.ui.CalcRequest
import app.ui.LoadState
import app.ui.CountrySelectedListener
import app.ui.ConfirmDialogListener
import app.res.ids.StringRes as StringIds
import app.tasks.ConfigData
import app.tasks.PrefsBundleSync
import app.tasks.QueryParams
import app.tasks.TelemetryCollector
import app.res.ids.ColorResources
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.update.UpdateStringIds
import util.PhoneEditTextExt
import util.XScrollView2
import util.XSpinner
import app.AppState
import app.LocalizedApplication

/**
 * The activity is also its own View.OnClickListener, so the language row, register button,
 * to-login pane, login button and remind-password pane all reach onClick. Most methods read views,
 * which stays null until onPostCreate has bound the layout and again after onDestroy.
 */
class LoginActivity2 : BaseMessagesActivity(), ItemEventListener, View.OnClickListener, LifecycleOwner {
    /**
     * handleLaunchIntent sets this just before sendSyncRequest. The next applyServerSettings or
     * shouldRetryConnection call clears it, so only the answer to a login the user started can
     * trigger the automatic login or the server error.
     */
    @JvmField var allowBack = false
    /**
     * Created lazily in onRemindPasswordConfirmed around an InputLock over the form's phone and
     * password fields. Its inProgress flag and requestId drive the progress dialog in
     * checkAppUpdateState and sendRecoverRequest, and onDestroy releases it.
     */
    @JvmField var calcRequest: CalcRequest? = null
    /**
     * Built once by setupCountrySpinner and then reused for both the form spinner and the remind
     * dialog spinner. When it exists, a remind request with no country chosen is rejected.
     */
    @JvmField var countryAdapter: CountryAdapter? = null
    /**
     * True only when the last table given to setupCountrySpinner had countries. setLoginEnabled
     * shows the country row only when this flag and enabled are both true.
     */
    @JvmField var countryVisible = false
    /**
     * The app language and system locale seen at the last check. checkAppUpdateState compares them
     * with fresh values and rebuilds the language label only when one of them changed.
     */
    @JvmField var currentLanguage: String? = ErrorReporter.appLocale().language
    @JvmField var currentLocale: Locale? = ErrorReporter.systemLocale(this)
    /**
     * The Driver read from the "mine" launch extra. performBackAction uses it to decide whether
     * back asks before closing.
     */
    @JvmField var driverInfo: Driver? = null
    @JvmField var downloadState: DownloadState2 = DownloadState2.NONE
    /**
     * Set in onPostCreate when a stored phone and password exist. Whichever of checkAppUpdateState
     * and onEnterAnimationComplete runs first clears it and calls handleLaunchIntent, so the
     * automatic login starts once.
     */
    @JvmField var intentPending = false
    @JvmField var loadState: LoadState? = null
    /**
     * tryOpenMarket sets this before starting a store and clears it when the start throws. The
     * next onResumed clears it and calls AppState.pauseUpdateCheck once.
     */
    @JvmField var marketLaunchPending = false
    /**
     * The update whose dialog checkAppUpdateState can show again. onItemAdded, onItemRemoved,
     * onCancelled, onError and onProgress all set it to null.
     */
    @JvmField var pendingUpdate: UpdatePackageInfo? = null
    /**
     * The phone field inside the remind-password dialog, not the one on the form.
     * onRemindPasswordConfirmed nulls it, and showCountries pushes the country code into it while
     * it is set.
     */
    @JvmField var phoneField: PhoneEditTextExt? = null
    /**
     * The password of the last login attempt or the stored one. It is saved as "_password" only
     * when not empty.
     */
    @JvmField var savedPassword: String? = null
    /**
     * The phone of the last login attempt or the stored one, where 0 means none. It is saved as
     * "_phone" only when not 0.
     */
    @JvmField var savedPhone: Long = 0
    /**
     * The country spinner position, where 0 means nothing chosen and n stands for the byCode key
     * at n - 1. For example, index 3 sends keyAt(2) with a login and saves it under "country".
     */
    @JvmField var selectedCountryIndex = 0
    @JvmField var updateConnector: UpdateServiceConnector? = null
    @JvmField var views: ProfileDialogViews? = null

    /**
     * The connector reports its package here. An open dialog is dismissed when dialogShownTime is
     * set, and a missing package ends the check. A package whose versionName differs from
     * expectedVersionName is remembered and prompted for.
     */
    override fun onStarted() {
        downloadState = DownloadState2.NONE
        val updateServiceConnector: UpdateServiceConnector? = this.updateConnector
        val updatePackageInfo: UpdatePackageInfo? = updateServiceConnector?.packageInfo
        if (this.dialogShownTime != 0L) {
            dismissDialogs()
        }
        if (updatePackageInfo == null) {
            onUpdateCheckDone()
            return
        }
        if (updatePackageInfo.versionName != expectedVersionName) {
            val dialogTag = (this.currentDialog as? XAlertDialog)?.let { it.controller.listView?.tag }
            // The chooser from handleUpdateAction carries this activity as its list tag, and
            // 1073741824 is the iconRes value that showUpdateDialog sets. While either one is
            // present, no second prompt is shown.
            if (dialogTag != this && !hasDialogFlag(1073741824)) {
                this.pendingUpdate = updatePackageInfo
                showUpdateDialog(updatePackageInfo)
            }
        }
    }

    /**
     * Lack of space is ignored here, and no message is shown.
     */
    override fun onInsufficientSpace() {
    }

    /**
     * Runs when a package has been added. It forgets the pending update, closes the chooser,
     * removes every queued update prompt and then reports the outcome of a manual update.
     */
    override fun onItemAdded(d: UpdatePackageInfo?) {
        this.pendingUpdate = null
        downloadState = DownloadState2.NONE
        if (this.dialogShownTime != 0L) {
            dismissDialogs()
        }
        val dialogTag = (this.currentDialog as? XAlertDialog)?.let { it.controller.listView?.tag }
        if (dialogTag == this) {
            dismissDialogs()
        }
        // The queue is walked from the end, so removeAt never shifts an entry still to be visited.
        // With three entries where entries 0 and 2 carry the update bit, 2 is removed, 1 is kept,
        // and 0 is removed with a call to dismissDialogs.
        val list = dialogQueue
        var size = list.lastIndex
        while (-1 < size) {
            val dialogParams = list[size]
            if ((dialogParams.iconRes and 0x40000000) != 0) {
                list.removeAt(size)
                dialogParams.reset()
                if (size == 0) {
                    dismissDialogs()
                }
            }
            size--
        }
        val manualUpdateSuccessTag = App.manualUpdateTag
        // With no package or no manual update tag, the check simply ends without a message.
        if (d == null || manualUpdateSuccessTag.isNullOrEmpty()) {
            onUpdateCheckDone()
            return
        }
        // The success message appears only when the tag matches the added package's versionName.
        if (manualUpdateSuccessTag == d.versionName) {
            val resources = getResources()
            val dialogParams = DialogParamsPool.obtain(resources.getString(StringIds.ManualUpdateSuccessfulMsg))
            dialogParams.positiveText = resources.getString(StringRes.Continue)
            dialogParams.titleRes = -1
            showDialog(dialogParams)
        } else {
            onUpdateCheckDone()
        }
        // The tag is cleared whichever branch ran, and the stored "update_success" entry is
        // removed with it.
        if (App.manualUpdateTag != null) {
            App.manualUpdateTag = null
            PrefsBundleSync.prefsHolder.remove2(this, "update_success")
        }
    }

    /**
     * Fills and returns the shared BaseActivity.unreadCounts pair rather than a new one. The
     * Manager controls appear only for a load token starting with '_'. For "_x" with unread 4, the
     * pair is (4, 0) and the unread pane shows 4 with the button hidden. With unread 0, the button
     * shows instead. An empty or other token gives (0, 0) and hides both.
     */
    override fun updateUnreadCounts(total: Long, unread: Long): LongPair {
        val profileDialogViews = this.views
        val loadToken = AppState.loadToken(this)
        val unreadCounts = BaseActivity.unreadCounts
        if (loadToken.length == 0 || loadToken[0] != '_') {
            unreadCounts.first = 0L
            unreadCounts.second = 0L
            if (profileDialogViews != null) {
                ErrorReporter.setVisibility(View.INVISIBLE, profileDialogViews.managerButton)
                ErrorReporter.setVisibility(View.INVISIBLE, profileDialogViews.managerUnreadPane)
            }
            return unreadCounts
        }
        unreadCounts.first = unread
        unreadCounts.second = 0L
        if (profileDialogViews != null) {
            val managerUnreadPane = profileDialogViews.managerUnreadPane
            val managerButton = profileDialogViews.managerButton
            if (unread > 0L) {
                ErrorReporter.setVisibility(View.INVISIBLE, managerButton)
                ErrorReporter.setVisibility(View.VISIBLE, managerUnreadPane)
                ErrorReporter.setCounter(profileDialogViews.managerUnreadText, unread)
                return unreadCounts
            }
            ErrorReporter.setVisibility(View.VISIBLE, managerButton)
            ErrorReporter.setVisibility(View.INVISIBLE, managerUnreadPane)
        }
        return unreadCounts
    }

    /**
     * This and connectToService are the inverse of hasValidAppId: the base connection is allowed
     * only while there is no valid app id.
     */
    override fun canConnect(): Boolean {
        return super.canConnect() && !TelemetryCollector.hasValidAppId(this)
    }

    override fun connectToService() {
        if (!TelemetryCollector.hasValidAppId(this)) {
            super.connectToService()
        }
    }

    /**
     * Coming back after tryOpenMarket started a store pauses the update check once.
     */
    override fun onResumed() {
        super.onResumed()
        if (this.marketLaunchPending) {
            this.marketLaunchPending = false
            AppState.pauseUpdateCheck(this)
        }
    }

    /**
     * When the keyboard inset is larger than the navigation inset, the scroll view takes the
     * keyboard inset as its bottom padding and the bottom panel gets none. Otherwise the panel
     * takes the navigation inset and the scroll view none. For example, navBottom 48 with
     * imeBottom 600 gives scroll bottom 600 and panel 0, while imeBottom 0 gives panel 48 and
     * scroll 0. Side insets become the scroll view's margins.
     */
    override fun applyInsets(navBottom: Int, top: Int, left: Int, imeBottom: Int, right: Int) {
        super.applyInsets(navBottom, top, left, imeBottom, right)
        val profileDialogViews = this.views
        if (profileDialogViews != null) {
            val scrollView = profileDialogViews.scrollView
            val bottomPanel = this.bottomPanel
            if (imeBottom > navBottom) {
                if (bottomPanel != null) {
                    bottomPanel.setPadding(bottomPanel.paddingLeft, 0, bottomPanel.paddingRight, 0)
                }
                scrollView.setPadding(scrollView.paddingLeft, top, scrollView.paddingRight, imeBottom)
            } else {
                if (bottomPanel != null) {
                    bottomPanel.setPadding(bottomPanel.paddingLeft, 0, bottomPanel.paddingRight, navBottom)
                }
                scrollView.setPadding(scrollView.paddingLeft, top, scrollView.paddingRight, 0)
            }
            val marginLayoutParams = scrollView.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.leftMargin = left
            marginLayoutParams.rightMargin = right
            scrollView.layoutParams = marginLayoutParams
        }
    }

    override fun onPaused() {
    }

    /**
     * restartPending is cleared before closeApp.
     */
    override fun onCloseRequested() {
        BaseActivity.restartPending = false
        closeApp()
    }

    /**
     * Works only after the layout is set and while not finishing. It first resumes a pending
     * automatic login and then, through the connector, runs or repeats the update check, restores
     * progress dialogs, refreshes the language label and requests location.
     */
    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        if (this.contentViewSet) {
            if (this.isFinishing) {
                return
            }
            if (this.intentPending) {
                this.intentPending = false
                handleLaunchIntent(this.intent)
            }
            val updateServiceConnector: UpdateServiceConnector? = this.updateConnector
            if (updateServiceConnector != null) {
                val profileDialogViews = this.views
                val profilePhoneField: View? = profileDialogViews?.phoneField
                // setLoginEnabled(false) disables the phone field while a login is in flight, so
                // binding, update checks and progress restores are skipped until the form is
                // enabled again.
                if (profilePhoneField == null || profilePhoneField.isEnabled) {
                    updateServiceConnector.bind()
                    val jElapsedRealtime = SystemClock.elapsedRealtime()
                    // Inside the hour after the last check, and while not foreground, only the
                    // running download message or the pending dialog is shown again. For example,
                    // a check at elapsed time 1,000,000 sets lastTickTime to 4,600,000, so a call
                    // at 2,000,000 only repeats the pending dialog.
                    if (!AppState.isForeground && jElapsedRealtime < BaseActivity.lastTickTime) {
                        if (this.downloadState == DownloadState2.DOWNLOADING) {
                            showMessage(StringRes.UpdateIsBeingDownloaded)
                        } else {
                            val updatePackageInfo = this.pendingUpdate
                            if (updatePackageInfo != null) {
                                showUpdateDialog(updatePackageInfo)
                            }
                        }
                    } else {
                        AppState.isForeground = false
                        this.downloadState = DownloadState2.NONE
                        updateServiceConnector.checkForUpdate()
                        // next automatic check in an hour
                        BaseActivity.lastTickTime = jElapsedRealtime + 3600000L
                    }
                    // A reminder request that is still in progress gets its progress dialog back.
                    var loadState: LoadState? = this.loadState
                    if (loadState != null) {
                        loadState = if (loadState.inProgress) loadState else null
                        if (loadState != null) {
                            showProgress(StringIds.PleaseWait, LoginDialogClickListener(loadState, this, 0))
                        }
                    }
                    val calcRequest = this.calcRequest
                    if (calcRequest != null) {
                        // A non-empty App.pendingServerUrl is passed to calcRequest.applyText
                        // before its own in-progress check.
                        val pendingServerUrl = App.pendingServerUrl
                        if (pendingServerUrl != null && pendingServerUrl.isNotEmpty()) {
                            calcRequest.applyText(pendingServerUrl, getResources())
                        }
                        if (calcRequest.inProgress) {
                            showProgress(StringIds.PleaseWait, LoginDialogClickListener(calcRequest, this, 1))
                        }
                    }
                    // Language changes made while away are picked up here, and the label is
                    // rebuilt only when the language or the locale differs.
                    val dialogViews = this.views
                    if (dialogViews != null) {
                        val viewGroup = dialogViews.languageView
                        if (viewGroup != null) {
                            val language = ErrorReporter.appLocale().language
                            var changed = false
                            if (language != this.currentLanguage) {
                                this.currentLanguage = language
                                changed = true
                            }
                            val locale = ErrorReporter.systemLocale(this)
                            if (locale != this.currentLocale) {
                                this.currentLocale = locale
                                changed = true
                            }
                            if (changed) {
                                updateLanguageLabel(viewGroup)
                            }
                        }
                    }
                    requestLocation(false)
                }
            }
        }
    }

    /**
     * Cancelling the download forgets the pending update, so checkAppUpdateState will not show its
     * dialog again. onError and onItemRemoved do the same.
     */
    override fun onCancelled() {
        this.pendingUpdate = null
    }

    override fun onError() {
        this.pendingUpdate = null
    }

    override fun onItemRemoved(d: UpdatePackageInfo?) {
        this.pendingUpdate = null
    }

    override fun onCreateActionBar(bar: ActionBar) {
    }

    /**
     * The form is re-enabled only when the caller asks for it.
     */
    override fun onSyncStopped(enableInput: Boolean) {
        if (enableInput) {
            setLoginEnabled(true)
        }
    }

    /**
     * Hides the form and shows the no-login message in its place. The message view is inflated
     * once, inserted as child 1 of the container and kept in blacklistedView, so later calls only
     * make it visible again. With no views, or when inflation throws, showNoLoginDialog is used
     * instead. Every path returns false.
     */
    override fun reauthenticate(): Boolean {
        onDeferredCheck()
        val profileDialogViews = this.views
        if (profileDialogViews != null) {
            ErrorReporter.setVisibility(View.GONE, profileDialogViews.contentPane)
            val textView = profileDialogViews.blacklistedView
            if (textView != null) {
                ErrorReporter.setVisibility(View.VISIBLE, textView)
                return false
            }
            val viewGroup = profileDialogViews.container
            try {
                val view = layoutInflater.inflate(LayoutIds.login_blacklisted, viewGroup, false)
                val textView2 = view as TextView
                val resources = getResources()
                textView2.text = resources.getString(StringRes.NoLoginMsgTokenFmt, resources.getString(StringRes.CompanyName))
                TypefaceHelper.scaleWithRegularTypeface(1.0f, textView2)
                viewGroup.addView(textView2, 1)
                profileDialogViews.blacklistedView = textView2
                return false
            } catch (th: Throwable) {
                ErrorReporter.report(th)
            }
        }
        showNoLoginDialog(false)
        return false
    }

    /**
     * Undoes reauthenticate: the no-login message is hidden and the form pane is shown again.
     */
    override fun onSyncEmpty() {
        val profileDialogViews = this.views
        if (profileDialogViews != null) {
            profileDialogViews.blacklistedView?.let {
                ErrorReporter.setVisibility(View.GONE, it)
            }
            ErrorReporter.setVisibility(View.VISIBLE, profileDialogViews.contentPane)
        }
    }

    override fun onClear() {
    }

    /**
     * Runs when server settings arrive. After a login the user started, allowBack is set, and when
     * every precondition holds the stored credentials are sent through LoginResultHandler;
     * otherwise the form is just enabled again.
     */
    override fun applyServerSettings(driver: Driver, preconfiguredPartnerId: Any?) {
        // driverInfo is replaced only when one is already held, so a null value stays null.
        if (this.driverInfo != null) {
            this.driverInfo = driver
        }
        super.applyServerSettings(driver, preconfiguredPartnerId)
        if (this.allowBack) {
            this.allowBack = false
            val savedPhone = this.savedPhone
            val savedPassword = this.savedPassword
            // Login goes ahead only with no hasPermission flag, a non-zero phone, a non-empty
            // password, no missing required permissions and no blacklisting.
            if (!this.hasPermission && savedPhone != 0L && !savedPassword.isNullOrEmpty() &&
                AppState.countMissingPermissions(this, App.requiredPermissions, BaseActivity.allPermissionIds, FeatureFlags.permissionMode) <= 0 &&
                !this.blacklisted) {
                setLoginEnabled(false)
                val loginResultHandler = LoginResultHandler(this, savedPhone, savedPassword)
                val selectedCountryIndex = this.selectedCountryIndex
                // A country key of 0 is sent when nothing is chosen. For example, index 2 sends
                // byCode.keyAt(1).
                var listKeyAt = 0
                if (selectedCountryIndex >= 1) {
                    val countryKeys = ResourceLookup.getCurrentTable()?.byCode
                    if (countryKeys != null) {
                        listKeyAt = countryKeys.keyAt(selectedCountryIndex - 1)
                    }
                }
                loginResultHandler.login(listKeyAt, savedPassword, savedPhone)
                return
            }
            setLoginEnabled(true)
        }
    }

    /**
     * A failed connection after a login the user started clears the credentials, re-enables the
     * form and shows the server error. It returns false so no retry follows. Any other failure is
     * left to the base class.
     */
    override fun shouldRetryConnection(configData: ConfigData): Boolean {
        if (this.allowBack) {
            this.allowBack = false
            setLoginEnabled(true)
            this.savedPhone = 0L
            this.savedPassword = null
            showServerError(configData)
            return false
        }
        return super.shouldRetryConnection(configData)
    }

    /**
     * Routes clicks by view id. Login starts handleLaunchIntent with no intent, so no extras are
     * forwarded. ToLogin asks a Yes/No/Back question whose Yes and No buttons go to
     * LoginDialogListener modes 2 and 3.
     */
    override fun onClick(v: View?) {
        v?.let {
            val id = it.id
            if (id == ViewIds.Language) {
                showLanguageDialog()
                return
            }
            if (id == ViewIds.Register) {
                openRegisterScreen()
                return
            }
            if (id == ViewIds.ToLogin) {
                val resources = getResources()
                val dialogParams = DialogParamsPool.obtain(resources.getString(StringRes.ToLoginDialogQst))
                dialogParams.positiveText = resources.getString(StringIds.Yes)
                dialogParams.negativeText = resources.getString(StringIds.No)
                dialogParams.neutralText = resources.getString(StringIds.Back)
                dialogParams.positiveListener = LoginDialogListener(this, 2)
                dialogParams.negativeListener = LoginDialogListener(this, 3)
                dialogParams.titleRes = -3
                showDialog(dialogParams)
                return
            }
            if (id == ViewIds.Login) {
                handleLaunchIntent(null)
                return
            }
            if (id == ViewIds.RemindPassword) {
                showRemindPasswordDialog(0)
            }
        }
    }

    /**
     * Uses the caller's message, or the default invalid-phone text when that is null or empty. The
     * positive Register button goes to LoginDialogListener mode 1.
     */
    fun showInvalidPhoneDialog(errorMsg: String?) {
        val resources = getResources()
        val dialogParams = DialogParamsPool.obtain(if (errorMsg.isNullOrEmpty()) resources.getString(StringRes.InvalidPhoneMsg) else errorMsg)
        dialogParams.positiveText = resources.getString(StringRes.Register)
        dialogParams.negativeText = resources.getString(StringIds.Back)
        dialogParams.positiveListener = LoginDialogListener(this, 1)
        dialogParams.titleRes = -2
        showDialog(dialogParams)
    }

    /** A login the server accepted: keeps the password beside the phone, then opens the main screen. */
    fun handleAccountResponse(config: AppConfig, phone: Long, force: Boolean, token: String?) {
        // onPostCreate reads it back, so the next start logs in without the form
        PrefsBundleSync.prefsHolder.getEditor(this).putString("password", savedPassword).apply()
        showPhoneNumber(config, phone, force, token)
    }

    /**
     * Rebuilds the reminder dialog from scratch, copying the phone typed on the form into the
     * dialog's own phone field. A non-zero messageRes is shown as the message line;
     * onRemindPasswordConfirmed passes it when it reopens the dialog after a failed check.
     */
    fun showRemindPasswordDialog(messageRes: Int) {
        val profileDialogViews = this.views ?: return
        val phoneEditTextExt = profileDialogViews.phoneField
        val editable = phoneEditTextExt.text
        phoneEditTextExt.requestFocus()
        dismissDialogs()
        try {
            val builder = createDialogBuilder(0)
            val alertParams = builder.params
            val viewInflate = LayoutInflater.from(alertParams.context).inflate(LayoutIds.dialog_remind_password, null, false)
            val textView = viewInflate.findViewById<TextView>(ViewIds.Message)
            if (messageRes != 0) {
                textView.setText(messageRes)
                ErrorReporter.setVisibility(View.VISIBLE, textView)
            }
            val frameLayout = viewInflate.findViewById<FrameLayout>(ViewIds.CountryContainer)
            val xSpinner = viewInflate.findViewById<XSpinner>(ViewIds.Country)
            val currentTable = ResourceLookup.getCurrentTable()
            if (currentTable != null) {
                // The country spinner is filled inside a coroutine on the lifecycle scope, so the
                // dialog can be built and shown before the country list is ready.
                lifecycle.coroutineScope.launch {
                    setupCountrySpinner(xSpinner, frameLayout, currentTable, textView, phoneEditTextExt)
                }
            } else {
                ErrorReporter.setVisibility(View.GONE, frameLayout)
            }
            val phoneEditTextExt2 = viewInflate.findViewById<PhoneEditTextExt>(ViewIds.Phone)
            this.phoneField = phoneEditTextExt2
            val editText = viewInflate.findViewById<EditText>(ViewIds.Digits)
            PhoneEditText.attach(phoneEditTextExt2, this, isDarkTheme)
            phoneEditTextExt2.setText(editable)
            phoneEditTextExt2.setSelection(phoneEditTextExt2.length())
            val editorListener = AmountEditorListener(editText, this, phoneEditTextExt2, xSpinner, 0)
            editText.setOnEditorActionListener(editorListener)
            editText.setOnKeyListener(editorListener)
            builder.setTitle(StringRes.RemindPassword)
            alertParams.view = viewInflate
            builder.setPositiveButton(StringIds.OK, MultiDialogClickListener(this, phoneEditTextExt2, editText, xSpinner, 5))
            val cancelListener = DialogButtonListener(this, phoneEditTextExt2, editText, 2)
            builder.setNegativeButton(StringIds.Cancel, cancelListener)
            alertParams.onCancelListener = cancelListener
            alertParams.cancelable = true
            val alertDialog = builder.create()
            // An invalid phone gets focus and the keyboard, with a second keyboard request 333 ms
            // later. A valid phone moves focus to the spinner when the country was missing, and
            // otherwise to the digits field with the same keyboard requests.
            when (ErrorReporter.parsePhone(phoneEditTextExt2.text.toString(), 0).status) {
                is IntParcelable -> {
                    phoneEditTextExt2.requestFocus()
                    showSoftInput(phoneEditTextExt2)
                    MainThread.postDelayed2(333L, ShowKeyboardTask(this, phoneEditTextExt2, 1))
                }
                LookupSuccess -> {
                    if (messageRes == StringRes.SelectCountry) {
                        xSpinner.requestFocus()
                    } else {
                        editText.requestFocus()
                        showSoftInput(editText)
                        MainThread.postDelayed2(333L, ShowKeyboardRunnable(this, editText, 0))
                    }
                }
            }
            // Editing either field goes through TextChangeWatcher with the message view.
            phoneEditTextExt2.addTextChangedListener(TextChangeWatcher(textView))
            editText.addTextChangedListener(TextChangeWatcher(textView))
            this.currentDialog = alertDialog
            alertDialog.setCanceledOnTouchOutside(false)
            TypefaceHelper.resetDialogTypeface(alertDialog)
        } catch (e: WindowManager.BadTokenException) {
        } catch (th: Throwable) {
            ErrorReporter.report(th)
            showError(StringIds.ErrorTryAgain)
        }
    }

    /**
     * Checks the reminder dialog in order: phone, country, then at least three digits. Each
     * failure reopens the dialog with its message. A blacklisted user only ends the update check.
     */
    fun onRemindPasswordConfirmed(ext: PhoneEditTextExt, digitsField: EditText, spinner: XSpinner) {
        this.phoneField = null
        hideSoftInput(ext)
        hideSoftInput(digitsField)
        if (this.blacklisted) {
            onUpdateCheckDone()
            return
        }
        val parsedPhone = ErrorReporter.parsePhone(ext.text.toString(), 0)
        when (val status = parsedPhone.status) {
            is IntParcelable -> showRemindPasswordDialog(status.value)
            LookupSuccess -> {
                val phoneText = ext.text
                // A valid phone is copied back into the form's phone field before the other checks
                // run.
                this.views?.phoneField?.setText(phoneText)
                val selectedItem = spinner.selectedItem as CountryItem?
                if (selectedItem == null && this.countryAdapter != null) {
                    showRemindPasswordDialog(StringRes.SelectCountry)
                    return
                }
                val digitsText = digitsField.text
                val digitsMatcher = AdPosition.getFirstMatcher()
                digitsMatcher.reset(digitsText)
                // Every match of the shared matcher's pattern is removed, and text with no match
                // is used as it is. After that, "12" is too short and reopens the dialog, while
                // "123" goes on.
                val digits = if (digitsMatcher.find()) digitsMatcher.replaceAll("") else digitsText.toString()
                if (digits.length < 3) {
                    showRemindPasswordDialog(StringRes.InputCarNumberDigitsMsg)
                    return
                }
                val profileDialogViews = this.views
                if (profileDialogViews != null) {
                    // CalcRequest is created and checked for availability only while the form
                    // views exist, and an unavailable request stops here.
                    if (this.calcRequest == null) {
                        val inputLock = InputLock(profileDialogViews.phoneField, profileDialogViews.passwordField, null, null, ::setActionBarProgress)
                        this.calcRequest = CalcRequest(inputLock)
                    }
                    if (!CalcRequest.checkAvailable(::showAlertDialog, this)) {
                        return
                    }
                }
                if (this.loadState == null) {
                    this.loadState = LoadState()
                }
                val phoneMatcher = AdPosition.getFirstMatcher()
                phoneMatcher.reset(phoneText)
                val phoneDigits = if (phoneMatcher.find()) phoneMatcher.replaceAll("") else phoneText.toString()
                // The normalized phone, the cleaned phone text, the cleaned digits and the chosen
                // country, possibly null, are sent together.
                sendRemindRequest(parsedPhone.normalized, phoneDigits, digits, selectedItem)
            }
        }
    }

    /**
     * Does nothing when loadState is null. Otherwise it marks loadState as in progress, shows the
     * progress dialog and hands the incremented requestId to LoginCallback, so a requestId of 4
     * sends a request carrying 5.
     */
    fun sendRemindRequest(phone: String, phoneDigits: String, carDigits: String, country: CountryItem?) {
        val loadState = this.loadState
        if (loadState != null) {
            loadState.inProgress = true
            showProgress(StringIds.PleaseWait, LoginDialogClickListener(loadState, this, 1))
            val requestId = ++loadState.requestId
            LoginCallback(this, phone, phoneDigits, carDigits, country, requestId).execute(phone)
        }
    }

    /**
     * Hides the country row and clears countryVisible when the table has no countries. Otherwise
     * it shows the row, attaches the shared adapter and selects selectedCountryIndex. An existing
     * CountrySelectedListener keeps its place and only gets the new message view; otherwise a new
     * listener is installed.
     */
    suspend fun setupCountrySpinner(spinner: XSpinner, container: FrameLayout, table: Disposable, messageView: View?, phoneView: PhoneEditText?) {
        val countries = table.countries()
        if (countries.isEmpty()) {
            this.countryVisible = false
            ErrorReporter.setVisibility(View.GONE, container)
            return
        }
        this.countryVisible = true
        ErrorReporter.setVisibility(View.VISIBLE, container)
        var adapter = this.countryAdapter
        if (adapter == null) {
            val flagsDir = AppState.countryFlagsDir(this)
            adapter = CountryAdapter(this, flagsDir, countries, 1.4f, table.languageTag, true)
            this.countryAdapter = adapter
        }
        spinner.adapter = adapter
        val currentIndex = this.selectedCountryIndex
        // a single country is preselected when nothing was chosen yet
        val index = if (currentIndex == 0 && countries.size == 1) 1 else currentIndex
        if (index != currentIndex) {
            this.selectedCountryIndex = index
        }
        selectSpinnerItem(spinner, index)
        val listener = spinner.onItemSelectedListener
        if (listener is CountrySelectedListener) {
            listener.messageView = messageView
        } else {
            spinner.onItemSelectedListener = CountrySelectedListener(this, spinner, messageView, phoneView)
        }
    }

    /**
     * Scales the row by the app font scale and labels it with the word for language. When the
     * system language differs from the app language, for example app "en" and system "de", the
     * label also contains that word in the system locale. The text is set only when it changed.
     */
    fun updateLanguageLabel(languageView: ViewGroup) {
        val appLanguage = this.currentLanguage
        val locale = this.currentLocale
        val systemLanguage: String? = locale?.language
        TypefaceHelper.scaleViewRegular(languageView, (LocalizedApplication.fontScale as SnapshotMutableFloatStateImpl).i())
        val resources = getResources()
        val childAt = languageView.getChildAt(0)
        val textView = if (childAt is TextView) childAt else null
        if (textView != null) {
            val label: String
            if (systemLanguage != appLanguage && systemLanguage != null) {
                label = resources.getString(LocaleStrings.AppAndSystemLangVariantFmt, resources.getString(LocaleStrings.Language), ErrorReporter.getLocalizedString(this, locale, LocaleStrings.Language))
            } else {
                label = resources.getString(LocaleStrings.Language)
            }
            if (!TextUtils.equals(textView.text, label)) {
                textView.text = label
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The night theme is matched to AppState.darkTheme before super.onCreate, and only when
        // auto night mode is on and themeMode is 2.
        val darkTheme = AppState.darkTheme
        if (FeatureFlags.supportsNightMode && App.autoNightMode && App.themeMode == 2 && App.nightMode != darkTheme) {
            AppState.setNightTheme(this, darkTheme)
        }
        super.onCreate(savedInstanceState)
        var forwardExtras = true
        // The companion keeps this across instances: 0 means not yet checked, 1 means no required
        // split is missing, and 2 means one is. A throwing check leaves it at 0, so the next
        // creation checks again.
        if (missingSplitsState == 0) {
            try {
                missingSplitsState = if (MissingSplitsManagerFactory.create(this).isMissingRequiredSplits) 2 else 1
            } catch (th: Throwable) {
                ErrorReporter.report(th)
            }
        }
        // With missing splits, the Play Core screen is enabled and started, and this activity
        // finishes without a layout.
        if (missingSplitsState == 2) {
            try {
                // The missing-splits screen is switched on without killing the process.
                packageManager.setComponentEnabledSetting(ComponentName(this, PlayCoreMissingSplitsActivity::class.java), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            } catch (th2: Throwable) {
                ErrorReporter.report(th2)
            }
            startActivitySafeRaw(Intent(this, PlayCoreMissingSplitsActivity::class.java).addFlags(884998144))
            finish()
            return
        }
        AppState.releaseWakeLock()
        if (this.isFinishing) {
            return
        }
        // A started app skips the login form entirely.
        if (App.started) {
            val nextIntent = Intent(this, MainActivity::class.java)
            val launchIntent: Intent? = this.intent
            // A logged-in user goes straight to MainActivity. Only the launch, reply and
            // upload_photos extras are handed over, and forwardExtras tells startActivitySafe whether
            // any were forwarded.
            if (launchIntent != null && (launchIntent.hasExtra("launch") || launchIntent.hasExtra("reply") || launchIntent.getBooleanExtra("upload_photos", false))) {
                nextIntent.putExtras(launchIntent)
                launchIntent.replaceExtras(Bundle.EMPTY)
                setIntent(launchIntent)
            } else {
                forwardExtras = false
            }
            if (startActivitySafe(nextIntent, forwardExtras)) {
                finishAndRemoveTask()
            }
            return
        }
        // The loginFlags bits are tested in the order 16, 8, 2, 1, 4, and only the first set bit
        // is acted on. Its redirect happens only when the intent has none of the launch, reply or
        // upload_photos extras; otherwise the code falls through to the login layout. For example,
        // flags 3 takes the bit-2 branch to RegisterInputCarActivity.
        val loginMode = App.loginFlags
        if ((loginMode and 16) != 0) {
            val launchIntent: Intent? = this.intent
            if (launchIntent == null || !launchIntent.hasExtra("launch") && !launchIntent.hasExtra("reply") && !launchIntent.getBooleanExtra("upload_photos", false)) {
                val nextIntent = Intent(this, LoginHelpActivity::class.java)
                nextIntent.putExtra("id", "MANAGER")
                if (this.blacklisted) {
                    nextIntent.putExtra("blacklisted", true)
                }
                if (startActivitySafe(nextIntent, false)) {
                    finishAndRemoveTask()
                }
                return
            }
        } else if ((loginMode and 8) != 0) {
            val launchIntent: Intent? = this.intent
            if (launchIntent == null || !launchIntent.hasExtra("launch") && !launchIntent.hasExtra("reply") && !launchIntent.getBooleanExtra("upload_photos", false)) {
                // Bit 8 restores the dialog state and returns without setting a layout.
                restoreDialogState(null)
                return
            }
        } else if ((loginMode and 2) != 0) {
            val launchIntent: Intent? = this.intent
            if (launchIntent == null || !launchIntent.hasExtra("launch") && !launchIntent.hasExtra("reply") && !launchIntent.getBooleanExtra("upload_photos", false)) {
                val nextIntent = Intent(this, RegisterInputCarActivity::class.java)
                if (this.blacklisted) {
                    nextIntent.putExtra("blacklisted", true)
                }
                if (startActivitySafe(nextIntent, false)) {
                    finishAndRemoveTask()
                }
                return
            }
        } else if ((loginMode and 1) != 0) {
            val launchIntent: Intent? = this.intent
            if (launchIntent == null || !launchIntent.hasExtra("launch") && !launchIntent.hasExtra("reply") && !launchIntent.getBooleanExtra("upload_photos", false)) {
                val nextIntent = Intent(this, RegisterActivity::class.java)
                if (this.blacklisted) {
                    nextIntent.putExtra("blacklisted", true)
                }
                if (startActivitySafe(nextIntent, false)) {
                    finishAndRemoveTask()
                }
                return
            }
        } else if ((loginMode and 4) != 0) {
            val launchIntent: Intent? = this.intent
            if (launchIntent == null || !launchIntent.hasExtra("launch") && !launchIntent.hasExtra("reply") && !launchIntent.getBooleanExtra("upload_photos", false)) {
                if (startActivityNewTask(LoginLessonsActivity::class.java)) {
                    finishAndRemoveTask()
                }
                return
            }
        }
        // the login layout is only set outside emulators and debug sessions
        val str = Build.PRODUCT
        if ((str == null || !str.startsWith("sdk", false) && !str.endsWith("sdk", false) && !str.contains("_sdk_", false) && !str.startsWith("vbox86", false)) && "goldfish" != Build.HARDWARE && !Debug.isDebuggerConnected()) {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // forwardExtras is still true at this point, so a network operator named "Android" also
            // leaves the layout unset.
            if (if (telephonyManager == null || "Android" != telephonyManager.networkOperatorName) true else !forwardExtras) {
                setContentViewSafe(LayoutIds.login)
            }
        }
    }

    /**
     * Opens registration with the blacklisted flag, and forwardExtras is true for this start.
     */
    fun openRegisterScreen() {
        val intent = Intent(this, RegisterActivity::class.java)
        if (this.blacklisted) {
            intent.putExtra("blacklisted", true)
        }
        // This activity removes its task once the start succeeds.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (startActivitySafe(intent, true)) {
            finishAndRemoveTask()
        }
    }

    override fun onCompleted() {
    }

    /**
     * The connector field is nulled before disconnect, and the calcRequest is released before
     * being dropped, so nothing later in this instance reaches them.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.views = null
        this.driverInfo = null
        val updateServiceConnector = this.updateConnector
        if (updateServiceConnector != null) {
            this.updateConnector = null
            updateServiceConnector.disconnect()
        }
        this.loadState = null
        val calcRequest = this.calcRequest
        if (calcRequest != null) {
            calcRequest.release()
            this.calcRequest = null
        }
        this.countryAdapter = null
    }

    /**
     * Starts the pending automatic login when onEnterAnimationComplete runs before
     * checkAppUpdateState.
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        if (this.intentPending) {
            this.intentPending = false
            handleLaunchIntent(this.intent)
        }
    }

    /**
     * Follows the same redirects as onCreate, but a redirect that cannot start finishes this
     * activity instead of leaving it open. Bit 16 here adds no "id" extra, and bit 8 finishes only
     * when restoreDialogState returns false.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val loginMode = App.loginFlags
        if (App.started) {
            val nextIntent = Intent(this, MainActivity::class.java)
            val forwardExtras = intent.hasExtra("launch") || intent.hasExtra("reply") || intent.getBooleanExtra("upload_photos", false)
            if (forwardExtras) {
                nextIntent.putExtras(intent)
                intent.replaceExtras(Bundle.EMPTY)
                setIntent(intent)
            }
            if (startActivitySafe(nextIntent, forwardExtras)) {
                finishAndRemoveTask()
                return
            } else {
                finish()
                return
            }
        }
        if ((loginMode and 16) != 0) {
            if (!intent.hasExtra("launch") && !intent.hasExtra("reply") && !intent.getBooleanExtra("upload_photos", false)) {
                val nextIntent = Intent(this, LoginHelpActivity::class.java)
                if (this.blacklisted) {
                    nextIntent.putExtra("blacklisted", true)
                }
                if (startActivitySafe(nextIntent, false)) {
                    finishAndRemoveTask()
                    return
                } else {
                    finish()
                    return
                }
            }
            return
        }
        if ((loginMode and 8) != 0) {
            if (!intent.hasExtra("launch") && !intent.hasExtra("reply") && !intent.getBooleanExtra("upload_photos", false) && !restoreDialogState(null)) {
                finish()
                return
            }
            return
        }
        if ((loginMode and 2) != 0) {
            if (!intent.hasExtra("launch") && !intent.hasExtra("reply") && !intent.getBooleanExtra("upload_photos", false)) {
                val nextIntent = Intent(this, RegisterInputCarActivity::class.java)
                if (this.blacklisted) {
                    nextIntent.putExtra("blacklisted", true)
                }
                if (startActivitySafe(nextIntent, false)) {
                    finishAndRemoveTask()
                    return
                } else {
                    finish()
                    return
                }
            }
            return
        }
        if ((loginMode and 1) != 0) {
            if (!intent.hasExtra("launch") && !intent.hasExtra("reply") && !intent.getBooleanExtra("upload_photos", false)) {
                val nextIntent = Intent(this, RegisterActivity::class.java)
                if (this.blacklisted) {
                    nextIntent.putExtra("blacklisted", true)
                }
                if (startActivitySafe(nextIntent, false)) {
                    finishAndRemoveTask()
                    return
                } else {
                    finish()
                    return
                }
            }
            return
        }
        if ((loginMode and 4) != 0 && !intent.hasExtra("launch") && !intent.hasExtra("reply") && !intent.getBooleanExtra("upload_photos", false)) {
            if (startActivityNewTask(LoginLessonsActivity::class.java)) {
                finishAndRemoveTask()
            } else {
                finish()
            }
        }
    }

    /**
     * Has two phases. With stored credentials and a valid app id, it tries to jump straight to the
     * lessons or main screen. Failing that, or with nothing stored, it checks the form and sends a
     * sync request.
     */
    fun handleLaunchIntent(intent: Intent?) {
        val phone = this.savedPhone
        if (phone != 0L && this.savedPassword != null && TelemetryCollector.hasValidAppId(this)) {
            val profileId = App.loginPhone
            App.loginPhone = phone
            // Extras are forwarded only when launch, reply or upload_photos is present and the
            // 0x100000 bit of the intent flags is clear.
            val forwardExtras = intent != null && (intent.hasExtra("launch") || intent.hasExtra("reply") || intent.getBooleanExtra("upload_photos", false)) && (intent.flags and 0x100000) == 0
            App.loginStarted = true
            App.loginFlags = 0
            // The lessons check runs only for the package named here and only when no extras are
            // forwarded.
            if (!forwardExtras && "com.example.driver" == packageName) {
                val passedLessons = App.lessons
                // any lesson not passed yet opens the lessons screen first
                if (((Defaults.LARGE_SIZE as Lazy<*>).value as List<Lesson>).any { ((1L shl it.lessonId.code) and passedLessons) == 0L }) {
                    val lessonsIntent = Intent(this, LoginLessonsActivity::class.java)
                    lessonsIntent.addFlags(98304)
                    if (startActivitySafe(lessonsIntent, true)) {
                        ErrorReporter.suppressAnimations(this, true)
                        finish()
                        ErrorReporter.suppressAnimations(this, false)
                        return
                    }
                }
            }
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.addFlags(98304)
            if (forwardExtras) {
                mainIntent.putExtras(intent!!)
                intent.replaceExtras(Bundle.EMPTY)
                setIntent(intent)
            }
            if (startActivitySafe(mainIntent, false)) {
                ErrorReporter.suppressAnimations(this, true)
                finishAndRemoveTask()
                ErrorReporter.suppressAnimations(this, false)
                return
            }
            // When MainActivity cannot be started, the previous login phone is restored and the
            // form path below runs.
            App.loginPhone = profileId
        }
        updateConnector?.bind()
        val profileDialogViewsHolder = this.views
        // Without bound views there is no form to check, so the activity is recreated.
        if (profileDialogViewsHolder == null) {
            recreate()
            return
        }
        val triplePhoneNumber = profileDialogViewsHolder.phoneField
        val parsedPhone = ErrorReporter.parsePhone(triplePhoneNumber.text.toString(), 0)
        // An invalid phone shows its message on the field and re-enables the form.
        when (val status = parsedPhone.status) {
            is IntParcelable -> {
                triplePhoneNumber.requestFocus()
                triplePhoneNumber.setSelection(triplePhoneNumber.length())
                showFieldError(status.value, triplePhoneNumber)
                setLoginEnabled(true)
            }
            LookupSuccess -> {
                // A country must be chosen only while the country row is shown;
                // spinner position 0 means nothing has been chosen.
                if (profileDialogViewsHolder.countryContainer.visibility == View.VISIBLE) {
                    val spinner = profileDialogViewsHolder.countrySpinner
                    if (spinner.selectedItemPosition == 0) {
                        spinner.requestFocus()
                        showError(StringRes.SelectCountry)
                        setLoginEnabled(true)
                        return
                    }
                }
                val triplePassword = profileDialogViewsHolder.passwordField
                val text = triplePassword.text
                val matcherFirstMatcher = AdPosition.getFirstMatcher()
                matcherFirstMatcher.reset(text)
                val strReplaceAll = if (matcherFirstMatcher.find()) matcherFirstMatcher.replaceAll("") else text.toString()
                if (strReplaceAll.isEmpty()) {
                    triplePassword.requestFocus()
                    if (triplePassword.length() > 0) {
                        triplePassword.setText("")
                    }
                    showError(StringRes.InputPasswordMsg)
                    setLoginEnabled(true)
                    return
                }
                // Disabling the form before sending is what makes checkAppUpdateState skip its
                // work until onSyncStopped or applyServerSettings enables it again.
                setLoginEnabled(false)
                this.savedPhone = parsedPhone.phoneId
                this.savedPassword = strReplaceAll
                AppState.clearPendingMessage(this)
                this.allowBack = true
                sendSyncRequest()
            }
        }
    }

    /**
     * Progress on a download drops the pending update, so the prompt is not shown again during it.
     */
    override fun onProgress(d: UpdatePackageInfo?, downloaded: Long, total: Long) {
        this.pendingUpdate = null
    }

    /**
     * Binds the login layout into a new ProfileDialogViews, sets fonts and listeners, and then
     * restores state. On a fresh start it reads the stored phone and password and the "mine"
     * extra; on a recreation it reads the saved bundle. It finishes by creating the update
     * connector.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (this.contentViewSet) {
            if (this.isFinishing) {
                return
            }
            val bindingRootContainer = findViewById<ViewGroup>(ViewIds.root_container)
            val profileDialogViewsHolder = ProfileDialogViews()
            val scrollView = bindingRootContainer.findViewById<XScrollView2>(ViewIds.Scroll)
            profileDialogViewsHolder.scrollView = scrollView
            scrollView.setIndicators(bindingRootContainer.findViewById(ViewIds.TopShadow), bindingRootContainer.findViewById(ViewIds.BottomShadow))
            val frameLayout = scrollView.findViewById<ViewGroup>(ViewIds.Container)
            profileDialogViewsHolder.container = frameLayout
            val textView = frameLayout.findViewById<TextView>(ViewIds.Header)
            val viewGroup = frameLayout.findViewById<ViewGroup>(ViewIds.Language)
            profileDialogViewsHolder.languageView = viewGroup
            val viewGroup2 = frameLayout.findViewById<ViewGroup>(ViewIds.Content)
            profileDialogViewsHolder.contentPane = viewGroup2
            val button = viewGroup2.findViewById<Button>(ViewIds.Register)
            profileDialogViewsHolder.registerButton = button
            val viewGroup3 = viewGroup2.findViewById<ViewGroup>(ViewIds.ToLogin)
            profileDialogViewsHolder.toLoginPane = viewGroup3
            val viewGroup4 = viewGroup2.findViewById<ViewGroup>(ViewIds.LoginPane)
            profileDialogViewsHolder.loginPane = viewGroup4
            val triplePhoneNumber = viewGroup4.findViewById<PhoneEditTextExt>(ViewIds.Phone)
            profileDialogViewsHolder.phoneField = triplePhoneNumber
            val triplePassword = viewGroup4.findViewById<EditText>(ViewIds.Password)
            profileDialogViewsHolder.passwordField = triplePassword
            profileDialogViewsHolder.countryContainer = viewGroup4.findViewById(ViewIds.CountryContainer)
            val spinner = viewGroup4.findViewById<XSpinner>(ViewIds.Country)
            profileDialogViewsHolder.countrySpinner = spinner
            val textView2 = viewGroup4.findViewById<TextView>(ViewIds.PasswordHint)
            profileDialogViewsHolder.passwordHint = textView2
            val button2 = viewGroup4.findViewById<Button>(ViewIds.Login)
            profileDialogViewsHolder.loginButton = button2
            val viewGroup5 = viewGroup2.findViewById<ViewGroup>(ViewIds.RemindPassword)
            profileDialogViewsHolder.remindPasswordPane = viewGroup5
            val textView3 = viewGroup5.getChildAt(0) as TextView
            profileDialogViewsHolder.remindPasswordText = textView3
            val textView4 = viewGroup5.getChildAt(1) as TextView
            profileDialogViewsHolder.restoreText = textView4
            val button3 = frameLayout.findViewById<Button>(ViewIds.Manager)
            profileDialogViewsHolder.managerButton = button3
            val viewGroup6 = frameLayout.findViewById<ViewGroup>(ViewIds.ManagerUnread)
            profileDialogViewsHolder.managerUnreadPane = viewGroup6
            val textView5 = viewGroup6.getChildAt(1) as TextView
            profileDialogViewsHolder.managerUnreadText = textView5
            // Regular, medium and title fonts are applied at a scale of 1.0 to the matching texts.
            TypefaceHelper.scaleWithRegularTypeface(1.0f, viewGroup3.getChildAt(0) as TextView, triplePhoneNumber, triplePassword, scrollView.findViewById<TextView>(ViewIds.Label), textView2, textView3)
            TypefaceHelper.scaleWithMediumTypeface(1.0f, textView, button, viewGroup3.getChildAt(1) as TextView, button2, textView4, button3, viewGroup6.getChildAt(0) as TextView)
            TypefaceHelper.scaleWithTitleTypeface(1.0f, textView5)
            // keepVisible runs with the phone field and the remind pane on every layout pass.
            scrollView.viewTreeObserver.addOnGlobalLayoutListener { ErrorReporter.keepVisible(scrollView, triplePhoneNumber, viewGroup5) }
            this.views = profileDialogViewsHolder
            viewGroup.setOnClickListener(this)
            updateLanguageLabel(viewGroup)
            button.setOnClickListener(this)
            viewGroup3.setOnClickListener(this)
            button2.setOnClickListener(this)
            viewGroup5.setOnClickListener(this)
            val focusRequestTask = FocusRequestTask(1, triplePassword)
            triplePhoneNumber.setOnEditorActionListener(focusRequestTask)
            triplePhoneNumber.setOnKeyListener(focusRequestTask)
            val deferredAction = DeferredAction(this, 0)
            triplePassword.setOnEditorActionListener(deferredAction)
            triplePassword.setOnKeyListener(deferredAction)
            val clickListenerAdapter = ClickListenerAdapter(this, 2)
            button3.setOnClickListener(clickListenerAdapter)
            viewGroup6.setOnClickListener(clickListenerAdapter)
            // The Manager button is shown only for a load token starting with '_', as in
            // updateUnreadCounts.
            val loginToken = AppState.loadToken(this)
            if (loginToken.isNotEmpty() && loginToken[0] == '_') {
                ErrorReporter.setVisibility(View.VISIBLE, button3)
            }
            val passwordHintRes: Int
            if (savedInstanceState == null) {
                val prefs = PrefsBundleSync.prefsHolder.getPrefs(this)
                val storedPhone = prefs.getLong("phone", 0L)
                var phoneLength = 0
                // The stored phone is shown only when it parses as valid, and the cursor is put at
                // its end. phoneLength counts its decimal digits even when it is invalid.
                if (storedPhone != 0L) {
                    val strValueOf = storedPhone.toString()
                    phoneLength = strValueOf.length
                    val field = ErrorReporter.parsePhone(strValueOf, 0)
                    when (field.status) {
                        is IntParcelable -> {
                        }
                        LookupSuccess -> {
                            triplePhoneNumber.setText(field.formatted)
                            triplePhoneNumber.setSelection(triplePhoneNumber.length())
                        }
                    }
                }
                if (TelemetryCollector.hasValidAppId(this)) {
                    val string2 = prefs.getString("password", null)
                    this.savedPhone = storedPhone
                    this.savedPassword = string2
                    if (!string2.isNullOrEmpty()) {
                        ErrorReporter.setVisibility(View.GONE, viewGroup3)
                        ErrorReporter.setVisibility(View.VISIBLE, viewGroup4)
                        passwordHintRes = StringRes._password_unchanged_
                        // A stored phone and password switch the form to the login pane with the
                        // "unchanged" hint, disable the form and set intentPending, so the login
                        // starts on its own.
                        if (phoneLength > 0) {
                            setLoginEnabled(false)
                            this.intentPending = true
                        }
                    } else {
                        passwordHintRes = StringRes.Password
                    }
                } else {
                    // Without a valid app id, stored credentials are ignored.
                    this.savedPhone = 0L
                    this.savedPassword = null
                    passwordHintRes = StringRes.Password
                }
                val launchIntent: Intent? = this.intent
                if (launchIntent != null) {
                    // The Driver extra is read with the typed API on newer systems. A failure is
                    // reported and treated as no driver.
                    val parcelableExtra = runCatching {
                        if (FeatureFlags.isTiramisu) {
                            launchIntent.getParcelableExtra("mine", Driver::class.java)
                        } else {
                            launchIntent.getParcelableExtra<Parcelable>("mine") as? Driver
                        }
                    }
                    parcelableExtra.exceptionOrNull()?.let { ErrorReporter.report(it) }
                    val driver = parcelableExtra.getOrNull()
                    if (driver != null) {
                        // The extra is removed from the stored intent once it has been taken.
                        launchIntent.removeExtra("mine")
                        setIntent(launchIntent)
                        this.driverInfo = driver
                    }
                }
            } else {
                val savedPhoneValue = savedInstanceState.getLong("_phone", 0L)
                val string = savedInstanceState.getString("_password", null)
                this.savedPhone = savedPhoneValue
                this.savedPassword = string
                val savedPhoneText = savedInstanceState.getCharSequence("phone", null)
                val savedPasswordText = savedInstanceState.getCharSequence("password", null)
                val savedCountry = savedInstanceState.getInt("country", 0)
                // A saved country key is mapped back to a spinner position. A key missing from the
                // table gives indexOfKey -1, which is position 0, nothing chosen.
                if (savedCountry > 0) {
                    val indexOfKey = ResourceLookup.getCurrentTable()?.byCode?.indexOfKey(savedCountry) ?: -1
                    this.selectedCountryIndex = indexOfKey + 1
                    selectSpinnerItem(spinner, indexOfKey + 1)
                }
                if (!savedPhoneText.isNullOrEmpty()) {
                    triplePhoneNumber.setText(ErrorReporter.formatPhone(savedPhoneText.toString()))
                    if (!savedPasswordText.isNullOrEmpty()) {
                        passwordHintRes = StringRes.Password
                        triplePassword.setText(savedPasswordText)
                        button2.isEnabled = true
                    } else if (!string.isNullOrEmpty()) {
                        val digits = ErrorReporter.digitsOnly(savedPhoneText)
                        if (savedPhoneValue > 0L) {
                            passwordHintRes = try {
                                if (savedPhoneValue.toString().contentEquals(digits)) StringRes._password_unchanged_ else StringRes.Password
                            } catch (th: Throwable) {
                                ErrorReporter.report(th)
                                StringRes.Password
                            }
                        } else {
                            passwordHintRes = StringRes.Password
                        }
                    } else {
                        passwordHintRes = StringRes.Password
                    }
                } else {
                    // With no saved phone text, the phone hint is set and any saved password text
                    // is put back.
                    triplePhoneNumber.setHint(StringIds.PhoneNumber)
                    passwordHintRes = StringRes.Password
                    triplePassword.setText(savedPasswordText)
                }
                if (savedInstanceState.getBoolean("to_login", false)) {
                    ErrorReporter.setVisibility(View.GONE, viewGroup3)
                    ErrorReporter.setVisibility(View.VISIBLE, viewGroup4)
                }
            }
            triplePassword.setHint(passwordHintRes)
            val textWatcher = LoginFieldWatcher(this, triplePhoneNumber, triplePassword, button2)
            triplePhoneNumber.addTextChangedListener(textWatcher)
            PhoneEditText.attach(triplePhoneNumber, this, isDarkTheme)
            triplePassword.addTextChangedListener(textWatcher)
            // The connector is created only after views is bound, because checkAppUpdateState
            // reads both.
            this.updateConnector = UpdateServiceConnector(this, this)
            lifecycle.coroutineScope.launch { RepeatOnStartTask(this@LoginActivity2, profileDialogViewsHolder).run() }
        }
    }

    /**
     * Saves the credentials, the typed phone and password, the country as a table key rather than
     * a position, and whether the login pane is open. Each is written only when present; the
     * country is written as 0 when the row is visible but nothing is chosen.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.savedPhone.takeIf { it != 0L }?.let {
            outState.putLong("_phone", it)
        }
        this.savedPassword?.let {
            if (it.length > 0) {
                outState.putCharSequence("_password", it)
            }
        }
        val profileDialogViews = this.views
        if (profileDialogViews != null) {
            val phoneEditText = profileDialogViews.phoneField
            if (phoneEditText.length() > 0) {
                outState.putCharSequence("phone", phoneEditText.text)
            }
            if (profileDialogViews.countryContainer.visibility == View.VISIBLE) {
                val selectedCountryIndex = this.selectedCountryIndex
                var listKeyAt = 0
                if (selectedCountryIndex >= 1) {
                    val countryKeys = ResourceLookup.getCurrentTable()?.byCode
                    if (countryKeys != null) {
                        listKeyAt = countryKeys.keyAt(selectedCountryIndex - 1)
                    }
                }
                outState.putInt("country", listKeyAt)
            }
            val triplePassword = profileDialogViews.passwordField
            if (triplePassword.length() > 0) {
                outState.putCharSequence("password", triplePassword.text)
            }
            // An open login pane is remembered so a recreated activity shows it
            // again.
            if (profileDialogViews.loginPane.visibility == View.VISIBLE) {
                outState.putBoolean("to_login", true)
            }
        }
    }

    /**
     * With a driver that holds any data, back asks through a warning dialog whose Yes button goes
     * to ConfirmDialogListener mode 0. With no driver, or an empty one, it stops directly.
     */
    override fun performBackAction() {
        val driver = this.driverInfo
        if (driver != null) {
            // A driver with no names, no car data, carColorId below 0 and cityId 0 holds nothing to
            // lose, so back exits without asking.
            if (driver.surname.isNullOrEmpty() &&
                driver.name.isNullOrEmpty() &&
                driver.carModel.isNullOrEmpty() &&
                driver.carNumber.isNullOrEmpty() &&
                driver.carColorId < 0 &&
                driver.cityId == 0) {
                stop()
                return
            }
            val resources = getResources()
            val dialogParams = DialogParamsPool.obtain(resources.getString(StringRes.RegisterCloseAppQst))
            dialogParams.title = resources.getString(StringRes.WarningExcl)
            dialogParams.positiveText = resources.getString(StringIds.Yes)
            dialogParams.negativeText = resources.getString(StringIds.No)
            dialogParams.positiveListener = ConfirmDialogListener(this, 0)
            dialogParams.iconRes = 128
            dialogParams.titleRes = -2
            showDialog(dialogParams)
            return
        }
        stop()
    }

    override fun isBackHandlingEnabled(): Boolean = true

    override fun onServiceDisconnected() {
    }

    /**
     * Returns the form to its first state: the to-login pane is shown, the fields and country are
     * cleared, and the remind and restore texts get their default strings back when a tag marks
     * them as changed.
     */
    fun resetLoginForm() {
        views?.run {
            ErrorReporter.setVisibility(View.VISIBLE, toLoginPane)
            ErrorReporter.setVisibility(View.GONE, loginPane)
            if (phoneField.length() > 0) {
                phoneField.setText("")
            }
            if (passwordField.length() > 0) {
                passwordField.setText("")
            }
            if (countrySpinner.selectedItemPosition > 0) {
                selectSpinnerItem(countrySpinner, 0)
            }
            if (remindPasswordText.tag != null) {
                remindPasswordText.setText(StringRes.ForgotPasswordQst)
                remindPasswordText.tag = null
            }
            if (restoreText.tag != null) {
                restoreText.setText(StringRes.Restore)
                restoreText.tag = null
            }
        }
    }

    /**
     * Enables or disables every form control together. Re-enabled fields get their cursor at the
     * end. The Login button is enabled only when both fields also have text, and the country row
     * shows only when countryVisible is set.
     */
    fun setLoginEnabled(enabled: Boolean) {
        views?.run {
            if (phoneField.isEnabled != enabled) {
                phoneField.isEnabled = enabled
                if (enabled) phoneField.setSelection(phoneField.length())
            }
            if (passwordField.isEnabled != enabled) {
                passwordField.isEnabled = enabled
                if (enabled) passwordField.setSelection(passwordField.length())
            }
            loginButton.isEnabled = enabled && phoneField.length() > 0 && passwordField.length() > 0
            registerButton.isEnabled = enabled
            ErrorReporter.setVisibility(if (enabled && countryVisible) View.VISIBLE else View.GONE, countryContainer)
            ErrorReporter.setVisibility(if (!enabled) View.GONE else View.VISIBLE, passwordHint)
            remindPasswordPane.isEnabled = enabled
            managerButton.isEnabled = enabled
            managerUnreadPane.isEnabled = enabled
        }
    }

    /**
     * Does nothing without a calcRequest. It raises requestId by one, builds the query in the
     * shared TelemetryCollector buffer after clearing it and sends it as "recover_pass2". After
     * the encoded phone, for example, digits "123", country 7 and method "sms" add
     * "&digits=123&country=7&method=sms", while country 0 and an empty method are left out.
     */
    fun sendRecoverRequest(phone: String, countryCode: Int, displayPhone: String, digits: String, method: String?) {
        val calcRequest = this.calcRequest ?: return
        calcRequest.inProgress = true
        showProgress(StringIds.PleaseWait, LoginDialogClickListener(calcRequest, this, 0))
        calcRequest.requestId = 1 + calcRequest.requestId
        val request = LoginRequestCallback(this, calcRequest.requestId, phone, displayPhone, digits, method, countryCode)
        val query = TelemetryCollector.query
        query.setLength(0)
        QueryParams.appendEncodedParam("phone", phone, query)
        query.append("&digits=")
        query.append(Uri.encode(digits))
        if (countryCode != 0) {
            query.append("&country=")
            query.append(countryCode)
        }
        if (!method.isNullOrEmpty()) {
            query.append("&method=").append(Uri.encode(method))
        }
        request.send(0, "recover_pass2", query.toString())
    }

    /**
     * Only runs while the connector exists, and handles only actions 1 and 6. Action 6 lists the
     * install sources: a single known source calls this method again with the matching action and
     * client, and several sources open a chooser. Action 1 opens the store picked by client: 2 and
     * 3 pick their own stores, and every other value picks Google Play.
     */
    fun handleUpdateAction(action: Int, client: Int) {
        if (updateConnector != null) {
            if (action != 1) {
                if (action == 6) {
                    dismissDialogs()
                    val clients = AppUtils.getInstallSources(this, false, UpdateConfig.channel, App.updateChannels, true, StringRes.FromOurServer, StringIds.Back, ErrorReporter::report)
                    if (clients.size == 1) {
                        val source = clients[0]
                        if (source == UpdateStringIds.ViaGooglePlayStore) {
                            handleUpdateAction(1, 0)
                            return
                        }
                        if (source == UpdateStringIds.ViaHuaweiAppGallery) {
                            handleUpdateAction(1, 2)
                            return
                        }
                        if (source == UpdateStringIds.ViaXiaomiGetApps) {
                            handleUpdateAction(1, 3)
                            return
                        }
                        if (source == StringRes.FromOurServer) {
                            handleUpdateAction(7, 0)
                            return
                        }
                    } else if (clients.size > 1) {
                        val builder = createDialogBuilder(4)
                        builder.setTitle(UpdateStringIds.DownloadAppUpdate)
                        builder.setItems(getStrings(clients) as Array<CharSequence>, DialogClickListener(13, this, clients))
                        val cancelDispatcher = AddressSearchWorker(this, 6)
                        val alertParams = builder.params
                        alertParams.onCancelListener = cancelDispatcher
                        alertParams.cancelable = true
                        val alertDialog = builder.create()
                        // This tag is how onStarted() and onItemAdded() recognise
                        // the chooser among the open dialogs.
                        alertDialog.controller.listView?.tag = this
                        alertDialog.setCanceledOnTouchOutside(false)
                        this.currentDialog = alertDialog
                        AppHelpers.setupDialogList(alertDialog, true)
                        return
                    }
                }
            } else {
                val opened = when (client) {
                    2 -> tryOpenMarket("appmarket://details?id=", "com.huawei.appmarket")
                    3 -> tryOpenMarket("mimarket://details?id=", "com.xiaomi.mipicks")
                    else -> tryOpenMarket("market://details?id=", "com.android.vending")
                }
                if (!opened) {
                    // A caller passing client 1 is sent to onStarted() when the store
                    // could not be opened. All other clients end the check.
                    if (client == 1) {
                        onStarted()
                        return
                    }
                    onUpdateCheckDone()
                }
            }
        }
    }

    /**
     * Opens the given store on the app's fixed id. marketLaunchPending is set before the start, so
     * onResumed can handle the return. It returns true only when startActivity did not throw.
     */
    fun tryOpenMarket(prefix: String, packageName: String): Boolean {
        return try {
            marketLaunchPending = true
            val txt = TextBuffers.builder
            txt.setLength(0)
            val builder = txt.append(prefix).append("com.example.app")
            val intent = Intent("android.intent.action.VIEW", Uri.parse(builder.toString()))
            intent.setPackage(packageName)
            startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            marketLaunchPending = false
            ErrorReporter.report(e)
            // No store opened, so false is returned and the caller falls back to onStarted()
            // or onUpdateCheckDone(), as for other throwables.
            showError(StringIds.ErrorTryAgain)
            false
        } catch (th: Throwable) {
            marketLaunchPending = false
            ErrorReporter.report(th)
            showError(StringIds.ErrorTryAgain)
            false
        }
    }

    /**
     * Shows the what's-new text when there is some. Update goes to LoginDialogListener mode 0, and
     * Cancel goes to DialogClickListener 12 with the package.
     */
    fun showUpdateDialog(updateInfo: UpdatePackageInfo) {
        val resources = getResources()
        val whatsNew = updateInfo.whatsNew
        val dialogParams = DialogParamsPool.obtain(if (!whatsNew.isNullOrEmpty()) resources.getString(StringRes.UpdateIsAvailableWhatsNewFmt, whatsNew) else resources.getString(StringIds.UpdateIsAvailable))
        dialogParams.positiveText = resources.getString(StringIds.DoUpdate)
        dialogParams.neutralText = resources.getString(StringIds.Cancel)
        dialogParams.positiveListener = LoginDialogListener(this, 0)
        dialogParams.neutralListener = DialogClickListener(12, updateInfo, this)
        // The update flag that onItemAdded() uses to find and remove stale update prompts.
        dialogParams.iconRes = 1073741824
        showDialog(dialogParams)
    }

    /**
     * The status bar uses a dark style in the dark theme and an automatic style otherwise. The
     * navigation bar matches the status bar when it is transparent, and otherwise uses the legacy
     * colors, with separate choices for Samsung and dark themes. A NullPointerException from
     * enableEdgeToEdge is ignored.
     */
    override fun applySystemBarStyle() {
        val isDarkTheme = isDarkTheme
        val theme = getTheme()
        val resources = getResources()
        val colorInt = ColorKt.h(Color.f)
        val style: SystemBarStyle
        if (isDarkTheme) {
            style = SystemBarStyle.dark(colorInt)
        } else {
            style = SystemBarStyle.Companion.auto(colorInt, colorInt)
        }
        var navigationBarStyle = SystemBarStyle.dark(resources.getColor(ColorResources.legacy_bars_color, theme))
        val styleDark = SystemBarStyle.dark(resources.getColor(ColorResources.legacy_samsung_dark_bars_color, theme))
        if (!FeatureFlags.transparentNavigation) {
            if (FeatureFlags.isSamsung) {
                navigationBarStyle = if (!isDarkTheme) style else styleDark
            } else if (isDarkTheme) {
                navigationBarStyle = styleDark
            }
        } else {
            navigationBarStyle = style
        }
        try {
            enableEdgeToEdge(style, navigationBarStyle)
        } catch (e: NullPointerException) {
        }
    }

    override fun setLightStatusBar() {
        insetsController.setAppearanceLightStatusBars(!isDarkTheme)
    }

    /**
     * expectedVersionName and missingSplitsState live here, so every instance shares them.
     */
    companion object {
        @JvmField var expectedVersionName: String? = null
        @JvmField var missingSplitsState = 0
        @JvmField val noPasswordQstRes: Int? = StringRes.NoPasswordQst
        @JvmField val tryAgainRes: Int? = StringRes.TryAgain
        @JvmField val continueTextId: Int? = StringRes.Continue

        @JvmStatic
        fun selectSpinnerItem(spinner: XSpinner, position: Int) {
            if (position >= 0 && spinner.count - 1 >= position) {
                spinner.setSelection(position)
            }
        }

        @JvmStatic
        suspend fun showCountries(activity: LoginActivity2, views: ProfileDialogViews, code: Int, table: Disposable) {
            val spinner = views.countrySpinner
            activity.setupCountrySpinner(spinner, views.countryContainer, table, null, views.phoneField)
            if (code >= 0 && activity.selectedCountryIndex == 0) {
                val countryKeys = ResourceLookup.getCurrentTable()?.byCode
                selectSpinnerItem(spinner, (countryKeys?.indexOfKey(code) ?: -1) + 1)
            }
            views.phoneField.setCountryCode(code, false)
            activity.phoneField?.setCountryCode(code, false)
        }
    }
}
