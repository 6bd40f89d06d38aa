/*
 * Holds references to the orders screen's views, found by walking an inflated view tree, and later
 * adjusts some of them. Each bind method scans a group's children from last to first and matches
 * them by id. It stores matches in the fields, applies a scaled typeface where needed, and
 * recurses into groups it does not recognise. bindOrders hands the tab layout to bindNewOrder and
 * the areas panel to bindAreas, while bindUpdateBar runs on its own. showProgress and
 * updateMargins read fields the binders fill, so their !! and lateinit reads throw if binding has
 * not found those views first.
 */
package app.ui3

import activities.MainActivity
import android.content.res.Resources
import android.view.View
import controllers.DrawerController
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.App
import app.LocalizedApplication
import app.ui.PanelLayoutManager
import app.util2.ErrorReporter
import app.util2.TypefaceHelper
import com.google.android.material.tabs.XTabLayout
import app.res.ids.DimenIds
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.XListView
import util.XSetPaddingLinearLayout

class OrdersViewHolder() : DrawerController {
  @JvmField var ordersContainer: ViewGroup? = null
  @JvmField var ordersMap: View? = null
  @JvmField var refreshLayout: ViewGroup? = null
  @JvmField var orders: ViewGroup? = null
  @JvmField var preorders: ViewGroup? = null
  @JvmField var preordersShadow: View? = null
  @JvmField var ordersShadow: View? = null
  @JvmField var text1Row: View? = null
  /**
   * Set by bindNewOrder to the NewOrder TextView found inside the tab layout.
   */
  @JvmField var newOrderButton: Any? = null
  @JvmField var countText: TextView? = null
  /**
   * Holds whichever was stored last: the HorizontalScrollView from bindAreas or the
   * PanelLayoutManager from showProgress.
   */
  @JvmField var scrollArea: Any? = null
  @JvmField var areasPanel: View? = null
  @JvmField var areasContainer: ViewGroup? = null
  @JvmField var areasShadowLeft: View? = null
  @JvmField var areasShadowRight: View? = null
  @JvmField var updateBar: ViewGroup? = null
  @JvmField var updateText: TextView? = null
  @JvmField var updateButton: Button? = null
  @JvmField var updateProgress: View? = null
  @JvmField var discardingOrder: ViewGroup? = null
  @JvmField var discardingText: TextView? = null
  @JvmField var tabOrders: ViewGroup? = null
  @JvmField var highlightTop: TextView? = null
  /**
   * These three are set only by bindOrders; reading them before their ids are matched throws
   * UninitializedPropertyAccessException.
   */
  lateinit var highlightBottom: TextView
  lateinit var preorderContainer: ViewGroup
  lateinit var preorder: ViewGroup
  @JvmField var preorderLabel: TextView? = null
  @JvmField var preorderDate: TextView? = null
  /**
   * Set by bindOrders to the XTabLayout after its tab contents are bound.
   */
  @JvmField var tabLayout: Any? = null
  /** The drawer the main screen's layout is (its menu slides out of it). */
  @JvmField var drawerView: View? = null
  /**
   * Satisfies DrawerController by exposing drawerView, so drawer is null until that field is
   * assigned.
   */
  override val drawer: View? get() = drawerView
  @JvmField var pager: ViewGroup? = null
  @JvmField var ordersMapDivider: View? = null

  @JvmField var discardingOrder1: ViewGroup? = null
  @JvmField var discardingText1: TextView? = null
  @JvmField var ordersContainer2: ViewGroup? = null
  @JvmField var areasShadowLeft1: View? = null
  @JvmField var areasShadowRight1: View? = null
  @JvmField var editOrderButton: View? = null
  @JvmField var moreOrdersButton: TextView? = null
  @JvmField var ordersMapButton: View? = null

  /**
   * Inflates the progress layout into ordersContainer, wraps it in a PanelLayoutManager, stores it
   * in scrollArea and returns it, or returns null after reporting any failure.
   */
  fun showProgress(activity: MainActivity): PanelLayoutManager? {
    val viewGroup = ordersContainer
    var progress: View? = null
    try {
      val inflater = activity.layoutInflater
      // Passing false for attachToRoot leaves the view unattached, so the addView below is its
      // only attachment.
      progress = inflater.inflate(
        LayoutIds._menu_progress,
        viewGroup,
        false
      )
      val fontScale = (LocalizedApplication.fontScale as SnapshotMutableFloatStateImpl).i()
      val pulsatingLayout = PanelLayoutManager(
        progress,
        minOf(fontScale, activity.resources.getDimension(DimenIds.max_text_size))
      )
      viewGroup!!.addView(progress)
      progress.setOnClickListener(CarsEmitContinuation(activity, StringRes.Statistics))
      // setOnClickListener makes a view clickable, so this must come after it to leave the
      // listener installed but inactive.
      progress.isClickable = false
      scrollArea = pulsatingLayout
      return pulsatingLayout
    } catch (e: Throwable) {
      ErrorReporter.handleError(e)
      // Removes the progress view only if inflation succeeded, so a failed call leaves the
      // container as it was.
      if (progress != null) viewGroup!!.removeView(progress)
      return null
    }
  }

  // Walks the children from last to first, storing known views by id and descending into other groups.
  fun bindAreas(group: ViewGroup) {
    for (i in group.childCount - 1 downTo 0) {
      val view = group.getChildAt(i)
      when (view.id) {
        // Matched ids are not descended into; only the scroll view's first child is taken as the
        // areas container.
        ViewIds.OrderAreasScroll -> {
          scrollArea =
            view as HorizontalScrollView
          areasContainer = view.getChildAt(0) as ViewGroup
        }

        ViewIds.AreasShadowLeft -> areasShadowLeft =
          view

        ViewIds.AreasShadowRight -> areasShadowRight =
          view

        ViewIds.OrdersMapDivider -> ordersMapDivider =
          view

        ViewIds.OrdersMap -> ordersMap =
          view

        else -> {
          val vg = view as? ViewGroup
          if (vg != null) bindAreas(vg)
        }
      }
    }
  }

  /**
   * Unlike bindAreas, several matched groups (container, pager, tab orders) are bound recursively
   * as well as stored.
   */
  fun bindOrders(scale: Float, group: ViewGroup) {
    for (i in group.childCount - 1 downTo 0) {
      val view = group.getChildAt(i)
      when (view.id) {
        ViewIds.OrdersContainer2 -> {
          val container = view as ViewGroup
          ordersContainer = container
          bindOrders(scale, container)
          (preorder as XSetPaddingLinearLayout).also { s ->
            s.conditionView = preorderContainer
            s.bottomMarginTarget = highlightBottom
          }
        }

        ViewIds.DiscardingOrder -> {
          discardingOrder =
            view as ViewGroup
          discardingText =
            view.getChildAt(0) as TextView
          TypefaceHelper.scaleWithMediumTypeface(scale, discardingText!!)
        }

        ViewIds.AreasPanel -> {
          areasPanel = view
          bindAreas(view as ViewGroup)
        }

        ViewIds.Tabs -> {
          val x = view as XTabLayout
          // Tab text is capped at the smaller of the tabs dimension and scale, e.g. 14 and 16 give
          // 14, and that size is passed to bindNewOrder.
          val tabsMaxTextSize = minOf(
            x.resources.getDimension(DimenIds.orders_tabs_max_text_size),
            scale
          )
          bindNewOrder(tabsMaxTextSize, x)
          tabLayout = x
        }

        ViewIds.Pager -> {
          pager = view as ViewPager
          bindOrders(scale, pager!!)
        }

        ViewIds.TabOrders -> {
          tabOrders = view as ViewGroup
          bindOrders(scale, tabOrders!!)
        }

        ViewIds.Preorders -> preorders = view as XListView
        ViewIds.PreordersShadow -> preordersShadow = view
        ViewIds.Refresh -> {
          refreshLayout = view as SwipeRefreshLayout
          // Orders is found with findViewById rather than by recursion, so no other id inside the
          // refresh layout is bound here.
          orders = refreshLayout!!.findViewById<View>(ViewIds.Orders) as XListView
        }

        ViewIds.OrdersShadow -> ordersShadow = view

        ViewIds.HighlightTop -> {
          TypefaceHelper.scaleWithMediumTypeface(scale, view as TextView)
          highlightTop = view
        }

        ViewIds.HighlightBottom -> {
          TypefaceHelper.scaleWithMediumTypeface(scale, view as TextView)
          highlightBottom = view
        }

        ViewIds.PreorderContainer -> {
          preorderContainer = view as ViewGroup
          // The layout is looked up among the container's descendants, and its label and date are
          // then looked up inside it.
          val layout = view.findViewById<XSetPaddingLinearLayout>(ViewIds.Preorder)
          preorder = layout!!
          preorderLabel = layout.findViewById(ViewIds.PreorderLabel)
          TypefaceHelper.scaleWithRegularTypeface(scale, preorderLabel!!)
          preorderDate = layout.findViewById(ViewIds.PreorderDate)
          TypefaceHelper.scaleWithRegularTypeface(scale, preorderDate!!)
        }

        else -> {
          val g = view as? ViewGroup
          if (g != null) bindOrders(scale, g)
        }
      }
    }
  }

  /**
   * Binds the tab layout's text rows, new-order button and count; Text2 is only restyled and never
   * stored.
   */
  fun bindNewOrder(scale: Float, group: ViewGroup) {
    for (i in group.childCount - 1 downTo 0) {
      val view = group.getChildAt(i)
      when (view.id) {
        ViewIds.Text1 -> {
          text1Row = view.also { TypefaceHelper.scaleWithRegularTypeface(scale, it as TextView) }
        }
        ViewIds.Text2 -> TypefaceHelper.scaleWithRegularTypeface(scale, view as TextView)
        ViewIds.NewOrder -> {
          TypefaceHelper.scaleWithMediumTypeface(
            scale,
            view as TextView
          )
          newOrderButton = view
        }

        ViewIds.Count -> {
          countText = view as TextView
          TypefaceHelper.scaleWithBaseTypeface(scale, countText!!)
        }

        else -> {
          (view as? ViewGroup)?.let { bindNewOrder(scale, it) }
        }
      }
    }
  }

  // Unlike the other binders, this one only descends into the update bar itself.
  fun bindUpdateBar(scale: Float, group: ViewGroup) {
    // Matching ids at this level are also bound, so update views need not sit inside UpdateBar.
    for (i in group.childCount - 1 downTo 0) {
      val view = group.getChildAt(i)
      when (view.id) {
        ViewIds.UpdateBar -> {
          updateBar = view as ViewGroup
          bindUpdateBar(scale, updateBar!!)
        }

        ViewIds.UpdateText -> {
          updateText = view as TextView
          TypefaceHelper.scaleWithRegularTypeface(scale, updateText!!)
        }

        ViewIds.UpdateProgress -> updateProgress = view
        ViewIds.UpdateButton -> {
          updateButton = view as Button
          TypefaceHelper.scaleWithRegularTypeface(scale, updateButton!!)
        }
      }
    }
  }

  /**
   * Decides from two bit flags which of the update button and the areas panel to show and what
   * margins they get, then shows the preorder container.
   */
  fun updateMargins(
    state: Int,
    mode: Int,
    r: Resources
  ) {
    // Any of bits 2 or 4 sets this flag, e.g. mode 2 gives true and mode 1 gives false; portrait
    // is true only while bit 0x2000 of state is clear.
    val landscape = (mode and 6) != 0
    val portrait = (state and 0x2000) == 0
    val container = preorderContainer
    // With both flags false the container is hidden and the method returns early, leaving the
    // button and panel as they were.
    if (!landscape && !portrait) {
      ErrorReporter.setVisibility(View.GONE, container)
      return
    }
    val margin = r.getDimension(DimenIds.order_margins)
    val buttonRight = updateButton!!
    if (portrait) {
      // The tag caches the last value written, so setText is skipped when the text already
      // matches.
      App.driveStatistics?.let {
        val text = buttonRight.tag
        if (text != it) {
          buttonRight.text = it
          buttonRight.tag = it
        }
      } ?: run {
        val value = StringRes.Statistics
        if (buttonRight.tag != value) {
          buttonRight.setText(value)
          buttonRight.tag = value
        }
        buttonRight.setText(StringRes.Statistics)
      }
      // A non-Int margin is always written; an Int one only when it differs.
      val margins: Number = if (landscape) margin else 0
      (buttonRight.layoutParams as? MarginLayoutParams)?.also {
        if (margins !is Int || it.leftMargin != margins) {
          it.leftMargin = margins.toInt()
          // Reassigning the params makes the view lay itself out again with the new margin.
          buttonRight.layoutParams = it
        }
      }
      ErrorReporter.setVisibility(View.VISIBLE, buttonRight)
    } else ErrorReporter.setVisibility(View.GONE, buttonRight)
    val areasRightParams = areasPanel!!
    if (landscape) {
      // Mirrors the button's rule: the right margin applies only when both flags are true, e.g.
      // mode 4 with state 0 gives both.
      val margins: Number = if (portrait) margin else 0
      (areasRightParams.layoutParams as? MarginLayoutParams)?.also {
        if (margins !is Int || it.rightMargin != margins) {
          it.rightMargin = margins.toInt()
          areasRightParams.layoutParams = it
        }
      }
      ErrorReporter.setVisibility(View.VISIBLE, areasRightParams)
    } else ErrorReporter.setVisibility(View.GONE, areasRightParams)
    // Reached whenever at least one flag is true, so the container is shown again after an earlier
    // hide.
    ErrorReporter.setVisibility(View.VISIBLE, container)
  }
}
