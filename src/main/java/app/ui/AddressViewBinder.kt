/*
 * Walks a view tree once, in the constructor, and keeps references to the address, number, comment
 * and order-comment text views it finds by id, styling each with a typeface scaled by the given
 * size. bindChildren visits children from last to first and offers each one to bindView; a view
 * that bindView does not claim is searched deeper if it is a ViewGroup. An address pane is scanned
 * by bindAddressChildren, which must set number1, address1 and comment1 before a RowViews entry is
 * built from them, or reading those lateinit fields throws. onOrderChild and onUnknownChild are
 * empty hooks that subclasses can override to receive views whose ids this class does not match.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.TypefaceHelper
import app.res.ids.DimenIds
import app.res.ids.ViewIds

open class AddressViewBinder(group: ViewGroup, f: Float, val compact: Boolean, val reversed: Boolean) {
    var orderComment: TextView? = null
    var addressLayout: LinearLayout? = null
    lateinit var address1: TextView
    lateinit var comment1: TextView
    var commentContainer: ViewGroup? = null
    /**
     * Rows are inserted at the front while panes are visited last to first, so the list ends up in
     * layout order: panes A then B are visited as B, A, giving [A, B].
     */
    val entries: ArrayList<RowViews> = ArrayList()
    val maxTextSize: Float
    lateinit var number1: TextView

    companion object {
        @JvmStatic
        fun styleText(textView: TextView, f: Float, z: Boolean) {
            if (z) {
                TypefaceHelper.scaleWithMediumTypeface(f, textView)
            } else {
                TypefaceHelper.scaleWithRegularTypeface(f, textView)
            }
        }
    }

    init {
        val dimension = group.getResources().getDimension(DimenIds.max_text_size)
        // The smaller of the dimension resource and f, so for 18 and 20 it is 18; it is set before
        // bindChildren runs.
        this.maxTextSize = if (dimension < f) dimension else f
        bindChildren(f, group)
    }

    /**
     * Returns true when the view was claimed, and false tells bindChildren to search inside it
     * instead.
     */
    open fun bindView(view: View, f: Float): Boolean {
        val id = view.getId()
        if (id == ViewIds.Address1Pane) {
            val layout = view as LinearLayout
            this.addressLayout = layout
            bindAddressChildren(f, layout)
            val row = RowViews(
                layout,
                this.number1,
                this.address1,
                this.comment1
            )
            this.entries.add(0, row)
        } else if (id == ViewIds.Comment1) {
            val textView = view as TextView
            styleText(textView, f, this.compact)
            this.comment1 = textView
        } else {
            if (id != ViewIds.CommentContainer) {
                return false
            }
            val viewGroup = view as ViewGroup
            bindOrderChildren(f, viewGroup)
            this.commentContainer = viewGroup
        }
        return true
    }

    open fun onOrderChild(i: Int, view: View) {
    }

    open fun onUnknownChild(f: Float, i: Int, view: View) {
    }

    fun bindChildren(f: Float, viewGroup: ViewGroup) {
        var childCount: Int = viewGroup.getChildCount() - 1
        while (childCount >= 0) {
            val childAt: View = viewGroup.getChildAt(childCount)
            // Claimed views are not searched further, so ids inside an address pane or comment
            // container are handled only by their own scanners.
            if (!bindView(childAt, f)) {
                (childAt as? ViewGroup)?.let { bindChildren(f, it) }
            }
            childCount--
        }
    }

    /**
     * Walks children from first to last; a Comment1 found here also overwrites comment1.
     */
    fun bindAddressChildren(f: Float, viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.getChildCount()) {
            val childAt: View = viewGroup.getChildAt(i)
            val id: Int = childAt.getId()
            if (id == ViewIds.Number1) {
                val textView = childAt as TextView
                TypefaceHelper.scaleWithBaseTypeface(f, textView)
                this.number1 = textView
            } else {
                if (id == ViewIds.Address1) {
                    val textView = childAt as TextView
                    styleText(textView, f, this.compact)
                    this.address1 = textView
                } else if (id == ViewIds.Comment1) {
                    val textView = childAt as TextView
                    styleText(textView, f, this.compact)
                    this.comment1 = textView
                } else {
                    // Only views without an id (View.NO_ID) are searched deeper; views with
                    // any other unmatched id go to `onUnknownChild`, and their children are
                    // skipped.
                    if (id != View.NO_ID) {
                        onUnknownChild(f, id, childAt)
                    } else {
                        if (childAt is ViewGroup) {
                            bindAddressChildren(f, childAt)
                        }
                    }
                }
            }
        }
    }

    fun bindOrderChildren(f: Float, viewGroup: ViewGroup) {
        // Unlike bindAddressChildren, this visits children from last to first; groups without an
        // id are searched, and views with other ids go to onOrderChild.
        for (childCount: Int in viewGroup.getChildCount() - 1 downTo 0) {
            val childAt: View = viewGroup.getChildAt(childCount)
            val id: Int = childAt.getId()
            if (id == ViewIds.OrderComment) {
                val textView = childAt as TextView
                // Styled by reversed rather than compact.
                styleText(textView, f, this.reversed)
                this.orderComment = textView
            } else {
                if (id == View.NO_ID) {
                    (childAt as? ViewGroup)?.let { bindOrderChildren(f, it) }
                } else {
                    onOrderChild(id, childAt)
                }
            }
        }
    }
}
