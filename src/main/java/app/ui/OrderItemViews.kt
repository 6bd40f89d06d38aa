/*
 * Builds and updates order address rows inside a RelativeLayout and formats their comment text.
 * bindOrderItem inflates a row and a comment view the first time a position has a named area,
 * gives them ids from addressViewIds, links them with BELOW rules to the nearest earlier and later
 * cached rows, and caches them in viewSets. Later calls reuse the cached views and only change
 * text and visibility. buildDescription joins a comment and formatted details for both
 * bindOrderItem and updateTextIfChanged, which keeps the last shown pair in the view tag.
 */
@file:JvmName("OrderItemViews")

package app.ui

import activities.EditOrderActivity
import android.content.Context
import android.text.ParcelableSpan
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import format.DetailsFormatter
import kotlin.jvm.internal.Ref.BooleanRef as BooleanHolder
import app.download2.FlagResult as AddressDetails
import app.download2.FlagValue as TriState
import app.model2.AreaInfo
import app.res.ids.LayoutRes
import app.res.ids.ViewIds
import app.util2.ErrorReporter
import app.util2.TypefaceHelper

// Pairs of view ids (row, comment) for the addresses that are added at runtime
val addressViewIds = lazy(LazyThreadSafetyMode.NONE, LazyValueFactory(17))

// Index of the first address whose views are added at runtime
val addressIdOffset = lazy(LazyThreadSafetyMode.NONE, LazyValueFactory(18))

/**
 * Returns the number of views shown for the position: 2 for row and comment, 1 for the row alone,
 * and 0 for a null area, an empty name or a failed inflation. In the first two cases with 0,
 * cached views for the position are hidden.
 */
fun bindOrderItem(inflater: LayoutInflater, position: Int, area: AreaInfo?, viewSets: Array<RowViews?>, container: RelativeLayout, commentMode: Int, collapseMode: Int, largeText: Boolean, textScale: Float): Int {
    val viewSet = viewSets[position]
    if (area != null) {
        val address = area.name
        if (!address.isNullOrEmpty()) {
            val row: LinearLayout
            val numberView: TextView
            val addressView: TextView
            val commentView: TextView
            if (viewSet == null) {
                val number: Int
                val commentId: Int
                try {
                    row = inflater.inflate(LayoutRes._order_item_address, container, false) as LinearLayout
                    numberView = row.getChildAt(0) as TextView
                    addressView = row.getChildAt(1) as TextView
                    commentView = inflater.inflate(LayoutRes._order_item_address_comment, container, false) as TextView
                    TypefaceHelper.scaleWithTitleTypefaceTagged(largeText, textScale, numberView)
                    TypefaceHelper.scaleWithRegularTagged(largeText, textScale, addressView, commentView)
                    val ids = addressViewIds.value as IntArray
                    // Each runtime address owns two consecutive ids, so the offset is doubled.
                    // With an offset of 2, position 4 reads ids[4] for the row and ids[5] for the
                    // comment. A position below the offset gives a negative index, which the catch
                    // reports before returning 0.
                    val idIndex = (position - (addressIdOffset.value as Number).toInt()) shl 1
                    val rowId = ids[idIndex]
                    row.id = rowId
                    val builder = TextBuffers.builder
                    builder.setLength(0)
                    // The label is 1-based, so position 2 shows "3.". number also starts the scan
                    // for later rows below.
                    number = position + 1
                    numberView.text = builder.append(number).append('.').toString()
                    commentId = ids[idIndex + 1]
                    commentView.id = commentId
                    // Place the new row below the closest earlier address, or below the second one
                    var aboveId = ViewIds.Comment2
                    // The new row goes below the previous address's comment view (value), not
                    // below its row. Indexes below 2 are never checked.
                    for (index in position - 1 downTo 2) {
                        val previous = viewSets[index]
                        if (previous != null) {
                            aboveId = previous.value.id
                            break
                        }
                    }
                    (row.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, aboveId)
                    (commentView.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, rowId)
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                    return 0
                }
                // Views are added only after every step in the try has succeeded, so a failure
                // leaves the container and viewSets unchanged.
                container.addView(row)
                container.addView(commentView)
                viewSets[position] = RowViews(row, numberView, addressView, commentView)
                // Attach the next existing address below the new one
                for (index in number until 5) {
                    // The first cached address after this one, up to index 4, is moved below the
                    // new comment. This keeps the chain unbroken when rows are created out of
                    // order, and it requires viewSets to hold at least five entries.
                    val next = viewSets[index]
                    if (next != null) {
                        val params = next.row.layoutParams as RelativeLayout.LayoutParams
                        if (params.getRule(RelativeLayout.BELOW) != commentId) {
                            params.addRule(RelativeLayout.BELOW, commentId)
                        }
                        break
                    }
                }
            } else {
                row = viewSet.row
                numberView = viewSet.title
                addressView = viewSet.subtitle
                commentView = viewSet.value
            }
            // Baseline child 1 is the address text; the hide path below resets it to 0.
            if (row.baselineAlignedChildIndex != 1) {
                row.baselineAlignedChildIndex = 1
            }
            ErrorReporter.setVisibility(View.VISIBLE, numberView)
            ErrorReporter.setVisibility(View.VISIBLE, row)
            // Text is set only when it differs, here and for the comment, so rebinding unchanged
            // data does not reset the TextView.
            if (!address.contentEquals(addressView.text)) {
                addressView.text = address
            }
            ErrorReporter.setVisibility(View.VISIBLE, addressView)
            val comment = area.comment
            val description = buildDescription(comment, area.note, inflater.context, null, null)
            applyEllipsize(addressView, address, comment)
            // The comment is shown only when both modes are 0 and the description is non-empty.
            // Otherwise it is cleared and made GONE, and the row counts as one view.
            if (commentMode == 0 && collapseMode == 0 && description.length != 0) {
                if (!description.contentEquals(commentView.text)) {
                    commentView.text = description
                }
                ErrorReporter.setVisibility(View.VISIBLE, commentView)
                return 2
            }
            if (commentView.length() > 0) {
                commentView.text = ""
            }
            ErrorReporter.setVisibility(View.GONE, commentView)
            return 1
        }
    }
    // Views are hidden, not removed, so the same position can reuse them later.
    if (viewSet != null) {
        val row = viewSet.row
        if (row.baselineAlignedChildIndex > 0) {
            row.baselineAlignedChildIndex = 0
        }
        ErrorReporter.setVisibility(View.GONE, row)
        ErrorReporter.setVisibility(View.GONE, viewSet.value)
    }
    return 0
}

fun bindOrderItemAt(inflater: LayoutInflater, position: Int, areas: Array<out AreaInfo?>, areaCount: Int, viewSets: Array<RowViews?>, container: RelativeLayout, commentMode: Int, collapseMode: Int, largeText: Boolean, textScale: Float): Int {
    return bindOrderItem(inflater, position, if (position < areaCount) areas[position] else null, viewSets, container, commentMode, collapseMode, largeText, textScale)
}

/**
 * The comment comes first, then the details text, with figure space, bullet and figure space
 * between them when both exist. Comment "Gate 3" and details "x" give "Gate 3 • x", and start is
 * 9. hasDetails is read only after resolveText has received it.
 */
fun buildDescription(comment: String?, details: AddressDetails?, context: Context, highlightSpan: ForegroundColorSpan?, detailSpans: Array<out ParcelableSpan?>?): SpannableStringBuilder {
    val hasDetails = BooleanHolder()
    if (details != null) {
        val note = details.text
        hasDetails.element = !note.isNullOrEmpty() || details.flag != TriState.UNSPECIFIED
    } else {
        hasDetails.element = false
    }
    val builder = SpannableStringBuilder()
    val commentEmpty = comment.isNullOrEmpty()
    if (!commentEmpty) {
        builder.append(comment)
    }
    val detailsText = details?.resolveText(DetailsFormatter(3, hasDetails, context))
    val start: Int
    if (!detailsText.isNullOrEmpty()) {
        if (!commentEmpty) {
            builder.append("\u2007\u2022\u2007")
        }
        start = builder.length
        builder.append(detailsText)
    } else {
        // With no details text, start is 0, so any detail spans then cover the whole comment.
        start = 0
    }
    // Applied detail spans take precedence: highlightSpan is then skipped, even when details text
    // exists.
    if (hasDetails.element && detailSpans != null && detailSpans.isNotEmpty()) {
        val end = builder.length
        for (span in detailSpans) {
            if (span != null) {
                builder.setSpan(span, start, end, 0)
            }
        }
        return builder
    }
    if (highlightSpan != null && !detailsText.isNullOrEmpty()) {
        builder.setSpan(highlightSpan, start, builder.length, 0)
    }
    return builder
}

/**
 * An address containing a comma may wrap to two lines. Otherwise it stays on one line, cut in the
 * middle without a comment or at the end with one.
 */
fun applyEllipsize(view: TextView, address: String, comment: String?) {
    if (address.indexOf(',') >= 0) {
        view.setSingleLine(false)
        view.maxLines = 2
        view.ellipsize = TextUtils.TruncateAt.END
        return
    }
    view.setSingleLine(true)
    view.maxLines = 1
    view.ellipsize = if (comment.isNullOrEmpty()) TextUtils.TruncateAt.MIDDLE else TextUtils.TruncateAt.END
}

/**
 * Rebuilds only when the comment or details differ from the Pair stored in the tag. A view without
 * such a tag is always rebuilt on its first call.
 */
fun updateTextIfChanged(area: AreaInfo, view: TextView, activity: EditOrderActivity) {
    val comment = area.comment
    val details = area.note
    val tag = view.tag
    // The tag holds the comment and details that the view currently shows
    val unchanged = tag is Pair<*, *> &&
            (tag.first == null || tag.first is String) &&
            (tag.second == null || tag.second is AddressDetails) &&
            tag.first == comment && tag.second == details
    // An empty description hides the view as GONE and clears any old text.
    if (!unchanged) {
        val description = buildDescription(comment, details, activity, null, null)
        if (description.length == 0) {
            if (view.length() > 0) {
                view.text = ""
            }
            ErrorReporter.setVisibility(View.GONE, view)
        } else {
            ErrorReporter.setVisibility(View.VISIBLE, view)
            if (!TextUtils.equals(view.text, description)) {
                view.text = description
            }
        }
        // The tag is stored after every rebuild, including the empty case, so an identical next
        // call does nothing.
        view.tag = Pair(comment, details)
    }
}
