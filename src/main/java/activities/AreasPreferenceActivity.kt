/*
 * Shows a preview order and six options for how its areas appear. The options are kept as bits of
 * App.areas: bits 0–1 turn areas on, bit 1 also colours them, and bits 6–8 choose which addresses.
 * onPostCreate builds the panel state, and onClick rewrites the bits through
 * AppState.saveAreaIndex. updateOptionButtons then rebinds the preview and ticks the matching
 * options, and setResult(RESULT_OK) tells the caller something changed. In landscape,
 * rebalanceRows splits the option column into two side-by-side rows, and onConfigurationChanged
 * redoes or undoes that on rotation. panelState is null before onPostCreate and after onDestroy,
 * and there applyPaddings and onConfigurationChanged stop early.
 */
package activities

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ScrollView
import app.App
import app.LocalizedApplication
import app.res.ids.StringRes as StringIds
import app.geo2.MapHelpers
import app.util2.ToastUtils
import app.util2.MainThread.cancel
import app.util2.MainThread.postDelayed2
import app.ui.BusyFreeViewHolder
import app.ui.ItemViewHolder2
import app.ui.NoOpCallbacksActivity
import app.ui.OrderListAdapter
import app.ui.OrderViewHolder
import app.ui.ScrollToBottom
import app.res.ids.R
import util.MultilineRadioButton
import app.AppState

class AreasPreferenceActivity : NoOpCallbacksActivity(),
    View.OnClickListener {

    var panelState: ScrollToBottom? = null
    /**
     * Read once in onPostCreate and handed to both the view holder and the preview adapter.
     */
    var fontScale = 0f

    companion object {
        // Moves the second half of the options into the other row and lays both rows out side by side
        fun rebalanceRows(q: ScrollToBottom) {
            val checkboxes = q.checkboxes
            val row2 = q.layout
            val row3 = q.container3
            val n = row2.childCount
            // splitCount is the first row's share, rounded up: with 6 options 3 stay and 3 move,
            // with 5 options 3 stay and 2 move. center is the first row's last index.
            val splitCount = (n + 1) shr 1
            val center = splitCount - 1
            val lastIndex = n - 1
            // Requires checkboxes[5] to be non-null, since !! throws otherwise; its top margin is
            // reused as the horizontal gap between neighbours.
            var margin = (checkboxes[5]!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin

            var index = 0
            while (index <= lastIndex) {
                val child: View
                val left: Int
                val right: Int
                if (index >= splitCount) {
                    // Always takes the child at splitCount, because each removal shifts the rest
                    // down. With 6 children, passes 3, 4 and 5 each move whatever sits at position
                    // 3, so the moved options keep their order.
                    child = row2.getChildAt(splitCount)
                    row2.removeView(child)
                    row3.addView(child)
                    // Gaps go only between neighbours: the first of each row gets no left margin
                    // and the last gets no right margin.
                    left = if (index > splitCount) margin else 0
                    right = if (index >= lastIndex) 0 else margin
                } else {
                    child = row2.getChildAt(index)
                    left = if (index > 0) margin else 0
                    right = if (index >= center) 0 else margin
                }

                if (child is MultilineRadioButton) child.wrapDisabled = false

                val lp = child.layoutParams as LinearLayout.LayoutParams
                // Zero width with weight 1 gives every option an equal share of its row's width.
                lp.width = 0
                lp.height = LinearLayout.LayoutParams.MATCH_PARENT
                lp.weight = 1F
                lp.rightMargin = right
                lp.leftMargin = left

                index++
            }

            row2.orientation = LinearLayout.HORIZONTAL
            row2.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun applyPaddings(top: Int, bottom: Int, left: Int, inset: Int, right: Int) {
        super.applyPaddings(top, bottom, left, inset, right)

        // Only the scroll view's side margins follow the left and right values; the other paddings
        // are left to the base class.
        val q = panelState ?: return
        val sv = q.scrollView ?: return
        val lp = sv.layoutParams as ViewGroup.MarginLayoutParams
        lp.apply {
            leftMargin = left
            rightMargin = right
        }.also(sv::setLayoutParams)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        val viewId = v.id
        if (viewId == R.id.DoNotShow) {
            // DoNotShow clears bits 0–1 and keeps the address choice, so 0x43 becomes 0x40.
            AppState.saveAreaIndex(this, App.areas and 0x1c0)
        } else if (viewId == R.id.Colorized) {
            val areaIndex = App.areas and 0x1c0
            // Keeps the address choice or, when there is none, sets all of 0x1c0; bits 0–1 become
            // 3 when checked and 1 when not, so 0x41 checked gives 0x43.
            val value = (if (areaIndex != 0) areaIndex else 0x1c0) or if ((v as CompoundButton).isChecked) 3 else 1
            AppState.saveAreaIndex(this, value)
        } else if (viewId == R.id.OnlyFirst) {
            val areaIndex = App.areas and 3
            // The address options keep bits 0–1, or default them to 3, and replace bits 6–8;
            // starting from 0, OnlyFirst saves 0x43.
            val value = (if (areaIndex != 0) areaIndex else 3) or 0x40
            AppState.saveAreaIndex(this, value)
        } else if (viewId == R.id.OnlyLast) {
            val areaIndex = App.areas and 3
            val value = (if (areaIndex != 0) areaIndex else 3) or 0x80
            AppState.saveAreaIndex(this, value)
        } else if (viewId == R.id.FirstAndLast) {
            val areaIndex = App.areas and 3
            val value = (if (areaIndex != 0) areaIndex else 3) or 0xc0
            AppState.saveAreaIndex(this, value)
        } else {
            // Any other view leaves without saving or setting a result.
            if (viewId != R.id.ForAllAddresses) return
            val areaIndex = App.areas and 3
            val value = (if (areaIndex != 0) areaIndex else 3) or 0x100
            AppState.saveAreaIndex(this, value)
        }

        // Skipped once the panel state is gone, though the value above is still saved.
        panelState?.run(::updateOptionButtons)
        setResult(Activity.RESULT_OK)
    }

    override fun isBackHandlingEnabled() = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A finishing screen skips inflation, which leaves contentViewSet false so onPostCreate
        // stops.
        if (!isFinishing) setContentViewSafe(R.layout.areas_preference)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!contentViewSet) return

        setTitleRes(R.string.OrdersAreas)
        configureTitleView()

        val container = findViewById<ViewGroup>(R.id.Container)

        fontScale = LocalizedApplication.fontScale.floatValue

        val q = ScrollToBottom()
        // Six empty slots; later uses go through ?., except rebalanceRows, which needs slot 5.
        q.checkboxes = arrayOfNulls<CompoundButton>(6)

        val h = BusyFreeViewHolder(q, container, fontScale)

        q.scrollView = h.scroll as ScrollView
        q.container = h.orderContainer as ViewGroup
        q.content = h.order as OrderViewHolder
        q.container2 = h.panel as ViewGroup
        q.layout = h.row1 as LinearLayout
        q.container3 = h.row2 as ViewGroup

        // Stored before any click listener is attached, so onClick finds the panel state.
        panelState = q

        val rlv = q.content
        rlv.container.tag = ItemViewHolder2(
            rlv,
            null,
            rlv.container.findViewById<View>(R.id.Space)
        )

        updateOptionButtons(q)
        q.checkboxes[5]?.setOnClickListener(this)
        q.checkboxes[4]?.setOnClickListener(this)
        q.checkboxes[3]?.setOnClickListener(this)
        q.checkboxes[2]?.setOnClickListener(this)
        q.checkboxes[1]?.setOnClickListener(this)
        q.checkboxes[0]?.setOnClickListener(this)

        // Starting in landscape splits the options at once; later rotations go through
        // onConfigurationChanged.
        if (isLandscape()) {
            rebalanceRows(q)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Makes later applyPaddings and onConfigurationChanged calls return early.
        panelState = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val q = panelState ?: return
        val row2 = q.container2
        val row3 = q.container3
        if (isLandscape()) {
            // An empty container3 means the options are still one column; rows that are already
            // split are left as they are.
            if (row3.childCount <= 0) {
                rebalanceRows(q)
                // Drops any pending run of q and posts it again 333 ms later, so a burst of
                // changes leaves a single run.
                cancel(q)
                postDelayed2(333, q)
            }
            // On phones, landscape sets the bottom padding equal to the top one; portrait below
            // doubles it, so a top of 8 gives a bottom of 16.
            if (!resources.getBoolean(R.bool.is_tablet)) {
                val r2Paddings = row2.paddingTop
                if (r2Paddings == row2.paddingBottom) return
                row2.setPadding(row2.paddingLeft, r2Paddings, row2.paddingRight, r2Paddings)
            }
            return
        }

        // Back in portrait, the options still in q.layout are first reset to full-width,
        // unweighted rows, then every child of container3 is moved to the end of q.layout.
        if (row3.childCount != 0) {
            val col1 = q.layout
            col1.orientation = LinearLayout.VERTICAL
            var child: View
            var lp: LinearLayout.LayoutParams
            val col1Children = col1.childCount
            var jdx = 0
            while (jdx < col1Children) {
                child = col1.getChildAt(jdx)
                lp = child.layoutParams as LinearLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.weight = 0f
                lp.rightMargin = 0
                lp.leftMargin = 0
                if (child is MultilineRadioButton) {
                    child.wrapDisabled = true
                }
                ++jdx
            }
            jdx = 0
            val col3Children = row3.childCount
            // col3Children is counted before the loop because each pass removes child 0, so the
            // live count shrinks as the loop runs.
            while (jdx < col3Children) {
                child = row3.getChildAt(0)
                lp = child.layoutParams as LinearLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.weight = 0f
                lp.rightMargin = 0
                lp.leftMargin = 0
                row3.removeView(child)
                col1.addView(child)
                if (child is MultilineRadioButton) {
                    child.wrapDisabled = true
                }
                ++jdx
            }
            col1.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (!resources.getBoolean(R.bool.is_tablet)) {
            val ncPaddings = row2.paddingTop
            val paddings = ncPaddings shl 1
            if (paddings != row2.paddingBottom) {
                row2.setPadding(row2.paddingLeft, ncPaddings, row2.paddingRight, paddings)
            }
        }

        cancel(q)
        postDelayed2(333, q)
    }

    fun updateOptionButtons(q: ScrollToBottom) {
        val settings = MapHelpers.loadSettings(this)

        // The adapter is built on the first call and cached in q.selector for later calls.
        val slt = q.selector ?: OrderListAdapter(
            this,
            this,
            ArrayList<Any>(),
            false,
            1,
            fontScale,
            true,
            isDarkTheme,
            false
        ).also {
            q.selector = it
        }

        val vrtl = q.content
        val j = vrtl.container
        val customView = slt.bindOrderView(
            settings, 1, j, q.container, false, false
        )
        // A preview that does not reuse the holder's own container counts as a failure: the screen
        // shows the error toast, marks itself unusable through contentViewSet and finishes.
        if (customView != j) {
            contentViewSet = false
            ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, false)
            finish()
            return
        }

        val state = App.areas
        // hasPickup means one of bits 0–1 is set; state 0x83, for example, ticks Colorized through
        // bit 1 and OnlyLast through 0x80.
        val hasPickup = state and 3 != 0
        val selection = state and 0x1c0
        val checkboxes = q.checkboxes
        var toUpdate: CompoundButton?
        val n = checkboxes.size
        var i = 0
        while (i < n) {
            toUpdate = checkboxes[i]
            if (toUpdate != null) {
                toUpdate.isChecked = toUpdate.id.let {
                    if (it == R.id.DoNotShow) {
                        !hasPickup
                    } else if (it == R.id.Colorized) {
                        (state and 2) != 0
                    } else if (it == R.id.OnlyFirst) {
                        hasPickup && selection == 0x40
                    } else if (it == R.id.OnlyLast) {
                        hasPickup && selection == 0x80
                    } else if (it == R.id.ForAllAddresses) {
                        // ForAllAddresses tests its bit alone, while the others compare all of
                        // bits 6–8, so 0x1c0 ticks ForAllAddresses but not FirstAndLast.
                        hasPickup && (state and 0x100 != 0)
                    } else if (it == R.id.FirstAndLast) {
                        hasPickup && selection == 0xc0
                    } else {
                        false
                    }
                }
            }
            ++i
        }

        // Restarts q's delayed run the same way a rotation does.
        cancel(q)
        postDelayed2(333, q)
    }
}
