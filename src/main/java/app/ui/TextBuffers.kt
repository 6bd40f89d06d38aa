package app.ui

import android.content.Context
import android.os.Message
import android.os.Messenger
import android.view.View
import android.widget.TextView
import app.res.ids.StringRes
import app.util2.ErrorReporter


/**
 * Builders the main thread reuses for texts it puts together, so no new builder is made each
 * time; a user empties one before use. Also sends messages to the service.
 */
object TextBuffers {
    @JvmField val builder = StringBuilder()
    @JvmField val buffer = StringBuilder()
    @JvmField val shared = StringBuilder()
    @JvmField val sharedBuilder = StringBuilder()
    @JvmField val scratch = StringBuilder()
    @JvmField val timeBuffer = StringBuilder()
    @JvmField val amountBuffer = StringBuilder()
    @JvmField val textBuffer = StringBuilder()
    @JvmField val db = StringBuilder()

    /**
     * Grows [bounds] (latitude E6 in its x fields, longitude E6 in its y fields) to take in
     * [points]; an all-zero rect starts at the first point.
     */
    @JvmStatic
    fun extendBounds(bounds: android.graphics.Rect, points: Array<app.geo.MicroGeoPoint>) {
        for (point in points) {
            if (bounds.left == 0 && bounds.top == 0 && bounds.right == 0 && bounds.bottom == 0) {
                bounds.set(point.latitudeE6, point.longitudeE6, point.latitudeE6, point.longitudeE6)
            } else {
                bounds.union(point.latitudeE6, point.longitudeE6)
            }
        }
    }

    /** Stops a list's fling where it is (a scroll by nothing ends the running one). */
    @JvmStatic
    fun stopScroll(list: android.widget.AbsListView) {
        list.smoothScrollBy(0, 0)
    }

    /** Detaches a list's adapter, so the rows it built can be collected. */
    @JvmStatic
    fun resetList(list: android.widget.AbsListView) {
        list.adapter = null
    }

    /** The page a web view shows while the real one loads: the loading text on the screen's background. */
    @JvmStatic
    fun loadingPageHtml(context: Context): String =
        "<html><body style=\"background-color: #FCFCFD;\"><p style=\"text-align: center;\">" +
            android.text.TextUtils.htmlEncode(context.getString(StringRes.LoadingPageElps)) + "</p></body></html>"

    /** Detaches the list's adapter: a list whose rows failed to build asks for none again. */
    @JvmStatic
    fun release(list: android.widget.ListView) {
        list.adapter = null
    }

    /** Sends the message; false, with the failure reported, when the other side is gone. */
    @JvmStatic
    fun trySend(messenger: Messenger?, message: Message): Boolean {
        if (messenger == null) return false
        return try {
            messenger.send(message)
            true
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            false
        }
    }

    /** A distance in metres on a badge, in kilometres with one decimal ("1,2"), with the suffix when given. */
    @JvmStatic
    fun applyBadge(distance: Int, badge: View, suffix: String?) {
        val text = scratch
        text.setLength(0)
        text.append(distance / 1000).append(',').append(distance % 1000 / 100)
        if (suffix != null) text.append(suffix)
        (badge as? TextView)?.text = text.toString()
    }

    /**
     * The order's tariff as a line under the time line of an order's table (its child 1): the view shown, reused
     * when given, or null (hidden) when the tariff has no name.
     */
    @JvmStatic
    fun bindBadge(table: android.view.ViewGroup, view: TextView?, badge: app.model2.FlaggedItem?, inflater: android.view.LayoutInflater,
                  dark: Boolean, scale: Float): View? {
        val name = badge?.name
        if (name.isNullOrEmpty()) {
            ErrorReporter.setVisibility(View.GONE, view)
            return null
        }
        val line = view ?: TextView(inflater.context).also {
            table.addView(it, 1, android.widget.LinearLayout.LayoutParams(-2, -2))
        }
        line.text = name
        ErrorReporter.setVisibility(View.VISIBLE, line)
        return line
    }

    /** A number and its suffix on a view, e.g. a distance in kilometres. */
    @JvmStatic
    fun setNumberWithSuffix(value: Int, view: TextView, suffix: String?) {
        val text = scratch
        text.setLength(0)
        text.append(value)
        if (suffix != null) text.append(suffix)
        view.text = text.toString()
    }
}
