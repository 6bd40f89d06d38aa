/*
 * Shows the user's orders as a list that is rebuilt from App.orders each time updateWindowFlags
 * runs. A refresh keeps only orders with the lowest flag bit set and a non-empty id, and it places
 * orders already on screen ahead of new ones. If no order remains, the screen closes; otherwise
 * the first remembered row that still exists is scrolled back into place. The rows live in
 * visibleItems, which is handed to a TerminalsListModel on the first filled refresh, and row taps
 * end in showItem.
 */
package activities

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import app.App
import app.LocalizedApplication
import app.ui.BaseListActivity
import app.ui.ItemCallbacks
import app.ui.ItemIndex
import app.ui.OrderListAdapter
import app.ui.TerminalsListModel
import app.model2.Fare
import app.res.ids.StringRes as StringIds
import app.res.ids.StringRes
import app.res.ids.StyleRes as Styles
class MyOrdersActivity : BaseListActivity(), ItemCallbacks {
    override fun getStatus(): Int = 2

    init {
        listPadding = StringRes.MyRides
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        listView?.setItemsCanFocus(true)
    }

    override fun isBackHandlingEnabled(): Boolean = false

    val baseTheme: Int
        get() = Styles.XTheme_MyOrders

    val darkThemeRes: Int
        get() = Styles.XTheme_MyOrders_Dark

    val noAnimTheme: Int
        get() = Styles.XTheme_MyOrders_NoAnim

    val noAnimDarkTheme: Int
        get() = Styles.XTheme_MyOrders_NoAnim_Dark

    // Opened without an animation, the screen takes the theme variant that has none.
    override fun themeRes(dark: Boolean): Int =
        if (intent.flags and Intent.FLAG_ACTIVITY_NO_ANIMATION != 0) (if (dark) noAnimDarkTheme else noAnimTheme)
        else if (dark) darkThemeRes else baseTheme

    override fun onResult(position: Int, listAdapter: OrderListAdapter) {}
    /**
     * The base handling always runs first. The list is rebuilt only once contentViewSet is true.
     * When App.orders is null, an existing adapter is just notified; without an adapter, nothing
     * more happens.
     */
    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        val items = App.orders
        if (items == null) {
            val adapter = adapter
            if (adapter != null) {
                adapter.notifyDataSetChanged()
                return
            }
        } else if (contentViewSet) {
            val adapter = adapter
            val listView = listView
            // savedPositions is reused between calls and emptied at the end, so it only ever holds
            // rows recorded during this refresh.
            var positions = savedPositions
            if (positions == null) {
                positions = ArrayList()
                savedPositions = positions
            } else positions.clear()

            val list = visibleItems
            // Remember the rows that are mostly on screen so the scroll position can be restored
            if (listView != null) {
                if (adapter != null && adapter === listView.adapter) adapter.saveVisibleState(listView, listView.firstVisiblePosition)

                val count = list.size
                val startIndex = listView.firstVisiblePosition
                val endIndex = listView.lastVisiblePosition
                val height = listView.height
                var i = startIndex
                while (i <= endIndex && i < count) {
                    val item = list[i]
                    val viewIndex = i - startIndex
                    // Child views are indexed from the first visible position, so a missing child
                    // ends the scan.
                    val view = listView.getChildAt(viewIndex) ?: break
                    val ofs = view.top
                    // A row counts only when its top lies within a tenth of its own height of the
                    // list edges. With 100-pixel rows in a 1000-pixel list, tops from -10 to 989
                    // are kept, so a row scrolled 30 pixels off the top is skipped.
                    if (ofs < -view.height / 10 || ofs >= height - view.height / 10) {
                        i++
                        continue
                    } else {
                        positions.add(ItemIndex(item, ofs))
                    }
                    i++
                }
            }

            val count = list.size
            if (count > 0) {
                // Orders that were already shown stay at the top, new ones are appended
                val previous = previousItems
                // The current rows are copied aside before visibleItems is emptied, because the
                // new list is built in that same object.
                for (i in 0 until count) previous.add(list[i])
                list.clear()
                var n = 0
                for (any in items) {
                    if (any.flags and 1L != 0L) {
                        val id = any.id
                        if (id != null && id.isNotEmpty()) {
                            if (previous.indexOf(any) >= 0) {
                                // n counts orders that indexOf finds in previousItems, and each
                                // one is inserted at n. For example, with [B] shown and eligible
                                // orders A, B, C, the result is [B, A, C].
                                list.add(n++, any)
                            } else list.add(any)
                        }
                    }
                }
                previous.clear()
            } else {
                for (any in items) {
                    if (any.flags and 1L != 0L) {
                        val id = any.id
                        if (id != null && id.isNotEmpty()) list.add(any)
                    }
                }
            }

            // A refresh that leaves no eligible order closes the activity.
            if (list.isEmpty()) {
                finish()
                return
            } else {
                if (adapter == null) {
                    // The adapter is created once, around visibleItems, and serves as both the
                    // list's adapter and its item click listener.
                    this.adapter = TerminalsListModel(this, this, list, false, 1, (LocalizedApplication.fontScale as SnapshotMutableFloatStateImpl).i(), true, darkTheme, false)
                    if (listView != null) listView.adapter = this.adapter
                    // a row's tap goes to the adapter, which hands its order to showItem
                    listView?.onItemClickListener = this.adapter
                } else if (listView != null) {
                    // If the list shows a different adapter, this one is attached again rather
                    // than notified.
                    if (listView.adapter == adapter) adapter.notifyDataSetChanged() else listView.adapter = adapter
                }
            }

            if (listView != null) {
                val count1 = positions.size
                if (count1 > 0) {
                    for (i in 0 until count1) {
                        val ii = positions[i]
                        val index = list.indexOf(ii.item)
                        // Only the first saved row still present in the new list is used. Reusing
                        // its old top offset keeps it at the same spot on screen.
                        if (index >= 0 && index < listView.count) {
                            listView.setSelectionFromTop(index, ii.index)
                            break
                        }
                    }
                }
            }

            positions.clear()
        }
    }

    override fun showItem(order: Fare) {
        // Without that flag the order goes to MyOrderActivity under "item", and an error message
        // is shown if handleIntent returns false.
        if (order.flags and 0x4000000L == 0L) {
            val intent = Intent(this, MyOrderActivity::class.java)
            intent.putExtra("item", order)
            if (!handleIntent(intent)) showStringResource(StringIds.ErrorTryAgain)
        } else showNextOrderDialog(order)
    }

    /** A queued next order (flag 0x4000000) opens no detail screen: its dialog offers to decline it. */
    fun showNextOrderDialog(order: Fare) = showDeclineDialog(order)

    override fun clear() {}

    @JvmField
    var adapter: TerminalsListModel? = null
    @JvmField
    var savedPositions: ArrayList<ItemIndex>? = null
    @JvmField
    val visibleItems = ArrayList<Fare>()
    @JvmField
    val previousItems = ArrayList<Fare>()
}
