/*
 * A Handler on the owner's main looper that turns messages from a Messenger peer into token and
 * connection-state updates and into NoticeMessage delivery, for either a BaseMessagesActivity
 * (mode 0) or a DriverService (mode 1). The owner is held weakly; once it is gone, every message
 * is answered with a reply of what 2 carrying requestId. Codes 5, 6 and 7 set token fields and a
 * connection-state string, while 9 and 10 unpack one or many NoticeMessage parcelables, reporting
 * any read failure through ErrorReporter. Mode 0 keeps most of its state in static
 * BaseMessagesActivity fields; mode 1 keeps it on the service and stamps
 * LocationUtils.timeoutMillis.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.SystemClock
import android.net.Uri
import android.os.Bundle
import app.App
import app.compat2.BundleCompat
import app.util2.ErrorReporter
import app.sound.FeatureFlags
import app.assetcache.LocationUtils
import java.lang.ref.WeakReference
import service.DriverService
import app.model2.NoticeMessage

// mode 0 serves a BaseMessagesActivity, mode 1 the DriverService
class MessageHandler private constructor(
    val mode: Int,
    looper: Looper,
    val replyTo: Messenger,
    val requestId: Int,
    val owner: WeakReference<*>
) : Handler(looper) {

    /**
     * Wraps the activity in a new WeakReference; the mode comes from which constructor is used,
     * since the primary one is private.
     */
    constructor(
        activity: BaseMessagesActivity,
        replyTo: Messenger,
        requestId: Int
    ) : this(0, activity.getMainLooper(), replyTo, requestId, WeakReference(activity))

    /**
     * Reuses the service's own selfRef as the weak owner instead of creating a reference.
     */
    constructor(
        service: DriverService,
        replyTo: Messenger,
        requestId: Int
    ) : this(1, service.getMainLooper(), replyTo, requestId, service.selfRef)

    override fun handleMessage(message: Message) {
        // Shared by the branches; peekData returns null when the message carries no bundle, and
        // each branch checks for that.
        var data: Bundle?
        when (mode) {
            0 -> {
                val activity = owner.get() as BaseMessagesActivity?
                if (activity == null) {
                    // Owner already collected: the peer gets what 2 with this handler's requestId
                    // and the incoming message is otherwise dropped.
                    val reply = Message()
                    reply.what = 2
                    reply.arg1 = requestId
                    TextBuffers.trySend(replyTo, reply)
                    return
                }
                when (message.what) {
                    1 -> {
                        // Code 1 matters only when activityMode() returns 5; in every other mode
                        // it is ignored.
                        if (activity.activityMode() == 5) {
                            activity.scheduleUpdate()
                        }
                    }
                    5 -> {
                        // Set on every code 5 before the token is checked, so a later code 6 finds
                        // it true, moves to "registering", clears it and pings exactly once.
                        activity.firstBind = true
                        data = message.peekData()
                        val token = data?.getString("token", null)
                        // A missing or empty token counts as no registration; pushStale gives one
                        // retry ping and is then cleared, otherwise the state becomes
                        // "unregistered" with nextPingTime 0.
                        if (token == null || token.length == 0) {
                            BaseMessagesActivity.lastToken = null
                            if (activity.pushStale) {
                                BaseMessagesActivity.connectionState = "registering"
                                activity.pushStale = false
                                activity.pingService()
                            } else {
                                BaseMessagesActivity.connectionState = "unregistered"
                                BaseMessagesActivity.nextPingTime = 0L
                            }
                        } else {
                            val encoded = Uri.encode(token)
                            // data is non-null here because the token was read from it; token_type
                            // defaults to 0 when absent.
                            val type = data!!.getInt("token_type", 0)
                            // lastToken holds the URI-encoded form, so the comparison uses the
                            // encoded token; a repeated token leaves syncFlags and tokenChanged
                            // untouched but still refreshes state and nextPingTime.
                            if (encoded != BaseMessagesActivity.lastToken) {
                                BaseMessagesActivity.syncFlags = type
                                BaseMessagesActivity.lastToken = encoded
                                BaseMessagesActivity.tokenChanged = false
                            }
                            // Type 1 gives "gcm"; any other value, including the default 0, gives
                            // "hpk".
                            BaseMessagesActivity.connectionState = if (type == 1) "gcm" else "hpk"
                            // Counts on the elapsedRealtime clock, for example 10,000 ms now gives
                            // 1,810,000 ms.
                            BaseMessagesActivity.nextPingTime = SystemClock.elapsedRealtime() + 1800000L
                        }
                    }
                    6 -> {
                        BaseMessagesActivity.lastToken = null
                        // Whether a retry ping happens depends on firstBind, which code 5 sets,
                        // and not on pushStale.
                        if (activity.firstBind) {
                            BaseMessagesActivity.connectionState = "registering"
                            activity.firstBind = false
                            activity.pingService()
                        } else {
                            BaseMessagesActivity.connectionState = "unregistered"
                            BaseMessagesActivity.nextPingTime = 0L
                        }
                    }
                    7 -> {
                        data = message.peekData()
                        val error = data?.getString("message", null)
                        // Uri.encode returns null for a null string, so a missing message gives
                        // "error_null".
                        BaseMessagesActivity.connectionState = "error_" + Uri.encode(error)
                    }
                    9 -> {
                        data = message.peekData()
                        if (data != null) {
                            // The activity's class loader lets the bundle create NoticeMessage
                            // objects when the parcelable is read.
                            data.setClassLoader(activity.javaClass.classLoader)
                            val message6: NoticeMessage?
                            val single: Result<Parcelable?> = try {
                                // FeatureFlags.useCompat picks ParcelCompat or a direct read of
                                // "message"; any exception from either is caught as a failure,
                                // reported and leaves the message null, so no dialog appears.
                                if (FeatureFlags.useCompat) {
                                    Result.success(ParcelCompat.getMessage(data) as Parcelable?)
                                } else {
                                    // A parcelable of any other type becomes null here and is
                                    // silently skipped.
                                    val parcelable = data.getParcelable<Parcelable>("message") as? NoticeMessage
                                    Result.success(parcelable)
                                }
                            } catch (th: Throwable) {
                                Result.failure(th)
                            }
                            val throwable = single.exceptionOrNull()
                            if (throwable != null) {
                                ErrorReporter.doReport(throwable)
                            }
                            message6 = single.getOrNull() as NoticeMessage?
                            if (message6 != null) {
                                activity.showMessageDialog(message6)
                            }
                        }
                    }
                    10 -> {
                        data = message.peekData()
                        if (data != null) {
                            data.setClassLoader(activity.javaClass.classLoader)
                            val messages: Array<Parcelable>?
                            val single2: Result<Array<Parcelable>?> = try {
                                if (FeatureFlags.useCompat) {
                                    // Each element is cast to Parcelable; a failing cast throws
                                    // inside the try and ends up reported like any read error.
                                    val array = ParcelCompat.getMessages(data)?.map { it as Parcelable }?.toTypedArray()
                                    Result.success(array)
                                } else {
                                    val messageArray = data.getParcelableArray("messages")
                                    Result.success(
                                        if (messageArray == null || messageArray.isEmpty()) {
                                            null
                                        } else {
                                            Array(messageArray.size) { messageArray[it] }
                                        }
                                    )
                                }
                            } catch (th: Throwable) {
                                Result.failure(th)
                            }
                            val error2 = single2.exceptionOrNull()
                            if (error2 != null) {
                                ErrorReporter.doReport(error2)
                            }
                            messages = single2.getOrNull()
                            messages?.forEach { parcel: Parcelable? ->
                                val note = parcel as? NoticeMessage
                                if (note != null) {
                                    activity.showMessageDialog(note)
                                }
                            }
                        }
                    }
                    // Code 15 closes the activity; codes not listed here are ignored.
                    15 -> activity.finish()
                }
            }
            else -> {
                // Covers every mode other than 0.
                val service = owner.get() as DriverService?
                if (service == null) {
                    val reply = Message()
                    reply.what = 2
                    reply.arg1 = requestId
                    // arg2 stays at the Message default of 0 unless App.serviceInstance is set, in
                    // which case it is 1.
                    if (App.serviceInstance != null) {
                        reply.arg2 = 1
                    }
                    LocationUtils.trySend(replyTo, reply)
                    return
                }
                when (message.what) {
                    1 -> {
                        service.connectRequested = true
                        // The service branch stamps LocationUtils.timeoutMillis with
                        // elapsedRealtime on connect, on "unregistered", on a received token, on
                        // errors and when notices arrive.
                        LocationUtils.timeoutMillis = SystemClock.elapsedRealtime()
                    }
                    5 -> {
                        // Set on every code 5 so that a later code 6 triggers one "registering"
                        // ping and then clears it.
                        service.isBound2 = true
                        data = message.peekData()
                        val token = data?.getString("token", null)
                        if (token == null || token.length == 0) {
                            service.lastError = null
                            service.lastMessage = null
                            // enabled allows one retry ping after an empty token and is cleared
                            // when used.
                            if (service.enabled) {
                                service.connectionState = "registering"
                                service.enabled = false
                                service.sendPing()
                            } else {
                                service.connectionState = "unregistered"
                                LocationUtils.timeoutMillis = SystemClock.elapsedRealtime()
                            }
                        } else {
                            LocationUtils.timeoutMillis = SystemClock.elapsedRealtime()
                            val type = data!!.getInt("token_type", 0)
                            // lastError holds the raw token and lastMessage its encoded form; only
                            // a different token updates currentStep, both fields and active2.
                            if (token != service.lastError) {
                                service.currentStep = type
                                service.lastError = token
                                service.lastMessage = Uri.encode(token)
                                service.active2 = false
                            }
                            // Same rule as mode 0: type 1 gives "gcm", anything else gives "hpk".
                            service.connectionState = if (type == 1) "gcm" else "hpk"
                        }
                    }
                    6 -> {
                        // Code 6 always clears both token fields and active2, whichever way the
                        // bound check goes.
                        service.lastError = null
                        service.lastMessage = null
                        service.active2 = false
                        if (service.isBound2) {
                            service.connectionState = "registering"
                            service.isBound2 = false
                            service.sendPing()
                        } else {
                            service.connectionState = "unregistered"
                            LocationUtils.timeoutMillis = SystemClock.elapsedRealtime()
                        }
                    }
                    7 -> {
                        data = message.peekData()
                        val error = data?.getString("message", null)
                        LocationUtils.timeoutMillis = SystemClock.elapsedRealtime()
                        // Same "error_" prefix rule as mode 0, with timeoutMillis stamped first.
                        service.connectionState = "error_" + Uri.encode(error)
                    }
                    9 -> {
                        data = message.peekData()
                        if (data != null) {
                            // Uses DriverService's class loader so the bundle can create
                            // NoticeMessage objects.
                            data.setClassLoader(DriverService::class.java.classLoader)
                            val message7: NoticeMessage?
                            val single: Result<Parcelable?> = try {
                                if (FeatureFlags.useCompat) {
                                    val note = ParcelCompat.getMessage(data) as Parcelable?
                                    Result.success(note)
                                } else {
                                    // A parcelable of another type becomes null and is neither
                                    // timestamped nor processed.
                                    val parcelable = data.getParcelable<Parcelable>("message") as? NoticeMessage
                                    Result.success(parcelable)
                                }
                            } catch (th: Throwable) {
                                Result.failure(th)
                            }
                            val throwable = single.exceptionOrNull()
                            if (throwable != null) {
                                ErrorReporter.doReport(throwable)
                            }
                            message7 = single.getOrNull() as NoticeMessage?
                            if (message7 != null) {
                                // The timestamp is taken only when a notice was actually read.
                                LocationUtils.timeoutMillis = SystemClock.elapsedRealtime()
                                service.processMessage(message7)
                            }
                        }
                    }
                    10 -> {
                        data = message.peekData()
                        if (data != null) {
                            data.setClassLoader(DriverService::class.java.classLoader)
                            val messages: Array<out NoticeMessage?>?
                            val single2: Result<Array<out Parcelable?>?> = try {
                                if (FeatureFlags.useCompat) {
                                    val compat = BundleCompat.getMessageParcelables(data)?.map { it as NoticeMessage? }?.toTypedArray()
                                    Result.success(compat)
                                } else {
                                    val messageArray = data.getParcelableArray("messages")
                                    Result.success(
                                        if (messageArray == null || messageArray.isEmpty()) {
                                            null
                                        } else {
                                            // Every element is cast to NoticeMessage, so a single
                                            // element of another type fails the whole read: it is
                                            // reported and none of the batch is processed, unlike
                                            // mode 0, which skips such elements one by one.
                                            Array<NoticeMessage?>(messageArray.size) { messageArray[it] as NoticeMessage? }
                                        }
                                    )
                                }
                            } catch (th: Throwable) {
                                Result.failure(th)
                            }
                            val error3 = single2.exceptionOrNull()
                            if (error3 != null) {
                                ErrorReporter.doReport(error3)
                            }
                            messages = single2.getOrNull() as Array<out NoticeMessage?>?
                            if (messages != null && messages.isNotEmpty()) {
                                // Stamped once per non-empty batch before processing; null entries
                                // are skipped, for example an array holding two notices and one
                                // null calls processMessage twice.
                                LocationUtils.timeoutMillis = SystemClock.elapsedRealtime()
                                messages.forEach { mmessage: NoticeMessage? ->
                                    if (mmessage != null) {
                                        service.processMessage(mmessage)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
