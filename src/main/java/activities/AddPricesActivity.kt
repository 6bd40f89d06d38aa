/*
 * Lets the user pick optional add-on prices for the current order and sends the choices to the
 * server. The tariff list comes from App.tariffs and the order from AppState, and onPostCreate
 * builds the view holders and fills the list through updatePriceList. updatePriceList fills two
 * groups: fixed add-ons already set on the order, shown as read-only labels, and selectable rows
 * with a checkbox or a spinner; existing child views are reused between refreshes. A checkbox tick
 * or a spinner choice clears the rows of incompatible tariffs through syncSiblingSelections. Save
 * packs each chosen value and tariff id into one integer, builds a query string and hands it to
 * AddPricesResultHandler.
 */
package activities

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import app.tasks.ApiClient
import app.tasks.TelemetryCollector
import app.App
import app.LocalizedApplication
import app.AppState
import texts.StringCache
import app.sound.Constants
import app.sound.Globals as Currencies
import app.util2.AppHelpers
import app.util2.ErrorReporter
import app.util2.MainMenuItem as MoneyFormatter
import app.util2.TextTools
import app.util2.TypefaceHelper
import app.model2.ArrayLookup
import app.model2.Currency
import app.model2.Tariff
import app.res.ids.StringRes as StringIds
import app.res.ids.DimenIds
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.AutoFitBelowRelativeLayout
import util.XScrollView
import util.XSpinner
import app.ui.AddPricesResultHandler
import app.ui.DialogLayoutHelper
import app.ui.FormRowHolder
import app.ui.LayoutChangeListener3
import app.ui.PriceAdapter
import app.ui.TextBuffers
import app.ui.ViewHolderLayout

/**
 * The activity is its own click and spinner-selection listener, so every row, both buttons and
 * every spinner route back into onClick and onItemSelected.
 */
open class AddPricesActivity : BaseDriverActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Order key captured in onPostCreate; Save and updatePriceList compare it with the current key
     * and close the screen once the order has changed.
     */
    @JvmField var orderId: String? = null
    /**
     * Scratch array for the encoded selections sent on Save, reallocated only when smaller than
     * the tariff count, so it can hold stale entries past the number written.
     */
    @JvmField var addPricesBuffer: IntArray? = null
    /**
     * Holder of the inflated views; null before onPostCreate and after onDestroy, and every method
     * that touches views checks it first.
     */
    @JvmField var views: ViewHolderLayout? = null
    /**
     * Ids of the tariffs rendered as fixed labels in updatePriceList; only the first fixedShown
     * entries of that pass are meaningful.
     */
    @JvmField var fixedIndexes: IntArray = Constants.EMPTY_INT_ARRAY
    /**
     * Incompatible ids gathered from the fixed tariffs; may be larger than the count of meaningful
     * entries after the merge grows it.
     */
    @JvmField var fixedIdsSelected: IntArray? = null
    /**
     * List reused across refreshes to hold the selectable tariffs; cleared at the start of each
     * updatePriceList pass.
     */
    @JvmField var pendingPriceItems: ArrayList<Tariff>? = null
    /**
     * Int.MIN_VALUE marks the two margins as not yet read from resources; they are loaded once
     * when the first list row is inflated.
     */
    @JvmField var commentFitBelowMargin = Int.MIN_VALUE
    @JvmField var commentBelowMargin = Int.MIN_VALUE

    /**
     * Turns the side insets into scroll view margins and header padding, keeping the header's own
     * top and bottom padding; before onPostCreate has built views, only the base class handles the
     * insets.
     */
    final override fun applyPaddings(
        mode: Int,
        topInset: Int,
        leftMargin: Int,
        bottomInset: Int,
        rightMargin: Int
    ) {
        super.applyPaddings(mode, topInset, leftMargin, bottomInset, rightMargin)
        val layout = this.views
        if (layout != null) {
            val scrollView = layout.scrollView
            val params = scrollView.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = leftMargin
            params.rightMargin = rightMargin
            scrollView.layoutParams = params
            val headerGroup = layout.headerGroup
            headerGroup.setPadding(leftMargin, headerGroup.paddingTop, rightMargin, headerGroup.paddingBottom)
        }
    }

    /**
     * Shows progress and disables every row that carries a FormRowHolder, along with its spinner,
     * then both buttons, so nothing can change while a save request is running.
     */
    final override fun disableControls() {
        this.setProgressVisibility(true)
        val layout = this.views
        if (layout != null) {
            val group = layout.buttonGroup
            // Children are walked from last to first; rows without a FormRowHolder tag are left
            // alone.
            var index = group.childCount - 1
            while (true) {
                if (index < 0) {
                    layout.confirmButton.isEnabled = false
                    layout.cancelButton.isEnabled = false
                    break
                }
                val child = group.getChildAt(index)
                val tag = child.tag
                if (tag is FormRowHolder) {
                    child.isEnabled = false
                    tag.spinner?.isEnabled = false
                }
                --index
            }
        }
    }

    /**
     * Mirror of disableControls: hides progress and re-enables the rows, their spinners and both
     * buttons.
     */
    final override fun enableControls() {
        this.setProgressVisibility(false)
        val layout = this.views
        if (layout != null) {
            val group = layout.buttonGroup
            var index = group.childCount - 1
            while (true) {
                if (index < 0) {
                    layout.confirmButton.isEnabled = true
                    layout.cancelButton.isEnabled = true
                    break
                }
                val child = group.getChildAt(index)
                val tag = child.tag
                if (tag is FormRowHolder) {
                    child.isEnabled = true
                    tag.spinner?.isEnabled = true
                }
                --index
            }
        }
    }

    /**
     * When the app has asked all screens to finish, this one closes instead of refreshing;
     * otherwise the list is rebuilt so it reflects the latest tariffs and order.
     */
    final override fun updateWindowFlags(flags: Int) {
        if (App.finishRequested) {
            this.finish()
        } else {
            super.updateWindowFlags(flags)
            this.updatePriceList()
        }
    }

    /**
     * Dispatches on view id: Cancel closes, Save submits, and a row click either opens the row's
     * spinner or toggles its checkbox.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            val id = view.id
            if (id == ViewIds.Cancel) {
                this.finish()
            } else {
                if (id == ViewIds.Save) {
                    // The current order key is read fresh; if it no longer matches orderId, or
                    // there are no tariffs or views, Save simply closes the screen.
                    val orderKey = AppState.buildInfoHolder().second
                    val layout = this.views
                    val tariffs = App.tariffs
                    val count: Int = if (tariffs != null) tariffs.size else 0
                    // The tariffs must be non-empty; otherwise there would be nothing to encode,
                    // and the empty path finishes the activity.
                    if (orderKey != null && orderKey == this.orderId && layout != null && tariffs != null && count > 0) {
                        var buffer = this.addPricesBuffer
                        // Each tariff adds at most one entry, so count slots are always enough.
                        if (buffer == null || buffer.size < count) {
                            buffer = IntArray(count)
                            this.addPricesBuffer = buffer
                        }

                        val group = layout.buttonGroup
                        val childCount = group.childCount
                        var selected = 0

                        // For every tariff, scan the rows for the visible one bound to it; the
                        // inner break ends that scan either after recording a value or when the
                        // row has nothing to send.
                        for (tariff in tariffs) {
                            if (tariff != null) {
                                for (index in 0 until childCount) {
                                    val child = group.getChildAt(index)
                                    // Rows hidden by updatePriceList are left over for reuse and
                                    // must not contribute stale choices.
                                    if (child.visibility == View.VISIBLE) {
                                        val tag = child.tag
                                        val holder = if (tag is FormRowHolder) tag else null
                                        // The row's holder stores the tariff it was built for in
                                        // its error field; rows whose stored tariff does not equal
                                        // the current one are skipped.
                                        if (holder != null && holder.error == tariff) {
                                            val checkBox = holder.checkBox
                                            if (checkBox != null) {
                                                // An unticked checkbox means this tariff is not sent
                                                // at all.
                                                if (!checkBox.isChecked) {
                                                    break
                                                }

                                                val values = tariff.values
                                                val value: Int
                                                // Checkbox tariffs with exactly two values send the
                                                // second one, e.g. values [0, 150] for tariff 7 give
                                                // 150 * 100 + 7 = 15007; a zero second value sends
                                                // nothing.
                                                if (values != null && values.size == 2) {
                                                    value = values[1]
                                                    if (value == 0) {
                                                        break
                                                    }
                                                } else {
                                                    // Checkbox tariffs without a two-value list send
                                                    // value 1, e.g. tariff 4 gives 104.
                                                    value = 1
                                                }

                                                // each entry is encoded as value * 100 + tariff id
                                                buffer[selected] = value * 100 + tariff.tariffId
                                            } else {
                                                val spinner = holder.spinner
                                                if (spinner == null) {
                                                    break
                                                }

                                                // Position 0 is treated as no choice; a spinner on
                                                // position 0 sends nothing even if values[0] is
                                                // non-zero.
                                                val position = spinner.selectedItemPosition
                                                if (position <= 0) {
                                                    break
                                                }

                                                val values = tariff.values
                                                // A position past the end of the values array is
                                                // skipped instead of throwing.
                                                if (values == null || values.size <= position) {
                                                    break
                                                }

                                                val value = values[position]
                                                if (value == 0) {
                                                    break
                                                }

                                                buffer[selected] = value * 100 + tariff.tariffId
                                            }

                                            // Only reached after a value was written, so selected
                                            // counts the filled slots of buffer.
                                            ++selected
                                            break
                                        }
                                    }
                                }
                            }
                        }

                        // Controls stay disabled until the result handler responds;
                        // stopDriverService is also called before the request is sent.
                        this.disableControls()
                        this.stopDriverService()
                        // The pending requests are passed both to the handler and to appendOrders,
                        // which receives the same query builder.
                        val pending = AppState.buildPendingRequests()
                        val client: ApiClient = AddPricesResultHandler(this, pending)
                        val orderVersion = App.orderVersion
                        val status: String? = this.requestSource()
                        // The query reuses a shared StringBuilder from TelemetryCollector, so it
                        // is reset first and must be fully built and turned into a string before
                        // anything else uses it.
                        val query = TelemetryCollector.regionBuilder
                        query.setLength(0)
                        query.append("add_prices=")

                        // Encoded values are comma-separated, e.g. selections 15007 and 2003 give
                        // add_prices=15007,2003 followed by the order id and version.
                        for (index in 0 until selected) {
                            if (index > 0) {
                                query.append(',')
                            }

                            query.append(buffer[index])
                        }

                        query.append("&order_id=")
                        query.append(orderKey)
                        query.append("&order_ver=")
                        query.append(orderVersion)
                        // The request source text is appended verbatim after the order version,
                        // only when non-empty.
                        if (status != null && status.length != 0) {
                            query.append(status)
                        }

                        client.appendOrders(query, 0, pending)
                        // Request code 1 and method name set_add_prices identify this call to the
                        // handler; the query string is copied out of the shared builder here.
                        client.send(1, "set_add_prices", query.toString())
                    } else {
                        // Reached when the order changed, views are gone or no tariffs exist;
                        // closing avoids saving prices for the wrong order.
                        this.finish()
                    }
                } else if (id == ViewIds.AddPriceList) {
                    // Clicking anywhere on a list row opens its spinner, the same as tapping the
                    // spinner itself.
                    val tag = view.tag
                    if (tag is FormRowHolder) {
                        val spinner = tag.spinner
                        if (spinner != null) {
                            spinner.performClick()
                        }
                    }
                } else if (id == ViewIds.AddPriceCheck) {
                    // Clicking a check row toggles its checkbox; only ticking it, not unticking,
                    // clears incompatible rows.
                    val tag = view.tag
                    if (tag is FormRowHolder) {
                        val checkBox = tag.checkBox
                        if (checkBox != null) {
                            if (checkBox.isChecked) {
                                checkBox.isChecked = false
                            } else {
                                checkBox.isChecked = true
                                // The holder's error field holds the tariff bound to the row; with
                                // no tariff or no incompatible ids nothing else changes.
                                val tariff = tag.error
                                if (tariff != null) {
                                    val incompatibleIds = tariff.incompatibleIds
                                    if (incompatibleIds != null && incompatibleIds.size != 0) {
                                        this.syncSiblingSelections(tag, incompatibleIds)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The layout is set only when the base class has not already started finishing; onPostCreate
     * relies on contentViewSet to know whether it was set.
     */
    public final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (!this.isFinishing) {
            this.setContentViewSafe(LayoutIds.add_prices)
        }
    }

    /**
     * Dropping the holder makes later calls such as updatePriceList or a layout callback treat the
     * screen as gone; updatePriceList then finishes instead of touching detached views.
     */
    public final override fun onDestroy() {
        super.onDestroy()
        this.views = null
    }

    /**
     * A spinner moving off its default entry clears the rows of tariffs incompatible with it, in
     * the same way as ticking a checkbox.
     */
    final override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent != null) {
            // The spinner sits directly inside its row, and the row's tag carries the
            // FormRowHolder.
            val row = parent.parent as View
            val tag = row.tag
            if (tag is FormRowHolder) {
                val tariff = tag.error
                if (tariff != null) {
                    val incompatibleIds = tariff.incompatibleIds
                    if (incompatibleIds != null && incompatibleIds.size != 0) {
                        var defaultIndex = 0
                        val values = tariff.values
                        if (values != null) {
                            // binarySearch expects values sorted ascending. The default
                            // row is the one whose value is 0, or position 0 when there is none.
                            val zeroIndex = values.binarySearch(0)
                            if (zeroIndex >= 0) {
                                defaultIndex = zeroIndex
                            }
                        }

                        // Returning to the default entry clears nothing; when
                        // syncSiblingSelections moves a sibling spinner to its own default, that
                        // change does not cascade further.
                        if (position != defaultIndex) {
                            this.syncSiblingSelections(tag, incompatibleIds)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the view holder from the layout, wires the buttons, stores the order key and does the
     * first fill of the list; with no current order it finishes at once.
     */
    public final override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        if (!this.contentViewSet) {
            return
        }
        // With no current order key there is nothing to add prices to, so the screen closes.
        val orderKey = AppState.buildInfoHolder().second
        if (orderKey == null) {
            this.finish()
            return
        }
        val resources = this.resources
        // The title format is filled only when it has a %1$s placeholder; otherwise it is shown
        // unchanged.
        val format = resources.getString(StringRes.AddPricesFmt)
        val title = if (format.contains("%1\$s")) String.format(
            format,
            resources.getString(ArrayLookup.stringFor(1, App.orderType, true)),
        ) else format
        this.setTitleText(title)
        val container = this.findViewById<ViewGroup>(ViewIds.Container)
        // DialogLayoutHelper looks up the views inside container after scaling them by the app
        // font scale; its fields are then copied into the ViewHolderLayout used everywhere else.
        val layout = ViewHolderLayout()
        val helper = DialogLayoutHelper()
        helper.scaleViews(LocalizedApplication.fontScale.floatValue, container)
        val scrollView = helper.scrollView as XScrollView
        layout.scrollView = scrollView
        // the content view is required even though it is not kept
        helper.contentView
        layout.headerGroup = helper.bottomButtonsView as ViewGroup
        layout.titleText = helper.titleView as TextView
        layout.subtitleText = helper.commentView as TextView
        layout.detailText = helper.addPricesFixedTitleView as TextView
        layout.footerGroup = helper.addPricesFixedView as ViewGroup
        layout.divider = helper.dividerView as View
        layout.noteText = helper.addPricesTitleView as TextView
        layout.buttonGroup = helper.addPricesView as ViewGroup
        val cancel = helper.cancelButton as Button
        layout.confirmButton = cancel
        val save = helper.saveButton as Button
        layout.cancelButton = save
        // The bottom shadow view is passed to the scroll view through setIndicator.
        scrollView.setIndicator(helper.bottomShadowView as View)
        cancel.setOnClickListener(this)
        save.setOnClickListener(this)
        // views and orderId must be set before updatePriceList, which reads both and finishes if
        // either does not match.
        this.views = layout
        this.orderId = orderKey
        this.updatePriceList()
        // Added after the first fill, so the listener only sees layout changes once rows exist.
        scrollView.addOnLayoutChangeListener(LayoutChangeListener3(this, layout))
    }

    /**
     * Rebuilds both groups from App.tariffs, reusing child views where possible and hiding
     * leftovers, and finishes the activity when there is nothing to show or the order has changed.
     * Two passes run: the first renders fixed add-ons and collects selectable tariffs, the second
     * binds those tariffs to rows.
     */
    fun updatePriceList() {
        val tariffs = App.tariffs
        val count: Int = if (tariffs != null) tariffs.size else 0
        val layout = this.views
        val orderKey = AppState.buildInfoHolder().second
        // If any of these checks or the order key comparison fails, control falls through to the
        // finish call at the end.
        if (tariffs != null && count > 0 && layout != null) {
            val fixedTitle = layout.detailText
            val title = layout.titleText
            val pricesTitle = layout.noteText
            val divider = layout.divider
            if (orderKey != null && orderKey == this.orderId) {
                val orderComment = App.orderComment
                val commentText = layout.subtitleText
                val noComment: Boolean
                // The comment block is shown only for a non-empty order comment; noComment later
                // decides whether the fixed title, divider and prices title appear.
                if (orderComment != null && orderComment.length != 0) {
                    ErrorReporter.setVisibility(View.VISIBLE, title)
                    val currencyCode = App.orderType
                    val currentText: CharSequence? = title.text
                    // The formatted title is rebuilt only when the order type differs from the one
                    // cached in the tag or the text is empty.
                    if (title.tag != currencyCode || currentText == null || currentText.length == 0) {
                        val resources = this.resources
                        title.text = TextTools.getResourceFormatted(
                            resources,
                            StringRes.AddPricesOrderCommentLabelFmt,
                            resources.getString(ArrayLookup.stringFor(2, currencyCode, true)),
                        )
                        title.tag = currencyCode
                    }

                    ErrorReporter.setVisibility(View.VISIBLE, commentText)
                    // Text is reassigned only when it actually differs from what is shown.
                    if (!orderComment.contentEquals(commentText.text)) {
                        commentText.text = orderComment
                    }
                    noComment = false
                } else {
                    ErrorReporter.setVisibility(View.GONE, title)
                    ErrorReporter.setVisibility(View.GONE, commentText)
                    noComment = true
                }

                // Any failure while building rows is reported, marks the content as not set and
                // shows an error dialog instead of crashing.
                try {
                    val fixedIds = App.selectedIds
                    val fixedCount: Int = if (fixedIds != null) fixedIds.size else 0
                    val fixedGroup = layout.footerGroup
                    val fixedChildCount = fixedGroup.childCount
                    val selectedCodes = App.selectedCodes
                    val selectedCount: Int = if (selectedCodes != null) selectedCodes.size else 0
                    val priceGroup = layout.buttonGroup
                    var priceChildCount = priceGroup.childCount
                    // A scroll view wider than the price group sets check rows to the selected
                    // state when they are created.
                    val wideScroll = layout.scrollView.width > priceGroup.width
                    var fixedIndexes = this.fixedIndexes
                    var excludedIds: IntArray? = null
                    // The kept list is cleared rather than replaced so its storage is reused; it
                    // is only allocated when a tariff first needs adding.
                    var items: ArrayList<Tariff>? = this.pendingPriceItems
                    if (items != null && !items.isEmpty()) {
                        items.clear()
                    }

                    // A missing tariff type becomes the empty string for the hidden-tariff lookup
                    // below.
                    val clientId = App.tariffType ?: ""
                    val currency: Currency = Currencies.orDefaultValue(App.currentOrder?.currencyData)
                    val dark: Boolean = this.darkTheme
                    var inflater: LayoutInflater? = null
                    var builder: StringBuilder? = null
                    var fixedShown = 0
                    var excludedCount = 0

                    // First pass: a tariff whose id matches a fixed code is drawn as a label and
                    // skipped; any other tariff with a non-empty name and a values array becomes a
                    // candidate unless hidden for the current tariff type.
                    tariffLoop@ for (index in 0 until count) {
                        val tariff = tariffs[index]
                        var name: String? = tariff?.name
                        var text: CharSequence? = name
                        if (tariff != null && name != null && name.length != 0) {
                            val values = tariff.values
                            if (values != null) {
                                val valueCount = values.size
                                val tariffId = tariff.tariffId
                                if (fixedIds != null) {
                                    for (fixedIndex in 0 until fixedCount) {
                                        // fixed codes hold value * 100 + tariff id
                                        val fixedCode = fixedIds[fixedIndex]
                                        // Fixed codes decode with % 100 for the tariff id and /
                                        // 100 for the value, e.g. 15007 is tariff 7 with value
                                        // 150; the round trip holds only for ids from 0 to 99.
                                        if (tariffId == fixedCode % 100) {
                                            val incompatible = tariff.incompatibleIds
                                            if (incompatible != null) {
                                                val incompatibleCount = incompatible.size
                                                if (incompatibleCount > 0) {
                                                    // The first fixed tariff's incompatible array is
                                                    // used directly, without copying.
                                                    if (excludedIds == null) {
                                                        this.fixedIdsSelected = incompatible
                                                        excludedIds = incompatible
                                                        excludedCount = incompatibleCount
                                                    } else {
                                                        // Later arrays are merged with duplicates dropped,
                                                        // doubling capacity when full. Example: excluded [3,
                                                        // 5] with count 2 and new ids [5, 8]: 5 is already
                                                        // there, 8 triggers a copy to length 4, giving [3,
                                                        // 5, 8, 0] with count 3.
                                                        var merged: IntArray = excludedIds
                                                        var mergedCount = excludedCount
                                                        for (k in 0 until incompatibleCount) {
                                                            val incompatibleId = incompatible[k]
                                                            if (AppHelpers.indexOfInt(incompatibleId, mergedCount, merged) < 0) {
                                                                val capacity = merged.size
                                                                if (capacity == mergedCount) {
                                                                    merged = merged.copyOf(capacity shl 1)
                                                                    this.fixedIdsSelected = merged
                                                                }
                                                                merged[mergedCount] = incompatibleId
                                                                mergedCount++
                                                            }
                                                        }
                                                        // The array reference is replaced only when the
                                                        // merge produced a new array.
                                                        if (!java.util.Arrays.equals(merged, excludedIds)) {
                                                            this.fixedIdsSelected = merged
                                                            excludedIds = merged
                                                        }
                                                        excludedCount = mergedCount
                                                    }
                                                }
                                            }

                                            val label: TextView
                                            // Existing labels are reused by position; new ones are
                                            // inflated only past the current child count.
                                            if (fixedShown < fixedChildCount) {
                                                label = fixedGroup.getChildAt(fixedShown) as TextView
                                                ErrorReporter.setVisibility(View.VISIBLE, label)
                                                val tag = label.tag
                                                // A label already tagged with this exact code is
                                                // counted and left as is without rebuilding its
                                                // text.
                                                if (tag is Int && tag == fixedCode) {
                                                    fixedShown++
                                                    continue@tariffLoop
                                                }
                                            } else {
                                                if (inflater == null) {
                                                    inflater = this.layoutInflater
                                                }
                                                label = inflater.inflate(LayoutIds.add_price_fixed, fixedGroup, false) as TextView
                                                TypefaceHelper.resetRegularTypeface(label)
                                                fixedGroup.addView(label)
                                            }

                                            val labels = tariff.labels
                                            val labelCount: Int = if (labels != null) labels.size else 0
                                            // Tariffs with at most two values and fewer labels
                                            // than values show the bare name.
                                            if (valueCount <= 2 && labelCount < valueCount) {
                                                label.text = text
                                            } else {
                                                // Otherwise the encoded value is looked up among the
                                                // tariff's values to find its display label.
                                                val fixedValue = fixedCode / 100
                                                val valueIndex = AppHelpers.indexOfInt(fixedValue, valueCount, values)
                                                if (valueCount > 0 && valueIndex >= 0 && labelCount > valueIndex) {
                                                    val valueLabel: String? = if (labels != null) labels[valueIndex] else null
                                                    if (valueLabel != null && valueLabel.length != 0) {
                                                        if (builder == null) {
                                                            builder = TextBuffers.scratch
                                                        }
                                                        builder.setLength(0)
                                                        builder.append(name)
                                                        builder.append(this.getString(StringIds.clnSpace))
                                                        builder.append(' ')
                                                        // Bit 0 of tariff.flags chooses whether a currency
                                                        // is shown; bit 0 of currency.currencyFlags then
                                                        // puts the currency after the value when clear and
                                                        // before it when set.
                                                        if ((tariff.flags and 1) == 0) {
                                                            builder.append(valueLabel)
                                                        } else if ((currency.currencyFlags and 1) == 0) {
                                                            builder.append(valueLabel)
                                                            builder.append(currency.display)
                                                        } else {
                                                            builder.append(currency.display)
                                                            builder.append(valueLabel)
                                                        }
                                                        name = builder.toString()
                                                        text = name
                                                    }
                                                } else if (fixedValue != 0) {
                                                    if (builder == null) {
                                                        builder = TextBuffers.scratch
                                                    }
                                                    builder.setLength(0)
                                                    builder.append(name)
                                                    builder.append(this.getString(StringIds.clnSpace))
                                                    builder.append(' ')
                                                    if ((tariff.flags and 1) == 0) {
                                                        builder.append(fixedValue)
                                                    } else if ((currency.currencyFlags and 1) == 0) {
                                                        builder.append(fixedValue)
                                                        builder.append(currency.display)
                                                    } else {
                                                        builder.append(currency.display)
                                                        builder.append(fixedValue)
                                                    }
                                                    name = builder.toString()
                                                    text = name
                                                }

                                                // A color of -1 leaves the text uncolored; a color
                                                // with a zero alpha byte gets full alpha, e.g.
                                                // 0x00FF0000 becomes 0xFFFF0000.
                                                var color = if (dark) tariff.colorNight else tariff.color
                                                if (color != -1) {
                                                    if ((color and -16777216) == 0) {
                                                        color = color or -16777216
                                                    }
                                                    val spannable = SpannableString(text)
                                                    // name was replaced by the built string whenever
                                                    // text was, so the span covers the whole label.
                                                    spannable.setSpan(ForegroundColorSpan(color), 0, name!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                    text = spannable
                                                }
                                                label.text = text
                                            }

                                            // The same color is also applied as the label's text
                                            // color, including labels that show only the bare
                                            // name.
                                            var textColor = if (dark) tariff.colorNight else tariff.color
                                            if (textColor != -1) {
                                                if ((textColor and -16777216) == 0) {
                                                    textColor = textColor or -16777216
                                                }
                                                label.setTextColor(textColor)
                                            }

                                            // The tag records the code so the next refresh can
                                            // tell whether this label is already up to date.
                                            label.tag = fixedCode
                                            // A fresh id array sized to the tariff count is
                                            // allocated when the first fixed label of a pass is
                                            // rendered.
                                            if (fixedShown <= 0) {
                                                fixedIndexes = IntArray(count)
                                                this.fixedIndexes = fixedIndexes
                                            }
                                            fixedIndexes[fixedShown] = tariffId
                                            fixedShown++
                                            continue@tariffLoop
                                        }
                                    }
                                }

                                val hidden = tariff.hiddenForTariffs
                                // hiddenForTariffs is searched with binarySearch, so it must be
                                // sorted; tariffs listing the current tariff type are left out.
                                if (hidden == null || hidden.binarySearch(clientId) < 0) {
                                    if (items == null) {
                                        items = ArrayList()
                                        this.pendingPriceItems = items
                                    }
                                    items.add(tariff)
                                }
                            }
                        }
                    }

                    var shown: Int
                    if (items != null) {
                        // The fromNbsp string is read from resources once and then kept in
                        // StringCache.
                        var fromFormat: String? = StringCache.fromNbsp
                        if (fromFormat == null) {
                            fromFormat = this.getString(StringRes.fromNbsp)
                            StringCache.fromNbsp = fromFormat
                        }

                        shown = 0
                        itemLoop@ for (tariff in items) {
                            val tariffId = tariff.tariffId
                            // Second pass: skip tariffs excluded by a fixed tariff, tariffs with
                            // no values and tariffs with a negative price.
                            if (excludedCount <= 0 || excludedIds == null || AppHelpers.indexOfInt(tariffId, excludedCount, excludedIds) < 0) {
                                val values = tariff.values
                                if (values != null) {
                                    val valueCount = values.size
                                    if (valueCount > 0) {
                                        val price = tariff.price
                                        if (price >= 0L) {
                                            val incompatible = tariff.incompatibleIds
                                            // Also skip a tariff that names any rendered fixed
                                            // tariff among its own incompatible ids.
                                            if (fixedShown > 0 && incompatible != null) {
                                                val incompatibleCount = incompatible.size
                                                for (i in 0 until fixedShown) {
                                                    val fixedId = fixedIndexes[i]
                                                    for (k in 0 until incompatibleCount) {
                                                        if (incompatible[k] == fixedId) {
                                                            continue@itemLoop
                                                        }
                                                    }
                                                }
                                            }

                                            // More than two values means a spinner row; otherwise
                                            // a checkbox row.
                                            val isList = valueCount > 2
                                            var holder: FormRowHolder?
                                            if (shown < priceChildCount) {
                                                // Rows are reused by position; a reused row is made
                                                // visible before it is checked.
                                                val child = priceGroup.getChildAt(shown)
                                                ErrorReporter.setVisibility(View.VISIBLE, child)
                                                val tag = child.tag
                                                holder = if (tag is FormRowHolder) tag else null
                                                if (holder != null) {
                                                    val previous = holder.error
                                                    // The same tariff object already bound here is
                                                    // counted without rebinding, so the user's current
                                                    // choice survives the refresh.
                                                    if (previous === tariff) {
                                                        shown++
                                                        continue@itemLoop
                                                    }
                                                    val previousValues = previous?.values
                                                    // A row bound to another tariff is reused only if it
                                                    // is the same kind, list or checkbox; otherwise it
                                                    // is removed and a new one is built in its place.
                                                    if (previous == null || previousValues == null
                                                        || (previousValues.size > 2) != isList
                                                    ) {
                                                        priceGroup.removeView(child)
                                                        priceChildCount--
                                                        holder = null
                                                    }
                                                } else {
                                                    // A child without a FormRowHolder tag cannot be
                                                    // rebound and is removed.
                                                    priceGroup.removeView(child)
                                                    priceChildCount--
                                                }
                                            } else {
                                                holder = null
                                            }

                                            // Starting selection is the index of value 0, or 0
                                            // when there is none.
                                            var selection = AppHelpers.indexOfInt(0, valueCount, values)
                                            if (selection < 0) {
                                                selection = 0
                                            }
                                            // A saved code for this tariff overrides the default,
                                            // e.g. code 30012 for tariff 12 with values [0, 100,
                                            // 300] selects index 2; a value not in the list keeps
                                            // the default.
                                            if (selectedCodes != null) {
                                                for (i in 0 until selectedCount) {
                                                    val code = selectedCodes[i]
                                                    if (tariffId == code % 100) {
                                                        val codeIndex = AppHelpers.indexOfInt(code / 100, valueCount, values)
                                                        if (codeIndex >= 0) {
                                                            selection = codeIndex
                                                        }
                                                        break
                                                    }
                                                }
                                            }

                                            val label: TextView
                                            val box: CheckBox?
                                            val spinner: XSpinner?
                                            val commentView: TextView
                                            // New rows are inflated and inserted at position
                                            // shown, so row order follows the order of the
                                            // candidate list.
                                            if (holder == null) {
                                                if (inflater == null) {
                                                    inflater = this.layoutInflater
                                                }
                                                val row: View
                                                // List rows use AutoFitBelowRelativeLayout with
                                                // three view ids and two top margins, which are read
                                                // from resources once and cached in the fields.
                                                if (isList) {
                                                    row = inflater.inflate(LayoutIds.add_price_list, priceGroup, false)
                                                    val rowLayout = row as AutoFitBelowRelativeLayout
                                                    rowLayout.firstViewId = ViewIds.Comment
                                                    rowLayout.secondViewId = ViewIds.Name
                                                    rowLayout.thirdViewId = ViewIds.List
                                                    var fitBelowMargin = this.commentFitBelowMargin
                                                    if (fitBelowMargin == Int.MIN_VALUE) {
                                                        fitBelowMargin = this.resources
                                                            .getDimensionPixelOffset(DimenIds.add_price_comment_fit_below_margin)
                                                        this.commentFitBelowMargin = fitBelowMargin
                                                    }
                                                    rowLayout.defaultTopMargin = fitBelowMargin
                                                    var belowMargin = this.commentBelowMargin
                                                    if (belowMargin == Int.MIN_VALUE) {
                                                        belowMargin = this.resources
                                                            .getDimensionPixelOffset(DimenIds.add_price_comment_below_margin)
                                                        this.commentBelowMargin = belowMargin
                                                    }
                                                    rowLayout.alternateTopMargin = belowMargin
                                                    spinner = row.findViewById<XSpinner>(ViewIds.List)
                                                    label = row.findViewById<TextView>(ViewIds.Name)
                                                    spinner.host = this
                                                    // The name label's top padding copies the spinner's
                                                    // so the two line up.
                                                    label.setPadding(
                                                        label.paddingLeft, spinner.paddingTop,
                                                        label.paddingRight, label.paddingBottom
                                                    )
                                                    box = null
                                                } else {
                                                    row = inflater.inflate(LayoutIds.add_price_check, priceGroup, false)
                                                    label = row.findViewById<TextView>(ViewIds.Name)
                                                    box = row.findViewById<CheckBox>(ViewIds.Check)
                                                    if (wideScroll) {
                                                        row.isSelected = true
                                                    }
                                                    spinner = null
                                                }

                                                // Both the name and the comment views get the
                                                // regular typeface reset.
                                                val typefaceViews = arrayOfNulls<TextView>(2)
                                                typefaceViews[0] = label
                                                commentView = row.findViewById<TextView>(ViewIds.Comment)
                                                typefaceViews[1] = commentView
                                                TypefaceHelper.resetRegularTypefaces(*typefaceViews)
                                                // The holder carries the tariff so Save,
                                                // onItemSelected and syncSiblingSelections can find
                                                // which tariff a row stands for.
                                                val newHolder = FormRowHolder(label, commentView, box, spinner)
                                                newHolder.error = tariff
                                                row.tag = newHolder
                                                // The row's click listener is this activity, which
                                                // handles the click in onClick.
                                                priceGroup.addView(row, shown)
                                                row.setOnClickListener(this)
                                            } else {
                                                label = holder.label
                                                commentView = holder.value
                                                box = holder.checkBox
                                                spinner = holder.spinner
                                            }

                                            // A checkbox is ticked when the starting selection is
                                            // any index above 0.
                                            if (box != null) {
                                                box.isChecked = selection > 0
                                            }

                                            val tariffName = tariff.name
                                            // The spinner is rebound with a fresh PriceAdapter,
                                            // the computed selection and this activity as
                                            // listener.
                                            if (spinner != null) {
                                                spinner.setPrompt(tariffName)
                                                spinner.setAdapter(PriceAdapter(this, tariff, currency.display))
                                                spinner.setSelection(selection)
                                                spinner.setOnItemSelectedListener(this)
                                            }

                                            // A positive price is appended to the name after a
                                            // comma; list rows wrap it in the fromNbsp format,
                                            // check rows show it as is.
                                            if (price > 0L) {
                                                if (builder == null) {
                                                    builder = TextBuffers.scratch
                                                }
                                                // MoneyFormatter.appendMoney writes into the shared
                                                // builder, whose contents are copied to priceText
                                                // before the builder is reset.
                                                MoneyFormatter.appendMoney(builder, price, currency, false, false)
                                                val priceText = builder.toString()
                                                builder.setLength(0)
                                                builder.append(tariffName)
                                                builder.append(", ")
                                                if (isList) {
                                                    builder.append(String.format(fromFormat, priceText))
                                                } else {
                                                    builder.append(priceText)
                                                }
                                                label.text = builder.toString()
                                            } else {
                                                label.text = tariffName
                                            }

                                            // The comment view is hidden when the tariff has no
                                            // comment, so reused rows do not keep an old one.
                                            val comment = tariff.comment
                                            if (comment != null && comment.length != 0) {
                                                ErrorReporter.setVisibility(View.VISIBLE, commentView)
                                                commentView.text = comment
                                            } else {
                                                ErrorReporter.setVisibility(View.GONE, commentView)
                                            }
                                            shown++
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        shown = 0
                    }

                    // With no fixed labels and no selectable rows, the screen finishes; with no
                    // fixed labels, the fixed title still shows when there is an order comment.
                    if (fixedShown > 0) {
                        ErrorReporter.setVisibility(View.VISIBLE, fixedTitle)
                        ErrorReporter.setVisibility(View.VISIBLE, fixedGroup)
                    } else {
                        if (shown <= 0) {
                            this.finish()
                            return
                        }
                        ErrorReporter.setVisibility(if (noComment) View.GONE else View.VISIBLE, fixedTitle)
                        ErrorReporter.setVisibility(View.GONE, fixedGroup)
                    }

                    // Surplus labels and rows are hidden rather than removed so later refreshes
                    // can reuse them; Save ignores hidden rows.
                    for (i in fixedShown until fixedChildCount) {
                        ErrorReporter.setVisibility(View.GONE, fixedGroup.getChildAt(i))
                    }

                    for (i in shown until priceChildCount) {
                        ErrorReporter.setVisibility(View.GONE, priceGroup.getChildAt(i))
                    }

                    // The divider and prices title appear only when something sits above the price
                    // rows: fixed labels or an order comment.
                    if (shown > 0) {
                        if (fixedShown <= 0 && noComment) {
                            ErrorReporter.setVisibility(View.GONE, divider)
                            ErrorReporter.setVisibility(View.GONE, pricesTitle)
                        } else {
                            ErrorReporter.setVisibility(View.VISIBLE, divider)
                            ErrorReporter.setVisibility(View.VISIBLE, pricesTitle)
                        }

                        ErrorReporter.setVisibility(View.VISIBLE, priceGroup)
                        return
                    }

                    ErrorReporter.setVisibility(View.GONE, divider)
                    ErrorReporter.setVisibility(View.GONE, pricesTitle)
                    ErrorReporter.setVisibility(View.GONE, priceGroup)
                    return
                } catch (error: Throwable) {
                    ErrorReporter.report(error)
                    this.contentViewSet = false
                    this.showErrorDialog()
                    return
                }
            }
        }
        // Reached when tariffs, views or a matching order key are missing.
        this.finish()
    }

    /**
     * Always returns false.
     */
    fun isMenuEnabled(): Boolean {
        return false
    }

    /**
     * Clears the choice on every row, other than holder, whose tariff id is in incompatibleIds:
     * checkboxes are unticked and spinners move to the index of value 0, or to 0 when there is
     * none. incompatibleIds and each tariff's values are searched with binarySearch, so both must
     * be sorted ascending.
     */
    fun syncSiblingSelections(holder: FormRowHolder, incompatibleIds: IntArray) {
        val layout = this.views
        if (layout != null) {
            val group = layout.buttonGroup
            var index = group.childCount - 1

            while (true) {
                if (index < 0) {
                    break
                }

                val tag = group.getChildAt(index).tag
                if (tag is FormRowHolder) {
                    // The row that triggered the change is skipped so its own new choice survives.
                    if (tag != holder) {
                        val tariff = tag.error
                        if (tariff != null && incompatibleIds.binarySearch(tariff.tariffId) >= 0) {
                            val checkBox = tag.checkBox
                            var selection = 0
                            if (checkBox != null) {
                                checkBox.isChecked = false
                            }

                            val spinner = tag.spinner
                            if (spinner != null) {
                                val values = tariff.values
                                if (values != null) {
                                    val zeroIndex = values.binarySearch(0)
                                    if (zeroIndex >= 0) {
                                        selection = zeroIndex
                                    }
                                }

                                spinner.setSelection(selection)
                            }
                        }
                    }
                }

                --index
            }
        }
    }

    /**
     * Nothing happens when a spinner loses its selection; the last shown position is what Save
     * reads.
     */
    final override fun onNothingSelected(parent: AdapterView<*>?) {}

    public companion object {
        @JvmField
        public final val NO_ID: Int = 0
    }
}
