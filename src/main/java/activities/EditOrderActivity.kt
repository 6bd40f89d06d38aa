/*
 * Edits the addresses of the globally selected order: rows can be dragged into a new order,
 * replaced or added from address search, or deleted, and each change goes to the server as a
 * form-encoded request. loadOrder binds either the local copy editedAddresses or
 * App.orderAddresses to the rows. A press on a row's handle arms a drag; onDragTouch moves the
 * floating copy and shifts the parallel arrays orderedAddresses, editedPoints and orderIndexes;
 * restoreEditLayout ends it. Most paths first check through findSelectedAddress or checkOrderState
 * that the shown id and version are still current, and everything needs views, which onPostCreate
 * sets and onDestroy clears.
 */
package activities

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import app.App
import app.AppState
import app.LocalizedApplication as UiState
import app.util.CommonUtils
import app.res.ids.StringRes as StringIds
import app.sound.DialogParamsPool
import app.geo.MicroGeoPoint
import app.util2.AppHelpers
import app.util2.Callback
import app.util2.IconSpan
import app.util2.MainThread
import app.util2.ErrorReporter as UiUtils
import app.model2.AreaInfo
import app.tasks.TrackingParams
import app.tasks.TelemetryCollector
import app.ui.updateTextIfChanged
import app.ui.DialogButtonEnabler
import app.ui.DialogButtonHandler
import app.ui.EditOrderCancelListener
import app.ui.EditOrderClickListener
import app.ui.EditOrderClickListener2
import app.ui.EditOrderClickListener3
import app.ui.OrderTariffUpdater
import orders.QuitDialogListener
import app.ui.RepeatOrderCallback
import app.ui.RouteCallback
import app.ui.ListRowHolder
import app.ui.EditOrderHandler
import app.ui.SearchAdapter
import app.ui.AddressInputPresenter
import app.ui.TariffLayout
import app.ui.TextBuffers
import app.ui.ViewRotator
import kotlin.jvm.internal.Ref.BooleanRef as BooleanHolder
import kotlin.jvm.internal.Ref.IntRef as IntHolder
import app.download2.City
import app.compat.TextBuilderHelper
import app.res.ids.ColorResources
import app.res.ids.DimenIds
import app.res.ids.DrawableResources
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.InterceptFrameLayout
import util.XListView

class EditOrderActivity : BaseDriverActivity(), RouteCallback, View.OnClickListener, View.OnTouchListener, Callback {

    /**
     * Holder of every view of the screen, filled in onPostCreate and set back to null in
     * onDestroy; almost every method returns early while it is null.
     */
    @JvmField var views: TariffLayout? = null
    /**
     * String resource of the progress message on screen, or 0 for none; the request paths set it
     * before showing progress, and checkAppUpdateState shows it again.
     */
    @JvmField var pendingMessageId: Int = 0
    /**
     * Id and version of the order last bound by loadOrder; they are compared with the global
     * selection to detect that the order changed while this screen was open.
     */
    var orderId: String? = null
    var orderVersion: Int = 0
    /**
     * Set once an OrderTariffUpdater has been started for the shown order, so checkAppUpdateState
     * does not start another; loadOrder clears it when the selection mask is zero.
     */
    var tariffRequested: Boolean = false
    /**
     * One-shot request for checkOrderState to reload the order even though its id and version are
     * unchanged; set when a drag ends without leaving an edit session open.
     */
    @JvmField var refreshPending: Boolean = false
    /**
     * Only read by loadOrder, where it keeps the tariff label visible for an order whose selection
     * mask is zero.
     */
    @JvmField var notepadModeActive: Boolean = false
    /**
     * Scaled touch slop of the device, looked up on the first drag move and kept at least 1, so 0
     * always means not looked up yet.
     */
    var touchSlop2: Int = 0
    /**
     * Button height in pixels, used as the row height in drag mode; 0 until the first press on a
     * drag handle.
     */
    var buttonHeight: Int = 0
    /**
     * For each row after the first address, the 1-based index its entry had in the address array
     * when the edit session began; [1, 2, ..., n] means the order is unchanged, which onFinished
     * and performBackAction test.
     */
    @JvmField var orderIndexes: IntArray? = null
    /**
     * Order id captured when a drag first passes the touch slop; non-null marks an open edit
     * session whose reorder may still be saved, and restoreEditLayout clears it when the session
     * is dropped.
     */
    var unsavedAddress: String? = null
    /**
     * Deep copy of the order's addresses made on the first real move, with the start address at
     * index 0; once non-null, loadOrder and the click handlers read it instead of
     * App.orderAddresses.
     */
    @JvmField var editedAddresses: Array<AreaInfo>? = null
    /**
     * Points matching the addresses position by position, index 0 being the start; a drag moves
     * entries here together with orderedAddresses.
     */
    var editedPoints: Array<MicroGeoPoint>? = null
    /**
     * The addresses after the first, in display order; it must stay the same length as
     * orderIndexes, which the drag code checks before shifting entries.
     */
    var orderedAddresses: Array<AreaInfo>? = null
    @JvmField var searchController: AddressInputPresenter? = null
    /**
     * Address index the search is replacing, or -1 when a picked suggestion adds a new address;
     * showOrderView resets it.
     */
    @JvmField var searchIndex: Int = -1
    /**
     * Name and comment the address at searchIndex had when its search began; saveAddressEdit
     * refuses a replacement if the address no longer has them, and treats a null name as an
     * append.
     */
    @JvmField var lastSearchName: String? = null
    @JvmField var lastSearchComment: String? = null
    /**
     * Order version captured together with unsavedAddress; Save sends and checks this one, not the
     * possibly newer orderVersion.
     */
    var originalVersion: Int = 0
    /**
     * 1-based row number of the row being dragged once the finger passed the slop; 0 when no drag
     * is running.
     */
    var pendingDropIndex: Int = 0
    /**
     * 1-based row number of a pressed drag handle before the finger has moved past the slop;
     * onDragTouch turns it into pendingDropIndex.
     */
    var dragIndex: Int = 0
    /**
     * Finger position at the press, in the drag layout's coordinates; once the drag starts
     * dragDownX becomes 0 and dragDownY becomes the finger's offset from the top of the dragged
     * row.
     */
    var dragDownX: Int = -1
    var dragDownY: Int = -1

    companion object {
        var lastSyncedTime: Long = 0
        /**
         * Scratch buffer reused by handleButtonClick to collect distinct point keys; replaced by a
         * larger one when it cannot hold every point.
         */
        var packedKeys: LongArray? = null
        /**
         * Scratch buffer for duplicate marks reused by restoreEditLayout; it must hold one slot
         * more than the number of rows, because the first address can be marked as well.
         */
        var selectedIndexes: IntArray? = null
        /**
         * The one ViewRotator that findSelectedAddress fills and returns; every call overwrites
         * it, so a caller must read holder, angle and enabled before the next call.
         */
        @JvmField val sharedAddress: ViewRotator = ViewRotator()
        /**
         * Items of the menu shown when the search request entry is picked; the resolved strings
         * are cached in CommonUtils.resourceNames, and each label array below is cached the same
         * way in its own CommonUtils field.
         */
        @JvmField val menuLabelIds: IntArray = intArrayOf(StringRes.TryAgain, StringRes.ShowMode, StringIds.Back)
        /**
         * Menus for tapping an address: Edit or Fix, with Delete added only where
         * handleButtonClick allows the address to be removed.
         */
        val doEditLabelIds: IntArray = intArrayOf(StringIds.DoEdit, StringIds.Back)
        val doFixLabelIds: IntArray = intArrayOf(StringIds.DoFix, StringIds.Back)
        val deleteEditLabelIds: IntArray = intArrayOf(StringIds.DoEdit, StringRes.Delete, StringIds.Back)
        val deleteFixLabelIds: IntArray = intArrayOf(StringIds.DoFix, StringRes.Delete, StringIds.Back)
        /**
         * Dark and light variants; restoreEditLayout uses yellow for the first address and red for
         * rows that repeat a neighbour.
         */
        val redDarkBackground: Int = DrawableResources.bg_red_dark
        val redBackground: Int = DrawableResources.bg_red
        val yellowDarkBackground: Int = DrawableResources.bg_yellow_dark
        val yellowBackground: Int = DrawableResources.bg_yellow

        /**
         * Reports the globally selected order through sharedAddress: holder gets its id, angle its
         * version, and enabled is true when the given id or version differs, meaning the caller's
         * copy of the order is out of date. For example, id "a" with version 3 against a selection
         * of "a" at version 4 gives enabled true. Returns null when no order is selected or its
         * addresses are missing, empty or contain a null.
         */
        fun findSelectedAddress(version: Int, id: String?): ViewRotator? {
            val selectedId = AppState.buildInfoHolder().second
            val selectedAddresses = App.orderAddresses
            if (selectedId == null || selectedAddresses == null || selectedAddresses.isEmpty() || selectedAddresses.indexOf<AreaInfo?>(null) >= 0
            ) {
                return null
            }
            val selectedVersion = App.orderVersion
            val rotator = sharedAddress
            rotator.holder = selectedId
            rotator.angle = selectedVersion
            rotator.enabled = id != selectedId || version != selectedVersion
            return rotator
        }
    }

    /**
     * Asks the server to delete the address at index, but only if it still has the name and
     * comment the user saw, with null and empty counted as equal. A mismatch returns silently; an
     * order that changed was already reloaded by checkOrderState, and a vanished order or address
     * list closes the screen.
     */
    fun deleteAddress(version: Int, index: Int, orderId: String, name: String?, comment: String?) {
        val tariffLayout = views ?: return
        val state = checkOrderState(orderId, version, tariffLayout)
        if (state > 0) {
            return
        }
        val addresses = App.orderAddresses
        if (state >= 0 && addresses != null && addresses.indexOf<AreaInfo?>(null) < 0) {
            // An index past the end means the list shrank since the menu opened, so nothing is
            // sent.
            if (addresses.size <= index) {
                return
            }
            val existing = addresses[index]
            if (!name.isNullOrEmpty()) {
                if (name != existing?.name) return
            } else if (!existing?.name.isNullOrEmpty()) {
                return
            }
            if (!comment.isNullOrEmpty()) {
                if (comment != existing?.comment) return
            } else if (!existing?.comment.isNullOrEmpty()) {
                return
            }
            // Progress is shown and every control, the search included, is disabled before the
            // request goes out.
            pendingMessageId = StringRes.DeletingAddress
            showProgressDefault(pendingMessageId)
            disableControls()
            stopDriverService()
            val callback = RepeatOrderCallback(this, orderId, version, index, name, comment)
            val pending = AppState.buildPendingRequests()
            val extra = requestSource()
            // TelemetryCollector.regionBuilder is a shared builder, so it is cleared first; values
            // are percent-encoded with Uri.encode, and an empty name or comment still sends its
            // key with no value.
            val builder = TelemetryCollector.regionBuilder
            builder.setLength(0)
            builder.append("order_id=").append(Uri.encode(orderId))
            builder.append("&order_ver=")
            TextBuilderHelper.appendIntPairWithText(builder, version, "&index=", index, "&name=")
            if (!name.isNullOrEmpty()) {
                builder.append(Uri.encode(name))
            }
            builder.append("&comment=")
            if (!comment.isNullOrEmpty()) {
                builder.append(Uri.encode(comment))
            }
            if (!extra.isNullOrEmpty()) {
                builder.append(extra)
            }
            // The callback appends the pending requests from AppState after the parameters and
            // then sends the whole query as the delete_address call.
            callback.appendOrders(builder, 0, pending)
            callback.send(1, "delete_address", builder.toString())
            return
        }
        finish()
    }

    /**
     * Handles touches of the list layout during a drag. A move while dragIndex is set either lets
     * the floating copy follow the finger within the slop or starts the real drag; during a real
     * drag each move picks the row the copy is over and shifts rows to make room. Up and cancel
     * end the drag through restoreEditLayout. Returns true while it has taken the gesture.
     */
    fun onDragTouch(layout: InterceptFrameLayout, event: MotionEvent): Boolean {
        val masked = event.actionMasked
        if (masked != MotionEvent.ACTION_UP) {
            if (masked == MotionEvent.ACTION_MOVE) {
                var index = dragIndex
                if (index > 0) {
                    val tariff = views
                    if (tariff == null) {
                        pendingDropIndex = 0
                        dragIndex = 0
                        unsavedAddress = null
                        return false
                    }
                    val helper = tariff.orderHelper
                    var slop = touchSlop2
                    if (slop == 0) {
                        // Cached on first use; the floor of 1 keeps 0 reserved for not looked up.
                        slop = maxOf(ViewConfiguration.get(this).scaledTouchSlop, 1)
                        touchSlop2 = slop
                    }
                    val downY = dragDownY
                    val dx = event.x - dragDownX
                    val dy = event.y - downY
                    // Still within the slop of the press: the copy follows the finger vertically
                    // only, pinned so it cannot rise above row 1 or sink below the lowest visible
                    // row, and the gesture is not taken yet.
                    if (Math.sqrt((dy * dy + dx * dx).toDouble()).toFloat() <= slop) {
                        val rows = helper.rows as Array<ListRowHolder>
                        val anchorTop = rows[index - 1].row.top
                        var lastVisible = 0
                        // lastVisible ends as the 1-based number of the lowest row that is not
                        // GONE, or 0 if every row is.
                        for (scan in rows.size - 1 downTo 0) {
                            if (rows[scan].row.visibility != View.GONE) {
                                lastVisible = scan + 1
                                break
                            }
                        }
                        val moved = dy.toInt()
                        // Example: on row 1 a finger 10 px above the press gives offset 0, so the
                        // copy stays at the row's top; on a middle row it moves the full 10 px.
                        val offset = if (if (index == lastVisible) moved > 0 else index == 1 && moved < 0) 0 else moved
                        tariff.dragGroup.y = (layout.paddingTop + (anchorTop + offset)).toFloat()
                        return false
                    }

                    val orderIdValue = orderId
                    // Works on the local copy when one exists, so a second drag continues the
                    // reorder of the first.
                    val addresses = editedAddresses ?: App.orderAddresses
                    if (orderIdValue == null || orderIdValue.isEmpty() || addresses == null || addresses.isEmpty()) {
                        finish()
                        return true
                    }
                    val size = addresses.size
                    val points = App.orderPoints?.takeIf { it.size >= size }
                    // A single address or missing points leave nothing to reorder, so the drag is
                    // abandoned.
                    if (size == 1 || points == null) {
                        restoreEditLayout(true)
                        return true
                    }

                    // The finger moved past the touch slop: the drag of this row starts now.
                    layout.parent?.requestDisallowInterceptTouchEvent(true)
                    dragIndex = 0
                    pendingDropIndex = index
                    dragDownX = 0
                    // downY was the press in layout coordinates; subtracting the row top and the
                    // padding leaves the finger's offset inside the row, which keeps the copy
                    // under the finger at the same spot.
                    dragDownY = downY - (helper.rows as Array<ListRowHolder>)[index - 1].row.top - layout.paddingTop
                    // First drag of a session: snapshot the id and version, the addresses after
                    // the start, the points, and identity indexes [1..size-1]; a later drag in the
                    // same session keeps the arrays already reordered.
                    if (unsavedAddress == null || orderedAddresses == null || orderIndexes == null) {
                        unsavedAddress = orderIdValue
                        originalVersion = orderVersion
                        orderedAddresses = addresses.copyOfRange(1, size) as Array<AreaInfo>
                        editedPoints = points.copyOfRange(0, size) as Array<MicroGeoPoint>
                        val duplicateFlags = IntArray(size - 1)
                        for (flagIndex in duplicateFlags.indices) {
                            duplicateFlags[flagIndex] = flagIndex + 1
                        }
                        orderIndexes = duplicateFlags
                        // onFinished checks the indexes and turns back handling on or off.
                        onFinished()
                    }
                } else {
                    // A drag is already running; continue from the row the dragged entry occupies
                    // now.
                    index = pendingDropIndex
                }
                if (index > 0) {
                    val tariff = views ?: return true
                    val dragView = tariff.dragGroup
                    var position = index - 1
                    val downY = dragDownY
                    val eventY = event.y.toInt()
                    val rows = tariff.orderHelper.rows as Array<ListRowHolder>
                    val last = rows.size
                    val half = touchSlop2 shr 1
                    var scan = last - 1
                    val paddingTop = layout.paddingTop
                    val halfHeight = dragView.height shr 1
                    // Centre of the floating copy in content coordinates: the finger minus the
                    // press offset gives its top, and half its height is added.
                    val center = eventY - paddingTop - downY + halfHeight
                    var seenVisible = false
                    var targetIndex = last
                    // Scans the rows from the bottom with targetIndex kept equal to scan + 1,
                    // skipping GONE rows and the dragged row itself, which is INVISIBLE but not
                    // GONE. The first other row whose top is at or above the centre decides the
                    // target; if the centre is above row 1 and row 1 is another row, the target is
                    // 1.
                    while (true) {
                        if (scan < 0) {
                            targetIndex = 0
                            break
                        }
                        val row = rows[scan].row
                        if (row.visibility != View.GONE) {
                            val isLastVisible = !seenVisible
                            seenVisible = true
                            if (targetIndex != index) {
                                val top = row.top
                                if (center < top) {
                                    if (scan == 0) {
                                        targetIndex = 1
                                        break
                                    }
                                    scan--
                                    targetIndex--
                                    continue
                                }
                                val middle = top + (row.height shr 1)
                                // With the copy as tall as a row, a row below the dragged one is
                                // taken only once the centre is half the slop past its top, and a
                                // row above is given back only when the centre comes within half
                                // the slop of its bottom. Example with rows 100 px high and slop
                                // 16: dragging row 2 down, the centre must be at least 8 px inside
                                // row 3 to move there.
                                if (center < middle - halfHeight + half) {
                                    if (targetIndex < index) {
                                        break
                                    }
                                    targetIndex--
                                    break
                                }
                                if (center >= middle + halfHeight - half && !isLastVisible && targetIndex < index) {
                                    targetIndex++
                                }
                                break
                            }
                        }
                        scan--
                        targetIndex--
                    }
                    // A new target: the entries between the old and the new slot shift one step
                    // toward the old slot, and the dragged entry lands in the new one.
                    if (targetIndex > 0 && targetIndex != index) {
                        // The first real move copies the global addresses with AreaInfo's copy
                        // constructor, so later changes touch only this copy until Save.
                        if (editedAddresses == null) {
                            val source = App.orderAddresses
                            if (source != null) {
                                editedAddresses = Array(source.size) { AreaInfo(source[it]!!) }
                            }
                        }
                        val ordered = orderedAddresses?.takeIf { it.isNotEmpty() }
                        val orderedSize = ordered?.size ?: 0
                        val indexes = orderIndexes?.takeIf { it.isNotEmpty() }
                        val indexesSize = indexes?.size ?: 0
                        val pointsEdited = editedPoints
                        // The three arrays must line up, the points holding one more because of
                        // the start entry; otherwise the drag is dropped rather than shifting
                        // mismatched data.
                        if (ordered == null || indexes == null || orderedSize != indexesSize || pointsEdited == null || pointsEdited.size != indexesSize + 1) {
                            restoreEditLayout(true)
                            return true
                        }
                        val builder = TextBuffers.buffer
                        val numberText = tariff.numberText
                        val number = numberText.tag as? Int
                        // The floating copy's label shows targetIndex + 1 because the start
                        // address is number 1; the tag keeps the text from being rebuilt when the
                        // target has not changed.
                        if (number == null || number != targetIndex) {
                            builder.setLength(0)
                            builder.append(targetIndex + 1).append('.')
                            numberText.text = builder.toString()
                            numberText.tag = targetIndex
                        }
                        // The dragged entry is held aside while the loop copies each neighbour one
                        // slot toward the old position, repainting that row's number, name and
                        // value. Example: row 2 (position 1) dragged to row 4 moves positions 2
                        // and 3 up into 1 and 2, then puts the held entry at 3.
                        val movingAddress = ordered[position]
                        val movingPoint = pointsEdited[position + 1]
                        val movingIndex = indexes[position]
                        val step = if (targetIndex < index) -1 else 1
                        val terminal = targetIndex - 1
                        var source = position + step
                        while (position != terminal) {
                            val nextAddress = ordered[source]
                            val nextPoint = pointsEdited[source + 1]
                            val target = rows[position]
                            val title = target.title
                            val titleNumber = title.tag as? Int
                            val displayIndex = position + 1
                            if (titleNumber == null || titleNumber != displayIndex) {
                                builder.setLength(0)
                                builder.append(position + 2).append('.')
                                title.text = builder.toString()
                                title.tag = displayIndex
                            }
                            UiUtils.setVisibility(View.VISIBLE, target.row)
                            target.subtitle.text = nextAddress.name
                            updateTextIfChanged(nextAddress, target.value, this)
                            ordered[position] = nextAddress
                            pointsEdited[position + 1] = nextPoint
                            indexes[position] = indexes[source]
                            position += step
                            source += step
                        }
                        ordered[terminal] = movingAddress
                        pointsEdited[terminal + 1] = movingPoint
                        indexes[terminal] = movingIndex
                        // The landing row is hidden because the floating copy stands in for it
                        // until the drag ends.
                        val target = rows[terminal]
                        UiUtils.setVisibility(View.INVISIBLE, target.row)
                        target.subtitle.text = movingAddress.name
                        updateTextIfChanged(movingAddress, target.value, this)
                        pendingDropIndex = targetIndex
                        position = terminal
                        index = targetIndex
                    }
                    // The copy follows the finger from the row it occupies now, pinned when that
                    // is row 1 or the last row, as before the slop was passed.
                    val top = rows[position].row.top
                    val newY = eventY - top - downY - paddingTop
                    val offset = if (if (index == last) newY > 0 else index == 1 && newY < 0) 0 else newY
                    dragView.y = (top + offset + paddingTop).toFloat()
                    return true
                }
                return false
            }
            // Only up and cancel reach the end-of-drag code below; other actions are ignored.
            if (masked != MotionEvent.ACTION_CANCEL) {
                return false
            }
        }
        // Ends a real drag; when restoreEditLayout leaves no session open, the order is marked for
        // one reload on the next checkOrderState and the shared selection is read again.
        if (pendingDropIndex > 0) {
            restoreEditLayout(false)
            if (unsavedAddress == null) {
                val selectedId = AppState.buildInfoHolder().second
                if (selectedId == null) {
                    finish()
                    return false
                }
                refreshPending = true
                findSelectedAddress(App.orderVersion, selectedId)
            }
        }
        return false
    }

    /**
     * Applies window insets: the search view gets all of them, the scroll view takes the bottom
     * one as padding and the side values as margins.
     */
    override fun applyPaddings(left: Int, top: Int, leftMargin: Int, bottom: Int, rightMargin: Int) {
        super.applyPaddings(left, top, leftMargin, bottom, rightMargin)
        searchController?.setMargins(left, top, leftMargin, bottom, rightMargin)
        val layout = views ?: return
        val scrollView = layout.scrollView
        scrollView.setPadding(scrollView.paddingLeft, scrollView.paddingTop, scrollView.paddingRight, bottom)
        val lp = scrollView.layoutParams as ViewGroup.MarginLayoutParams
        lp.leftMargin = leftMargin
        lp.rightMargin = rightMargin
        scrollView.layoutParams = lp
    }

    /**
     * Rebuilds the edit arrays in display order. With index -1 it only compacts: every entry is
     * kept and the indexes become [1, 2, ..., n] again. With an index of 0 or more, the row whose
     * original index equals that value is dropped, the rows are rebound and the drag layout is
     * restored. Does nothing unless an edit session with local copies exists.
     */
    fun removeAddressAt(index: Int) {
        val tariff = views ?: return
        val indexes = orderIndexes ?: return
        val addresses = editedAddresses ?: return
        val points = editedPoints ?: return
        val oldCount = indexes.size
        var bulkDelete = true
        if (index >= 0) {
            bulkDelete = false
        }
        // A deletion leaves one row fewer; the arrays keep the start entry at slot 0, so their
        // size equals the old row count (one removed, the start added back).
        val rawCount = oldCount - if (bulkDelete) 0 else 1
        val size = if (bulkDelete) addresses.size else oldCount
        val newIndexes = IntArray(rawCount)
        val newAddresses = arrayOfNulls<AreaInfo>(size)
        val newPoints = arrayOfNulls<MicroGeoPoint>(size)
        // The start address and its point never move.
        newAddresses[0] = addresses[0]
        newPoints[0] = points[0]
        var writeIndex = 0
        // Rows are written in display order, each taking its original entry. For example, indexes
        // [2, 1, 3] over [S, A, B, C] give [S, B, A, C] and new indexes [1, 2, 3]. The points
        // already follow the rows (a drag moves them), so a reorder keeps them in their slots.
        for (currentIdx in indexes) {
            if (currentIdx != index) {
                val pos = writeIndex + 1
                newIndexes[writeIndex] = pos
                newAddresses[pos] = addresses[currentIdx]
                newPoints[pos] = points[if (bulkDelete) pos else currentIdx]
                writeIndex = pos
            }
        }
        @Suppress("UNCHECKED_CAST")
        val addressesResult = newAddresses as Array<AreaInfo>
        @Suppress("UNCHECKED_CAST")
        val pointsResult = newPoints as Array<MicroGeoPoint>
        // Only a deletion rebinds the rows here; a compaction leaves the rows as the drag already
        // painted them.
        if (index >= 0) {
            val selectionMask = AppState.bitMask(rawCount)
            tariff.orderHelper.bindAll(this, addressesResult, size, pointsResult, selectionMask, false)
        }
        editedAddresses = addressesResult
        val displayAddresses = addressesResult.size
        orderedAddresses = addressesResult.copyOfRange(1, displayAddresses) as Array<AreaInfo>
        orderIndexes = newIndexes

        // onFinished now sees identity indexes, so back handling only stays on while the search
        // view is shown.
        onFinished()

        editedPoints = pointsResult
        // restoreEditLayout(false) itself calls this with -1, so only a deletion restores the
        // layout here; calling it back on a compaction would recurse.
        if (!bulkDelete) {
            restoreEditLayout(
                false,
            )
        }
    }

    /**
     * Throws the edit session away and, if the shown order is still the selected one, drops the
     * local copy and binds the global addresses again; an empty id closes the screen, and a
     * changed order was already reloaded by checkOrderState.
     */
    fun resetOrder(tariff: TariffLayout) {
        restoreEditLayout(true)
        val orderId = orderId
        if (orderId.isNullOrEmpty()) {
            finish()
            return
        }
        val orderVersion = orderVersion
        if (checkOrderState(orderId, orderVersion, tariff) == 0) {
            editedAddresses = null
            loadOrder(orderId, orderVersion, tariff, false)
        }
    }

    /**
     * Starts the tariff request for the shown order once, when the tariff text is still empty and
     * none was started, and shows a pending progress message again. Skipped before the content
     * view exists or while finishing.
     */
    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        if (!contentViewSet || isFinishing) {
            return
        }
        val orderId = orderId
        val tariff = views
        if (tariff != null && tariff.tariffText.length() <= 0 && !tariffRequested && !orderId.isNullOrEmpty()) {
            val orderVersion = orderVersion
            tariffRequested = true
            OrderTariffUpdater(this, orderId, orderVersion).start(orderVersion, orderId)
        }
        val pending = pendingMessageId
        if (pending != 0) {
            showProgressDefault(pending)
        }
    }

    /**
     * Ends a drag and puts the list back in its normal look. With cancelPersist false and a
     * session open, a reorder with local copies stays: duplicate neighbours are marked, Save and
     * Reset replace Add and Done, and the arrays are compacted. A session that never moved
     * anything reloads the selected order and closes. cancelPersist true always closes the
     * session.
     */
    fun restoreEditLayout(cancelPersist: Boolean) {
        pendingDropIndex = 0
        dragIndex = 0
        val tariff = views
        if (tariff == null) {
            if (cancelPersist) {
                unsavedAddress = null
            }
            return
        }
        val resetButton = tariff.resetButton
        val saveButton = tariff.saveButton
        val doneButton = tariff.doneButton
        val addButton = tariff.addButton
        val helper = tariff.orderHelper
        val dragView = tariff.dragGroup
        UiUtils.setVisibility(View.INVISIBLE, dragView)
        dragView.y = 0f
        if (!cancelPersist && unsavedAddress != null) {
            val indexes = orderIndexes
            val orderedAddresses = orderedAddresses
            val edited = editedAddresses
            var marks: IntArray?
            var markCount: Int
            if (indexes != null && indexes.isNotEmpty() && orderedAddresses != null && orderedAddresses.isNotEmpty()) {
                val baseAddresses = edited ?: App.orderAddresses
                val length = indexes.size
                val buffer = selectedIndexes
                    ?.takeIf { it.size > length }
                    ?: IntArray(length + 1).also { selectedIndexes = it }
                // The list to compare against must be present and non-empty; otherwise the screen
                // closes.
                if (baseAddresses == null || baseAddresses.isEmpty() || baseAddresses.indexOf<AreaInfo?>(null) > 0) {
                    finish()
                    return
                }
                // An address's key is its comment when not empty, else its name, else its point as
                // text; two neighbours with the same key are duplicates.
                val firstAddress = baseAddresses[0]
                var currentKey: String? = if (firstAddress != null) {
                    firstAddress.comment?.takeIf { it.isNotEmpty() } ?: firstAddress.name
                } else {
                    null
                }
                if (currentKey.isNullOrEmpty()) {
                    val startPoints = if (edited != null) editedPoints else App.orderPoints
                    currentKey = startPoints?.takeIf { it.isNotEmpty() }?.let { it[0].toString() }
                }
                val editedPoints = editedPoints
                val editedCount = editedPoints?.size ?: 0
                markCount = 0
                var hasDuplicate = false
                var previousPosition = 0
                var previousMarked = -1
                // Walks the rows in display order, writeIndex being the address position (row +
                // 1). When a row repeats the previous key, both positions go into the buffer, the
                // earlier one only once. Example: keys S, A, A, B, B give marks 1, 2, 3, 4. An
                // address with neither key nor point breaks the chain.
                for (sourceIndex in 0 until length) {
                    val writeIndex = sourceIndex + 1
                    val sourceAddress = orderedAddresses[sourceIndex]
                    var sourceKey = sourceAddress.comment
                    if (sourceKey.isNullOrEmpty()) {
                        sourceKey = sourceAddress.name
                        if (sourceKey.isNullOrEmpty()) {
                            val point = if (editedCount <= writeIndex) null else editedPoints?.get(writeIndex)
                            if (point == null) {
                                previousPosition = writeIndex
                                currentKey = null
                                continue
                            }
                            sourceKey = point.toString()
                        }
                    }
                    if (sourceKey == currentKey) {
                        if (previousMarked != previousPosition) {
                            buffer[markCount++] = previousPosition
                        }
                        buffer[markCount++] = writeIndex
                        previousMarked = writeIndex
                        hasDuplicate = true
                    }
                    previousPosition = writeIndex
                    currentKey = sourceKey
                }
                marks = buffer
                // Marks count only with a local copy; without one nothing was moved, so nothing is
                // highlighted.
                if (!hasDuplicate || edited == null) {
                    marks = null
                }
            } else {
                markCount = 0
                marks = null
            }
            if (edited != null) {
                val duplicateBackground: Int
                val targetBackground: Int
                if (darkTheme) {
                    duplicateBackground = yellowDarkBackground
                    targetBackground = redDarkBackground
                } else {
                    duplicateBackground = yellowBackground
                    targetBackground = redBackground
                }
                val pane = helper.firstPane
                // Position 0 is the first pane; it turns yellow when the first row repeats its
                // key.
                if (marks != null && AppHelpers.indexOfInt(0, markCount, marks) >= 0) {
                    if (pane.background == null || pane.tag != duplicateBackground) {
                        pane.setBackgroundResource(duplicateBackground)
                        pane.tag = duplicateBackground
                    }
                } else if (pane.background != null || pane.tag != null) {
                    pane.background = null
                    pane.tag = null
                }
                val rows = helper.rows as Array<ListRowHolder>
                var position = rows.size
                // Rows are walked from the bottom with position counting down from the row count,
                // so row i is checked as position i + 1 against the marks.
                for (selectedIndex in rows.size - 1 downTo 0) {
                    val handlerRow = rows[selectedIndex]
                    val row = handlerRow.row
                    if (row.visibility == View.INVISIBLE) {
                        row.visibility = View.VISIBLE
                    }
                    if (marks != null && AppHelpers.indexOfInt(position, markCount, marks) >= 0) {
                        if (row.background == null || pane.tag != targetBackground) {
                            row.setBackgroundResource(targetBackground)
                            row.tag = targetBackground
                        }
                    } else if (row.background != null) {
                        row.background = null
                    }
                    UiUtils.setVisibility(View.GONE, handlerRow.title)
                    UiUtils.setVisibility(View.VISIBLE, handlerRow.iconView)
                    UiUtils.setVisibility(View.VISIBLE, handlerRow.badgeView)
                    position -= 1
                }
                UiUtils.setVisibility(View.GONE, addButton)
                UiUtils.setVisibility(View.GONE, doneButton)
                UiUtils.setVisibility(View.VISIBLE, saveButton)
                // Save is drawn selected when duplicates exist; handleButtonClick then shows the
                // invalid-order dialog instead of sending.
                UiUtils.setSelectedState(saveButton, marks != null)
                UiUtils.setVisibility(View.VISIBLE, resetButton)
                // Compacts the arrays so the next drag starts from identity indexes while the
                // session, and unsavedAddress, stay open.
                removeAddressAt(-1)
                return
            }
            // No local copy means the drag never moved an entry, so the selected order is bound
            // again before the session is closed below.
            val orderId = orderId
            if (orderId.isNullOrEmpty()) {
                finish()
                return
            }
            val selectedAddress = findSelectedAddress(orderVersion, orderId)
            if (selectedAddress == null) {
                finish()
                return
            }
            val selectedId = selectedAddress.holder as String?
            if (selectedId != null) {
                loadOrder(selectedId, selectedAddress.angle, tariff, false)
            }
        }
        // Undoes the drag look set up in onTouch: rows visible again, the drag-mode minimum sizes
        // and padding cleared, number hidden, icon and handle shown.
        for (row in helper.rows as Array<ListRowHolder>) {
            val itemRow = row.row
            if (itemRow.visibility == View.INVISIBLE) {
                itemRow.visibility = View.VISIBLE
            }
            itemRow.minimumHeight = 0
            val container = row.container
            container.minimumWidth = 0
            container.setPadding(0, 0, 0, 0)
            UiUtils.setVisibility(View.GONE, row.title)
            UiUtils.setVisibility(View.VISIBLE, row.iconView)
            UiUtils.setVisibility(View.VISIBLE, row.badgeView)
        }
        UiUtils.setVisibility(View.VISIBLE, addButton)
        UiUtils.setVisibility(View.VISIBLE, doneButton)
        UiUtils.setVisibility(View.GONE, saveButton)
        UiUtils.setVisibility(View.GONE, resetButton)
        unsavedAddress = null
    }

    /**
     * Switches to the address search: the action bar and the order list are hidden, onFinished
     * turns back handling on because the list is no longer visible, and the search is cleared.
     */
    fun showAddMode(tariff: TariffLayout) {
        val bar = actionBar
        if (bar != null) {
            UiUtils.setVisibility(View.GONE, bar)
        }

        UiUtils.setVisibility(View.INVISIBLE, tariff.actionBarShadow)
        UiUtils.setVisibility(View.GONE, tariff.scrollView)
        onFinished()
        searchController?.clearSearch()
    }

    override fun onPointReached(lat: Double, lon: Double, index: Int, item: City?) {}

    /**
     * Disables the first pane, every row, the four buttons and the search field and list before a
     * request is sent; the search adapter gets its own flag and a redraw.
     */
    override fun disableControls() {
        val tariff = views ?: return
        val helper = tariff.orderHelper
        helper.firstPane.isEnabled = false
        for (row in helper.rows as Array<ListRowHolder>) {
            row.row.isEnabled = false
        }
        tariff.addButton.isEnabled = false
        tariff.doneButton.isEnabled = false
        tariff.saveButton.isEnabled = false
        tariff.resetButton.isEnabled = false
        val searchController = searchController
        if (searchController != null) {
            val views = searchController.views
            views.search.isEnabled = false
            views.list.isEnabled = false
            views.adapter?.let { adapter ->
                adapter.disabled = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Reverse of disableControls; if a progress deadline is set, the dialogs are dismissed and an
     * update scheduled first.
     */
    override fun enableControls() {
        if (progressDeadline != 0L) {
            dismissDialogs()
            scheduleUpdate()
        }
        val tariff = views ?: return
        val helper = tariff.orderHelper
        helper.firstPane.isEnabled = true
        for (row in helper.rows as Array<ListRowHolder>) {
            row.row.isEnabled = true
        }
        tariff.addButton.isEnabled = true
        tariff.doneButton.isEnabled = true
        tariff.saveButton.isEnabled = true
        tariff.resetButton.isEnabled = true
        val searchController = searchController
        if (searchController != null) {
            val views = searchController.views
            views.search.isEnabled = true
            views.list.isEnabled = true
            views.adapter?.let { adapter ->
                adapter.disabled = false
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Handles a picked search suggestion. A vanished order closes the screen and a changed one is
     * reloaded and shown. The request entry opens a menu, an entry without id refines the query,
     * and an entry with id is added when searchIndex is -1 or replaces the address at searchIndex.
     * Picking what a neighbour already holds only returns to the list.
     */
    override fun onSuggestionClicked(adapter: SearchAdapter, item: City) {
        val tariff = views ?: return
        val orderId = orderId
        if (orderId.isNullOrEmpty()) {
            finish()
            return
        }
        val orderVersion = orderVersion
        val state = checkOrderState(orderId, orderVersion, tariff)
        if (state < 0) {
            finish()
            return
        }
        if (state > 0) {
            showOrderView(tariff)
            return
        }
        val resources = resources
        // The display name joins the suggestion's parts with the comma-space string; an empty
        // result is ignored below.
        val name = item.buildDisplayName(resources.getString(StringIds.commaSpace))
        if (item === adapter.requestItem) {
            try {
                dismissDialogs()
                val builder = createDialogBuilder(4)
                builder.setTitle(StringRes.SuggestRequestQst)
                val labels = menuLabelIds
                builder.setItems(
                    (CommonUtils.resourceNames ?: getStrings(labels).also {
                        CommonUtils.resourceNames = it
                    }) as Array<CharSequence>,
                    EditOrderClickListener3(this, labels, tariff),
                )
                builder.params.onCancelListener = EditOrderCancelListener(this, 0)
                builder.params.cancelable = true
                val dialog = builder.create()
                currentDialog = dialog
                AppHelpers.setupDialogList(dialog, true)
                AppHelpers.setupListView(dialog)
                dialog.setCanceledOnTouchOutside(false)
                return
            } catch (throwable: Throwable) {
                UiUtils.logError(throwable)
                showStringResource(StringIds.ErrorTryAgain)
                return
            }
        }
        if (name.length <= 0) {
            return
        }
        val itemId = item.id
        // A suggestion without an id goes back into the search field as its name plus a trailing
        // space, with the cursor at the end and the keyboard shown, so typing can continue.
        if (itemId.isNullOrEmpty()) {
            val searchSession = searchController ?: return
            val searchText = TextBuffers.buffer
            searchText.setLength(0)
            val query = searchText.append(name).append(' ').toString()
            val searchView = searchSession.views.search
            searchView.setTextKeepState(query)
            searchView.setSelection(searchView.length())
            searchSession.showKeyboard(searchView)
            return
        }

        val activeIndex = searchIndex
        val comment = item.comment
        val addresses = editedAddresses ?: App.orderAddresses
        if (addresses == null || addresses.isEmpty() || addresses.indexOf<AreaInfo?>(null) >= 0) {
            finish()
            return
        }

        // Adding: if the last address already has this name and comment nothing is sent; otherwise
        // a confirmation dialog is queued whose Add button is handled by DialogButtonHandler.
        if (activeIndex < 0) {
            val last = addresses.lastOrNull() as AreaInfo?
            if (last != null && last.name == name && last.comment == comment) {
                showOrderView(tariff)
                loadOrder(orderId, orderVersion, tariff, false)
                return
            }
            val title = resources.getString(
                StringRes.ConfirmAddAddressQstFmt,
                item.buildHighlightedName(
                    false,
                    null,
                    null,
                    false,
                    true,
                    false,
                    this::getString,
                    null,
                    null,
                ),
            )
            val params = DialogParamsPool.obtain(title)
            params.positiveText = resources.getString(StringRes.Add)
            params.negativeText = resources.getString(StringIds.Cancel)
            params.positiveListener = DialogButtonHandler(
                this,
                orderId,
                orderVersion,
                itemId,
                name,
                comment,
                tariff,
            )
            params.titleRes = -2
            enqueueDialog(params)
            return
        }

        // The index's bit in App.notepadMask selects the notepad path; the test stops at index 32
        // because the mask is an Int.
        if (activeIndex < 32 && (App.notepadMask and (1 shl activeIndex)) != 0) {
            // For index 0 only the following address is compared; a different pick is sent with
            // fix set to true.
            if (activeIndex == 0) {
                val edited = addresses[1]
                if (edited != null && edited.name == name && edited.comment == comment) {
                    showOrderView(tariff)
                    loadOrder(orderId, orderVersion, tariff, false)
                    return
                }
                saveAddressEdit(
                    true,
                    orderId,
                    orderVersion,
                    activeIndex,
                    itemId,
                    name,
                    item.comment,
                    tariff,
                )
                return
            }
            // For a later index with a notepad name, picking the same address as either neighbour
            // changes nothing; otherwise a three-button dialog asks, and EditOrderClickListener
            // gets 0 for the positive and 1 for the negative answer. Without a notepad name the
            // list is shown again.
            val length = addresses.size
            val notepadName = addresses[activeIndex]?.name
            if (activeIndex < length && !notepadName.isNullOrEmpty()) {
                val readonlyAddress = addresses[activeIndex - 1]
                if (readonlyAddress != null && readonlyAddress.name == name && readonlyAddress.comment == comment) {
                    showOrderView(tariff)
                    loadOrder(orderId, orderVersion, tariff, false)
                    return
                }
                val editedReadonly = addresses.getOrNull(activeIndex + 1) as AreaInfo?
                if (editedReadonly != null && editedReadonly.name == name && editedReadonly.comment == comment) {
                    showOrderView(tariff)
                    loadOrder(orderId, orderVersion, tariff, false)
                    return
                }
                val title = resources.getString(
                    StringRes.ConfirmEditNotepadQstFmt,
                    item.buildHighlightedName(
                        false,
                        null,
                        null,
                        false,
                        true,
                        false,
                        this::getString,
                        null,
                        null,
                    ),
                    notepadName,
                )
                val params = DialogParamsPool.obtain(title)
                params.positiveText = resources.getString(StringRes.YesNearby)
                params.negativeText = resources.getString(StringRes.NoFarAway)
                params.neutralText = resources.getString(StringIds.Cancel)
                params.positiveListener = EditOrderClickListener(
                    this,
                    orderId,
                    orderVersion,
                    activeIndex,
                    itemId,
                    name,
                    comment,
                    tariff,
                    0,
                )
                params.negativeListener = EditOrderClickListener(
                    this,
                    orderId,
                    orderVersion,
                    activeIndex,
                    itemId,
                    name,
                    comment,
                    tariff,
                    1,
                )
                params.titleRes = -3
                enqueueDialog(params)
                return
            }
            showOrderView(tariff)
            loadOrder(orderId, orderVersion, tariff, false)
            return
        }

        // Plain replacement: the same address as either neighbour only reloads the list; anything
        // else goes to saveAddressEdit with no fix flag.
        val currentAddress = addresses.getOrNull(activeIndex - 1) as AreaInfo?
        if (currentAddress != null && currentAddress.name == name && currentAddress.comment == comment) {
            showOrderView(tariff)
            loadOrder(orderId, orderVersion, tariff, false)
            restoreEditLayout(false)
            return
        }
        val editedAddress = addresses.getOrNull(activeIndex + 1) as AreaInfo?
        if (editedAddress != null && editedAddress.name == name && editedAddress.comment == comment) {
            showOrderView(tariff)
            loadOrder(orderId, orderVersion, tariff, false)
            restoreEditLayout(false)
            return
        }
        saveAddressEdit(
            null,
            orderId,
            orderVersion,
            activeIndex,
            itemId,
            name,
            item.comment,
            tariff,
        )
    }

    /**
     * After the window flags change, a changed order drops any edit session and the selected order
     * is loaded; an unchanged one is left alone.
     */
    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        val orderId = orderId
        val tariff = views
        if (orderId.isNullOrEmpty() || tariff == null) {
            finish()
            return
        }
        val selectedAddress = findSelectedAddress(orderVersion, orderId)
        if (selectedAddress == null) {
            finish()
            return
        }
        if (!selectedAddress.enabled) {
            return
        }
        restoreEditLayout(true)
        showOrderView(tariff)
        val selectedId = selectedAddress.holder as String
        loadOrder(selectedId, selectedAddress.angle, tariff, false)
    }

    /**
     * Back handling stays on while the rows are out of their original order or the search view is shown.
     */
    override fun onFinished() {
        val tariff = views
        if (tariff == null) {
            updateBackHandling(false)
            return
        }
        val orderIndexes = orderIndexes
        var unchanged = true
        // A null orderIndexes counts as unchanged.
        if (orderIndexes != null) {
            var expectedIndex = 1
            for (index in orderIndexes) {
                if (index != expectedIndex) {
                    unchanged = false
                    break
                }
                expectedIndex += 1
            }
        }
        if (unchanged && tariff.scrollView.visibility == View.VISIBLE) {
            updateBackHandling(false)
            return
        }
        updateBackHandling(true)
    }

    override fun getContentViewId(): Int {
        return ViewIds.Content
    }

    /**
     * Request code 1 carries a speech result: the spoken text goes into the search field with the
     * cursor at its end; anything else goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val searchController = searchController
        if (searchController != null && requestCode == 1) {
            val spokenText = BaseDriverActivity.parseSpeechResult(resultCode, data)
            if (spokenText != null) {
                val searchText = searchController.views.search
                searchText.setText(spokenText)
                searchText.setSelection(searchText.text.length)
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
        if (view != null) {
            handleButtonClick(view, false)
        }
    }

    /**
     * The margin dimension can differ per configuration, so it is applied again to the notepad and
     * tariff texts; layout params are reassigned only when the value changed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val tariff = views ?: return
        searchController?.syncToolbarHeight()
        val desiredMargin = resources.getDimensionPixelOffset(DimenIds.edit_order_margin)
        val notepad = tariff.modeNotepadText
        val notepadLayoutParams = notepad.layoutParams as? ViewGroup.MarginLayoutParams
        if (notepadLayoutParams != null && notepadLayoutParams.topMargin != desiredMargin) {
            notepadLayoutParams.topMargin = desiredMargin
            notepad.layoutParams = notepadLayoutParams
        }
        val header = tariff.tariffText
        val headerLayoutParams = header.layoutParams as? ViewGroup.MarginLayoutParams
        if (headerLayoutParams != null && headerLayoutParams.topMargin != desiredMargin) {
            headerLayoutParams.topMargin = desiredMargin
            header.layoutParams = headerLayoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set only while not finishing; onPostCreate checks contentViewSet
        // before building views.
        if (!isFinishing) {
            setContentViewSafe(LayoutIds.edit_order)
        }
    }

    /**
     * Stops the search from requesting or queueing more and clears the order and views, so
     * callbacks arriving later find views null and return.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchController?.apply {
            requesting = false
            queued = false
        }
        orderId = null
        orderVersion = 0
        views = null
    }

    /**
     * Builds the screen for the globally selected order, closing if there is none. initViews
     * creates the views on one TariffLayout and their references are copied into the one kept in
     * views. The buttons and the first pane send clicks to onClick, the search list's touches go
     * to onTouch, and the order is bound with the global version.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!contentViewSet) return
        val orderId = AppState.buildInfoHolder().second
        if (orderId == null) {
            finish()
            return
        }
        setTitleRes(StringRes.EditRoute)
        val content = findViewById<ViewGroup>(ViewIds.Content)
        val dark = darkTheme
        val scale = UiState.fontScale.floatValue
        val currentTariff = TariffLayout()
        val loadedTariff = TariffLayout()
        loadedTariff.initViews(scale, content, dark)
        currentTariff.actionBarShadow = loadedTariff.actionBarShadow
        currentTariff.scrollView = loadedTariff.scrollView
        currentTariff.contentLayout = loadedTariff.contentLayout
        currentTariff.numberText = loadedTariff.numberText
        currentTariff.dragGroup = loadedTariff.dragGroup
        currentTariff.addressText = loadedTariff.addressText
        currentTariff.commentText = loadedTariff.commentText
        currentTariff.orderHelper = loadedTariff.orderHelper
        currentTariff.modeNotepadText = loadedTariff.modeNotepadText
        currentTariff.tariffText = loadedTariff.tariffText
        currentTariff.tariffLoadingText = loadedTariff.tariffLoadingText
        currentTariff.tariffLoadingProgress = loadedTariff.tariffLoadingProgress
        currentTariff.addButton = loadedTariff.addButton
        currentTariff.doneButton = loadedTariff.doneButton
        currentTariff.resetButton = loadedTariff.resetButton
        currentTariff.saveButton = loadedTariff.saveButton
        currentTariff.contentLayout.orderActivity = this
        currentTariff.resetButton.setOnClickListener(this)
        currentTariff.saveButton.setOnClickListener(this)
        currentTariff.addButton.setOnClickListener(this)
        currentTariff.doneButton.setOnClickListener(this)
        currentTariff.orderHelper.firstPane.setOnClickListener(this)
        views = currentTariff
        val searchContainer = content.findViewById<ViewGroup>(ViewIds.SearchContainer)
        val listView = AddressInputPresenter(this, searchContainer, scale, true)
        searchController = listView
        listView.views.list.setOnTouchListener(this)
        loadOrder(orderId, App.orderVersion, currentTariff, false)
    }

    /**
     * Serves two kinds of views. On the search list it watches a pull: a lift after moving at
     * least the touch slop while the list shows its first item opens the keyboard, and false is
     * returned so the list still scrolls. On a row's drag handle a press switches the list into
     * drag mode and arms dragIndex; a lift or cancel before the drag started restores the layout.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            val searchSession = searchController
            if (searchSession != null) {
                val searchViews = searchSession.views
                if ((view as? XListView) === searchViews.list) {
                    when (event.action) {
                        // Actions 0, 1 and 3 are MotionEvent's down, up and cancel.
                        0 -> {
                            searchSession.lastKeyboardTime = 0L
                            searchSession.softInputShown = false
                            searchSession.scrollOffset = event.y
                        }

                        1 -> {
                            val dragging = searchSession.scrollOffset
                            // scrollOffset holds the y of the press; 0 means no press is recorded.
                            if (dragging > 0.0f) {
                                if (Math.abs((dragging - event.y).toInt()) >= searchSession.activity.getTouchSlop()
                                    && (view as XListView).firstVisiblePosition == 0
                                    && (view as ViewGroup).childCount != 0
                                ) {
                                    val searchField = searchViews.search
                                    if (searchField.isEnabled) {
                                        searchSession.showKeyboard(searchField)
                                    }
                                }
                                searchSession.scrollOffset = 0.0f
                            }
                        }

                        3 -> searchSession.scrollOffset = 0.0f
                    }
                    return false
                }
            }
            if (view != null) {
                when (event.actionMasked) {
                    // A press on a row's drag handle: that row is hidden and the floating copy is
                    // placed over it with the row's address, comment and number.
                    0 -> {
                        val tariff = views
                        if (tariff != null) {
                            val helper = tariff.orderHelper
                            val rows = helper.rows as Array<ListRowHolder>
                            for ((index, row) in rows.withIndex()) {
                                val badgeView = row.badgeView
                                val rowView = row.row
                                if (view != badgeView) continue
                                // Keeps the scroll view from taking the gesture as a scroll.
                                tariff.scrollView.requestDisallowInterceptTouchEvent(true)
                                UiUtils.setVisibility(View.INVISIBLE, rowView)
                                val dragView = tariff.dragGroup
                                val paddingTop = tariff.contentLayout.paddingTop
                                dragView.y = (rowView.top + paddingTop).toFloat()
                                UiUtils.setVisibility(View.VISIBLE, dragView)
                                tariff.addressText.text = row.subtitle.text.toString()
                                val comment = row.value
                                val commentView = tariff.commentText
                                if (comment.visibility == View.VISIBLE) {
                                    UiUtils.setVisibility(View.VISIBLE, commentView)
                                    commentView.text = comment.text.toString()
                                } else {
                                    UiUtils.setVisibility(View.GONE, commentView)
                                }

                                val numberView = tariff.numberText
                                val tag = numberView.tag as? Int
                                val number = index + 1
                                // The tag holds the 1-based row number; the label shows it plus
                                // one because the start address is number 1.
                                if (tag == null || tag != number) {
                                    val builder = TextBuffers.buffer
                                    builder.setLength(0)
                                    numberView.text = builder.append(index + 2).append('.').toString()
                                    numberView.tag = number
                                }
                                // The drag is only armed here; onDragTouch starts it once the
                                // finger passes the slop. The press is stored in content
                                // coordinates: the handle's offset plus the row top and padding.
                                pendingDropIndex = 0
                                dragIndex = number
                                dragDownX = view.left + event.x.toInt()
                                dragDownY = rowView.top + (view.top + event.y.toInt()) + paddingTop
                                // Every visible row gets the button height and an icon column of
                                // that width plus the icon's margins; the number replaces the
                                // icon, the handle turns invisible but keeps its space, and
                                // duplicate highlights are cleared.
                                var dragSize = buttonHeight
                                if (dragSize <= 0) {
                                    dragSize = resources.getDimensionPixelSize(DimenIds.button_height)
                                    buttonHeight = dragSize
                                }
                                for (itemRow in rows) {
                                    val itemRowView = itemRow.row
                                    if (itemRowView.visibility == View.GONE) continue
                                    val iconView = itemRow.iconView
                                    val iconRow = itemRow.container
                                    val layoutParams = iconView.layoutParams as? ViewGroup.MarginLayoutParams
                                    if (layoutParams != null) {
                                        val leftMargin = layoutParams.leftMargin
                                        val rightMargin = layoutParams.rightMargin
                                        if (leftMargin != 0 || rightMargin != 0) {
                                            iconRow.setPadding(leftMargin, 0, rightMargin, 0)
                                        }
                                        iconRow.minimumWidth = leftMargin + dragSize + rightMargin
                                    } else {
                                        iconRow.minimumWidth = dragSize
                                    }
                                    itemRowView.minimumHeight = dragSize
                                    UiUtils.setVisibility(View.VISIBLE, itemRow.title)
                                    UiUtils.setVisibility(View.GONE, iconView)
                                    UiUtils.setVisibility(View.INVISIBLE, itemRow.badgeView)
                                    if (itemRowView.background != null) {
                                        itemRowView.background = null
                                    }
                                }
                                val firstPane = helper.firstPane
                                if (firstPane.background != null) {
                                    firstPane.background = null
                                }
                                // INVISIBLE keeps the buttons' space, so the rows do not move
                                // during the drag.
                                UiUtils.setVisibility(View.INVISIBLE, tariff.addButton)
                                UiUtils.setVisibility(View.INVISIBLE, tariff.doneButton)
                                UiUtils.setVisibility(View.INVISIBLE, tariff.resetButton)
                                UiUtils.setVisibility(View.INVISIBLE, tariff.saveButton)
                                // Returning true takes the press so the rest of the gesture comes
                                // here.
                                return true
                            }
                        }
                    }

                    1 -> {
                        // A lift with dragIndex still set is a tap on the handle: the layout is
                        // restored and the click performed; if no session remains, the order is
                        // marked for one reload.
                        if (dragIndex > 0) {
                            restoreEditLayout(false)
                            view.performClick()
                            if (unsavedAddress == null) {
                                val selectedId = AppState.buildInfoHolder().second
                                if (selectedId == null) {
                                    finish()
                                    return false
                                }
                                refreshPending = true
                                findSelectedAddress(App.orderVersion, selectedId)
                                return false
                            }
                        }
                    }

                    // Cancel does the same without performing a click.
                    3 -> {
                        if (dragIndex > 0) {
                            restoreEditLayout(false)
                            if (unsavedAddress == null) {
                                val selectedId = AppState.buildInfoHolder().second
                                if (selectedId == null) {
                                    finish()
                                    return false
                                }
                                refreshPending = true
                                findSelectedAddress(App.orderVersion, selectedId)
                                return false
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Back first leaves the search view. With an edit session whose indexes are out of order, it
     * asks whether to save the new order (EditOrderClickListener3 with 1) or quit
     * (QuitDialogListener); otherwise the screen closes.
     */
    override fun performBackAction() {
        val tariff = views
        if (tariff != null && tariff.scrollView.visibility != View.VISIBLE) {
            showOrderView(tariff)
            return
        }
        if (tariff != null && !unsavedAddress.isNullOrEmpty()) {
            val indexes = orderIndexes
            if (indexes != null && indexes.isNotEmpty()) {
                var expectedIndex = 1
                for (index in indexes) {
                    if (index != expectedIndex) {
                        val resources = resources
                        val params = DialogParamsPool.obtain(resources.getString(StringRes.UnsavedAddressesOrderQst))
                        params.positiveText = resources.getString(StringIds.Save)
                        params.negativeText = resources.getString(StringRes.Quit)
                        params.positiveListener = EditOrderClickListener3(this, tariff, 1)
                        params.negativeListener = QuitDialogListener(this, 0)
                        enqueueDialog(params)
                        return
                    }
                    expectedIndex += 1
                }
            }
        }
        finish()
    }

    /**
     * Compares the shown id and version with the global selection. Returns -1 after closing when
     * nothing is selected, 1 after reloading a changed order, and 0 when the caller may go on,
     * including for an empty selected id. A pending refresh is consumed here, reloading once and
     * keeping the unsaved layout while a session is open.
     */
    fun checkOrderState(orderId: String, orderVersion: Int, tariff: TariffLayout): Int {
        val selectedAddress = findSelectedAddress(orderVersion, orderId)
        if (selectedAddress == null) {
            finish()
            return -1
        }
        val selectedId = selectedAddress.holder as String?
        if (selectedId.isNullOrEmpty()) {
            return 0
        }
        if (selectedAddress.enabled) {
            loadOrder(selectedId, selectedAddress.angle, tariff, false)
            return 1
        }
        if (refreshPending) {
            refreshPending = false
            loadOrder(selectedId, selectedAddress.angle, tariff, !unsavedAddress.isNullOrEmpty())
        }
        return 0
    }

    override fun isBackHandlingEnabled(): Boolean {
        return false
    }

    /**
     * A value of 1 stops the search list's scrolling before the base class handles it.
     */
    override fun setValue(value: Int) {
        val searchController = searchController
        if (searchController != null && value == 1) {
            TextBuffers.stopScroll(searchController.views.list)
        }
        super.setValue(value)
    }

    /**
     * Binds the order to the rows and sets the tariff and notepad parts. The local copy and its
     * points are used when one exists, else the global ones; a missing, empty or null-containing
     * list closes the screen. A zero selection mask shows Add and Done unless a local copy exists
     * and skips the tariff; a non-zero one requests the tariff and shows the notepad message.
     */
    fun loadOrder(
        orderId: String,
        orderVersion: Int,
        tariff: TariffLayout,
        preserveUnsaved: Boolean,
    ) {
        this.orderId = orderId
        this.orderVersion = orderVersion
        val addresses = editedAddresses
        var orderAddresses = addresses ?: App.orderAddresses
        var addressCount = 0
        if (orderAddresses != null) {
            addressCount = orderAddresses.size
            if (addressCount <= 0) {
                orderAddresses = null
            }
        }
        if (orderAddresses == null || orderAddresses.indexOf<AreaInfo?>(null) >= 0) {
            finish()
            return
        }

        val selectionMask = AppState.bitMask(addressCount)
        val orderPoints = if (addresses != null) editedPoints else App.orderPoints
        val helper = tariff.orderHelper
        val tariffLoading = tariff.tariffLoadingProgress
        val tariffLabel = tariff.tariffLoadingText
        helper.bindAll(this, orderAddresses, addressCount, orderPoints, selectionMask, preserveUnsaved)
        val tariffText = tariff.tariffText

        val editVisibility: Int
        val tariffLabelVisibility: Int
        val notepadVisibility: Int
        if (selectionMask == 0) {
            editVisibility = if (addresses != null) View.GONE else View.VISIBLE
            tariffLabelVisibility = if (notepadModeActive) View.VISIBLE else View.GONE
            tariffRequested = false
            notepadVisibility = View.GONE
        } else {
            tariffRequested = true
            OrderTariffUpdater(this, orderId, orderVersion).start(orderVersion, orderId)
            tariffLabelVisibility = View.VISIBLE
            notepadVisibility = View.VISIBLE
            editVisibility = View.GONE
        }
        UiUtils.setVisibility(editVisibility, tariff.addButton)
        UiUtils.setVisibility(editVisibility, tariff.doneButton)
        val notepadText = tariff.modeNotepadText
        UiUtils.setVisibility(notepadVisibility, notepadText)
        // The notepad message is built only while the view is still empty: an icon span covers the
        // marker text, and the first '1' and first '2' in the message, each with the character
        // after it, get the subtle colour.
        if (notepadVisibility == View.VISIBLE && notepadText.length() <= 0) {
            val colorValue: Int
            val drawableValue: Int
            if (darkTheme) {
                colorValue = resources.getColor(ColorResources.subtle_white, theme)
                drawableValue = DrawableResources.error_underline_light
            } else {
                colorValue = resources.getColor(ColorResources.subtle, theme)
                drawableValue = DrawableResources.error_underline
            }
            val marker = resources.getString(StringRes.EditOrderModeNotepadMid)
            val message = resources.getString(StringRes.EditOrderModeNotepadFmt, marker)
            val markerStart = message.indexOf(marker)
            val firstNumber = message.indexOf('1')
            val secondNumber = message.indexOf('2')
            val builder = SpannableStringBuilder(message)
            // The flag 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, as used by the two spans below.
            builder.setSpan(
                IconSpan(resources, resources.getDrawable(drawableValue, theme)),
                markerStart,
                markerStart + marker.length,
                33,
            )
            builder.setSpan(ForegroundColorSpan(colorValue), firstNumber, firstNumber + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(colorValue), secondNumber, secondNumber + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            notepadText.text = builder
        }
        // A loaded tariff text is shown and the loading label and progress hidden; otherwise those
        // two take its place.
        if (tariffText.length() > 0) {
            UiUtils.setVisibility(tariffLabelVisibility, tariffText)
            UiUtils.setVisibility(View.GONE, tariffLabel)
            UiUtils.setVisibility(View.GONE, tariffLoading)
            return
        }
        UiUtils.setVisibility(View.GONE, tariffText)
        UiUtils.setVisibility(tariffLabelVisibility, tariffLabel)
        UiUtils.setVisibility(tariffLabelVisibility, tariffLoading)
    }

    /**
     * Returns from the search to the list: clears the replacement target with its expected name
     * and comment, shows the list, updates back handling, resets the search hints and hides the
     * keyboard.
     */
    fun showOrderView(tariff: TariffLayout) {
        searchIndex = -1
        lastSearchName = null
        lastSearchComment = null
        UiUtils.setVisibility(View.VISIBLE, tariff.actionBarShadow)
        UiUtils.setVisibility(View.VISIBLE, tariff.scrollView)
        onFinished()
        searchController?.resetHints()
        hideKeyboard()
    }

    /**
     * Routes clicks. A tap on an ImageView ends the drag layout, reloads the order if no session
     * remains and shows the drag hint. Add, Done, Reset and Save have their own ids; any other
     * view is a row or the first pane and opens the per-address menu. allowUnavailableTap is only
     * passed on to EditOrderHandler when saving.
     */
    fun handleButtonClick(view: View, allowUnavailableTap: Boolean) {
        if (view is ImageView) {
            restoreEditLayout(false)
            if (unsavedAddress == null) {
                val selectedId = AppState.buildInfoHolder().second
                val selectedTariff = views
                if (selectedId == null || selectedTariff == null) {
                    finish()
                    return
                }
                loadOrder(
                    selectedId,
                    App.orderVersion,
                    selectedTariff,
                    false,
                )
            }
            showStringResource(StringRes.OrderEditDragHintMsg)
            return
        }
        val tariff = views ?: return
        when (view.id) {
            ViewIds.Add -> showAddMode(tariff)
            ViewIds.Done -> stop()
            ViewIds.Reset -> resetOrder(tariff)
            // Save: with no session there is nothing to send. A selected button means duplicates,
            // so a dialog offers OK or a reset through EditOrderClickListener3 with 2.
            ViewIds.Save -> {
                val pendingId = unsavedAddress
                if (pendingId.isNullOrEmpty()) {
                    restoreEditLayout(true)
                    return
                }
                if (view.isSelected) {
                    val resources = resources
                    val params = DialogParamsPool.obtain(resources.getString(StringRes.InvalidAddressesOrderMsg))
                    params.positiveText = resources.getString(StringIds.OK)
                    params.neutralText = resources.getString(StringRes.DoReset)
                    params.neutralListener = EditOrderClickListener3(this, tariff, 2)
                    params.titleRes = -1
                    enqueueDialog(params)
                    return
                }
                // The session's version is checked: if the order changed since the drag began, the
                // session is dropped and the new order loaded.
                val version = originalVersion
                val selectedAddress = findSelectedAddress(version, pendingId)
                if (selectedAddress == null) {
                    finish()
                    return
                }
                val indexesToSave = if (selectedAddress.enabled) null else orderIndexes
                if (indexesToSave == null || indexesToSave.isEmpty()) {
                    restoreEditLayout(true)
                    val selectedId = selectedAddress.holder as String
                    loadOrder(selectedId, selectedAddress.angle, tariff, false)
                    return
                }
                // The reorder is sent only if the sizes differ or some address id differs from the
                // global list at the same position; the first difference sends the whole list as
                // set_addresses, each address with id, name, comment and note (its text, or the
                // flag's JSON name when the text is null). If nothing differs the edit is reset.
                val orderedAddresses = editedAddresses!!
                val addresses = App.orderAddresses
                for (index in 1 until orderedAddresses.size) {
                    val oldId = addresses!![index]?.itemId
                    if (orderedAddresses.size != addresses.size || orderedAddresses[index].itemId != oldId) {
                        disableControls()
                        pendingMessageId = StringRes.SavingOrderProgress
                        showProgressDefault(pendingMessageId)
                        stopDriverService()
                        val callback = EditOrderHandler(this, pendingId, version, allowUnavailableTap)
                        val pending = AppState.buildPendingRequests()
                        val extra = requestSource()
                        val builder = TelemetryCollector.regionBuilder
                        builder.setLength(0)
                        builder.append("order_id=").append(android.net.Uri.encode(pendingId))
                        builder.append("&order_ver=").append(version)
                        for (address in orderedAddresses) {
                            builder.append("&id=").append(android.net.Uri.encode(address.itemId))
                            builder.append("&name=")
                            val name = address.name
                            if (name != null && name.isNotEmpty()) {
                                builder.append(android.net.Uri.encode(name))
                            }
                            builder.append("&comment=")
                            val comment = address.comment
                            if (comment != null && comment.isNotEmpty()) {
                                builder.append(android.net.Uri.encode(comment))
                            }
                            builder.append("&note=")
                            val note = address.note
                            val noteText = if (note != null) note.text ?: note.flag.jsonName else null
                            if (!noteText.isNullOrEmpty()) {
                                builder.append(android.net.Uri.encode(noteText))
                            }
                        }
                        if (!extra.isNullOrEmpty()) {
                            builder.append(extra)
                        }
                        callback.appendOrders(builder, 0, pending)
                        callback.send(1, "set_addresses", builder.toString())
                        return
                    }
                }
                resetOrder(tariff)
            }

            else -> {
                // A row or the first pane was tapped. A changed order is reloaded; otherwise
                // position becomes 0 for the first pane or row + 1 for a row, and fix mode is
                // chosen by that position's bit in the selection mask.
                val orderId = orderId
                if (orderId.isNullOrEmpty()) {
                    finish()
                    return
                }
                val orderVersion = orderVersion
                val selectedAddress = findSelectedAddress(orderVersion, orderId)
                if (selectedAddress == null) {
                    finish()
                    return
                }
                if (selectedAddress.enabled) {
                    restoreEditLayout(true)
                    showOrderView(tariff)
                    loadOrder(orderId, orderVersion, tariff, false)
                    return
                }
                val edited = editedAddresses
                // The IntHolder and BooleanHolder objects are handed on to EditOrderClickListener2
                // as they are.
                val addressCount = IntHolder()
                var addresses = edited ?: App.orderAddresses
                if (addresses != null) {
                    addressCount.element = addresses.size
                }
                if (addresses == null || addressCount.element <= 0) {
                    addresses = null
                }
                if (addresses == null || addresses.indexOf<AreaInfo?>(null) >= 0) {
                    return
                }
                val position = IntHolder()
                position.element = -1
                val clickedRow = BooleanHolder()
                val helper = tariff.orderHelper
                val selectionMask = AppState.bitMask(addressCount.element)
                if (helper.firstPane != view) {
                    val rows = helper.rows as Array<ListRowHolder>
                    for (rowIndex in rows.size - 1 downTo 0) {
                        if (rows[rowIndex].row === view) {
                            position.element = rowIndex + 1
                            clickedRow.element = ((1 shl position.element) and selectionMask) != 0
                            break
                        }
                    }
                } else {
                    // The first pane without its mask bit is ignored when bit 0x400000 of
                    // App.flags is set.
                    if ((selectionMask and 1) == 0) {
                        if ((App.flags and 0x400000L) != 0L) {
                            return
                        }
                        clickedRow.element = false
                    } else {
                        clickedRow.element = true
                    }
                    position.element = 0
                }
                val selected = position.element
                if (selected < 0 || addressCount.element <= selected || addresses.indexOf<AreaInfo?>(null) >= 0) {
                    return
                }
                val fixMode = clickedRow.element
                // When any mask bit is set, an address outside the mask gets no menu; the edit
                // menu appears only with a zero mask.
                if (!fixMode && selectionMask != 0) {
                    return
                }

                try {
                    val labels: Array<String>
                    val labelIds: IntArray
                    val multiple: Boolean
                    // Fix menu: Delete is added for any address but the first when there are more
                    // than two; multiple is true when more than one mask bit is set.
                    if (fixMode) {
                        if (position.element != 0 && addressCount.element > 2) {
                            labelIds = deleteFixLabelIds
                            labels = CommonUtils.pathNames ?: getStrings(labelIds).also {
                                CommonUtils.pathNames = it
                            }
                            multiple = Integer.bitCount(selectionMask) > 1
                        } else {
                            labelIds = doFixLabelIds
                            labels = CommonUtils.stringNames ?: getStrings(labelIds).also {
                                CommonUtils.stringNames = it
                            }
                            multiple = false
                        }
                    } else {
                        // Edit menu: Delete is offered only for an address after the first when at
                        // least two distinct locations remain. The count starts with the start
                        // point's key and adds each other point not seen yet, skipping the tapped
                        // one.
                        val points = if (edited != null) {
                            editedPoints?.takeIf { it.isNotEmpty() }
                        } else {
                            App.orderPoints?.takeIf { it.isNotEmpty() }
                        }
                        val uniqueCount: Int
                        if (points != null) {
                            val pointCount = points.size
                            val keys = packedKeys?.takeIf { it.size >= pointCount }
                                ?: LongArray(pointCount).also { packedKeys = it }
                            // Each point is packed as a key with its coordinates reduced by ten.
                            val startPoint = points[0]
                            // Latitude goes into the high 32 bits and longitude into the low 32,
                            // and integer division truncates toward zero. Example: with points S,
                            // P1, P2 where P2 lies on S's spot, tapping P1 leaves only S's key,
                            // count 1, so no Delete.
                            keys[0] = ((startPoint.latitudeE6 / 10).toLong() shl 32) or
                                ((startPoint.longitudeE6 / 10).toLong() and 0xFFFFFFFFL)
                            // If the tapped address sits between two neighbours with the same key
                            // (comment, else name), the count stays 1 and Delete is withheld,
                            // since removing it would put those two side by side.
                            var sameNeighbours = false
                            val current = position.element
                            if (current > 0 && current < addressCount.element - 1) {
                                val previousAddress = addresses[current - 1]!!
                                val nextAddress = addresses[position.element + 1]!!
                                val previousName = previousAddress.comment?.takeIf { it.isNotEmpty() }
                                    ?: previousAddress.name?.takeIf { it.isNotEmpty() }
                                val nextName = nextAddress.comment?.takeIf { it.isNotEmpty() }
                                    ?: nextAddress.name?.takeIf { it.isNotEmpty() }
                                sameNeighbours = previousName != null && nextName != null && nextName == previousName
                            }
                            var count = 1
                            if (!sameNeighbours) {
                                for (pointIndex in 1 until pointCount) {
                                    if (pointIndex == position.element) continue
                                    val point = points[pointIndex]
                                    val key = ((point.latitudeE6 / 10).toLong() shl 32) or
                                        ((point.longitudeE6 / 10).toLong() and 0xFFFFFFFFL)
                                    if (count > 0) {
                                        val limit = Math.min(count, keys.size)
                                        var found = -1
                                        for (keyIndex in 0 until limit) {
                                            if (key == keys[keyIndex]) {
                                                found = keyIndex
                                                break
                                            }
                                        }
                                        if (found >= 0) continue
                                    }
                                    keys[count] = key
                                    count++
                                }
                            }
                            uniqueCount = count
                        } else {
                            uniqueCount = 0
                        }
                        if (position.element == 0 || uniqueCount <= 1) {
                            labelIds = doEditLabelIds
                            labels = CommonUtils.driverNames ?: getStrings(labelIds).also {
                                CommonUtils.driverNames = it
                            }
                        } else {
                            labelIds = deleteEditLabelIds
                            labels = CommonUtils.typeNames ?: getStrings(labelIds).also {
                                CommonUtils.typeNames = it
                            }
                        }
                        multiple = false
                    }
                    // The menu's title is the address name with its comment in parentheses when
                    // there is one; an address without a name gets no menu.
                    dismissDialogs()
                    val addressForPosition = addresses[position.element] ?: return
                    val dialogBuilder = createDialogBuilder(4)
                    val alertParams = dialogBuilder.params
                    val addressName = addressForPosition.name
                    val addressComment = addressForPosition.comment
                    if (addressName == null) {
                        return
                    }
                    if (!addressComment.isNullOrEmpty()) {
                        val titleBuilder = TextBuffers.buffer
                        titleBuilder.setLength(0)
                        alertParams.title = titleBuilder.append(addressName).append(" (").append(addressComment).append(')').toString()
                    } else {
                        alertParams.title = addressName
                    }
                    dialogBuilder.setItems(
                        labels as Array<CharSequence>,
                        EditOrderClickListener2(
                            this,
                            tariff,
                            orderId,
                            orderVersion,
                            position,
                            addressCount,
                            clickedRow,
                            multiple,
                            addressName,
                            addressComment,
                            labelIds,
                        ),
                    )
                    alertParams.onCancelListener = EditOrderCancelListener(this, 1)
                    alertParams.cancelable = true
                    val dialog = dialogBuilder.create()
                    currentDialog = dialog
                    // With multiple set, DialogButtonEnabler is posted to the main thread together
                    // with the dialog.
                    if (multiple) {
                        MainThread.post2(DialogButtonEnabler(dialog, 0))
                    }
                    AppHelpers.setupDialogList(dialog, true)
                    AppHelpers.setupListView(dialog)
                    dialog.setCanceledOnTouchOutside(false)
                } catch (throwable: Throwable) {
                    UiUtils.logError(throwable)
                    showStringResource(StringIds.ErrorTryAgain)
                    return
                }
            }
        }
    }

    /**
     * Sends or applies an address picked from search. With lastSearchName set and an index, it
     * replaces: the address at index must still have the expected name and comment. With a local
     * copy the address changes in place; otherwise add_address goes out with the index and, when
     * fixed is not null, a fix flag of 1 or 0. Without an expected name it appends through
     * add_address with no index.
     */
    fun saveAddressEdit(
        fixed: Boolean?,
        orderId: String,
        orderVersion: Int,
        index: Int,
        itemId: String?,
        name: String,
        comment: String?,
        tariff: TariffLayout,
    ) {
        // Proceeds only if the shown order is still the selected one.
        if (checkOrderState(orderId, orderVersion, tariff) != 0) return
        hideKeyboard()
        disableControls()
        val expectedName = lastSearchName
        if (index >= 0 && expectedName != null) {
            val edited = editedAddresses
            val addresses = edited ?: App.orderAddresses
            if (addresses == null || addresses.indexOf<AreaInfo?>(null) >= 0) {
                finish()
                return
            }
            // An index past the end, or a name or comment that changed, means the address moved
            // on; the progress message is cleared and an update scheduled without sending.
            if (addresses.size <= index) {
                pendingMessageId = 0
                dismissDialogs()
                scheduleUpdate()
                return
            }
            val existing = addresses[index]
            if (expectedName.isEmpty()) {
                if (!existing.name.isNullOrEmpty()) {
                    pendingMessageId = 0
                    dismissDialogs()
                    scheduleUpdate()
                    return
                }
            } else if (expectedName != existing.name) {
                pendingMessageId = 0
                dismissDialogs()
                scheduleUpdate()
                return
            }
            val expectedComment = lastSearchComment
            if (!expectedComment.isNullOrEmpty()) {
                if (expectedComment != existing.comment) {
                    pendingMessageId = 0
                    dismissDialogs()
                    scheduleUpdate()
                    return
                }
            } else if (!existing.comment.isNullOrEmpty()) {
                pendingMessageId = 0
                dismissDialogs()
                scheduleUpdate()
                return
            }
            // In a session the change stays local: the fields are overwritten, the note cleared,
            // the rows rebound, and restoreEditLayout marks duplicates again.
            if (edited != null) {
                existing.name = name
                existing.comment = comment
                existing.itemId = itemId
                existing.note = null
                val visibleCount = addresses.size
                val visibleMask = AppState.bitMask(visibleCount)
                tariff.orderHelper.bindAll(this, addresses, visibleCount, editedPoints, visibleMask, false)
                showOrderView(tariff)
                enableControls()
                restoreEditLayout(false)
                return
            }
            pendingMessageId = StringRes.ReplacingAddress
            showProgressDefault(pendingMessageId)
            stopDriverService()
            val callback = RepeatOrderCallback(this, orderId, orderVersion, itemId, name, comment)
            val pending = AppState.buildPendingRequests()
            val extra = requestSource()
            val builder = TelemetryCollector.regionBuilder
            builder.setLength(0)
            builder.append("order_id=").append(android.net.Uri.encode(orderId))
            builder.append("&order_ver=").append(orderVersion)
            builder.append("&index=").append(index)
            TrackingParams.appendEncodedParam("id", itemId, builder)
            if (fixed != null) {
                builder.append("&fix=").append(if (fixed) '1' else '0')
            }
            builder.append("&name=")
            if (name.length > 0) {
                builder.append(android.net.Uri.encode(name))
            }
            builder.append("&comment=")
            if (!comment.isNullOrEmpty()) {
                builder.append(android.net.Uri.encode(comment))
            }
            if (!extra.isNullOrEmpty()) {
                builder.append(extra)
            }
            callback.appendOrders(builder, 0, pending)
            callback.send(1, "add_address", builder.toString())
            return
        }
        // Appending: the same request without an index or fix flag.
        pendingMessageId = StringRes.AddingAddress
        showProgressDefault(pendingMessageId)
        stopDriverService()
        val callback = RepeatOrderCallback(this, orderId, orderVersion, itemId, name, comment)
        val pending = AppState.buildPendingRequests()
        val extra = requestSource()
        val builder = TelemetryCollector.regionBuilder
        builder.setLength(0)
        builder.append("order_id=").append(android.net.Uri.encode(orderId))
        builder.append("&order_ver=").append(orderVersion)
        TrackingParams.appendEncodedParam("id", itemId, builder)
        builder.append("&name=")
        if (name.length > 0) {
            builder.append(android.net.Uri.encode(name))
        }
        builder.append("&comment=")
        if (!comment.isNullOrEmpty()) {
            builder.append(android.net.Uri.encode(comment))
        }
        if (!extra.isNullOrEmpty()) {
            builder.append(extra)
        }
        callback.appendOrders(builder, 0, pending)
        callback.send(1, "add_address", builder.toString())
    }
}
