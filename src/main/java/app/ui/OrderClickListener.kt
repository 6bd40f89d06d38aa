/*
 * Handles a dialog button press for one of three activities, chosen by kind. In every case,
 * payload and flag are passed into that activity's own action. Kind 0 hands a string or null to
 * AccountConfirmActivity, and kind 1 clicks an EditOrderActivity button if it is still usable. Any
 * other kind acts on MainActivity's current order. It first offers the change to the driver
 * service. If the service does not take it, it shows progress, disables the buttons, stops the
 * service and sends a decline or cancel request through DriverApiClient. For an order that is no
 * longer current it only shows a toast.
 */
package app.ui

import activities.AccountConfirmActivity
import activities.BaseDriverActivity
import activities.EditOrderActivity
import activities.MainActivity
import android.content.DialogInterface
import android.os.SystemClock
import android.view.View
import android.widget.Button
import app.App
import app.res.ids.StringRes
import app.sound.Globals
import common.Clock
import app.tasks.ApiClient
import app.util2.ToastUtils
import service.DriverService
import app.AppState

/**
 * Dialog button handler; [kind] selects which screen's action runs.
 */
class OrderClickListener(
    @JvmField val target: BaseDriverActivity,
    @JvmField val payload: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {

    /**
     * The target and payload casts depend on kind, so a listener built with a mismatched activity
     * or payload type throws ClassCastException here.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val dialog = target as AccountConfirmActivity
                val value = payload as String?
                AccountConfirmActivity.pruneRunning.also {
                    // A non-null string leads to scheduleReload. A null payload falls back to
                    // uploadNext, with false as its second argument.
                    if (value != null) {
                        dialog.scheduleReload(value, flag)
                    } else {
                        dialog.uploadNext(flag, false)
                    }
                }
            }

            1 -> {
                val dialog = target as EditOrderActivity
                val button = payload as Button
                EditOrderActivity.sharedAddress.also {
                    // The button's state is checked when the press happens, not when the dialog
                    // was built, so a button hidden or disabled in the meantime is ignored.
                    if (button.visibility == View.VISIBLE && button.isEnabled) {
                        dialog.handleButtonClick(button, flag)
                    }
                }
            }

            else -> {
                val dialog = target as MainActivity
                val orderId = payload as String?
                MainActivity.quickMenuIds.also {
                    // Acts only when the dialog's order is still the current one. Otherwise the
                    // order has changed underneath the dialog, and only the toast below is shown.
                    if (orderId == App.currentOrderId) {
                        // With flag true, the "Rejecting" progress text and sendDecline2 are used.
                        // With flag false, the "Cancelling" text and sendCancel are used, unless a
                        // task can be started first.
                        if (flag) {
                            val service = dialog.driverService
                            // If the driver service exists and submitOrderUpdate returns true, the
                            // service has taken the update and nothing else runs. This call and
                            // the cancel one below differ only in -2L here against -3L there.
                            if (service != null && (service as DriverService).submitOrderUpdate(
                                    orderId,
                                    App.orderType,
                                    App.orderStamp,
                                    App.orderRevision,
                                    1,
                                    -2L,
                                    true,
                                    0.0,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0L,
                                    0L,
                                    App.orderMode,
                                )
                            ) {
                                return
                            }
                            // An orderType of exactly "service" picks the order wording. Any other
                            // type, including null, picks the ride wording.
                            val progressRes =
                                if (App.orderType == "service") StringRes.RejectingOrderElps else StringRes.RejectingRideElps
                            // The progress state is recorded and shown, the order is remembered as
                            // pending and the buttons are disabled before the service is stopped
                            // and the request goes out.
                            dialog.dialogStep = progressRes
                            dialog.showProgressDefault(progressRes)
                            dialog.arrived = true
                            App.pendingOrderId = orderId
                            dialog.setButtonsEnabled(false)
                            dialog.stopDriverService()
                            val client = DriverApiClient(dialog)
                            client.sendDecline2(
                                orderId,
                                App.orderStamp,
                                App.orderRevision,
                                Globals.orDefaultValue(App.currentOrder?.currencyData),
                                orderId,
                                App.orderExtra,
                                AppState.buildPendingRequests(),
                                dialog.busyFreeTitle(),
                                App.orderMode
                            )
                        } else {
                            // Starting a task is considered only once Clock.lastUpdate is
                            // positive. App.forceStartTask skips the location checks.
                            if (Clock.lastUpdate > 0L) {
                                AppState.cachedKey?.let { }
                                if (App.forceStartTask) {
                                    dialog.startTask(orderId)
                                    return
                                }
                                val now = SystemClock.elapsedRealtime()
                                val loc = AppState.findLocation(now)
                                // All four conditions must hold. Example: a location quality of 2,
                                // or a now earlier than App.taskAllowedAt, falls through to the
                                // cancel path below instead of starting the task.
                                if (loc != null && App.locationQuality >= 3 && now >= App.taskAllowedAt && AppState.isAcceptableLocation(
                                        loc,
                                        now
                                    )
                                ) {
                                    dialog.startTask(orderId)
                                    return
                                }
                            }
                            // This cancel path has the same shape as the decline path above: the
                            // service gets the first chance, and otherwise progress is shown, the
                            // buttons are disabled, the service is stopped and sendCancel is
                            // called.
                            val service = dialog.driverService
                            if (service != null && (service as DriverService).submitOrderUpdate(
                                    orderId,
                                    App.orderType,
                                    App.orderStamp,
                                    App.orderRevision,
                                    1,
                                    -3L,
                                    true,
                                    0.0,
                                    null,
                                    null,
                                    null,
                                    0,
                                    0L,
                                    0L,
                                    App.orderMode,
                                )
                            ) {
                                return
                            }
                            val cancelRes =
                                if (App.orderType == "service") StringRes.CancellingOrderElps else StringRes.CancellingRideElps
                            dialog.dialogStep = cancelRes
                            dialog.showProgressDefault(cancelRes)
                            dialog.arrived = true
                            App.pendingOrderId = orderId
                            dialog.setButtonsEnabled(false)
                            dialog.stopDriverService()
                            DriverApiClient(dialog).sendCancel(
                                orderId,
                                App.orderExtra,
                                AppState.buildPendingRequests(),
                                dialog.busyFreeTitle()
                            )
                        }
                    } else {
                        // The false argument is passed through to ToastUtils.showToastRes
                        // unchanged.
                        ToastUtils.showToastRes(
                            dialog,
                            StringRes.CancelledRideMsg,
                            false
                        )
                    }
                }
            }
        }
    }
}
