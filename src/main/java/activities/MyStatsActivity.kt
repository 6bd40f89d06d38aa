/*
 * Shows progress toward the targets in App.orderProgress as rows of reached, current and upcoming
 * targets, each row with a money amount and an order count. The rows sit in one of two panels: a
 * horizontal panel managed by ScrollHintController, or a vertical one managed by
 * ScrollShadowController together with a divider. onPostCreate builds the StatsTabsController and
 * calls refreshStats. Window-flag and configuration changes call it again, and a configuration
 * change first moves the existing rows into the panel that the stats_landscape resource selects.
 * Panels are inflated only when needed, with a shared retry limit of three. Row views are reused,
 * and their tags cache what was last drawn.
 */
package activities

import android.content.res.Configuration
import android.os.Bundle
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.SnapshotMutableFloatStateImpl

import app.App
import app.LocalizedApplication

import app.ui.ScrollChangeListener
import app.ui.MyStatsTask
import app.ui.ColorListsProvider
import app.ui.ScrollHintController
import app.ui.ScrollShadowController
import app.ui.TopBottomViews
import app.ui.ProgressHolder
import app.ui.StatsPagerBinder
import app.ui.StatsPagerAdapter
import app.ui.TabFadeListener
import app.ui.StatsTabsController
import app.ui.TextBuffers

import com.markupartist.android.widget.ActionBar

import app.util2.MainThread
import app.util2.TimestampedLabel
import app.util2.TimedEntry
import app.util2.MainMenuItem
import app.util2.ErrorReporter

import kotlin.LazyThreadSafetyMode as LazyMode
import app.callback.TaskRunner

import app.res.ids.PluralRes as PluralsRes
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.res.ids.DimenIds
import app.res.ids.DrawableResources
import app.res.ids.BooleanRes
import app.res.ids.LayoutRes

import app.model2.OrderCount

/**
 * Every callback below works through the views controller, which is null before onPostCreate has
 * built it and after onDestroy, so each callback first checks it with views?.let.
 */
class MyStatsActivity : BaseDriverActivity() {

    companion object {

        /**
         * A shared span slot, not written or read anywhere in this class.
         */
        @JvmField
        var sizeSpan: RelativeSizeSpan? = null

        /**
         * Caps the value read from LocalizedApplication.fontScale at 1.3, so a scale of 1.5 gives
         * 1.3 and 1.1 stays 1.1. Panels and row holders use this result for their text sizes.
         */
        @JvmStatic
        val textScale: Float
            get() = minOf((LocalizedApplication.fontScale as SnapshotMutableFloatStateImpl).i(), 1.3f)
    }

    /**
     * Created on first access without synchronization (LazyThreadSafetyMode.NONE), so it should
     * only be touched from one thread.
     */
    @JvmField
    val listProvider: Any = lazy(LazyMode.NONE, ColorListsProvider(this, 0))

    /**
     * Built the same way as listProvider, with 1 in place of 0 as the second argument.
     */
    @JvmField
    val fgListProvider: Any = lazy(LazyMode.NONE, ColorListsProvider(this, 1))

    /**
     * Holds the tab, pager and panel views. It is set in onPostCreate and cleared in onDestroy,
     * and it also stores the panel controllers that the create*Panel methods produce.
     */
    @JvmField var views: StatsTabsController? = null

    /**
     * Splits the window insets between the tab strip, the stats container and the pager adapter,
     * and the split depends on orientation.
     */
    override fun applyPaddings(
        top: Int,
        bottom: Int,
        paddingLeft: Int,
        paddingRight: Int,
        paddingSpace: Int
    ) {
        super.applyPaddings(top, bottom, paddingLeft, paddingRight, paddingSpace)
        // Before onPostCreate, nothing exists to pad, so only the base class applies its paddings.
        views?.let { v ->
            val car = v.pager
            val beasts = v.container
            // In landscape, the container takes the left inset and the pager pages take the right
            // one. Otherwise the tab strip takes the left inset and the pages take both the left
            // and right ones. paddingSpace always goes to the tab strip's right margin and to the
            // adapter.
            if (isLandscape()) {

                // The margins are written back through layoutParams so that the view requests a
                // new layout.
                val mpr = v.tabsContainer.layoutParams as ViewGroup.MarginLayoutParams
                mpr.leftMargin = 0
                mpr.rightMargin = paddingSpace
                v.tabsContainer.layoutParams = mpr

                val fish = beasts.layoutParams as ViewGroup.MarginLayoutParams
                fish.leftMargin = paddingLeft
                beasts.layoutParams = fish

                (car.adapter as? StatsPagerAdapter)?.setMargins(0, 0, 0, paddingRight, paddingSpace)

            } else {

                val mpr = v.tabsContainer.layoutParams as ViewGroup.MarginLayoutParams
                mpr.leftMargin = paddingLeft
                mpr.rightMargin = paddingSpace
                v.tabsContainer.layoutParams = mpr

                val fish = beasts.layoutParams as ViewGroup.MarginLayoutParams
                fish.leftMargin = 0
                beasts.layoutParams = fish

                (car.adapter as? StatsPagerAdapter)?.setMargins(0, 0, paddingLeft, paddingRight, paddingSpace)
            }
        }
    }

    /**
     * Redraws the loading text for the new fullscreen state, if that text view exists.
     */
    override fun onWindowModeChanged(isFullscreen: Boolean) {
        views?.let { v ->
            val text = v.loadingText
            if (text != null) {
                BaseActivity.setProgressText(this, text, null, isFullscreen, 2)
            }
        }
    }

    /**
     * Swaps the default home icon for the dialog icon once the base setup has run.
     */
    override fun setupHomeAction(bar: ActionBar) {
        super.setupHomeAction(bar)
        bar.setIcon(DrawableResources.dialog_icon)
    }

    /**
     * Window flags can change the room available, so the rows are rebuilt after the base class has
     * applied the flags.
     */
    override fun updateWindowFlags(sizes: Int) {
        super.updateWindowFlags(sizes)
        views?.let { refreshStats(it) }
    }

    /**
     * Moves the existing rows between the horizontal and vertical panels to match the
     * orientation-dependent stats_landscape resource, then refreshes them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        views?.let { v ->
            val lands = try {
                // If the resource cannot be read, the error is reported and the horizontal layout
                // is used.
                resources.getBoolean(BooleanRes.stats_landscape)
            } catch (tx: Throwable) {
                ErrorReporter.report(tx)
                false
            }

            if (lands) {
                // move the progress rows from the horizontal panel into the vertical one
                val selector = v.scrollHintsHandler ?: return
                // Nothing moves when the horizontal panel is missing or empty.
                val schiff = selector.contentGroup
                val angus = schiff.childCount
                if (angus > 0) {
                    // If no vertical panel exists yet, one is inflated. Once retryCount has
                    // reached 3 after earlier failures, inflation is not tried again and the rows
                    // stay where they are.
                    var shadow = v.naviEvent
                    if (shadow == null) {
                        val attempt = retryCount
                        if (attempt >= 3) {
                            return
                        }
                        shadow = createVerticalPanel(v, attempt) ?: return
                    } else {
                        // A vertical panel that already exists was hidden by an earlier switch to
                        // the horizontal panel, so its anchor and content are shown again.
                        ErrorReporter.setVisibility(View.VISIBLE, shadow.anchorView)
                        ErrorReporter.setVisibility(View.VISIBLE, shadow.contentView)
                    }

                    val yaim = shadow.shadowGroup
                    // The count is taken before the loop, and child 0 is always moved and
                    // appended. The rows therefore keep their order: with 3 rows A, B, C, the
                    // target gets A, then B, then C.
                    for (i in 0 until angus) {
                        val snore = schiff.getChildAt(0)
                        schiff.removeViewAt(0)
                        yaim.addView(snore)
                    }

                    // The emptied horizontal panel is hidden so that only one panel is visible.
                    ErrorReporter.setVisibility(View.GONE, selector.container)
                    refreshStats(v)
                }
            } else {
                // move the progress rows from the vertical panel into the horizontal one
                val shadow = v.naviEvent ?: return
                // The mirror case: rows go from the vertical panel back into the horizontal one.
                // Nothing happens when there is no vertical panel.
                val yaim = shadow.shadowGroup
                val angus = yaim.childCount
                if (angus > 0) {
                    var selector = v.scrollHintsHandler
                    if (selector == null) {
                        val attempt = retryCount
                        if (attempt >= 3) {
                            return
                        }
                        // This uses the same three-attempt limit as the vertical panel, since both
                        // share retryCount.
                        selector = createHorizontalPanel(v, attempt) ?: return
                    } else {
                        ErrorReporter.setVisibility(View.VISIBLE, selector.container)
                    }

                    val schiff = selector.contentGroup
                    // As above, the rows keep their order because each step moves the current
                    // first child.
                    for (i in 0 until angus) {
                        val snore = yaim.getChildAt(0)
                        yaim.removeViewAt(0)
                        schiff.addView(snore)
                    }
                }

                // The vertical panel and its divider are hidden even when they held no rows.
                ErrorReporter.setVisibility(View.GONE, shadow.anchorView)
                ErrorReporter.setVisibility(View.GONE, shadow.contentView)
                refreshStats(v)
            }
        }
    }

    /**
     * The layout is set through setContentViewSafe, and onPostCreate then checks contentViewSet
     * before building anything on top of it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewSafe(LayoutRes.my_stats)
    }

    /**
     * Set to true once onPostCreate has built the views. It is not read anywhere in this class.
     */
    @JvmField var statsLoaded = false

    override fun onDestroy() {
        super.onDestroy()

        // After this, the views?.let guards above turn each callback into a no-op.
        views = null
    }

    /**
     * Builds the controller, fills the rows once and wires the tab fade shadows. It does nothing
     * if the content view could not be set or the activity is already finishing.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (contentViewSet && !isFinishing) {
            val res = resources

            showNextDialog()

            // The title is built by formatting the company name and either App.driveStatistics or
            // the generic Statistics string into the MyStatisticsFmt template.
            setTitleText(
                res.getString(
                    StringRes.MyStatisticsFmt, res.getString(StringRes.CompanyName),
                    App.driveStatistics ?: getString(StringRes.Statistics)
                )
            )

            // The capped textScale is passed on, so the controller's text follows the same 1.3
            // limit as the rows.
            val views = StatsTabsController(textScale, findViewById<ViewGroup>(ViewIds.Horizontal))
            this.views = views
            statsLoaded = true

            StatsPagerBinder(this).send(1, "my_stats", "")

            // TaskRunner receives the controller and the activity and runs after a delay of 667
            // ms. It also holds the controller directly, so clearing views in onDestroy does not
            // reach it.
            MainThread.postDelayed2(667L, TaskRunner(19, views, this))

            // The first fill happens right away, before any configuration or window-flag change.
            refreshStats(views)

            val layout = views.tabLayout
            // A single listener handles both layout changes and scroll changes of the tab layout,
            // keeping the left and right edge shadows in step with the tab strip.
            val listener = TabFadeListener(
                layout,
                views.shadowLeft,
                views.shadowRight,
                0
            )
            layout.addOnLayoutChangeListener(listener)
            layout.setOnScrollChangeListener(listener)
        }
    }

    /**
     * Rebuilds the progress rows from App.orderProgress. Inside the chosen group, the rows are
     * kept as all reached rows first, then at most one current row at index completedCount, then
     * the upcoming rows. Existing rows are reused by position and extra ones are hidden, and both
     * panels' summary lines are filled from the last reached target and the last target processed.
     * If no target has a positive amount, or a row cannot be inflated, both panels and the title
     * are hidden.
     */
    fun refreshStats(views: StatsTabsController) {
        val prog = App.orderProgress
        var selector = views.scrollHintsHandler
        val title = views.titleView
        var shadow = views.naviEvent
        val currency = LocalizedApplication.scope
        val currencyCode = currency.currencyCode
        val res = resources

        // nextCount counts the upcoming rows placed so far. completedIndex counts the reached
        // targets placed so far, and completedCount counts the reached rows present in the group.
        // total is the number of rows the group holds after cleanup. currentPending stays true
        // until the first unreached target has been handled.
        var nextCount = 0
        var hasCurrent = false
        var currentPending = true
        var shown = false
        var completedCount = 0
        var completedIndex = 0
        var total = 0
        var group: ViewGroup? = null
        var lastCompleted: OrderCount? = null
        var next: OrderCount? = null

        // Without progress data or targets, shown stays false and the final branch hides
        // everything.
        val targets = prog?.targets
        if (prog != null && targets != null) {
            // A negative order count is treated as 0.
            val currentOrders = maxOf(0, prog.orders)
            val scale = textScale
            val sb = TextBuffers.builder
            var maxOrders = 0
            var inflater: LayoutInflater? = null

            // Targets are taken in list order, and a reached target is one whose plan is not above
            // currentOrders. For this to work, the list must rise in order count, so that the
            // reached targets come first.
            loop@ for (stats in targets) {
                val amount = stats.amount
                // A target with an amount of 0 or less gets no row and does not move any of the
                // counters.
                if (amount > 0L) {
                    // The group is chosen only once, at the first target with a positive amount. A
                    // visible horizontal panel wins, then a visible vertical panel. Otherwise the
                    // choice follows stats_landscape.
                    if (group == null) {
                        val stamp = selector?.container
                        val vind = shadow?.anchorView
                        if (selector != null && stamp != null && stamp.visibility == View.VISIBLE) {
                            group = selector.contentGroup
                        } else if (shadow != null && vind != null && vind.visibility == View.VISIBLE) {
                            group = shadow.shadowGroup
                        } else {
                            val land = try {
                                resources.getBoolean(BooleanRes.stats_landscape)
                            } catch (tx: Throwable) {
                                ErrorReporter.report(tx)
                                false
                            }

                            // In landscape, the vertical panel is used, or created if missing. If
                            // creation fails, the horizontal panel is shown instead. If that panel
                            // is also missing, the method returns without changing any visibility.
                            if (land) {
                                if (shadow != null && vind != null) {
                                    ErrorReporter.setVisibility(View.VISIBLE, vind)
                                    ErrorReporter.setVisibility(View.VISIBLE, shadow.contentView)
                                    group = shadow.shadowGroup
                                } else {
                                    // Once three panel creations have failed, the method returns
                                    // and leaves the current views untouched.
                                    val attempt = retryCount
                                    if (attempt >= 3) {
                                        return
                                    }
                                    shadow = createVerticalPanel(views, attempt)
                                    if (shadow == null) {
                                        if (selector == null || stamp == null) {
                                            return
                                        }
                                        group = selector.contentGroup
                                        ErrorReporter.setVisibility(View.VISIBLE, stamp)
                                    } else {
                                        group = shadow.shadowGroup
                                    }
                                }

                                // When both panels exist, any rows still in the horizontal one are
                                // moved into the chosen group, so that the reuse logic sees them.
                                if (selector != null && shadow != null) {
                                    val flipper = selector.contentGroup
                                    val angus = flipper.childCount
                                    if (angus > 0) {
                                        var moved = 0
                                        // A failed move clears the rows left in the source panel
                                        // and stops. The rows already moved stay in the group.
                                        while (moved < angus) {
                                            try {
                                                val snore = flipper.getChildAt(0)
                                                flipper.removeViewAt(0)
                                                group.addView(snore)
                                                moved++
                                            } catch (tx: Throwable) {
                                                flipper.removeAllViews()
                                                break
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Otherwise the horizontal panel is used, or created. If that
                                // fails, the method falls back to the vertical panel. If neither
                                // panel is available, it returns.
                                if (selector != null && stamp != null) {
                                    ErrorReporter.setVisibility(View.VISIBLE, stamp)
                                    group = selector.contentGroup
                                } else {
                                    val attempt = retryCount
                                    if (attempt >= 3) {
                                        return
                                    }
                                    selector = createHorizontalPanel(views, attempt)
                                    if (selector == null) {
                                        if (shadow == null || vind == null) {
                                            return
                                        }
                                        group = shadow.shadowGroup
                                        ErrorReporter.setVisibility(View.VISIBLE, vind)
                                        ErrorReporter.setVisibility(View.VISIBLE, shadow.contentView)
                                    } else {
                                        group = selector.contentGroup
                                    }
                                }

                                // Rows left in the vertical panel are pulled into the chosen group
                                // in their original order.
                                if (shadow != null && selector != null) {
                                    val yaim = shadow.shadowGroup
                                    val angus = yaim.childCount
                                    if (angus > 0) {
                                        var moved = 0
                                        while (moved < angus) {
                                            try {
                                                val snore = yaim.getChildAt(0)
                                                yaim.removeViewAt(0)
                                                group.addView(snore)
                                                moved++
                                            } catch (tx: Throwable) {
                                                yaim.removeAllViews()
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // count the reusable rows, dropping extra "current" rows and unknown views
                        total = group.childCount
                        // The walk runs from the last child to the first, so removing a child
                        // never shifts one that has not been visited yet. Reached rows are only
                        // counted. Among the current rows, the one with the highest index is kept.
                        // Upcoming rows are kept, and any other view is removed.
                        for (index in total - 1 downTo 0) {
                            val id = group.getChildAt(index).id
                            if (id == ViewIds.Completed) {
                                completedCount++
                            } else {
                                // An extra current row is removed. Only the first one met, which
                                // is the last in the group, is reused.
                                if (id == ViewIds.Current) {
                                    if (!hasCurrent) {
                                        hasCurrent = true
                                        continue
                                    }
                                    group.removeViewAt(index)
                                } else {
                                    if (id == ViewIds.Next) {
                                        continue
                                    }
                                    // A view with none of the three row ids is removed.
                                    group.removeViewAt(index)
                                }
                                // Reached rows are never subtracted here, so total ends up as
                                // completedCount, plus 1 if a current row was kept, plus the
                                // number of upcoming rows.
                                total--
                            }
                        }
                    }

                    // A negative planned count is treated as 0, which makes such a target count as
                    // reached.
                    val ordersPlan = maxOf(0, stats.orders)
                    val holder: TopBottomViews

                    // maxOrders keeps the largest plan among the reached targets. The current
                    // row's bar measures from this value.
                    if (currentOrders >= ordersPlan) {
                        if (ordersPlan > maxOrders) {
                            maxOrders = ordersPlan
                        }

                        // When more targets are reached than there are reached rows, a reached row
                        // is inflated and inserted at completedIndex. This keeps the reached rows
                        // in a contiguous block ahead of the current row.
                        if (completedIndex >= completedCount) {
                            holder = try {
                                if (inflater == null) {
                                    inflater = layoutInflater
                                }
                                val stamp = inflater.inflate(
                                    LayoutRes._my_income_progress_item_completed,
                                    group, false
                                )
                                // Rows are inflated without attaching and then added at an
                                // explicit index, so where they land depends on completedIndex and
                                // not on the order of inflation.
                                group.addView(stamp, completedIndex)

                                val viewHolder = TopBottomViews(stamp, scale)
                                // The holder is stored in the view's tag, so a later refresh can
                                // reuse it without looking its children up again.
                                stamp.tag = viewHolder

                                total++
                                completedCount++
                                viewHolder
                            } catch (tx: Throwable) {
                                ErrorReporter.report(tx)
                                shown = false
                                break@loop
                            }
                        } else {
                            // An existing reached row is reused. If its tag does not hold a
                            // holder, a new holder is built and stored in the tag.
                            val stamp = group.getChildAt(completedIndex)
                            holder = stamp.tag as? TopBottomViews
                                ?: TopBottomViews(stamp, scale).also { stamp.tag = it }
                            // The row may have been hidden by an earlier refresh that had fewer
                            // reached targets.
                            ErrorReporter.setVisibility(View.VISIBLE, stamp)
                        }

                        completedIndex++
                        lastCompleted = stats
                    } else if (currentPending) {
                        // The first unreached target becomes the current row. next records this
                        // target, and each later one replaces it.
                        next = stats

                        val el: ProgressHolder
                        // A kept current row is found at index completedCount, right after the
                        // reached block.
                        if (hasCurrent) {
                            val stamp = group.getChildAt(completedCount)
                            el = stamp.tag as? ProgressHolder
                                ?: ProgressHolder(stamp, scale).also { stamp.tag = it }
                            ErrorReporter.setVisibility(View.VISIBLE, stamp)
                        } else {
                            el = try {
                                if (inflater == null) {
                                    inflater = layoutInflater
                                }
                                val flagship = inflater.inflate(
                                    LayoutRes._my_income_progress_item_current,
                                    group, false
                                )
                                group.addView(flagship, completedCount)
                                val created = ProgressHolder(flagship, scale)
                                flagship.tag = created
                                total++

                                hasCurrent = true
                                created
                            } catch (tx: Throwable) {
                                ErrorReporter.report(tx)
                                shown = false
                                break@loop
                            }
                        }

                        // share of the way from the last reached target to this one
                        val progress = el.progress
                        // The bar's weight is the share of the gap that has been covered, scaled
                        // into the range 0.15 to 0.98. Example: currentOrders 12, maxOrders 10 and
                        // ordersPlan 20 give 2/10*0.83+0.15 = 0.316. The divisor is always
                        // positive, because this branch runs only when ordersPlan is above
                        // currentOrders, and maxOrders never exceeds currentOrders.
                        val argonaut =
                            (currentOrders - maxOrders).toFloat() / (ordersPlan - maxOrders) * 0.83f + 0.15f

                        val outlay = progress.layoutParams as LinearLayout.LayoutParams
                        holder = el
                        // A new layout is requested only when the weight has changed, so a refresh
                        // with the same numbers does not trigger a layout pass.
                        if (outlay.weight != argonaut) {
                            outlay.weight = argonaut

                            progress.requestLayout()
                        }

                        // Every later target falls into the upcoming branch.
                        currentPending = false
                    } else {
                        next = stats

                        // The index of the next upcoming row is the end of the reached block, plus
                        // the current row if one exists, plus the upcoming rows placed so far.
                        var hurl = completedCount + nextCount
                        if (hasCurrent) {
                            hurl++
                        }

                        // When every existing row is already in use, a new upcoming row is
                        // inflated at that index. Otherwise the existing row there is reused.
                        if (hurl >= total) {
                            holder = try {
                                if (inflater == null) {
                                    inflater = layoutInflater
                                }
                                val x = inflater.inflate(
                                    LayoutRes._my_income_progress_item_next,
                                    group, false
                                )
                                group.addView(x, hurl)

                                val created = TopBottomViews(x, scale)
                                x.tag = created

                                total++
                                created
                            } catch (tx: Throwable) {
                                ErrorReporter.report(tx)
                                shown = false
                                break@loop
                            }
                        } else {
                            val fancy = group.getChildAt(hurl)
                            holder = fancy.tag as? TopBottomViews
                                ?: TopBottomViews(fancy, scale).also { fancy.tag = it }
                            ErrorReporter.setVisibility(View.VISIBLE, fancy)
                        }

                        // The count of upcoming rows also sets where the hiding pass after the
                        // loop begins.
                        nextCount++
                    }

                    // The top label's tag caches the amount and the currency code it was drawn
                    // with. The text is formatted again only if either of them has changed.
                    val foot = holder.top
                    val o = foot.tag as? TimestampedLabel
                    if (o == null
                        || o.timestamp != amount
                        || o.label != currencyCode
                    ) {
                        // The shared TextBuffers.builder is emptied before each use, because the
                        // same buffer serves every label in this method.
                        sb.setLength(0)
                        MainMenuItem.appendMoney(sb, amount, currency, false, false)
                        // A leading space is put in front of the formatted money text.
                        sb.insert(0, ' ')

                        foot.text = sb.toString()

                        if (o == null) {
                            foot.tag = TimestampedLabel(amount, currencyCode)
                        } else {
                            o.timestamp = amount
                            o.label = currencyCode
                        }
                    }

                    // The bottom label's tag caches the planned count as an Int. Example: a plan
                    // of 5 is drawn as 5, a space and the plural form of rides for 5.
                    val facker = holder.bottom
                    val fu = facker.tag as? Int
                    if (fu == null || fu != ordersPlan) {
                        sb.setLength(0)
                        sb.append(ordersPlan)
                        sb.append(' ')
                        sb.append(res.getQuantityString(PluralsRes.rides, ordersPlan))

                        facker.text = sb.toString()

                        facker.tag = ordersPlan
                    }

                    // The label is made visible on every pass, whether or not its text changed.
                    ErrorReporter.setVisibility(View.VISIBLE, facker)

                    // At least one row was filled, so the final branch below shows the panels and
                    // does not hide them.
                    shown = true
                }
            }
        }

        if (shown && group != null) {
            // Reached rows beyond the number of reached targets, left over from an earlier
            // refresh, are hidden rather than removed, so they can be reused later.
            for (i in completedIndex until completedCount) {
                ErrorReporter.setVisibility(View.GONE, group.getChildAt(i))
            }
            // Hiding starts after the rows in use. A leftover current row is counted only when a
            // current target was actually placed, so if every target is reached, that row at index
            // completedCount gets hidden.
            var j = completedCount + nextCount
            if (hasCurrent && !currentPending) {
                j++
            }

            for (i in j until total) {
                ErrorReporter.setVisibility(View.GONE, group.getChildAt(i))
            }

            // The horizontal panel's summary shows the last reached target on the left and the
            // last target processed on the right. A label is cleared and hidden when its target is
            // missing or has no positive amount.
            if (selector != null) {
                val zeppo: TextView = selector.bottomLeftText
                // If the label already has text, it is cleared along with its cached tag, so the
                // next visible state is always formatted afresh.
                if (lastCompleted == null) {
                    ErrorReporter.setVisibility(View.GONE, zeppo)
                    if (zeppo.length() > 0) {
                        zeppo.text = ""
                        zeppo.tag = null
                    }
                } else {
                    val amount = lastCompleted.amount
                    if (amount <= 0L) {
                        ErrorReporter.setVisibility(View.GONE, zeppo)
                        if (zeppo.length() > 0) {
                            zeppo.text = ""
                            zeppo.tag = null
                        }
                    } else {
                        // The TimedEntry tag caches the order count, the currency code and the
                        // amount. The plural string is built again only when one of them differs.
                        val orders = maxOf(0, lastCompleted.orders)
                        ErrorReporter.setVisibility(View.VISIBLE, zeppo)
                        val o = zeppo.tag as? TimedEntry
                        if (o == null
                            || o.timestamp != amount
                            || o.code != orders
                            || o.name != currencyCode
                        ) {
                            val sb = TextBuffers.builder
                            MainMenuItem.appendMoney(sb, amount, currency, false, false)
                            val ms = sb.toString()

                            val s = resources.getQuantityString(
                                PluralsRes.StatsProgressHorizontal, orders, ms,
                                orders
                            )

                            sb.setLength(0)
                            // The reached summary is prefixed with a mark character. The
                            // right-hand summary gets no prefix.
                            zeppo.text = sb.append("\u2714").append(s)

                            if (o == null) {
                                zeppo.tag = TimedEntry(orders, currencyCode, amount)
                            } else {
                                o.code = orders
                                o.timestamp = amount
                                o.name = currencyCode
                            }
                        }
                    }
                }

                val dad: TextView = selector.bottomRightText
                if (next == null) {
                    ErrorReporter.setVisibility(View.GONE, dad)
                    if (dad.length() > 0) {
                        dad.text = ""
                        dad.tag = null
                    }
                } else {
                    val amount = next.amount
                    if (amount <= 0L) {
                        ErrorReporter.setVisibility(View.GONE, dad)
                        if (dad.length() > 0) {
                            dad.text = ""
                            dad.tag = null
                        }
                    } else {
                        val orders = maxOf(0, next.orders)
                        ErrorReporter.setVisibility(View.VISIBLE, dad)
                        dad.tag
                        val context = dad.tag as? TimedEntry
                        if (context == null
                            || context.timestamp != amount
                            || context.code != orders
                            || context.name != currencyCode
                        ) {
                            val sb = TextBuffers.builder
                            MainMenuItem.appendMoney(sb, amount, currency, false, false)
                            val ms = sb.toString()

                            dad.text = resources.getQuantityString(
                                PluralsRes.StatsProgressHorizontal,
                                orders, ms, orders
                            )

                            if (context == null) {
                                dad.tag = TimedEntry(orders, currencyCode, amount)
                            } else {
                                context.code = orders
                                context.timestamp = amount
                                context.name = currencyCode
                            }
                        }
                    }
                }

                // This is called after both summary labels have been updated.
                selector.refresh(true)
            }

            // The vertical panel gets the same pair of summaries, formatted with the
            // StatsProgressVertical plural instead.
            if (shadow != null) {
                val tittle: TextView = shadow.topText
                if (lastCompleted == null) {
                    ErrorReporter.setVisibility(View.GONE, tittle)
                    if (tittle.length() > 0) {
                        tittle.text = ""
                        tittle.tag = null
                    }
                } else {
                    val amount = lastCompleted.amount
                    if (amount <= 0L) {
                        ErrorReporter.setVisibility(View.GONE, tittle)
                        if (tittle.length() > 0) {
                            tittle.text = ""
                            tittle.tag = null
                        }
                    } else {
                        val orders = maxOf(0, lastCompleted.orders)
                        ErrorReporter.setVisibility(View.VISIBLE, tittle)
                        val q = tittle.tag as? TimedEntry
                        if (q == null
                            || q.timestamp != amount
                            || q.code != orders
                            || q.name != currencyCode
                        ) {
                            val sb = TextBuffers.builder
                            MainMenuItem.appendMoney(sb, amount, currency, false, false)
                            val ms = sb.toString()

                            val adit = resources.getQuantityString(
                                PluralsRes.StatsProgressVertical, orders,
                                ms, orders
                            )

                            sb.setLength(0)
                            tittle.text = sb.append("\u2714").append(adit)

                            if (q == null) {
                                tittle.tag = TimedEntry(orders, currencyCode, amount)
                            } else {
                                q.timestamp = amount
                                q.code = orders
                                q.name = currencyCode
                            }
                        }
                    }
                }

                val fanfare: TextView = shadow.bottomText
                if (next == null) {
                    ErrorReporter.setVisibility(View.GONE, fanfare)
                    if (fanfare.length() > 0) {
                        fanfare.text = ""
                        fanfare.tag = null
                    }
                } else {
                    var y: TimedEntry? = null
                    val amount = next.amount
                    if (amount <= 0L) {
                        ErrorReporter.setVisibility(View.GONE, fanfare)
                        if (fanfare.length() > 0) {
                            fanfare.text = ""
                            fanfare.tag = null
                        }
                    } else {
                        val orders = maxOf(0, next.orders)
                        ErrorReporter.setVisibility(View.VISIBLE, fanfare)
                        val fanson = fanfare.tag
                        if (fanson is TimedEntry) {
                            y = fanson
                        }

                        if (y == null
                            || y.timestamp != amount
                            || y.code != orders
                            || y.name != currencyCode
                        ) {
                            val sb = TextBuffers.builder
                            MainMenuItem.appendMoney(sb, amount, currency, false, false)
                            val ms = sb.toString()

                            fanfare.text = resources.getQuantityString(
                                PluralsRes.StatsProgressVertical, orders,
                                ms, orders
                            )

                            if (y == null) {
                                fanfare.tag = TimedEntry(orders, currencyCode, amount)
                            } else {
                                y.code = orders
                                y.timestamp = amount
                                y.name = currencyCode
                            }
                        }
                    }
                }

                // With the scroll view and the row group both laid out, the edge shadows are
                // updated right away from the current scroll and heights. Otherwise, while either
                // height is still 0, the controller is handed to MainThread.post2.
                val order: View = shadow.scrollView
                val i = order.height
                val keys = shadow.shadowGroup.height
                if (i > 0 && keys > 0) {
                    shadow.updateShadows(order.scrollX, i, keys)
                } else {
                    MainThread.post2(shadow)
                }
            }

            // The title is shown only while the pager is visible.
            ErrorReporter.setVisibility(
                if (views.pager.visibility == View.VISIBLE) View.VISIBLE else View.GONE,
                title
            )

        } else {
            // Reached when no target was shown or an inflation failed. Both panels and the title
            // are hidden, and any rows inside the panels are kept for the next refresh.
            if (selector != null) {
                selector.container?.let { ErrorReporter.setVisibility(View.GONE, it) }
            }

            if (shadow != null) {
                ErrorReporter.setVisibility(View.GONE, shadow.anchorView)
                ErrorReporter.setVisibility(View.GONE, shadow.contentView)
            }
            ErrorReporter.setVisibility(View.GONE, title)
        }
    }

    /**
     * This activity always reports false here.
     */
    override fun isBackHandlingEnabled(): Boolean = false

    /**
     * Event 1 posts a MyStatsTask to the main thread before the base class handles the event.
     * Every other event goes straight to the base class.
     */
    override fun setValue(event: Int) {

        if (event == 1) {
            MainThread.post2(MyStatsTask(this, 0))
        }
        super.setValue(event)
    }

    /**
     * Takes the smaller of the value read from fontScale and the max_text_size dimension. The
     * panel controllers receive it together with textScale.
     */
    val maxTextSize: Float
        get() =
            minOf(
                (LocalizedApplication.fontScale as SnapshotMutableFloatStateImpl).i(),
                resources.getDimension(DimenIds.max_text_size)
            )

    /**
     * Inflates the horizontal panel at the top of verticalContainer, wires its scroll and layout
     * listeners to the controller, and stores the controller in views.scrollHintsHandler.
     */
    fun createHorizontalPanel(views: StatsTabsController, retryCount: Int): ScrollHintController? {
        val v = views.verticalContainer

        var x: View? = null
        try {
            x = layoutInflater.inflate(
                LayoutRes._my_income_progress_horizontal,
                v,
                false
            )

            // The panel is added at index 0, ahead of any existing children of the container.
            v.addView(x, 0)

            val controller = ScrollHintController(
                x, textScale, maxTextSize
            )

            // The controller listens both to the scroll view's layout and to its content group's
            // layout, so it hears about size changes from either one.
            val scroll = controller.scrollView
            scroll.setOnScrollChangeListener(ScrollChangeListener(controller, 1))
            scroll.addOnLayoutChangeListener(controller)
            controller.contentGroup.addOnLayoutChangeListener(controller)

            views.scrollHintsHandler = controller
            return controller
        } catch (tx: Throwable) {
            // A panel that was already added is removed again, so a failed attempt leaves no
            // partial view behind.
            if (x != null) {
                v.removeView(x)
            }
            ErrorReporter.report(tx)

            // The count is set from the argument plus one, not incremented in place. Callers pass
            // the current retryCount, so three failures in a row reach the limit of 3.
            this.retryCount = retryCount + 1
            return null
        }

    }

    /**
     * Inflates the vertical panel and its divider, adds them as the first two children of the
     * container, wires the listeners, and stores the controller in views.naviEvent.
     */
    fun createVerticalPanel(views: StatsTabsController, retryCount: Int): ScrollShadowController? {
        val container = views.container

        var textView: View? = null
        var x: View? = null
        try {
            val inflater = layoutInflater
            x = inflater.inflate(LayoutRes._my_income_progress_vertical, container, false)
            textView = inflater.inflate(
                LayoutRes._my_income_divider_vertical,
                container, false
            )

            // The divider goes at index 1, right after the panel, and the hide and show code
            // elsewhere toggles the two of them together.
            container.addView(x, 0)
            container.addView(textView, 1)

            val controller =
                ScrollShadowController(
                    x, textView, textScale, maxTextSize
                )

            val special = controller.scrollView

            // The trailing argument 0 sets this listener apart from the horizontal panel's, which
            // passes 1.
            special.setOnScrollChangeListener(ScrollChangeListener(controller, 0))

            special.addOnLayoutChangeListener(controller)
            controller.shadowGroup.addOnLayoutChangeListener(controller)

            // The scroll view is given the controller's topShadow and bottomText views as its
            // shadow views.
            special.setShadowViews(controller.topShadow, controller.bottomText)

            views.naviEvent = controller
            return controller

        } catch (tx: Throwable) {
            // Each view that was inflated and possibly added is removed again, so that a retry
            // starts from a clean container.
            if (x != null) {
                container.removeView(x)
            }
            if (textView != null) {
                container.removeView(textView)
            }

            ErrorReporter.report(tx)

            this.retryCount = retryCount + 1
            return null
        }

    }

    /**
     * Shared by both panel creators as their failure count. refreshStats and
     * onConfigurationChanged stop trying to create a panel once it reaches 3.
     */
    var retryCount = 0

}
