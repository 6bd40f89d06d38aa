/*
 * Row holder for a transaction list item that caches its date, amount, comment and markup views
 * from a TransactionRowBinder. Its prices container is created lazily next to the row, never
 * inside it.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.R

abstract class TransactionRow(group: ViewGroup, scale: Float, views: TransactionRowBinder) :
    OrderItemsBinder(group, scale, false, views) {
    var addPricesContainer: ViewGroup? = null
    var amountLabel: TextView? = null
    val dateView: TextView = views.dateView

    init {
        // Fails early when the amount pane was never bound
        views.amountPaneView
    }

    val amountView: TextView = views.amountView
    val commentIconView: View = views.commentIconView
    /**
     * Throws during construction if the binder has no order comment view.
     */
    val commentView2: TextView = views.orderComment!!
    var markupPanel: ViewGroup = views.markupPanel
    var markupPriceView: TextView = views.markupPriceView
    var markupIconView: ImageView = views.markupIconView
    val markupTextView: TextView = views.markupTextView

    /**
     * Returns the prices container, inflating it right after the row view on first use.
     */
    fun ensureAddPricesContainer(inflater: LayoutInflater): ViewGroup {
        val container = addPricesContainer
        if (container == null) {
            val view: View = this.container
            // The row must already sit in a ViewGroup parent, otherwise this cast fails.
            val parent = view.parent as ViewGroup
            val created = inflater.inflate(R.layout.add_prices_container, parent, false) as ViewGroup
            // Inserted directly after the row so it shows below it; later calls return this cached
            // view.
            parent.addView(created, parent.indexOfChild(view) + 1)
            addPricesContainer = created
            return created
        }
        return container
    }
}
