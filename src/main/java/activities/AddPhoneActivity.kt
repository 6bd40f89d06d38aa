/*
 * A screen for adding a phone number in two steps: getting a password for the number, then sending
 * the number with that password. onPostCreate copies the views into viewHolder and wires the
 * buttons, fields and watchers, and onClick dispatches on the view id. The Get password path
 * validates the number, starts a request through requestAddPhone, and may go on to
 * requestPassword. The Add path locks the inputs and sends the phone and password through
 * AddPhoneCallback. requestState holds an in-progress flag and a request counter, so answers that
 * arrive late or stale are dropped. All three fields are cleared in onDestroy.
 */
package activities

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import app.App
import app.LocalizedApplication
import app.AppState
import app.ui.InputLock
import app.sound.DialogParamsPool
import app.tasks.ApiClient
import app.tasks.QueryParams
import app.tasks.TelemetryCollector
import app.ui.AddPhoneCallback
import app.ui.AddPhoneCallback2
import app.ui.PendingRequest
import app.model2.BaseResponse
import app.tasks.ConfigData
import app.ui.ButtonClickTask
import app.ui.ButtonEnableWatcher
import app.ui.DialogClickHandler
import app.ui.DialogClickListener3
import app.ui.FocusChangeHandler
import app.ui.FocusScrollListener2
import app.ui.ViewRefs
import app.util2.AppHelpers
import util2.PhoneEditText
import app.util2.ErrorReporter
import app.util2.IntParcelable
import app.util2.LookupSuccess
import app.util2.AdPosition
import app.util2.ToastUtils
import app.util2.TypefaceHelper
import app.res.ids.StringRes as StringIds
import kotlin.math.min
import app.res.ids.LayoutRes
import app.res.ids.PluralRes
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.ui.CalcRequest
import app.ui.LoadState

open class AddPhoneActivity : BaseDriverActivity(), View.OnClickListener {
    /**
     * Filled in onPostCreate and cleared in onDestroy; the click and result handlers return early
     * while it is null.
     */
    @JvmField var viewHolder: ViewRefs? = null
    /**
     * Created on the first Get password click; requestPassword's callback checks its inProgress
     * flag and requestId to drop stale responses.
     */
    @JvmField var requestState: LoadState? = null
    /**
     * Built lazily with an InputLock over the phone and password fields and the three buttons;
     * released in onInactive, and released and nulled in onDestroy.
     */
    @JvmField var progressHelper: CalcRequest? = null

    public final override fun getContainerId(): Int {
        return ViewIds.root_container
    }

    public final override fun isBackHandlingEnabled(): Boolean {
        return false
    }

    public final override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        if (!isFinishing) setContentViewSafe(LayoutRes.add_phone)
    }

    public final override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        // When a request is still running, its wait dialog comes back on each check, and any
        // non-empty App.pendingMessage is applied to the helper first. Because && binds tighter
        // than ||, the condition reads (helper in progress) or (request in progress).
        if (contentViewSet && !isFinishing) {
            val helper = progressHelper
            val rs = requestState
            if (helper != null) {
                App.pendingMessage?.takeIf { it.length > 0 }?.let { helper.applyText(it, resources) }
            }
            if (helper != null && helper.inProgress || rs != null && rs.inProgress) {
                showProgressSimple(StringIds.PleaseWait, DialogClickListener3(helper, rs, this, 0))
            }
        }
    }

    /**
     * The bottom inset pads the content, the tabs inset pads the bottom of the scroll view, and
     * the left and right insets become the scroll view's margins.
     */
    public final override fun applyPaddings(bottomPx: Int, topPx: Int, leftPx: Int, tabsBottomPx: Int, rightPx: Int) {
        super.applyPaddings(bottomPx, topPx, leftPx, tabsBottomPx, rightPx)
        val refs = viewHolder
        if (refs != null) {
            val content: View = refs.content
            content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, bottomPx)
            val scroll: View = refs.scroll
            scroll.setPadding(scroll.paddingLeft, scroll.paddingTop, scroll.paddingRight, tabsBottomPx)
            val lp = scroll.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = leftPx
            lp.rightMargin = rightPx
        }
    }

    public override fun onClick(view: View?) {
        if (view == null) return

        when (view.id) {
            // Both buttons share this branch, and the phone field's enabled state picks the
            // action. While it is editable, the number is checked and a request starts. Once
            // requestPassword has locked it, a click unlocks and empties it so another number can
            // be entered.
            ViewIds.GetPassword, ViewIds.NoPasswordButton -> {
                val refs = viewHolder ?: return
                val phone = refs.phone
                if (phone.isEnabled) {
                    val text = phone.text
                    // Every match of the shared matcher is removed from the typed text. If nothing
                    // matches, the text is used unchanged.
                    val matcher = AdPosition.getFirstMatcher()
                    matcher.reset(text)
                    val number = if (matcher.find()) matcher.replaceAll("") else text.toString()
                    // An IntParcelable status carries the error to show on the field, and
                    // LookupSuccess lets the flow go on.
                    val status = ErrorReporter.parsePhone(number, 0)
                    when (val model = status.status) {
                        is IntParcelable -> {
                            showFieldError(model.value, phone)
                            return
                        }
                        LookupSuccess -> Unit
                    }
                    if (status.phoneId == App.ownPhoneId) {
                        val params = DialogParamsPool.obtain(getString(StringRes.nd_AlreadyRegistered))
                        params.positiveText = getString(StringIds.OK)
                        params.positiveListener = DialogClickHandler(phone, 0)
                        params.titleRes = -1
                        showDialog(params)
                        return
                    }
                    // passwordRetryAt is on the elapsedRealtime clock, so a positive difference is
                    // the time left before another request is allowed.
                    val waitTime = App.passwordRetryAt - SystemClock.elapsedRealtime()
                    if (waitTime > 0L) {
                        // Remaining wait, rounded up to whole minutes
                        val minutes = (waitTime / 60000).toInt() + if (waitTime % 60000 != 0L) 1 else 0
                        // A wait of 61000 ms gives 1 + 1 = 2 minutes, and 120000 ms gives exactly
                        // 2. The count picks the plural form and also fills the format.
                        showAlertDialog(AppHelpers.getQuantityStringSafe(resources, PluralRes.WaitForMinutesFmt, minutes, minutes))
                        return
                    }
                    if (progressHelper == null) progressHelper = CalcRequest(InputLock(refs.phone, refs.password, refs.noPasswordButton, refs.getPasswordButton, refs.addButton, this::setActionBarProgress))
                    // checkAvailable gets showAlertDialog so it can report the reason when it
                    // returns false.
                    if (!CalcRequest.checkAvailable(this::showAlertDialog, this))
                        return
                    if (requestState == null) requestState = LoadState()
                    // Both the parsed number and the stripped text as typed are passed on.
                    requestAddPhone(status.number, number)
                } else {
                    phone.isEnabled = true
                    phone.setText("")
                    phone.requestFocus()

                    ErrorReporter.setVisibility(View.VISIBLE, refs.getPasswordButton)
                    ErrorReporter.setVisibility(View.GONE, refs.noPasswordButton)

                    showSoftInput(phone)
                }
                // A stale password is cleared in both branches, so it is never reused for a
                // different request.
                refs.password.takeIf { it.length() > 0 }
                    ?.setText("")
            }

            ViewIds.Add -> {
                val refs = viewHolder
                if (refs == null) {
                    ToastUtils.showToastRes(this, StringRes.Error, false)
                    return
                }
                val phone = refs.phone
                // The raw field text is parsed here, without the stripping done by the Get
                // password branch.
                val status = ErrorReporter.parsePhone(phone.text.toString(), 0)
                when (val model = status.status) {
                    is IntParcelable -> {
                        // The field is unlocked even if an earlier password request locked it, so
                        // the bad number can be corrected.
                        phone.isEnabled = true
                        phone.requestFocus()
                        phone.setSelection(phone.length())
                        showFieldError(model.value, phone)
                    }

                    LookupSuccess -> {
                        val password = refs.password
                        val passwordEditable: CharSequence = password.text
                        if (passwordEditable.length == 0) {
                            password.requestFocus()
                            password.setSelection(password.length())
                            showFieldError(StringRes.InputPasswordMsg, password)
                        } else {
                            // All inputs are locked and the action bar shows progress before
                            // sending. RESULT_OK is set now, before any response arrives.
                            refs.getPasswordButton.isEnabled = false
                            password.isEnabled = false
                            refs.addButton.isEnabled = false
                            refs.noPasswordButton.isEnabled = false

                            setActionBarProgress(true)
                            setResult(Activity.RESULT_OK)

                            // Records whether the number was still editable. AddPhoneCallback
                            // receives this along with the parsed number.
                            val phoneBefore = phone.isEnabled
                            if (phoneBefore) phone.isEnabled = false

                            val request: ApiClient = AddPhoneCallback(this, status.number, phoneBefore)
                            val passwordText = passwordEditable.toString()
                            // The shared buffer is reset before reuse. The password is appended
                            // with Uri.encode, so a password of "a b" is sent as "a%20b".
                            val query = TelemetryCollector.buffer
                            query.setLength(0)
                            QueryParams.appendEncodedParam("phone", status.number, query)
                            request.send(
                                1,
                                "add_phone",
                                query.append("&password=").append(Uri.encode(passwordText)).toString()
                            )
                        }
                    }
                }
            }
        }
    }

    public final override fun onPostCreate(state: Bundle?) {
        super.onPostCreate(state)
        // Nothing is wired when the layout was never set, and viewHolder then stays null.
        if (contentViewSet) {
            setTitleRes(StringRes.AddPhone)

            val container = findViewById<ViewGroup>(ViewIds.root_container)

            // Views are looked up on one holder and copied into the one the activity keeps.
            val refs = ViewRefs()
            val found = ViewRefs()
            found.findViews(container)
            val content = found.content
            refs.content = content
            val scroll = found.scroll
            refs.scroll = scroll
            val phone = found.phone
            refs.phone = phone
            val getPasswordButton = found.getPasswordButton
            refs.getPasswordButton = getPasswordButton
            val password = found.password
            refs.password = password
            val addButton = found.addButton
            refs.addButton = addButton
            val noPasswordButton = found.noPasswordButton
            refs.noPasswordButton = noPasswordButton
            viewHolder = refs

            // The font scale is capped at 1, so 1.3 becomes 1 and 0.85 stays 0.85.
            val scale = min(1f, LocalizedApplication.fontScale.floatValue)
            TypefaceHelper.scaleWithRegularTypeface(scale, phone, password)
            TypefaceHelper.scaleWithMediumTypeface(scale, addButton, getPasswordButton, noPasswordButton)

            getPasswordButton.setOnClickListener(this)
            addButton.setOnClickListener(this)
            noPasswordButton.setOnClickListener(this)

            // Each field's editor actions and key events go to a ButtonClickTask tied to the
            // button that follows it: Get password for the phone field, Add for the password
            // field.
            val phoneActionHandler = ButtonClickTask(getPasswordButton, 0)
            phone.setOnEditorActionListener(phoneActionHandler)
            phone.setOnKeyListener(phoneActionHandler)
            val passwordActionHandler = ButtonClickTask(addButton, 0)
            password.setOnEditorActionListener(passwordActionHandler)
            password.setOnKeyListener(passwordActionHandler)

            password.onFocusChangeListener = FocusChangeHandler(scroll, phone, addButton, 0)
            val tree = scroll.viewTreeObserver
            tree.addOnGlobalLayoutListener(FocusScrollListener2(password, scroll, phone, addButton))

            // One watcher is shared by both fields and also holds the Add button.
            val textWatcher = ButtonEnableWatcher(phone, password, addButton, 0)
            phone.addTextChangedListener(textWatcher)
            password.addTextChangedListener(textWatcher)

            PhoneEditText.attach(phone, this, darkTheme)

            // Restores the "phone" and "password" entries, puts the cursor at their ends, and
            // enables Add only if a password came back.
            state?.let {
                phone.setText(it.getCharSequence("phone", null))
                phone.setSelection(phone.length())
                password.setText(it.getCharSequence("password", null))
                val len = password.length()
                password.setSelection(len)
                if (len > 0) addButton.isEnabled = true
            }
        }
    }

    public final override fun onInactive() {
        super.onInactive()
        // Only releases the helper; onDestroy also drops it, along with the request state and the
        // views.
        progressHelper?.release()
    }

    public final override fun onDestroy() {
        super.onDestroy()
        // With requestState gone, pending callbacks in requestPassword return without touching the
        // screen.
        requestState = null
        val helper = progressHelper
        if (helper != null) {
            helper.release()
            progressHelper = null
        }
        viewHolder = null
    }

    /** Starts the password request for the parsed number and shows a progress dialog meanwhile. */
    fun requestAddPhone(phone: String, enteredNumber: String) {
        // Does nothing before the first Get password click creates the state. Each call bumps the
        // counter, so ids 3 and then 4 make any answer still tagged 3 stale.
        val state = requestState ?: return
        state.inProgress = true
        showProgressSimple(StringIds.PleaseWait, DialogClickListener3(null, state, this, 0))
        AddPhoneCallback2(this, phone, enteredNumber, ++state.requestId).execute(phone)
    }

    /**
     * The server named how it can send the password (method, or none): asks it to send the password
     * of the phone that way. Once sent, the number stays locked, Get password gives way to No
     * password, and the password field takes the focus.
     */
    fun requestPassword(phone: String, method: String?) {
        val state = requestState ?: return
        state.inProgress = true
        showProgressSimple(StringIds.PleaseWait, DialogClickListener3(null, state, this, 0))
        // Captured by the callback below to tell this request from any newer one.
        val requestId = ++state.requestId
        val query = TelemetryCollector.buffer
        query.setLength(0)
        QueryParams.appendEncodedParam("phone", phone, query)
        if (!method.isNullOrEmpty()) query.append("&method=").append(Uri.encode(method))
        object : PendingRequest<BaseResponse>(this@AddPhoneActivity, BaseResponse::class.java, true) {
            override fun onResult(result: BaseResponse?, config: ConfigData) {
                val rs = requestState ?: return
                // Drops the answer if the request is no longer marked in progress, or if a newer
                // request has taken the id.
                if (!rs.inProgress || rs.requestId != requestId) return
                rs.inProgress = false
                dismissProgress()
                // Counted as a failure when notifyOnChange is false, there is no result, or
                // success is not positive. The server's message is shown if non-empty, otherwise
                // ErrorReporter's description.
                if (!config.notifyOnChange || result == null || result.success <= 0) {
                    showAlertDialog(result?.message?.takeIf { it.isNotEmpty() } ?: ErrorReporter.describe(config, resources))
                    return
                }
                // Stored before the view check, so the number is remembered even if the views are
                // already gone.
                App.lastPhone = phone
                val refs = viewHolder ?: return
                refs.phone.isEnabled = false
                ErrorReporter.setVisibility(View.GONE, refs.getPasswordButton)
                ErrorReporter.setVisibility(View.VISIBLE, refs.noPasswordButton)
                result.message?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showToastText(this@AddPhoneActivity, it, false) }
                refs.password.requestFocus()
            }
        }.send(1, "add_phone", query.toString())
    }

    companion object {
        @JvmField val defaultValue = 0
    }
}
