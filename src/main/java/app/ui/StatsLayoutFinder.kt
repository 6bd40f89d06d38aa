/*
 * Finds the statistics screen's views by id in a layout tree and stores them in lateinit fields.
 * While doing so it scales text for the font scale and registers a StatsTabsController as the tab
 * and page listener. bindViews walks each ViewGroup from last child to first and recurses into
 * containers, so one call on the root fills every field. A field whose id is absent stays
 * uninitialized and throws when read, which StatsTabsController's init does right after the walk.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.res.ids.ViewIds
import app.util2.TypefaceHelper
import com.google.android.material.tabs.XTabLayout
import kotlin.math.min

class StatsLayoutFinder {

    lateinit var vertical: ViewGroup
    lateinit var title: TextView

    lateinit var tabs: XTabLayout

    lateinit var pager: ViewPager

    lateinit var loading: View

    lateinit var loadingText: TextView

    lateinit var statsActivityTabsContainer: View

    lateinit var statsActivityShadowLeft: View

    lateinit var statsActivityShadowRight: View

    /**
     * Depth-first scan: known container ids are stored and also searched, and any other ViewGroup
     * is searched too.
     */
    fun bindViews(parent: ViewGroup, controller: StatsTabsController, fontScale: Float) {
        var childIndex = parent.childCount - 1

        while (childIndex >= 0) {
            val child = parent.getChildAt(childIndex)

            when (child.id) {
                ViewIds.Vertical -> {
                    val container = child as ViewGroup
                    vertical = container
                    bindViews(container, controller, fontScale)
                }

                ViewIds.StatsActivityShadowLeft -> statsActivityShadowLeft = child

                ViewIds.StatsActivityShadowRight -> statsActivityShadowRight = child

                ViewIds.Title -> {
                    val title = child as TextView
                    TypefaceHelper.scaleWithMediumTypeface(fontScale, title)
                    this.title = title
                }


                ViewIds.Tabs -> {
                    val tabs = child as XTabLayout
                    tabs.addOnTabSelectedListener(controller)

                    // Reuses the pager's scroll interpolator for the tabs
                    runCatching {
                        val fieldInterpolator =
                            ViewPager::class.java.getDeclaredField("V0")
                        fieldInterpolator.isAccessible = true
                        val interpolator = fieldInterpolator[pager]
                        if (interpolator is Interpolator) {
                            tabs.setInterpolator(interpolator)
                        }
                    }
                    this.tabs = tabs
                }

                ViewIds.StatsActivityTabsContainer -> {
                    // Scales the tab strip's fixed height with the font scale, capped at 1.3.
                    // Example: height 48 at scale 1.5 becomes 62 (48 × 1.3 = 62.4, truncated).
                    if (fontScale > 1f) {
                        val params = child.layoutParams
                        params.height =
                            (params.height * min(1.3f, fontScale)).toInt()
                        child.layoutParams = params
                    }

                    statsActivityTabsContainer = child
                    bindViews(child as ViewGroup, controller, fontScale)
                }

                ViewIds.Pager -> {
                    val pager = child as ViewPager
                    pager.addOnPageChangeListener(controller)
                    this.pager = pager
                }

                ViewIds.Loading -> {
                    loading = child
                    bindViews(child as ViewGroup, controller, fontScale)
                }

                ViewIds.LoadingText -> {
                    val loadingText = child as TextView

                    TypefaceHelper.scaleWithRegularTypeface(fontScale, loadingText)
                    this.loadingText = loadingText
                }

                else -> {
                    if (child is ViewGroup) bindViews(child, controller, fontScale)
                }
            }
            // Walking backward means that among siblings sharing an id, the earliest one in layout
            // order is assigned last and is the one kept.
            childIndex--
        }
    }
}
