/*
 * Builds the pages of a stats pager, one per entry in sections, each a scrolling list of cells
 * made from the section's rows. l builds a page on its first request and keeps it in pageViews.
 * Every request also records the returned view in cachedViews, which i adds to the pager and n
 * empties. setMargins stores new insets for pages built later and applies them at once to pages
 * already built. A build failure is logged and reported to the activity with errorCode, and an
 * empty View takes the page's place.
 */
package app.ui

import activities.MyStatsActivity
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.LocalizedApplication
import app.ui3.InsetsListener
import app.util2.ErrorReporter as UiUtils
import app.util2.TypefaceHelper as ViewStyler
import app.model2.Group as StatsPage
import app.res.ids.LayoutRes as LayoutResources
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.XScrollView2

class StatsPagerAdapter(
    @JvmField val activity: MyStatsActivity,
    @JvmField val inflater: LayoutInflater,
    @JvmField val sections: Array<StatsPage?>,
    @JvmField val highlight: Boolean,
    @JvmField var leftMargin: Int,
    @JvmField var rightMargin: Int,
    @JvmField var bottomPadding: Int
) : PagerAdapter(), InsetsListener {

    /**
     * Passed to activity.setValue when a page fails to build.
     */
    @JvmField val errorCode = 1
    /**
     * Pages built without error, keyed by position, so each is inflated once and reused on later
     * requests.
     */
    @JvmField val pageViews = SparseArray<View>()
    /**
     * Every view returned by l since n last ran, whether new or reused.
     */
    @JvmField val cachedViews = SparseArray<View>()

    /**
     * Pages already built get the right margin and bottom padding, and a left margin of 0 in
     * landscape or left otherwise.
     */
    override fun setMargins(top: Int, offset: Int, left: Int, bottom: Int, right: Int) {
        leftMargin = left
        rightMargin = right
        bottomPadding = bottom

        val viewLeft = if (activity.isLandscape()) 0 else left
        var i = 0
        while (i < pageViews.size()) {
            val view = pageViews.valueAt(i)
            if (view != null) {
                val scrollView = view.findViewById<View>(ViewIds.Scroll)
                if (scrollView != null) {
                    val params = scrollView.layoutParams as ViewGroup.MarginLayoutParams
                    params.leftMargin = viewLeft
                    params.rightMargin = right
                    scrollView.layoutParams = params
                    scrollView.setPadding(scrollView.paddingLeft, scrollView.paddingTop, scrollView.paddingRight, bottom)
                }
            }
            i++
        }
    }

    /**
     * Detaches the page from the pager but keeps it in pageViews, so l reuses it.
     */
    override fun f(pager: ViewPager, position: Int, `object`: Any) {
        pager.removeView(`object` as View)
    }

    /**
     * One page per sections entry, null entries included, and a null section shows the no-data
     * hint.
     */
    override fun k(): Int { return sections.size }

    /**
     * Returns the cached page for position, or inflates one. Its scroll view gets the stored
     * margins and bottom padding, each row becomes a cell, a divider or nothing, and a page with
     * no rows gets the no-data hint.
     */
    override fun l(pager: ViewPager, position: Int): Any {
        var view: View? = pageViews.get(position)
        if (view == null) {
            try {
                view = inflater.inflate(LayoutResources._my_stats_page, pager, false)
                val scrollView = view.findViewById<XScrollView2>(ViewIds.Scroll)
                val params = scrollView.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = leftMargin
                params.rightMargin = rightMargin
                scrollView.layoutParams = params
                scrollView.setPadding(scrollView.paddingLeft, scrollView.paddingTop, scrollView.paddingRight,
                    bottomPadding)
                val count = sections.size
                // The top shadow view is passed only when there is a single section, and null
                // otherwise.
                scrollView.setShadowViews(
                    if (count > 1) null else view.findViewById<View>(ViewIds.TopShadow),
                    view.findViewById<View>(ViewIds.BottomShadow)
                )
                val content = scrollView.findViewById<ViewGroup>(ViewIds.Content)
                // A position outside sections yields no rows, and so the hint.
                val section = if (position >= 0 && position < count) sections[position] else null
                val textScale = MyStatsActivity.textScale
                var countRows = 0
                val rows = section?.data
                if (rows != null) {
                    // span starts from the shared MyStatsActivity.sizeSpan, which may still be
                    // null.
                    var span = MyStatsActivity.sizeSpan
                    val highlight = highlight
                    for (row in rows) {
                        if (row == null) {
                            continue
                        }
                        val title = row.name
                        val comment = row.comment
                        val value = row.value
                        // A row with a name, comment or value becomes a cell, and one with all
                        // three empty becomes a divider. Null rows add nothing and aren't counted.
                        if (!title.isNullOrEmpty() || !comment.isNullOrEmpty() || !value.isNullOrEmpty()) {
                            val flags = row.flags
                            val rowLayout: Int
                            val isTitle: Boolean
                            val buttonRow: Boolean
                            // Flags are tested in the order 2, 1, 16, 8, and the first set bit
                            // wins: flags 3 gives the small title, flags 24 the green button row,
                            // and flags 4 alone the plain row.
                            if ((flags and 2) != 0) {
                                rowLayout = LayoutResources._my_stats_title_small
                                isTitle = true
                                buttonRow = false
                            } else if ((flags and 1) != 0) {
                                rowLayout = LayoutResources._my_stats_title
                                isTitle = true
                                buttonRow = false
                            } else if ((flags and 16) != 0) {
                                rowLayout = LayoutResources._my_stats_button_green_row
                                isTitle = false
                                buttonRow = true
                            } else if ((flags and 8) != 0) {
                                rowLayout = LayoutResources._my_stats_button_row
                                isTitle = false
                                buttonRow = true
                            } else {
                                rowLayout = LayoutResources._my_stats_row
                                isTitle = false
                                buttonRow = false
                            }
                            val cellView = inflater.inflate(rowLayout, content, false)
                            val nameView = cellView.findViewById<TextView>(ViewIds.Name)
                            val commentView: TextView? = cellView.findViewById<TextView>(ViewIds.Comment)
                            val valueView: TextView? = cellView.findViewById<TextView>(ViewIds.Value)
                            // Title cells use the medium face for all three views. Other cells use
                            // it for button names, values and, when highlight is set, comments,
                            // and the regular face otherwise.
                            if (isTitle) {
                                ViewStyler.scaleWithMediumTypeface(textScale, nameView, valueView, commentView)
                            } else {
                                if (buttonRow) {
                                    ViewStyler.scaleWithMediumTypeface(textScale, nameView)
                                    // Button names carry the row in their tag and a ClickHandler
                                    // built with the activity and 7.
                                    nameView.setOnClickListener(ClickHandler(activity, 7))
                                    nameView.tag = row
                                } else {
                                    ViewStyler.scaleWithRegularTypeface(textScale, nameView)
                                }
                                if (highlight) {
                                    ViewStyler.scaleWithMediumTypeface(textScale, commentView)
                                } else {
                                    ViewStyler.scaleWithRegularTypeface(textScale, commentView)
                                }
                                ViewStyler.scaleWithMediumTypeface(textScale, valueView)
                            }
                            val colorKey = row.color
                            var color: ColorStateList? = null
                            if (!colorKey.isNullOrEmpty()) {
                                // The key's index in StatColors.names picks the same index in the
                                // activity's list, listProvider when highlight is set and
                                // fgListProvider otherwise. An unknown or empty key leaves the
                                // layout's colors.
                                val ci = (StatColors.names.value as Array<String>).indexOf(colorKey)
                                if (ci >= 0) {
                                    color = if (highlight) {
                                        ((activity.listProvider as Lazy<*>).value as Array<ColorStateList>)[ci]
                                    } else {
                                        ((activity.fgListProvider as Lazy<*>).value as Array<ColorStateList>)[ci]
                                    }
                                }
                            }
                            // An empty name, comment or value hides its view. Comment and value
                            // views may be absent from a layout, and are then skipped.
                            if (!title.isNullOrEmpty()) {
                                nameView.text = title
                                if (color != null) nameView.setTextColor(color)
                            } else {
                                nameView.visibility = View.GONE
                            }
                            if (commentView != null) {
                                if (!comment.isNullOrEmpty()) {
                                    commentView.text = comment
                                    if (color != null) commentView.setTextColor(color)
                                } else {
                                    UiUtils.setVisibility(View.GONE, commentView)
                                }
                            }
                            if (valueView != null) {
                                if (!value.isNullOrEmpty()) {
                                    var text: CharSequence = value
                                    val symbol = LocalizedApplication.scope.display
                                    // A value ending in the symbol gets the symbol drawn smaller
                                    if ((flags and 4) != 0 && !symbol.isNullOrEmpty()) {
                                        // Compares value and symbol from their last characters,
                                        // and j < 0 means every symbol character matched. Example:
                                        // for value "120 $" with symbol "$", start is 4, and the
                                        // space at index 3 moves it to 3, so " $" is drawn at 0.6
                                        // size.
                                        var i = value.length
                                        var j = symbol.length
                                        // A value shorter than the symbol keeps plain text, as
                                        // does any mismatch in the loop below.
                                        if (i >= j) {
                                            i--
                                            j--
                                            while (true) {
                                                if (j < 0) {
                                                    val builder = SpannableString(value)
                                                    // One RelativeSizeSpan is created on first use and
                                                    // kept in MyStatsActivity.sizeSpan, then shared by
                                                    // every value.
                                                    if (span == null) {
                                                        span = RelativeSizeSpan(0.6f)
                                                        MyStatsActivity.sizeSpan = span
                                                    }
                                                    var start = value.length - symbol.length
                                                    val beforeStart = start - 1
                                                    // start > 0 keeps beforeStart from being -1 when the
                                                    // value is exactly the symbol.
                                                    if (start > 0 && Character.isWhitespace(builder[beforeStart])) {
                                                        start = beforeStart
                                                    }
                                                    builder.setSpan(span, start, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                    text = builder
                                                    break
                                                }
                                                if (value[i] != symbol[j]) {
                                                    break
                                                }
                                                i--
                                                j--
                                            }
                                        }
                                    }
                                    valueView.text = text
                                    if (color != null) valueView.setTextColor(color)
                                } else {
                                    valueView.visibility = View.GONE
                                }
                            }
                            content.addView(cellView)
                        } else {
                            // Dividers attach straight to content and still count as rows, so a
                            // section of only empty rows shows dividers and no hint.
                            inflater.inflate(LayoutResources._my_stats_divider, content, true)
                        }
                        countRows++
                    }
                }
                if (countRows <= 0) {
                    val tv = inflater.inflate(LayoutResources.list_hint, content, false) as TextView
                    ViewStyler.resetTypeface(tv)
                    tv.setText(StringRes.NoData)
                    content.addView(tv)
                }
                pageViews.put(position, view)
            } catch (e: Throwable) {
                UiUtils.logError(e)
                activity.setValue(errorCode)
                view = View(activity)
            }
        }
        // New and reused pages alike are recorded here for i.
        cachedViews.put(position, view)
        return view!!
    }

    /**
     * A page matches only its own view instance.
     */
    override fun m(view: View, `object`: Any?): Boolean { return view == `object` }

    /**
     * Empties the record of returned views, and pageViews is kept.
     */
    override fun n() {
        if (cachedViews.size() != 0) cachedViews.clear()
    }

    /**
     * Adds every view returned since the last n to the pager, in ascending position order.
     */
    override fun i(pager: ViewPager) {
        val views: SparseArray<View> = cachedViews
        var i = 0
        val count: Int = views.size()
        while (i < count) {
            pager.addView(views.valueAt(i))
            ++i
        }
    }
}
