/*
 * Keeps a statistics screen's tab strip and ViewPager in step. Construction runs StatsLayoutFinder
 * over the root container, which registers this object as tab and page listener and finds each
 * view. The found views are then copied into final fields. Selecting a page selects the matching
 * tab, and selecting a tab scrolls the pager. Each direction acts only when the positions differ,
 * so the two callbacks settle instead of repeatedly triggering each other.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.XTabLayout

class StatsTabsController(
    scaleFactor: Float,
    rootContainer: ViewGroup
) : ViewPager.OnPageChangeListener,
    XTabLayout.OnTabSelectedListener {

    val container: ViewGroup
    val verticalContainer: ViewGroup
    val titleView: TextView
    val tabLayout: XTabLayout
    @JvmField val pager: ViewPager
    val loadingView: View
    val loadingText: TextView
    val tabsContainer: View
    val shadowLeft: View
    val shadowRight: View

    /**
     * Both start null and are not assigned anywhere in this class.
     */
    var scrollHintsHandler: ScrollHintController? = null
    var naviEvent: ScrollShadowController? = null

    init {
        val locator = StatsLayoutFinder()
        // Must run before the assignments below, since it is what fills the finder's lateinit
        // fields.
        locator.bindViews(rootContainer, this, scaleFactor)

        this.container = rootContainer

        this.verticalContainer = locator.vertical

        this.titleView = locator.title

        this.tabLayout = locator.tabs

        this.pager = locator.pager

        this.loadingView = locator.loading

        this.loadingText = locator.loadingText

        this.tabsContainer = locator.statsActivityTabsContainer

        this.shadowLeft = locator.statsActivityShadowLeft

        this.shadowRight = locator.statsActivityShadowRight
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Skips when the tab already matches, avoiding a redundant select that would call back into
     * onTabSelected.
     */
    override fun onPageSelected(position: Int) {
        val tabs = tabLayout

        if (tabs.selectedTabPosition != position) {
            val tab = tabs.getTabAt(position)

            if (tab != null) tab.select()
        }
    }

    override fun onTabReselected(tab: XTabLayout.Tab?, fromUser: Boolean) {}

    override fun onTabSelected(tab: XTabLayout.Tab?, prevTab: XTabLayout.Tab?, fromUser: Boolean) {
        // The pager scrolls smoothly to prevTab's position, and only when that differs from its
        // current page.
        val position = prevTab!!.position

        val pager = pager
        if (pager.currentItem != position) pager.setCurrentItem(position, true)
    }

    override fun onTabUnselected(tab: XTabLayout.Tab?) {

    }
}
