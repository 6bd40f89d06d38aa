/*
 * Lists shifts on a BaseListActivity screen that has a loading panel, an empty-state text and a
 * single-button dialog helper. Each updateWindowFlags call runs requestRefreshIfDue, which sends a
 * "shifts" request through ShiftsRefreshCallback unless one is outstanding or firstResponseTime
 * has not yet passed. showShifts builds the ShiftsAdapter on the first call and afterwards swaps
 * in the new array, keeping expanded descriptions open. compactShifts removes shifts that have no
 * text at all. After buyDialogShown is set, going inactive returns to MainActivity.
 */
package activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ids.StringRes as StringIds
import app.ui.BaseListActivity
import app.ui.TaskRunnable
import app.ui.ShiftsAdapter
import app.ui.ShiftsRefreshCallback
import app.ui.TaggedInvoker
import app.model2.ShiftItem
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.TypefaceHelper

class ShiftsActivity : BaseListActivity() {
    @JvmField var progressLayout: LinearLayout? = null
    @JvmField var progressText: TextView? = null
    @JvmField var emptyView: TextView? = null
    var shiftsAdapter: ShiftsAdapter? = null
    @JvmField var nextErrorReportTime: Long = 0
    /**
     * Set when a refresh is sent; requestRefreshIfDue sends nothing while it is true.
     */
    @JvmField var loading: Boolean = false
    /**
     * An elapsedRealtime value; refreshes wait until it has strictly passed.
     */
    @JvmField var firstResponseTime: Long = 0
    var pendingSync: Boolean = false
    @JvmField var buyDialogShown: Boolean = false
    /**
     * Computed once on first access from TaggedInvoker(this, 8), with no locking because of
     * LazyThreadSafetyMode.NONE, so it must be read from one thread; onPostCreate reads it on the
     * main thread.
     */
    @JvmField val defaultTitle: kotlin.Lazy<String?> = lazy<String?>(LazyThreadSafetyMode.NONE, TaggedInvoker(this, 8) as () -> String?)

    public override fun onInactive() {
        super.onInactive()
        if (buyDialogShown) {
            openMainActivity()
        }
    }

    public override fun onWindowModeChanged(flag: Boolean) {
        // A no-op until onPostCreate binds the loading text.
        val loadingTextView = this.progressText ?: return
        BaseActivity.setProgressText(this, loadingTextView, null, flag, 2)
    }

    public override fun updateWindowFlags(delay: Int) {
        super.updateWindowFlags(delay)
        requestRefreshIfDue()
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val progressLayout = findViewById<LinearLayout>(ViewIds.Loading)
        val loadingTextView = progressLayout.findViewById<TextView>(ViewIds.LoadingText)
        this.progressLayout = progressLayout
        this.progressText = loadingTextView
        emptyView = findViewById<TextView>(ViewIds.StatusShifts)
        // After one second, a TaskRunnable is given the loading panel and its text.
        MainThread.postDelayed2(1000L, TaskRunnable(progressLayout, this, loadingTextView, 5))
        configureTitleView()
        setTitleText(this.defaultTitle.value)
    }

    public override fun isBackHandlingEnabled(): Boolean = false

    /** Back to the main screen, which shows the shift now in force; this screen closes. */
    fun openMainActivity() {
        // This screen closes only if MainActivity actually started.
        if (startActivitySafe(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), false)) {
            finish()
        }
    }

    /** The message after a purchase was closed: the bought shift shows on the main screen. */
    fun handleDialogDismiss() {
        openMainActivity()
    }

    /** No shifts to list: the empty text shows instead. */
    fun showEmptyState() {
        val empty = emptyView ?: return
        ErrorReporter.setVisibility(View.VISIBLE, empty)
        // The tag holds the shared emptyTextRes instance, so the text is set only once.
        if (empty.tag !== emptyTextRes) {
            empty.setText(emptyTextRes.toInt())
            empty.tag = emptyTextRes
        }
    }

    /** A row's layout failed to inflate: the list can't be shown, so the screen says so and closes. */
    fun onLayoutInflateFailed(layoutRes: Int) {
        showErrorDialog()
        finish()
    }

    public override fun getListLayoutId(): Int = LayoutIds.activity_shifts

    fun showDialog(
        message: String,
        positiveRunnable: DialogInterface.OnClickListener?,
        cancelRunnable: DialogInterface.OnCancelListener?
    ) {
        // Open dialogs are closed first. The new dialog is kept in currentDialog; it can be
        // cancelled with back but not by touching outside.
        dismissDialogs()
        try {
            val dialog = createDialogBuilder(0)
            dialog.setPositiveButton(StringIds.OK, positiveRunnable)
            val controller = dialog.params
            controller.message = message
            controller.cancelable = true
            controller.onCancelListener = cancelRunnable
            val alert = dialog.create()
            currentDialog = alert
            TypefaceHelper.resetDialogTypeface(alert)
            alert.setCanceledOnTouchOutside(false)
        } catch (error: Throwable) {
            ErrorReporter.report(error)
            scheduleUpdate()
        }
    }

    fun requestRefreshIfDue() {
        // A refresh is sent only when none is outstanding and firstResponseTime is strictly in the
        // past. elapsedRealtime is monotonic, so wall clock changes do not affect this check.
        if (loading || firstResponseTime >= SystemClock.elapsedRealtime()) {
            return
        }
        // The loading flag is set after the send, so a second call cannot send again.
        ShiftsRefreshCallback(this).send(1, "shifts", "")
        loading = true
    }

    /**
     * The first call creates the adapter and attaches it to the list view. Later calls replace its
     * array and notify it. Without a list view nothing happens.
     */
    fun showShifts(items: Array<ShiftItem?>) {
        val list = listView ?: return
        val adapter = shiftsAdapter
        if (adapter == null) {
            val created = ShiftsAdapter(this, items, darkTheme)
            shiftsAdapter = created
            list.adapter = created
            return
        }
        val count = items.size
        // Keeps expanded descriptions open for shifts that are still listed.
        val current = adapter.shifts
        if (current != null) {
            // Each open shift is matched by id against the new array, at a cost of old × new
            // comparisons; shifts without an id stay closed.
            for (shift in current) {
                if (shift == null || !shift.openDescription) continue
                val id = shift.id ?: continue
                for (index in 0 until count) {
                    val target = items[index] ?: continue
                    if (id == target.id) {
                        target.openDescription = true
                        break
                    }
                }
            }
        }
        adapter.shifts = items
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmField val emptyTextRes: Integer = Integer(StringRes.NoShiftsAvailable)

        // Moves shifts with any text to the front and trims the rest.
        @JvmStatic
        fun compactShifts(shifts: Array<ShiftItem?>?): Array<ShiftItem?>? {
            if (shifts == null) return null
            val count = shifts.size
            var kept = 0
            var index = 0
            // Compacts in place. kept is the next slot to write and never exceeds index, so no
            // unread entry is overwritten. Nulls, and shifts with no title, description or full
            // description, are skipped.
            while (index < count) {
                val shift = shifts[index]
                if (shift == null) {
                    index++
                    continue
                }
                val title = shift.title
                val hasTitle = !title.isNullOrEmpty()
                if (!hasTitle) {
                    val description = shift.description
                    val hasDescription = !description.isNullOrEmpty()
                    if (!hasDescription) {
                        val fullDescription = shift.fullDescription
                        val hasFullDescription = !fullDescription.isNullOrEmpty()
                        if (!hasFullDescription) {
                            index++
                            continue
                        }
                    }
                }
                if (kept < index) {
                    shifts[kept] = shift
                }
                kept++
                index++
            }
            // Returns the same array when nothing was dropped, otherwise a trimmed copy or an
            // empty array. The input is still changed in place: for example, [A, null, B] becomes
            // [A, B, B], and copyOf(2) returns [A, B].
            if (kept >= count) return shifts
            return if (kept > 0) shifts.copyOf(kept) else arrayOf()

        }
    }
}
