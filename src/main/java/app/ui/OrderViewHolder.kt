/*
 * Holds the views of one order row. ItemViewBinder receives this holder together with the
 * container, and the remaining views are read from the binder once, at construction.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.util.Pair
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

class OrderViewHolder(
    val container: RelativeLayout, compact: Boolean, scale: Float
) {
    var iconView: ImageView? = null
    var headerView: TextView? = null
    var badgeIcon: ImageView? = null
    var extentPair: Pair<*, *>? = null
    /**
     * Five row slots, all null at construction.
     */
    val slots = arrayOfNulls<RowViews>(5)
    var background: Drawable? = null
    var countView: TextView? = null
    var imageLoader: AreaSectionHolder? = null
    var timeView: TextView? = null
    var selectedIndex = 0
    /**
     * Declared after the mutable fields, so their initializers have already run when this holder
     * is passed to the binder; any value the binder writes into them is not reset by a later
     * initializer.
     */
    private val binder = ItemViewBinder(this, container, compact, scale)
    val date = binder.date
    val number1 = binder.number1
    val address1 = binder.address1
    val distance = binder.distance
    val distanceSuffix = binder.distanceSuffix
    val comment1 = binder.comment1
    init {
        // only required to be bound, not kept
        binder.number2
    }
    val address2 = binder.address2
    init {
        // only required to be bound, not kept
        binder.comment2
    }
    val goodAmountContainer = binder.goodAmountContainer
    val goodAmountDivider = binder.goodAmount
    val amount = binder.amount
    val lengthDivider = binder.lengthDivider
    val length = binder.length
    val markupPrice = binder.markupPrice
    val markupIcon = binder.markupIcon
    val markupText = binder.markupText
    val markupPanel = binder.markupPanel
}
