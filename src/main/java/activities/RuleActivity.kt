/*
 * Shows one NoticeRule's title and text. In lock mode, the accept checkbox stays disabled through
 * a ten-second countdown before the user can tick it and press confirm. onCreate restores the
 * rule, its tag and the lock flag from the intent or saved state. onPostCreate binds the views and
 * switches to the first rule from AppState.notifyPendingRules() when one exists; onNewIntent,
 * onRuleUpdated, onServiceTick and openRuleScreen later replace or refresh that rule. currentRule,
 * currentTag and locked are the state every callback reads. While text is missing, a sync is
 * requested from DriverService and refreshRunnable is posted; while locked, navigation and the
 * home action are suppressed and back calls confirmQuit.
 */
@file:Suppress("UNCHECKED_CAST")

package activities

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import app.App
import com.markupartist.android.widget.ActionBar
import app.util2.AppHelpers
import app.util2.MainThread
import app.util2.TextTools
import app.util2.AppHelpers as TimerHelper
import app.util2.ToastUtils
import app.util2.TypefaceHelper
import app.assetcache.Tag
import app.model2.NoticeRule
import app.sound.FeatureFlags
import app.sound.Notice
import service.DriverService
import app.tasks.DispatchRunnable
import app.tasks.TelemetryCollector
import app.tasks.TrackingParams
import app.util2.ErrorReporter
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.XScrollView
import app.ui.ButtonDelayTask
import app.ui.ClickHandler
import app.ui.ParcelCompat
import app.ui.RuleSaveCallback
import app.ui.TextBuffers
import java.util.TimerTask
import app.AppState

/**
 * Implements Runnable so the activity itself can be posted through MainThread; run() requests a
 * sync while the current rule's text is null or empty, and onNewIntent cancels any pending post.
 */
class RuleActivity : BaseDriverActivity(), Runnable {

    @JvmField
    var progressView: View? = null
    @JvmField
    var scrollContainer: XScrollView? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var textView: TextView? = null
    @JvmField
    var checkBox: CompoundButton? = null
    @JvmField
    var confirmPane: View? = null
    @JvmField
    var confirmButton: Button? = null
    @JvmField
    var currentRule: NoticeRule? = null
    /**
     * Tag under which currentRule was loaded; 0 means none, and onSaveInstanceState then skips
     * writing it, which restores as the same default of 0.
     */
    @JvmField
    var currentTag: Long = 0L
    /**
     * While true, orders are not handled normally, navigation and the home action are blocked, and
     * back calls confirmQuit; it is set only together with setLockMode(true) and is never cleared
     * in this class.
     */
    @JvmField
    var locked = false
    /**
     * The countdown now driving the accept checkbox; updateAcceptButton compares any task passed
     * to it against this field by identity, and onDestroy cancels it.
     */
    @JvmField
    var countdownTask: ButtonDelayTask? = null
    /**
     * Label from StringRes.RuleAcceptCheckText, loaded on first use and cached so later countdown
     * updates skip getString.
     */
    @JvmField
    var acceptCheckText: String? = null
    @JvmField
    var buttonAnimator: ObjectAnimator? = null

    /**
     * Posted 667 ms after a rule is shown without text, and cancelled when text is shown, the rule
     * view is refreshed or a new intent arrives.
     */
    @JvmField
    val refreshRunnable: DispatchRunnable = DispatchRunnable(this, 17)

    /**
     * Only the left and right insets go to the scroll container, as margins; the rest is left to
     * the superclass. The cast requires the container's layout params to carry margins.
     */
    override fun applyPaddings(top: Int, bottom: Int, left: Int, reserved: Int, right: Int) {
        super.applyPaddings(top, bottom, left, reserved, right)
        val view = scrollContainer
        if (view != null) {
            val lp = view.layoutParams
            val margin = lp as ViewGroup.MarginLayoutParams
            margin.leftMargin = left
            margin.rightMargin = right
            view.setLayoutParams(margin)
        }
    }

    override fun handleOrderUpdate(tag: Tag, notice: Notice, showContext: Boolean) {
        if (!locked) {
            super.handleOrderUpdate(tag, notice, showContext)
        } else {
            // While locked, normal order handling is skipped: each notice whose icon has
            // dialogType 3 is answered through dispatchResult with 0, and all others are dropped
            // here.
            if (notice.icon?.dialogType == 3) {
                (tag as DriverService).dispatchResult(this, notice, 0)
            }
        }
    }

    override fun handleOrderList(service: Tag, orders: List<Notice>) {
        if (!locked) {
            super.handleOrderList(service, orders)
        } else {
            // Walks the list from its last index down to 0, applying the same dialogType 3 rule as
            // handleOrderUpdate to each notice.
            var i = orders.lastIndex
            while (i >= 0) {
                val notice = orders[i]
                if (notice.icon?.dialogType == 3) {
                    (service as DriverService).dispatchResult(this, notice, 0)
                }
                i -= 1
            }
        }
    }

    override fun setupHomeAction(bar: ActionBar) {
        if (!locked) {
            super.setupHomeAction(bar)
        }
    }

    override fun isNavigationAllowed(): Boolean {
        return !locked
    }

    override fun onRuleUpdated(tag: Long, rule: NoticeRule?) {
        // Updates are ignored while locked; the shown rule then changes only through
        // openRuleScreen.
        if (locked) return

        val current = currentRule
        if (current == null) {
            finish()
            return
        }

        if (rule == null) {
            val now = SystemClock.elapsedRealtime()
            // Throttles the error toast: a toast at 10000 ms moves lastErrorToastTime to 15000, so
            // a failure at 12000 shows nothing and one at 15000 shows again.
            if (now >= lastErrorToastTime) {
                lastErrorToastTime = now + 5000L
                ToastUtils.showToastRes(this, StringRes.Error, false)
            }
            // Posts this activity so that run() retries the sync after the delay.
            MainThread.postDelayed2(if (locked) 5000L else 1000L, this)
        } else {
            val oldId = current.ruleId
            val newId = rule.ruleId
            val ruleTime = App.lastSyncTag
            // The update is shown only for the same rule id with a tag no older than
            // App.lastSyncTag; for example, tag 120 with lastSyncTag 100 is accepted, and tag 90
            // is not.
            if (newId == oldId && tag >= ruleTime) {
                currentRule = rule
                currentTag = tag
                showRule(rule, false)
                val intent = Intent()
                intent.putExtra("item", rule)
                intent.putExtra("tag", tag)
                // The caller receives the refreshed rule and its tag.
                setResult(Activity.RESULT_OK, intent)
            } else if (newId == Long.MIN_VALUE) {
                // A new id of Long.MIN_VALUE closes the screen.
                finish()
            } else {
                // Any other mismatch, a different id or an older tag, asks the service to sync the
                // rule currently shown, keyed by lastSyncTag; nothing happens if driverService is
                // null.
                val drv = driverService
                (drv as DriverService?)?.scheduleSync(ruleTime, oldId)
            }
        }
    }

    override fun onServiceTick(service: DriverService, tag: Long) {
        if (!locked) {
            // A tick tag of 0 is ignored; any other tag that differs from currentTag calls
            // requestRuleIfMissing, which syncs only if the text is null.
            if (tag != 0L) {
                val ruleTag = currentTag
                if (tag != ruleTag) {
                    requestRuleIfMissing()
                }
            }
        } else {
            // While locked, the screen stays only as long as AppState still reports pending rules;
            // otherwise the first pending rule goes to openRuleScreen.
            val pending = AppState.notifyPendingRules() as List<NoticeRule>
            if (pending.isEmpty()) {
                finish()
            } else {
                openRuleScreen(tag, pending, true)
            }
        }
    }

    /**
     * Disabling also shows the progress view; confirmRule calls this before sending, and
     * enableControls reverses both steps.
     */
    override fun disableControls() {
        scrollContainer?.setEnabled(false)
        titleView?.setEnabled(false)
        textView?.setEnabled(false)
        checkBox?.setEnabled(false)
        confirmButton?.setEnabled(false)
        setProgressVisibility(true)
    }

    override fun enableControls() {
        scrollContainer?.setEnabled(true)
        titleView?.setEnabled(true)
        textView?.setEnabled(true)
        checkBox?.setEnabled(true)
        confirmButton?.setEnabled(true)
        setProgressVisibility(false)
    }

    override fun updateWindowFlags(flagsAdded: Int) {
        super.updateWindowFlags(flagsAdded)
        if (!locked) {
            requestRuleIfMissing()
        } else {
            // While locked, a non-null second value from AppState.buildInfoHolder() closes the
            // screen; openRuleScreen uses the same value to decide whether to lock at all.
            val core = AppState.buildInfoHolder()
            val activeOrder = core.second as String?
            if (activeOrder != null) {
                finish()
            }
        }
    }

    override fun getStatus(): Int {
        return 8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return

        val rule: NoticeRule?

        if (savedInstanceState == null) {
            val intent = getIntent()
            // Parcel reading is wrapped so that any exception is reported through ErrorReporter
            // and then treated like a missing rule, which finishes the activity;
            // FeatureFlags.parcelCompat chooses ParcelCompat over getParcelableExtra.
            val parsed = runCatching {
                if (FeatureFlags.parcelCompat) {
                    ParcelCompat.getItemFromIntent(intent)
                } else {
                    intent.getParcelableExtra<Parcelable>("item") as? NoticeRule
                }
            }
            parsed.exceptionOrNull()?.let { ErrorReporter.reportError(it) }
            rule = parsed.getOrNull() as NoticeRule?
            if (intent == null || rule == null) {
                finish()
                return
            }
            // The tag and lock extras default to 0 and false when absent, matching what
            // onSaveInstanceState leaves out.
            currentTag = intent.getLongExtra("tag", 0L)
            if (intent.getBooleanExtra("lock", false)) {
                locked = true
                setLockMode(true)
            }
        } else {
            val parsed = runCatching {
                if (FeatureFlags.parcelCompat) {
                    ParcelCompat.getItem(savedInstanceState)
                } else {
                    savedInstanceState.getParcelable<Parcelable>("item") as? NoticeRule
                }
            }
            parsed.exceptionOrNull()?.let { ErrorReporter.reportError(it) }
            rule = parsed.getOrNull() as NoticeRule?
            if (rule == null) {
                finish()
                return
            }
            currentTag = savedInstanceState.getLong("tag", 0L)
            if (savedInstanceState.getBoolean("lock", false)) {
                locked = true
                setLockMode(true)
            }
        }

        currentRule = rule
        // The views are bound later in onPostCreate, which returns early unless contentViewSet is
        // true.
        setContentViewSafe(LayoutIds.rule)
    }

    override fun onDestroy() {
        super.onDestroy()
        scrollContainer = null
        progressView = null
        titleView = null
        textView = null
        checkBox = null
        confirmPane = null
        confirmButton = null
        currentRule = null
        // The countdown is cancelled and TimerHelper.purgeTimer is called, as updateAcceptButton
        // does when a countdown ends.
        val task = countdownTask
        if (task != null) {
            countdownTask = null
            task.cancel()
            TimerHelper.purgeTimer()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (locked) return

        // As in onCreate, parse failures are reported and handled as a missing rule.
        val parsed = runCatching {
            if (FeatureFlags.parcelCompat) {
                ParcelCompat.getItemFromIntent(intent)
            } else {
                intent.getParcelableExtra<Parcelable>("item") as? NoticeRule
            }
        }
        parsed.exceptionOrNull()?.let { ErrorReporter.reportError(it) }
        var rule = parsed.getOrNull() as NoticeRule?
        if (rule == null) {
            // contentViewSet, the flag onPostCreate checks before binding views, is cleared before
            // finishing.
            contentViewSet = false
            finish()
            return
        }

        // Cancels any pending run() posted by onRuleUpdated before the rule is swapped.
        MainThread.cancel(this)

        val container = scrollContainer
        val title = titleView
        val text = textView
        val confirmPane = confirmPane

        // A pending rule from AppState overrides the intent's rule, locks the screen and uses
        // lastSyncTag as its tag; without one, the intent's tag is used and the title moves to the
        // action bar.
        val activePending = AppState.notifyPendingRules() as List<NoticeRule>
        val tag: Long
        val ruleText: String?
        val ruleTitle: String?
        if (activePending.isEmpty()) {
            tag = intent.getLongExtra("tag", 0L)
            ruleText = rule.text
            ruleTitle = rule.title
            if (title != null) {
                ErrorReporter.setVisibility(View.GONE, title)
            }
            if (ruleTitle != null && ruleTitle.isNotEmpty()) {
                setTitleText(ruleTitle)
            } else {
                setTitleRes(StringRes.app_name)
            }
            if (confirmPane != null) {
                ErrorReporter.setVisibility(View.GONE, confirmPane)
            }
        } else {
            // A pending rule takes precedence over the one in the intent
            rule = activePending[0]
            tag = App.lastSyncTag
            ruleText = rule.text
            ruleTitle = rule.title
            locked = true
            setLockMode(true)
            currentTag = App.lastSyncTag
            if (title != null) {
                if (ruleTitle != null && ruleTitle.isNotEmpty()) {
                    title.setText(ruleTitle)
                } else {
                    ErrorReporter.setVisibility(View.GONE, title)
                }
            }
            setTitleRes(StringRes.app_name)
            if (confirmPane != null) {
                // The confirm pane is shown only when the pending rule already has text.
                ErrorReporter.setVisibility(if (ruleText == null) View.GONE else View.VISIBLE, confirmPane)
            }
        }

        val progress = progressView
        if (progress != null) {
            ErrorReporter.setVisibility(View.GONE, progress)
        }
        MainThread.cancel(refreshRunnable)

        // With text missing, the container is hidden, refreshRunnable is posted again for 667 ms
        // and a sync is requested; with text present, the container is shown from the top and
        // links are added.
        if (ruleText == null) {
            MainThread.postDelayed2(667L, refreshRunnable)
            requestRuleIfMissing()
            if (container != null) {
                ErrorReporter.setVisibility(View.GONE, container)
            }
        } else {
            if (container != null) {
                ErrorReporter.setVisibility(View.VISIBLE, container)
                container.scrollTo(0, 0)
            }
            if (text != null) {
                text.setText(ruleText)
                TextTools.addLinks(text)
            }
        }

        currentRule = rule
        currentTag = tag
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!contentViewSet) return

        val rule = currentRule
        if (rule == null) {
            finish()
            return
        }

        // Every child view is looked up by id once here and kept in a field; the other methods
        // null-check these fields, and onDestroy clears them.
        val root = findViewById<View>(ViewIds.Container)
        val progress = root.findViewById<View>(ViewIds.Progress)
        val scroll = root.findViewById<XScrollView>(ViewIds.Scroll)
        scroll.setIndicator(root.findViewById<View>(ViewIds.BottomShadow))
        val title = scroll.findViewById<TextView>(ViewIds.Title)
        val text = scroll.findViewById<TextView>(ViewIds.Text)
        val check = scroll.findViewById<CompoundButton>(ViewIds.Check)
        val confirmPane = root.findViewById<View>(ViewIds.ConfirmPane)
        val confirmBtn = confirmPane.findViewById<Button>(ViewIds.Confirm)

        scrollContainer = scroll
        progressView = progress
        titleView = title
        textView = text
        checkBox = check
        this.confirmPane = confirmPane
        confirmButton = confirmBtn

        TypefaceHelper.resetTypeface(title)
        TypefaceHelper.resetRegularTypeface(text)
        TypefaceHelper.resetMediumTypeface(confirmBtn)

        // Same choice as in onNewIntent: an empty pending list keeps the restored rule, and a
        // non-empty one replaces it with the first pending rule and locks the screen.
        val activePending = AppState.notifyPendingRules() as List<NoticeRule>
        val ruleText: String?
        val ruleTitle: String?
        if (activePending.isEmpty()) {
            // A screen restored or opened as locked finishes when no pending rule is left.
            if (locked) {
                finish()
                return
            }
            ruleText = rule.text
            ruleTitle = rule.title
            title.setVisibility(View.GONE)
            if (ruleTitle != null && ruleTitle.isNotEmpty()) {
                setTitleText(ruleTitle)
            } else {
                setTitleRes(StringRes.app_name)
            }
        } else {
            val pendingRule = activePending[0]
            currentRule = pendingRule
            ruleText = pendingRule.text
            ruleTitle = pendingRule.title
            locked = true
            setLockMode(true)
            currentTag = App.lastSyncTag
            if (ruleTitle != null && ruleTitle.isNotEmpty()) {
                title.setText(ruleTitle)
            } else {
                title.setVisibility(View.GONE)
            }
            setTitleRes(StringRes.app_name)
            if (ruleText != null) {
                check.setVisibility(View.VISIBLE)
                confirmPane.setVisibility(View.VISIBLE)
                // Sets the label to 10 with the checkbox disabled, then schedules ButtonDelayTask
                // every 1000 ms after an initial 1000 ms; storing it as countdownTask lets
                // updateAcceptButton recognise it.
                updateAcceptButton(null, check, 10L)
                val task = ButtonDelayTask(this, check)
                TimerHelper.schedule(task, 1000L, 1000L)
                countdownTask = task
            }
        }

        confirmBtn.setOnClickListener(ClickHandler(this, 11))

        if (ruleText == null) {
            MainThread.postDelayed2(667L, refreshRunnable)
        } else {
            MainThread.cancel(refreshRunnable)
            scroll.setVisibility(View.VISIBLE)
            text.setText(ruleText)
            TextTools.addLinks(text)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each value is written only when set; onCreate reads absent keys back as no rule (which
        // finishes), tag 0 and unlocked.
        val rule = currentRule
        if (rule != null) {
            outState.putParcelable("item", rule)
        }
        val tag = currentTag
        if (tag != 0L) {
            outState.putLong("tag", tag)
        }
        if (locked) {
            outState.putBoolean("lock", true)
        }
    }

    override fun run() {
        // Returns early once destroyed, since a posted run() can fire after the screen is gone.
        if (destroyed) return
        val rule = currentRule
        if (rule == null) {
            finish()
            return
        }
        val text = rule.text
        // Unlike requestRuleIfMissing, an empty string also triggers a sync here.
        if (text == null || text.isEmpty()) {
            val drv = driverService
            (drv as DriverService?)?.scheduleSync(App.lastSyncTag, rule.ruleId)
        }
    }

    override fun isLocked(): Boolean {
        return locked
    }

    override fun performBackAction() {
        confirmQuit()
    }

    fun showRule(rule: NoticeRule, animate: Boolean) {
        // Called with animate false from onRuleUpdated for unlocked refreshes, and with true from
        // openRuleScreen when locking onto a pending rule.
        val text = rule.text
        val textView = textView
        if (textView != null) {
            // When the text view is bound, null text is replaced on the rule itself by an empty
            // string and hidden, so requestRuleIfMissing later skips its sync while run() still
            // requests one.
            if (text == null) {
                rule.text = ""
                ErrorReporter.setVisibility(View.GONE, textView)
            } else if (text.isEmpty()) {
                ErrorReporter.setVisibility(View.GONE, textView)
            } else {
                // The text is set and relinked only when it differs from what is already shown.
                if (!text.contentEquals(textView.getText())) {
                    textView.setText(text)
                    TextTools.addLinks(textView)
                }
                ErrorReporter.setVisibility(View.VISIBLE, textView)
            }
        }

        val container = scrollContainer
        if (container != null) {
            ErrorReporter.setVisibility(View.VISIBLE, container)
            // Scrolls back to the top only when the view is not already there.
            if (container.getScrollY() > 0) {
                container.smoothScrollTo(0, 0)
                container.scrollTo(0, 0)
            }
        }

        MainThread.cancel(refreshRunnable)
        val progress = progressView
        if (progress != null) {
            ErrorReporter.setVisibility(View.GONE, progress)
        }

        val title = titleView
        val check = checkBox
        val confirmPane = confirmPane
        val ruleTitle = rule.title

        // The animated mode is the locked flow: the title is shown in the page, the checkbox is
        // reset to unchecked and disabled, and a new ten-second countdown starts. The other mode
        // puts the title in the action bar and hides the checkbox and confirm pane.
        if (animate) {
            actionBar?.c()
            if (title != null) {
                if (ruleTitle != null && ruleTitle.isNotEmpty()) {
                    if (!ruleTitle.contentEquals(title.getText())) {
                        title.setText(ruleTitle)
                    }
                    ErrorReporter.setVisibility(View.VISIBLE, title)
                } else {
                    ErrorReporter.setVisibility(View.GONE, title)
                }
            }
            if (check != null) {
                // Uses the text as it was before the empty-string replacement, so a rule that
                // arrived with null text keeps the checkbox and confirm pane hidden.
                ErrorReporter.setVisibility(if (text == null) View.GONE else View.VISIBLE, check)
                check.setChecked(false)
                check.setEnabled(false)
                updateAcceptButton(null, check, 10L)
                // An earlier task is retired by updateAcceptButton, which cancels any passed-in
                // task that is no longer countdownTask.
                val task = ButtonDelayTask(this, check)
                TimerHelper.schedule(task, 1000L, 1000L)
                countdownTask = task
            }
            if (confirmPane != null) {
                ErrorReporter.setVisibility(if (text != null) View.VISIBLE else View.GONE, confirmPane)
            }
        } else {
            if (title != null) {
                ErrorReporter.setVisibility(View.GONE, title)
            }
            if (ruleTitle != null && ruleTitle.isNotEmpty()) {
                setTitleText(ruleTitle)
            } else {
                setTitleRes(StringRes.app_name)
            }
            if (check != null) {
                ErrorReporter.setVisibility(View.GONE, check)
            }
            if (confirmPane != null) {
                ErrorReporter.setVisibility(View.GONE, confirmPane)
            }
        }
    }

    override fun isBackHandlingEnabled(): Boolean {
        return locked
    }

    override fun setupActionBar() {
        super.setupActionBar()
        configureTitleView()
    }

    /**
     * With task null, it only sets the label. A remaining value above 0 shows the base text with
     * the count in parentheses and keeps the button disabled; 0 or below enables it with the plain
     * text.
     */
    fun updateAcceptButton(task: TimerTask?, button: CompoundButton, remaining: Long) {
        // A task that is not the current countdownTask, such as one replaced in showRule, is
        // cancelled without touching the button.
        if (task != null && task !== countdownTask) {
            task.cancel()
            return
        }

        var baseText = acceptCheckText
        if (baseText == null) {
            baseText = getString(StringRes.RuleAcceptCheckText)
            acceptCheckText = baseText
        }

        // Example: with remaining 3, the label becomes the base text followed by " (3)".
        // TextBuffers.buffer is shared, so it is cleared before use.
        if (remaining > 0L) {
            val sb = TextBuffers.buffer
            sb.setLength(0)
            sb.append(baseText).append(" (").append(remaining).append(')')
            button.setText(sb.toString())
            button.setEnabled(false)
        } else {
            // When a countdown ends, its task is cancelled and countdownTask is cleared; with task
            // null, the button is only enabled.
            if (task != null) {
                task.cancel()
                TimerHelper.purgeTimer()
                countdownTask = null
            }
            button.setEnabled(true)
            button.setText(baseText)
        }
    }

    fun confirmRule() {
        // With no rule there is nothing to confirm; otherwise the checkbox is ticked and the
        // controls are disabled, which shows progress, before the request is sent.
        val rule = currentRule ?: return
        checkBox?.setChecked(true)
        disableControls()

        val ruleId = rule.ruleId
        val callback = RuleSaveCallback(this, ruleId)
        val tag = currentTag
        // The shared TelemetryCollector.regionBuilder is cleared and filled with "timestamp=" plus
        // currentTag, then TrackingParams.appendParam for "id" followed by the rule id; the result
        // is sent with action "confirm_rule".
        val sb = TelemetryCollector.regionBuilder
        sb.setLength(0)
        sb.append("timestamp=")
        sb.append(tag)
        TrackingParams.appendParam("id", sb)
        sb.append(ruleId)
        callback.send(1, "confirm_rule", sb.toString())
    }

    fun requestRuleIfMissing() {
        // Finishes when no rule is held; otherwise it asks DriverService to sync only while the
        // rule's text is null, and does nothing when driverService is null.
        val rule = currentRule
        if (rule == null) {
            finish()
            return
        }
        if (rule.text == null) {
            val drv = driverService
            (drv as DriverService?)?.scheduleSync(App.lastSyncTag, rule.ruleId)
        }
    }

    /**
     * Requires a non-empty pendingRules, which onServiceTick checks first, because the first entry
     * is read without a check.
     */
    override fun openRuleScreen(tag: Long, pendingRules: List<NoticeRule>, fromNotification: Boolean): Boolean {
        val core = AppState.buildInfoHolder()
        // Locking happens only while AppState.buildInfoHolder() has a null second value; a repeat
        // call with the same rule while already locked changes nothing.
        if (core.second as String? == null) {
            val rule = pendingRules[0]
            val changed = rule !== currentRule
            if (changed || !locked) {
                currentRule = rule
                currentTag = tag
                locked = true
                setLockMode(true)
                showRule(rule, true)
                // Cancelled, because the caller's rule was replaced by a pending one.
                setResult(Activity.RESULT_CANCELED)
                AppState.stopEngine()

                actionBar?.let { bar ->
                    val titleView = bar.getTitleView()
                    if (titleView != null) {
                        titleView.setSingleLine(true)
                        return false
                    }
                }
            }
        } else if (fromNotification && locked) {
            // When that value is set, a locked screen opened from a notification closes and
            // returns true; every other path returns false.
            finish()
            return true
        }
        return false
    }

    /**
     * Companion fields are shared by all instances, so the toast throttle also holds across
     * recreated screens.
     */
    companion object {
        const val STATE_NONE = 0

        // Limits the error toast to once every five seconds
        @JvmField
        var lastErrorToastTime: Long = 0L
    }
}
