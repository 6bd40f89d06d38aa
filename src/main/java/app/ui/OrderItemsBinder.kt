/*
 * Fills a vertical list of stop views from an array of points. It reuses row views that already
 * exist, inflates new ones when the list grows and hides rows beyond the current count. In both
 * binding modes the first point goes to the fixed first pane captured in the constructor, and
 * later points go to rows. The rows field holds a different type per mode: bindAll and bindRow
 * expect an Array<ListRowHolder>, while bindSpans expects an ArrayList<RowViews>, so an instance
 * has to stay with the mode that matches its rows. View tags record the text or background last
 * applied, so repeated binds skip redundant view updates.
 */
package app.ui

import activities.BaseDriverActivity
import activities.EditOrderActivity
import android.text.ParcelableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.App
import app.geo.MicroGeoPoint
import app.model2.AreaInfo
import app.network2.RequestUtils
import app.res.ids.DrawableResources
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.util2.ErrorReporter
import app.util2.ToastUtils
import app.util2.TypefaceHelper
import java.util.ArrayList
import java.util.Arrays
import kotlin.math.min

/**
 * Binds order item data to the list views in the edit order screen.
 */
open class OrderItemsBinder {

    /**
     * Multiplier passed to TypefaceHelper when scaling the text of newly inflated rows.
     */
    private val textScale: Float
    /**
     * Selects the white variants of the selector backgrounds and icons, and in bindSpans the
     * medium rather than regular typeface.
     */
    private val useWhiteTheme: Boolean

    /**
     * Parent that new rows are appended to; the shown code never removes rows from it, it only
     * hides them.
     */
    val container: ViewGroup
    val firstPane: LinearLayout
    private val numberView: TextView
    private val buttonView: View
    private val addressView: TextView
    private val commentView: TextView

    // an array of ListRowHolder for the edit rows, or a list of RowViews for the span rows
    var rows: Any

    /**
     * Builds the first pane from a fresh AddressViewBinder. rows starts as ListRowHolder.EMPTY,
     * and bindAll grows it as row layouts are inflated.
     */
    constructor(textScale: Float, container: ViewGroup, useWhiteTheme: Boolean) {
        rows = ListRowHolder.EMPTY
        this.textScale = textScale
        this.useWhiteTheme = useWhiteTheme

        // The first pane's views, its button (Button1) taken as the binder passes it by.
        val holder = object : AddressViewBinder(container, textScale, false, false) {
            lateinit var button1: View
            override fun onUnknownChild(f: Float, i: Int, view: View) {
                // buttonView is read from this field right after the binder is constructed; if no
                // Button1 child is passed here, the lateinit access throws
                // UninitializedPropertyAccessException.
                if (i == ViewIds.Button1) button1 = view
            }
        }

        this.container = container
        // addressLayout is asserted non-null, so construction throws if the binder left it unset.
        firstPane = holder.addressLayout!!
        numberView = holder.number1
        buttonView = holder.button1
        addressView = holder.address1
        commentView = holder.comment1
    }

    constructor(
        container: ViewGroup,
        textScale: Float,
        useWhiteTheme: Boolean,
        addressBinder: AddressViewBinder,
    ) {
        this.textScale = textScale
        this.useWhiteTheme = useWhiteTheme
        this.container = container

        firstPane = addressBinder.addressLayout!!
        numberView = addressBinder.number1
        addressView = addressBinder.address1
        commentView = addressBinder.comment1
        // In this form the binder's commentContainer plays the button's role, so bindAll shows and
        // hides that view.
        buttonView = addressBinder.commentContainer!!
        // rows refers to the binder's entries object itself, so rows that bindSpans appends are
        // added to that same list.
        rows = addressBinder.entries as Any
    }

    /**
     * Binds point index into one reused holder, where bit is this point's bit of flags. A set bit
     * gives the edit icon on a selector background with the address highlighted. flags of zero
     * gives the ic_x icon on a selector background, with the badge shown only when forceHighlight
     * is true. Otherwise the number is shown and the background removed. layout.tag records which
     * selector look is applied: null for the ic_x look, the background resource id for the edit
     * look.
     */
    fun bindRow(
        forceHighlight: Boolean,
        index: Int,
        count: Int,
        pointName: String?,
        info: AreaInfo,
        activity: EditOrderActivity,
        flags: Int,
        bit: Int,
        vh: ListRowHolder,
    ) {
        val layout = vh.row
        val numView = vh.title
        val addrView = vh.subtitle

        // Rows hidden by an earlier bindAll with fewer points become visible again here.
        ErrorReporter.setVisibility(View.VISIBLE, layout)

        // numView.tag caches the index last written, so the "N." text is rebuilt only when the
        // holder moves to another index; index 2, for example, shows "3.".
        val tag = numView.tag as? Int
        if (tag == null || tag != index) {
            sharedBuilder.setLength(0)
            numView.text = sharedBuilder.append(index + 1).append('.').toString()
            numView.tag = index
        }

        val dragView = vh.iconView
        val badgeView = vh.badgeView
        val commentView = vh.value

        if (bit == 0) {
            if (flags == 0) {
                ErrorReporter.setVisibility(View.GONE, numView)
                ErrorReporter.setVisibility(View.VISIBLE, dragView)
                ErrorReporter.setVisibility(if (forceHighlight) View.VISIBLE else View.GONE, badgeView)

                layout.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                // The icon and background are redone only when the row has no background yet or
                // still carries the edit look's Int tag; clearing the tag marks the ic_x look as
                // applied.
                if (layout.background == null || layout.tag != null) {
                    layout.tag = null
                    var dragResId: Int
                    var bgResId: Int
                    if (useWhiteTheme) {
                        dragResId = DrawableResources.ic_x_white
                        bgResId = DrawableResources.list_selector_white
                    } else {
                        dragResId = DrawableResources.ic_x
                        bgResId = DrawableResources.list_selector
                    }
                    dragView.setImageResource(dragResId)
                    layout.setBackgroundResource(bgResId)
                }
            } else {
                ErrorReporter.setVisibility(View.VISIBLE, numView)
                ErrorReporter.setVisibility(View.GONE, dragView)
                ErrorReporter.setVisibility(View.GONE, badgeView)

                layout.gravity = Gravity.TOP or Gravity.LEFT
                if (layout.background != null) {
                    layout.background = null
                }
                layout.tag = null
            }
            ErrorReporter.setHighlight(addrView, false)
        } else {
            val bgResId = if (useWhiteTheme) DrawableResources.list_selector_white
                else DrawableResources.list_selector

            val lastGlobalBg = layout.tag as? Int

            // A null tag can mean the ic_x look on this same selector, so the edit icon is applied
            // whenever the tag is not exactly this resource id.
            if (layout.background == null || lastGlobalBg == null || lastGlobalBg != bgResId) {
                layout.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                layout.setBackgroundResource(bgResId)
                layout.tag = bgResId

                dragView.setImageResource(
                    if (useWhiteTheme) DrawableResources.ic_edit_white
                    else DrawableResources.ic_edit
                )
            }

            ErrorReporter.setVisibility(View.GONE, numView)
            ErrorReporter.setVisibility(View.VISIBLE, dragView)
            ErrorReporter.setVisibility(View.GONE, badgeView)

            ErrorReporter.setHighlight(addrView, true)
        }

        // addrView.tag marks generated text. It holds the view itself while the stop's label
        // placeholder is shown and null while a real name is. The placeholder is rewritten on
        // every bind, as it depends on index and count.
        if (!pointName.isNullOrEmpty()) {
            // contentEquals compares against the displayed CharSequence, so an unchanged name
            // leaves both the text and the tag alone.
            if (!pointName.contentEquals(addrView.text)) {
                addrView.text = pointName
                addrView.tag = null
            }
        } else {
            addrView.setText(AddressLabels.labelRes(index, count))
            addrView.tag = addrView
        }

        updateTextIfChanged(info, commentView, activity)
    }

    /**
     * Binds points[0] to the first pane and points 1 to count - 1 to rows, where holder j shows
     * point j + 1. count, not points.size, bounds the loops, and a non-empty pointList is indexed
     * in parallel with points. Example: count 4 with two holders binds points 1 and 2 into holders
     * 0 and 1, inflates a third holder for point 3 and hides none. count 2 with three holders
     * binds point 1 and hides holders 1 and 2.
     */
    fun bindAll(
        activity: EditOrderActivity,
        points: Array<AreaInfo>,
        count: Int,
        pointList: Array<MicroGeoPoint>?,
        flags: Int,
        noHighlight: Boolean,
    ) {
        // rows must be in array form here; a RowViews list makes this cast throw
        // ClassCastException.
        var vhArray = rows as Array<ListRowHolder>

        val info0 = points[0]
        var name = info0.name

        // A missing name falls back to the display string of the matching pointList entry, unless
        // both its coordinates are 0, which counts as no position; in that case name stays null or
        // empty.
        name = if (name != null && !name.isEmpty()) {
            name
        } else {
            if (pointList == null || pointList.isEmpty()) {
                name
            } else {
                val p = pointList[0]
                if (p.latitudeE6 != 0 || p.longitudeE6 != 0) p.toDisplayString() else name
            }
        }

        ErrorReporter.setVisibility(View.VISIBLE, firstPane)

        if ((flags and 1) == 0) {
            val layout = firstPane

            val numberView = numberView
            val btnView = buttonView
            val addressView = addressView

            val whiteTheme = useWhiteTheme

            // With bit 0 clear, the pane is made inert (not focusable, no background, number shown
            // instead of the button) when any other point is flagged, when App.optionFlags has bit
            // 0x400000 set, or when noHighlight is true. Only otherwise does it get the selector
            // background and the button.
            if (flags != 0 || (App.optionFlags and 0x400000L) != 0L || noHighlight) {
                if (layout.isFocusable) {
                    layout.isFocusable = false
                }

                // A null tag after clearing makes the selector branches reapply the background on
                // a later bind.
                if (layout.background != null || layout.tag != null) {
                    layout.background = null
                    layout.gravity = Gravity.LEFT or Gravity.TOP
                    layout.tag = null
                }
                ErrorReporter.setVisibility(View.VISIBLE, numberView)
                ErrorReporter.setVisibility(View.GONE, btnView)
            } else {
                if (!layout.isFocusable) {
                    layout.isFocusable = true
                }

                val bgResId = if (whiteTheme) DrawableResources.list_selector_white
                    else DrawableResources.list_selector
                val lastGlobalBg = layout.tag as? Int

                // The tag holds the selector resource id last applied, so the background is set
                // again only when it is missing or the theme's id differs.
                if (layout.background == null || lastGlobalBg == null || lastGlobalBg != bgResId) {
                    layout.setBackgroundResource(bgResId)
                    layout.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    layout.tag = bgResId
                }
                ErrorReporter.setVisibility(View.GONE, numberView)
                ErrorReporter.setVisibility(View.VISIBLE, btnView)
            }
            ErrorReporter.setHighlight(addressView, false)
        } else {
            // A flagged first point gets the same selector look and button as the highlightable
            // case, with its address highlighted.
            val layout = firstPane

            if (!layout.isFocusable) {
                layout.isFocusable = true
            }

            val whiteTheme = useWhiteTheme
            val bgResId = if (whiteTheme) DrawableResources.list_selector_white
                else DrawableResources.list_selector
            val lastGlobalBg = layout.tag as? Int

            if (layout.background == null || lastGlobalBg == null || lastGlobalBg != bgResId) {
                layout.setBackgroundResource(bgResId)
                layout.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                layout.tag = bgResId
            }

            ErrorReporter.setVisibility(View.GONE, numberView)
            ErrorReporter.setVisibility(View.VISIBLE, buttonView)
            ErrorReporter.setHighlight(addressView, true)
        }

        if (name.isNullOrEmpty()) {
            // The starting-address placeholder does not depend on the index, so it is written only
            // when the tag is not already the view itself, which is how the placeholder is marked.
            if (addressView.tag == null) {
                addressView.setText(StringRes.StartingAddress)
                addressView.setTag(addressView)
            }
        } else if (!name.contentEquals(addressView.text)) {
            addressView.text = name
            addressView.tag = null
        }

        updateTextIfChanged(info0, commentView, activity)

        var last = vhArray.size

        // Badges need more than two points, for example count 3, and are shown by bindRow only
        // when flags is 0.
        val forceHighlight = count > 2

        // rows that already have holders
        var i = 1
        // j trails i by one because holder 0 belongs to point 1.
        var j = 0
        while (i < count && j < last) {
            val info = points[i]

            name = info.name
            name = if (name != null && !name.isEmpty()) {
                name
            } else {
                if (pointList == null || pointList.isEmpty()) {
                    name
                } else {
                    val p = pointList[i]
                    if (p.latitudeE6 != 0 || p.longitudeE6 != 0) p.toDisplayString() else name
                }
            }

            // flags and (1 shl i) isolates point i's bit; Kotlin Int shifts use only the low five
            // bits of the count, so for i of 32 or more the shift wraps around.
            bindRow(forceHighlight, i, count, name, info, activity, flags, flags and (1 shl i), vhArray[j])

            ++i
            ++j
        }

        if (i < count) {
            // remaining points, inflating rows as needed
            val inflater = activity.layoutInflater
            while (i < count) {
                val info = points[i]

                val vh: ListRowHolder
                if (j >= last) {
                    // inflate row layout
                    val layout: LinearLayout
                    try {
                        layout = inflater.inflate(LayoutIds._order_edit_item, container, false)
                                as LinearLayout
                    } catch (x: Throwable) {
                        // On inflation failure the error is reported, the activity is finished and
                        // a toast is shown; rows bound so far are kept and the holder array is not
                        // extended.
                        ErrorReporter.reportError(x)
                        activity.finish()

                        ToastUtils.showToastRes(activity, StringRes.Error, true)
                        return
                    }
                    // New rows are appended after all current children of container.
                    container.addView(layout)

                    // extend holders
                    last++
                    vhArray = Arrays.copyOf(vhArray, last)
                    // Arrays.copyOf returns a new, longer array, so rows must be pointed at it, or
                    // the added holder would be missing on the next bind.
                    rows = vhArray

                    // layout click listener
                    layout.setOnClickListener(activity)

                    // find subviews
                    val numberLayout = layout.findViewById<View>(ViewIds.NumberContainer)

                    val number = numberLayout.findViewById<TextView>(ViewIds.Number)

                    val address = layout.findViewById<TextView>(ViewIds.Address)
                    val comment = layout.findViewById<TextView>(ViewIds.Comment)
                    val dragView = layout.findViewById<View>(ViewIds.Drag)

                    // text scaling
                    TypefaceHelper.scaleWithBaseTypeface(textScale, number)
                    TypefaceHelper.scaleWithRegularTypeface(textScale,
                            address,
                            comment)

                    // remember view holder
                    val vh2 = ListRowHolder(layout,
                            numberLayout,
                            number,
                            numberLayout.findViewById(ViewIds.Button),
                            address,
                            comment,
                            dragView)
                    vh = vh2

                    // drag handle and click listener
                    dragView.setOnClickListener(activity)
                    dragView.setOnTouchListener(activity)

                    // rows and vhArray refer to the same array at this point, so rows sees this
                    // holder.
                    vhArray[j] = vh
                } else {
                    vh = vhArray[j]
                }

                name = info.name
                name = if (name != null && !name.isEmpty()) {
                    name
                } else {
                    if (pointList == null || pointList.isEmpty()) {
                        name
                    } else {
                        val p = pointList[i]
                        if (p.latitudeE6 != 0 || p.longitudeE6 != 0) p.toDisplayString() else name
                    }
                }

                bindRow(forceHighlight, i, count, name, info, activity, flags, flags and (1 shl i), vh)

                ++j
                ++i
            }
        }

        // Holders past count - 1 are hidden rather than removed, so a later bind with more points
        // reuses them and bindRow makes them visible again.
        while (j < last) {
            val vh = vhArray[j]
            ErrorReporter.setVisibility(View.GONE, vh.row)
            ++j
        }
    }

    /**
     * Binds only points that are non-null and have a non-empty name, packing them into consecutive
     * rows so skipped points leave no gaps; i counts points and j counts bound rows. points[0]
     * fills the pane's own number, address and comment views, which are hidden when it has no
     * name. rows[0] is not rebound here because j starts at 1. Example: points [A, null, C] with
     * three rows binds C into rows[1] and hides the text views of rows[2].
     */
    fun bindSpans(
        points: Array<AreaInfo?>?,
        activity: BaseDriverActivity,
        layoutId: Int,
        infoLayoutId: Int,
        span: ForegroundColorSpan,
        spans: Array<ParcelableSpan>,
    ) {
        // rows must be in list form here; the array form used by bindAll makes this cast throw.
        val rows = this.rows as java.util.ArrayList<RowViews>

        // With no points, every row's text views are hidden and its baseline child index reset to
        // 0, while the pane's own views are left as they were.
        if (points.isNullOrEmpty()) {
            for (vh in rows) {
                val layout = vh.row
                if (layout.baselineAlignedChildIndex > 0) {
                    layout.baselineAlignedChildIndex = 0
                }

                ErrorReporter.setVisibility(View.GONE, vh.title)
                ErrorReporter.setVisibility(View.GONE, vh.subtitle)
                ErrorReporter.setVisibility(View.GONE, vh.value)
            }
            return
        }

        val container = container
        val context = container.context

        val info = points[0]
        var name = info?.name
        if (info == null || name.isNullOrEmpty()) {
            ErrorReporter.setVisibility(View.GONE, numberView)
            ErrorReporter.setVisibility(View.GONE, addressView)
            ErrorReporter.setVisibility(View.GONE, commentView)
        } else {
            val description = buildDescription(info.comment,
                    info.note,
                    context,
                    span,
                    spans)

            RequestUtils.bindListItem(0,
                    name,
                    description,
                    numberView,
                    addressView,
                    commentView)
        }

        val count = points.size
        var maxRow = rows.size

        var i = 1
        var j = 1
        // This loop only reuses existing rows and is bounded by point index. When points are
        // skipped, j lags behind i, so the next loop can still reuse rows[j] before it inflates
        // anything.
        val maxI = min(count, maxRow)
        while (i < maxI) {
            val info2 = points[i]
            name = info2?.name
            if (info2 != null && !name.isNullOrEmpty()) {
                val description = buildDescription(info2.comment,
                        info2.note,
                        context,
                        span,
                        spans)

                val views = rows[j]
                // bindListItem receives the packed position j, not the point index i.
                RequestUtils.bindListItem(j,
                        name,
                        description,
                        views.title,
                        views.subtitle,
                        views.value)

                ++j
            }
            ++i
        }

        if (i < count) {
            val inflater = activity.layoutInflater

            while (i < count) {
                val info2 = points[i]

                name = info2?.name
                if (info2 == null || name.isNullOrEmpty()) {
                    ++i
                    continue
                }

                val layout: LinearLayout
                val valueText: TextView
                val views: RowViews

                // New views are inflated only once every existing row is in use.
                if (j >= maxRow) {
                    try {
                        layout = inflater.inflate(layoutId, container, false) as LinearLayout
                        valueText = inflater.inflate(infoLayoutId, container, false) as TextView
                    } catch (x: Throwable) {
                        ErrorReporter.reportError(x)
                        activity.finish()

                        ToastUtils.showToastRes(activity, StringRes.Error, true)
                        return
                    }

                    // Each new entry adds two children to container: the row layout and a separate
                    // info TextView placed directly after it.
                    container.addView(layout)
                    container.addView(valueText)

                    val t = layout.findViewById<TextView>(ViewIds.Number)
                    val title = layout.findViewById<TextView>(ViewIds.Address)
                    val subtitle = valueText
                    views = RowViews(layout, t, title, subtitle)

                    TypefaceHelper.scaleWithBaseTypeface(textScale, t)

                    if (useWhiteTheme) {
                        TypefaceHelper.scaleWithMediumTypeface(textScale, title, subtitle)
                    } else {
                        TypefaceHelper.scaleWithRegularTypeface(textScale, title, subtitle)
                    }

                    rows.add(views)
                    // maxRow follows the list size, and j moves past the new row, so the hiding
                    // loop below leaves new rows alone.
                    maxRow = rows.size
                } else {
                    views = rows[j]
                }

                val description = buildDescription(info2.comment,
                        info2.note,
                        context,
                        span,
                        spans)

                RequestUtils.bindListItem(j,
                        name,
                        description,
                        views.title,
                        views.subtitle,
                        views.value)

                ++j
                ++i
            }
        }

        // Leftover rows from earlier binds with more named points have their text views hidden;
        // the visibility of their row layouts is not changed here.
        if (j < maxRow) {
            while (j < maxRow) {
                val views = rows[j]

                ErrorReporter.setVisibility(View.GONE, views.title)
                ErrorReporter.setVisibility(View.GONE, views.subtitle)
                ErrorReporter.setVisibility(View.GONE, views.value)

                ++j
            }
        }
    }

    companion object {
        /**
         * A single builder shared by all instances; bindRow clears it before each use, which holds
         * up only while binds run on one thread.
         */
        val sharedBuilder = StringBuilder()
    }
}
