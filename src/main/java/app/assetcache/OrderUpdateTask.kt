/*
 * Carries one order update and handles the server's answer; the class is both a ReflectionBinding
 * for StatusResponse and a Runnable. The constructor stores the order fields and fixes a route
 * ratio from App state. onInit waits half a second and passThrough refreshes telemetry checksums.
 * onResponse acts only while the service still holds the same tag, mode and sequence. If
 * meta.notifyOnChange is false or there is no status, and neither meta.vibrate nor meta.isTracking
 * is set, onResponse reposts this object after a second while the order is still active. run then
 * resubmits the same update if that order state is still current.
 */
package app.assetcache

import android.content.res.Resources
import android.os.SystemClock
import app.App
import app.res.ids.StringRes
import app.sound.Notice
import app.sound.NoticePool
import app.tasks.ConfigData
import app.tasks.InstanceHolder
import app.tasks.TelemetryCollector
import app.util2.MainThread
import app.util2.TextTools
import app.model2.ArrayLookup
import app.model2.StatusResponse
import service.DriverService
import app.AppState

class OrderUpdateTask : ReflectionBinding, Runnable {
    private val orderId: String?
    private val orderToken: String?
    private val timestamp: Long
    private val extra: Long
    /**
     * Type 1 together with sequence -1 or -2 takes the canceled path in onResponse. Type 2 makes
     * run call resetAndNotify instead of submitOrderUpdate.
     */
    private val type: Int
    /**
     * Values of 0 or more reset App.orderErrorCount and produce a review result. -1 and -2 (with
     * type 1) are canceled, and -3 shows a message built from StringRes.CanNotCancelOrderFmt.
     */
    private val sequence: Long
    private val flags: Int
    private val reviewNegative: MutableList<String>?
    private val reviewPositive: MutableList<String>?
    private val comment: String?
    private val starPosition: Int
    private val paid: Long
    private val amount: Long
    /**
     * Fixed once at construction and passed unchanged on every resubmission from run.
     */
    private val ratio: Double

    private val service: DriverService

    constructor(service: DriverService, orderId: String, token: String?, timestamp: Long, extra: Long, type: Int, sequence: Long, reviewNegative: MutableList<String>?, reviewPositive: MutableList<String>?, comment: String?, starPosition: Int, paid: Long, amount: Long, flags: Int): super(service, StatusResponse::class.java) {
        this.service = service
        this.orderId = orderId
        this.orderToken = token
        this.timestamp = timestamp
        this.extra = extra
        this.type = type
        this.sequence = sequence
        this.reviewNegative = reviewNegative
        this.reviewPositive = reviewPositive
        this.comment = comment
        this.starPosition = starPosition
        this.paid = paid
        this.amount = amount
        this.flags = flags
        // The route ratio applies only when a route or a non-zero first waypoint is known
        val routePoints = App.routePoints
        // Example: with no route points and a first waypoint at latitudeE6 0, longitudeE6 5,
        // App.routeRatio is used. A first waypoint at 0,0 counts as unknown and gives 0.0.
        if (routePoints == null || routePoints.isEmpty()) {
            val waypoints = App.waypoints
            if (waypoints != null && waypoints.isNotEmpty()) {
                val first = waypoints[0]
                if (first.latitudeE6 != 0 || first.longitudeE6 != 0) {
                    ratio = App.routeRatio
                } else {
                    ratio = 0.0
                }
            } else {
                ratio = 0.0
            }
        } else {
            ratio = App.routeRatio
        }
    }

    override fun onInit() {
        // Blocks whichever thread calls onInit for 500 ms.
        SystemClock.sleep(500L)
    }

    override fun passThrough(data: Any): Any? {
        data as StatusResponse
        TelemetryCollector.updateEntryChecksums(data.status)
        return data
    }

    override fun onResponse(result: Any?, meta: ConfigData) {
        val status = result as StatusResponse?
        if (service.screenRequestPending || service.errorCode == 0 || orderId != service.currentTag || type != service.currentMode || sequence != service.currentSequence) return
        // Unregistered before the retry checks, so the early-return retry path also leaves this
        // task detached.
        service.removeListener(this)
        if (meta.notifyOnChange && status != null) {
            if (sequence >= 0) {
                App.orderErrorCount = 0
            }
        } else if (!meta.vibrate && !meta.isTracking) {
            // Type 1 retries only while this order is still current and its status is not ARRIVED.
            // Other types retry while the order id is still listed in App.activeOrders.
            if (type == 1) {
                if (orderId == App.currentOrderId && "ARRIVED" != App.orderStatus) {
                    // The retry calls this object's run() after 1000 ms, and run re-checks the
                    // service state before resubmitting.
                    MainThread.postDelayed2(1000, this)
                    return
                }
            } else {
                val activeOrders = App.activeOrders
                if (activeOrders != null) {
                    for (index in activeOrders.indices) {
                        if (orderId == activeOrders[index].id) {
                            MainThread.postDelayed2(1000, this)
                            return
                        }
                    }
                }
            }
        }
        val activity = service.findActiveActivity()
        // Example: type 1 with sequence -2 counts as canceled, so notifyState starts as true; type
        // 1 with sequence 5 does not.
        val canceled = type == 1 && (sequence == -1L || sequence == -2L)
        var notifyState = canceled
        if (canceled) {
            AppState.setEngineState(2)
            AppState.setEngineState(11)
            val notices = service.pendingNotifications
            // Walks backwards so that removeAt does not shift entries still to be visited. Only
            // notices with the 4 bit set in level are removed, dismissed from a visible activity,
            // reset and released.
            for (index in notices.lastIndex downTo 0) {
                val pending = notices[index]
                if ((pending.level and 4) != 0) {
                    notices.removeAt(index)
                    if (activity != null && !activity.paused) activity.dismissNotice(pending, true)
                    pending.reset()
                    service.releaseRequest(pending)
                }
            }
        }
        service.removeListener(this)
        service.resetOrderState()
        if (meta.notifyOnChange && status != null) {
            val update = status.status
            if (update != null) {
                // A canceled update clears cancelFailed only when the server returned an update;
                // every other path below sets it to true.
                if (canceled) App.cancelFailed = false
                service.handleServerUpdate(update, meta, orderId, orders, 1)
                // Only for types other than 1: when the answer carries no orders and
                // InstanceHolder has no instance, the service state is reset.
                if (type != 1 && update.orders == null && !InstanceHolder.hasInstance) {
                    service.resetState()
                }
                if (orderId == App.currentOrderId) {
                    // With no visible activity, the result goes out as a notice. With a visible
                    // activity, sequence -3 and sequences of 0 or more are shown directly.
                    if (activity == null || activity.paused) {
                        if (sequence >= 0) {
                            val message = status.message
                            val success = status.success
                            // A null or empty server message gives a notice with empty text.
                            val notice: Notice = NoticePool.obtain(if (message != null && !message.isEmpty()) message else "")
                            notice.flags = 13
                            notice.level = 0x100000
                            notice.action = orderId
                            notice.getExtras().putInt("success", success)
                            if (reviewNegative != null) {
                                val tags = reviewNegative.toTypedArray()
                                notice.extras.putStringArray("review_negative", tags)
                            }
                            if (reviewPositive != null) {
                                val tags = reviewPositive.toTypedArray()
                                notice.extras.putStringArray("review_positive", tags)
                            }
                            notice.extras.putString("comment", comment)
                            notice.extras.putInt("star_position", starPosition)
                            notice.extras.putLong("paid", paid)
                            notice.extras.putLong("amount", amount)
                            service.dispatchMessage(notice, 0xB, false, true)
                        }
                    } else if (sequence == -3L) {
                        var message = status.message
                        if (message == null || message.isEmpty()) {
                            val formatArgs = arrayOfNulls<Any>(1)
                            val resources: Resources = service.resources
                            val formatRes = StringRes.CanNotCancelOrderFmt
                            // Used when the server sent no message: the format is filled with the
                            // title for the current App.orderStatus.
                            formatArgs[0] = resources.getString(model.OrderTitles.titleRes(3, App.orderStatus, true))
                            message = TextTools.getResourceFormatted(resources, formatRes, formatArgs)
                        }
                        service.showInfoNotification(message)
                        notifyState = false
                    } else if (sequence >= 0) {
                        activity.showReviewResult(orderId, status.message, status.success, reviewNegative, reviewPositive, comment, starPosition, paid, amount)
                    }
                }
            } else {
                if (canceled) App.cancelFailed = true
                service.resetState()
            }
        } else {
            if (canceled) App.cancelFailed = true
            service.resetState()
        }
        // Only the canceled case has notifyState set here, whether or not the server answered.
        if (notifyState) service.clearPending()
    }

    override fun run() {
        // Repeats the staleness checks because the service state may change during the 1000 ms
        // delay before this runs.
        if (service.errorCode == 0) return
        val tag = service.currentTag
        if (orderId != tag) return
        if (type == service.currentMode && sequence == service.currentSequence) {
            // Type 2 goes through resetAndNotify, which receives no sequence, ratio or review
            // data. All other types resubmit every stored field.
            if (type == 2) {
                service.resetAndNotify(orderId, orderToken, timestamp, extra, flags, false)
            } else {
                service.submitOrderUpdate(orderId, orderToken, timestamp, extra, type, sequence, false, ratio, reviewNegative, reviewPositive, comment, starPosition, paid, amount, flags)
            }
        }
    }
}
