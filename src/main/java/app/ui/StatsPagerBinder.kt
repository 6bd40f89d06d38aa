/*
 * Handles the response to a stats request for MyStatsActivity. When there is no StatsGroup, or the
 * result lacks notifyOnChange, it shows an error in the loading view and posts a delayed
 * MyStatsTask. Otherwise it sets the screen title, drops null groups, and installs a
 * StatsPagerAdapter on the pager. For one group it shows a single inline header, and for several
 * it builds one tab per group, scaling text by the activity's maxTextSize. Any throwable raised
 * during pager and tab setup is reported, and both the tab layout and the pager are hidden.
 */
package app.ui

import activities.BaseActivity
import activities.MyStatsActivity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.XTabLayout
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.TypefaceHelper
import app.model2.Group
import app.model2.StatsGroup
import app.tasks.ConfigData
import app.res.ids.DimenIds
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import java.util.Arrays

class StatsPagerBinder(activity: MyStatsActivity) :
    PendingRequest<Any?>(activity, StatsGroup::class.java, true) {

    val activity34: MyStatsActivity = activity

    override fun onResult(`object`: Any?, result: ConfigData) {
        val statsGroup = `object` as StatsGroup?
        val activity = this.activity34
        // Cleared at the start, so it is false after both the error path and the success path.
        activity.statsLoaded = false
        val tabs = activity.views

        if (statsGroup == null || !result.notifyOnChange) {
            // With result.vibrate set, the retry waits 10000 ms and shows SERVER_FAULT; otherwise
            // it waits 1000 ms and shows CONNECTION_ERROR. The retry is posted even when the
            // activity has no views.
            val delay = if (result.vibrate) 10000L else 1000L
            if (tabs != null) {
                ErrorReporter.setVisibility(View.VISIBLE, tabs.loadingView)
                BaseActivity.setProgressText(
                    activity, tabs.loadingText,
                    if (result.vibrate) MessageKind.SERVER_FAULT else MessageKind.CONNECTION_ERROR,
                    false, 4
                )
            }
            MainThread.postDelayed2(
                delay, MyStatsTask(activity, 1)
            )
        } else {
            val title = statsGroup.title
            // The title changes only for a non-empty name, formatted from the company name and
            // that name as the two arguments.
            if (title != null && title.length != 0) {
                val resources = activity.getResources()

                val myStatisticsFmt = StringRes.MyStatisticsFmt
                val Company = resources.getString(StringRes.CompanyName)
                val args = arrayOf(Company, title)

                activity.setTitleText(resources.getString(myStatisticsFmt, *args))
            }

            if (tabs != null) {
                ErrorReporter.setVisibility(View.GONE, tabs.loadingView)
                val stats = statsGroup.stats
                var filteredStats = stats
                if (stats != null) {
                    val length0 = stats.size
                    // The array is compacted in place, which also changes statsGroup.stats: [A,
                    // null, B] becomes [A, B, null] with count 2, and is then copied to [A, B].
                    var count = 0
                    var re = 0
                    while (re < length0) {
                        val g = stats[re]
                        if (g != null) {
                            if (count < re) {
                                val temp = stats[re]
                                stats[re] = stats[count]
                                stats[count] = temp
                            }
                            count++
                        }
                        re++
                    }
                    // Non-null entries are packed to the front; the null tail is cut off.
                    if (count == 0) {
                        filteredStats = null
                    } else if (count != length0) {
                        filteredStats = Arrays.copyOf(stats, count)
                    }
                }

                @Suppress("UNCHECKED_CAST")
                val filtered = filteredStats as Array<Group>?
                val groups: Array<Group>
                val length: Int
                // With no non-null groups, one unnamed group with the Today string stands in, so
                // the pager always has at least one page.
                if (filtered != null && filtered.size != 0) {
                    groups = filtered
                    length = filtered.size
                } else {
                    val group = Group()
                    group.name = activity.getString(StringRes.Today)
                    groups = arrayOf(group)
                    length = 1
                }
                val tabLayout: XTabLayout = tabs.tabLayout
                val pager: ViewPager = tabs.pager
                try {
                    val layoutInflater = activity.layoutInflater
                    // Int.MAX_VALUE keeps every created page attached instead of destroying
                    // off-screen ones.
                    pager.offscreenPageLimit = Int.MAX_VALUE
                    val darkTheme = activity.darkTheme
                    pager.adapter = StatsPagerAdapter(
                        activity, layoutInflater, groups as Array<Group?>, darkTheme,
                        activity.headerPaddingLeft, activity.headerPaddingRight,
                        activity.navBarHeight
                    )
                    val maxTextSize = activity.maxTextSize
                    val orInit = TextBuffers.shared
                    val tabsContainer = tabs.tabsContainer

                    val tag = tabsContainer.tag
                    val scale = if (tag is Float) tag else null
                    // The height is recomputed when the container's tag is not a Float equal to
                    // maxTextSize. For example, a 48 px bar at 1.3 gives 62.4, truncated to 62.
                    if (scale == null || scale != maxTextSize) {
                        val f: Float = activity.resources.getDimensionPixelSize(
                            DimenIds.actionbar_height_normal
                        ) * maxTextSize
                        val layoutParams = tabsContainer.getLayoutParams()
                        layoutParams.height = f.toInt()
                        tabsContainer.setLayoutParams(layoutParams)
                    }

                    // With one group no tabs are built; a tab view is inflated directly and given
                    // the tabs container's height.
                    if (length == 1) {
                        val verticalContainer = tabs.verticalContainer
                        val view = layoutInflater.inflate(LayoutIds._my_stats_tab, verticalContainer, false)
                        val params = view.getLayoutParams()
                        params.height = tabsContainer.getLayoutParams().height

                        val group = groups[0]
                        var title = group.name
                        val comment: String?
                        if (title != null && title.length != 0) {
                            comment = group.comment
                        } else {
                            // An empty name shows "1", and the group's comment is then not shown.
                            title = "1"
                            comment = null
                        }

                        val titleView = view.findViewById<TextView>(ViewIds.Title)
                        titleView.text = title

                        TypefaceHelper.scaleWithMediumTypeface(maxTextSize, titleView)
                        val commentView = view.findViewById<TextView>(ViewIds.Comment)
                        if (comment != null && comment.length != 0) {
                            commentView.setText(comment)
                            TypefaceHelper.scaleWithRegularTypeface(maxTextSize, commentView)
                        } else {
                            ErrorReporter.setVisibility(View.GONE, commentView)
                        }

                        view.setSelected(true)
                        // The view is inserted directly after tabLayout, and the tabs container is
                        // hidden.
                        verticalContainer.addView(view, verticalContainer.indexOfChild(tabLayout) + 1)
                        ErrorReporter.setVisibility(View.GONE, tabsContainer)
                    } else {
                        for (i in 0 until length) {
                            val tab = tabLayout.newTab()
                            tab.setCustomView(LayoutIds._my_stats_tab)
                            val customView: View = tab.getCustomView()!!
                            val group = groups[i]
                            var title = group.name
                            var comment: String? = null
                            if (title == null || title.length == 0) {
                                // The shared buffer is cleared before reuse, so an unnamed third
                                // group is titled "3"; as in the single case, the comment is shown
                                // only for named groups.
                                orInit.setLength(0)
                                orInit.append(i + 1)
                                title = orInit.toString()
                            } else {
                                comment = group.comment
                            }

                            val titleTab = customView.findViewById<TextView>(ViewIds.Title)
                            titleTab.setText(title)
                            TypefaceHelper.scaleWithMediumTypeface(maxTextSize, titleTab)
                            val commentTmp = customView.findViewById<TextView>(ViewIds.Comment)
                            if (comment == null || comment.length == 0) {
                                commentTmp.visibility = View.GONE
                            } else {
                                commentTmp.setText(comment)
                                TypefaceHelper.scaleWithRegularTypeface(maxTextSize, commentTmp)
                            }

                            tabLayout.addTab(tab)
                            // Only the first tab's view is marked selected, matching the selection
                            // of tab 0 after the loop.
                            if (i == 0) {
                                customView.isSelected = true
                            }
                        }

                        ErrorReporter.setVisibility(View.VISIBLE, tabsContainer)
                        val tabAt = tabLayout.getTabAt(0)
                        if (tabAt != null) {
                            tabAt.select()
                        }
                    }
                    pager.setVisibility(View.VISIBLE)
                    val shadow = tabs.naviEvent
                    val hint = tabs.scrollHintsHandler
                    // titleView is shown only when the navigation event's anchor or the scroll
                    // hint container is visible; otherwise it is left as it was.
                    if ((shadow != null && shadow.anchorView.getVisibility() == View.VISIBLE) || (hint != null && hint.container.visibility == View.VISIBLE)) {
                        ErrorReporter.setVisibility(View.VISIBLE, tabs.titleView)
                        return
                    }
                } catch (th: Throwable) {
                    // The loading view was already hidden above, so after a failure neither
                    // loading nor content is visible.
                    ErrorReporter.reportError(th)
                    tabLayout.setVisibility(View.GONE)
                    pager.setVisibility(View.GONE)
                }
            }
        }
    }
}
