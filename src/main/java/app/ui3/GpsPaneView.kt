/*
 * Holds the views of a GPS pane and applies window insets to them through
 * InsetsListener.setMargins, while the companion exposes the string resource ids for the pane's
 * messages.
 */
package app.ui3

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.res.ids.StringRes

class GpsPaneView(
    val container: ViewGroup,

    val titleView: TextView,

    val actionButton: Button,

    val contentView: ViewGroup
) : InsetsListener {

    /**
     * leftPadding becomes the content view's left padding, keeping its other three paddings, and
     * rightMargin becomes the action button's right margin.
     */
    override fun setMargins(leftMargin: Int, topMargin: Int, leftPadding: Int, bottomMargin: Int, rightMargin: Int) {
        val cv: ViewGroup = contentView
        cv.setPadding(leftPadding, cv.paddingTop, cv.paddingRight, cv.paddingBottom)

        // The cast requires the button's parent to supply MarginLayoutParams, and reassigning
        // layoutParams makes the button pick up the new margin.
        val mp = actionButton.layoutParams as ViewGroup.MarginLayoutParams
        mp.rightMargin = rightMargin
        actionButton.layoutParams = mp
    }

    companion object {

        val paneNone: Int
            get() {
                return StringRes.GpsPaneNone
            }

        val paneNoneOrders: Int
            get() {
                return StringRes.GpsPaneNoneOrders
            }

        val paneExpired: Int
            get() {
                return StringRes.GpsPaneExpired
            }

        val paneExpiredRides: Int
            get() = StringRes.GpsPaneExpiredRides

        val paneNoLocation: Int
            get() = StringRes.GpsPaneNoLocation

        val paneNoLocationOrders: Int
            get() = StringRes.GpsPaneNoLocationOrders
    }
}
