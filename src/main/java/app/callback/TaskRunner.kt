/*
 * Packs one deferred action into a Runnable: the constructor fixes a numeric kind, a target and
 * one argument, and run() picks a branch by kind and casts target and argument to the types that
 * branch expects. Many branches are timer ticks from a screen. They act only while the
 * CountdownTimer passed in is still the one the screen holds, and otherwise cancel that timer and
 * call AppHelpers.purgeTimer(). Other branches finish asynchronous work on a screen, such as an
 * upload error dialog, payment options, chat history, sync requests or route requests, after first
 * checking its paused or destroyed flags. The rest forward the pair to a single call. Apart from
 * its three constructor values the runner holds no state, so all shared state lives in the targets
 * and in App.
 */
package app.callback

import activities.AccountConfirmActivity
import activities.AdListActivity
import activities.AreasMapActivity
import activities.BalanceActivity
import activities.BankCardActivity
import activities.BaseActivity
import activities.BaseDriverActivity
import activities.ChatActivity
import activities.DesiredAddressActivity
import activities.MainActivity
import app.ui.MapBaseActivity
import activities.MyStatsActivity
import activities.OrderMapActivity
import activities.PassengerReviewActivity
import activities.SelfieActivity

import app.tasks.DeferredUpdate
import app.tasks.ApiClient
import app.tasks.TelemetryCollector
import app.tasks.QueryParams

import android.location.Location
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaSourceEventListener

import app.App
import app.LocalizedApplication
import app.AppState as LocationHelper
import app.ui.AccountConfirmDialogListener
import app.ui.ActivityClickListener2
import app.ui.AreasMapController
import app.ui.AreasMapLayerUpdater
import app.ui.BaseMessagesActivity
import app.ui.BrowserDetector
import app.ui.ChatHistoryResponseHandler
import app.ui.ChatRefreshTimer
import app.ui.ChatRoomController
import app.ui.ChatRoomsCallback
import app.ui.CountdownTimer
import app.ui.DelayedLocationCallback
import app.ui.DrawableItem
import app.ui.ItemCallbacks
import app.ui.OrderListAdapter
import app.ui.PhotoCacheLoader
import app.ui.RetryRequest
import app.ui.StatsTabsController
import app.ui.SupportRequestController
import app.ui.ListenerCallbacks
import app.ui.MessageKind
import app.res.ids.StringRes as TextIds
import app.util2.AppHelpers
import app.util2.ErrorReporter
import kotlin.jvm.internal.Ref
import app.sound.DialogParamsPool
import app.lifecycle2.FlagPolicy
import app.geo.MicroGeoPoint
import app.model2.ChatMessage
import app.model2.Dialog2
import app.model2.Fare
import app.model2.ImageChoice
import config.RouteConfig
import config.RouteOption
import service.DriverService
import app.res.ids.StringRes as StringIds
import app.compat.TextBuilderHelper
import app.res.ids.StringRes as StringResources
import util.PhoneEditTextExt
import app.ui3.OrdersViewHolder


import java.lang.ref.WeakReference

import com.google.android.material.button.MaterialButton
import com.mapbox.bindgen.Expected
import com.mapbox.common.BatteryMonitorObserver
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleState
import com.mapbox.common.LifecycleUtils
import com.mapbox.common.battery.AndroidBatteryMonitor
import com.mapbox.maps.renderer.MapboxRenderThread
import com.mapbox.maps.renderer.RenderEvent

// Runs one of several deferred actions, chosen by kind, on a target with one argument.
class TaskRunner(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * kind is read on every call. If target or argument is not of the type the chosen branch casts
     * it to, a ClassCastException is thrown at that cast.
     */
    override fun run() {
        // Kinds 0 through 28 each have their own branch; every other value, negative ones
        // included, falls to the else branch.
        when (kind) {
            0 -> {
                (target as Consumer<in MediaSourceEventListener?>).accept(
                    argument as MediaSourceEventListener?
                )
            }

            // Kind 1 handles a failed photo upload on the account-confirm screen. Both loader
            // flags are read before the activity is touched.
            1 -> {
                val cacheLoader = target as PhotoCacheLoader
                val activity = argument as AccountConfirmActivity
                // allowRetry decides which positive listener is built and whether a negative
                // listener is set at all.
                val allowRetry = cacheLoader.flagOne
                val suppressDialog = cacheLoader.flagTwo
                // A destroyed activity is left alone entirely, including its uploadState.
                if (!activity.destroyed) {
                    // The error dialog is shown unless suppressed, and it is always shown while
                    // an upload is out (uploadState 1).
                    if (!suppressDialog || activity.uploadState == 1) {
                        // Progress is dismissed before the dialog is built, so the progress
                        // indicator is gone when the dialog appears.
                        activity.dismissProgress()
                        val resources = activity.getResources()
                        // The dialog parameters come from DialogParamsPool.obtain with the OOM
                        // string as their message; the button texts and listeners are set on that
                        // object afterwards.
                        val params = DialogParamsPool.obtain(resources.getString(StringResources.OOM))
                        params.positiveText = resources.getString(StringIds.DoRepeat)
                        params.negativeText = resources.getString(StringIds.Cancel)
                        params.positiveListener = ActivityClickListener2(activity, allowRetry, 0)
                        if (allowRetry) {
                            // Without allowRetry no negative listener is set here, so the Cancel
                            // button gets no listener from this code.
                            params.negativeListener = AccountConfirmDialogListener(activity, 2)
                        }
                        params.titleRes = -2
                        activity.showDialog(params)
                    }
                    // uploadState is reset to 0 whether or not the dialog was shown. Example: with
                    // suppressDialog true and uploadState 1, the dialog is shown and the state
                    // becomes 0. A later run with suppressDialog still true then shows nothing.
                    activity.setUploadState(0)
                }
            }

            // Kind 2 is the ad list refresh tick. The identity check (===) means only the timer
            // the activity currently holds loads ads, and a replaced timer cancels itself.
            2 -> {
                val adListActivity = target as AdListActivity
                val countdownTimer = argument as CountdownTimer
                if (adListActivity.refreshTask === countdownTimer) {
                    adListActivity.loadAds()
                } else {
                    countdownTimer.cancel()
                    // purgeTimer follows each cancel in every stale-timer branch of this method.
                    AppHelpers.purgeTimer()
                }
            }

            // Kind 3 is the areas map poll tick. When the timer matches, a new
            // AreasMapLayerUpdater sends request 1 named "areas_map" with an empty query on each
            // tick.
            3 -> {
                val areasMapActivity = target as AreasMapActivity
                val countdownTimer2 = argument as CountdownTimer
                if (areasMapActivity.pollTask == countdownTimer2) {
                    AreasMapLayerUpdater(areasMapActivity).send(1, "areas_map", "")
                } else {
                    countdownTimer2.cancel()
                    AppHelpers.purgeTimer()
                }
            }

            // Kind 4 refreshes the GPS warning and the map controller's location on each tick of
            // tickTask.
            4 -> {
                val areasMapActivity2 = target as AreasMapActivity
                val countdownTimer3 = argument as CountdownTimer
                if (areasMapActivity2.tickTask === countdownTimer3) {
                    // The cached App.currentLocation is used only while isLocationTimeValid
                    // accepts it against server time. Otherwise getValidLocation is asked for a
                    // fix by elapsed realtime. That result is still nullable and is passed on as
                    // it is.
                    var location: Location? = App.currentLocation
                    if (location == null || !LocationHelper.isLocationTimeValid(location, AppHelpers.getServerTime(), true)) {
                        location = LocationHelper.getValidLocation(SystemClock.elapsedRealtime())
                    }
                    // The panel and the controller are each optional, and each update is skipped
                    // on its own when its part is absent.
                    val locationPanel = areasMapActivity2.gpsWarningParent
                    if (locationPanel != null) {
                        areasMapActivity2.updateGpsWarning(locationPanel, location)
                    }
                    val mapDelegate = areasMapActivity2.mapController
                    // mapController is cast to AreasMapController, so a controller of another type
                    // throws here.
                    if (mapDelegate != null) {
                        (mapDelegate as AreasMapController).onLocationChanged(location)
                    }
                } else {
                    countdownTimer3.cancel()
                    AppHelpers.purgeTimer()
                }
            }

            // Kind 5 shows the soft keyboard for the balance screen's phone field. The field may
            // be null.
            5 -> {
                (target as BalanceActivity).showSoftInput(argument as PhoneEditTextExt?)
            }

            // Kind 6 reopens the bank card page in the activity's web view.
            6 -> {
                val bankCardActivity = target as BankCardActivity
                val cardUrl = argument as String
                val webView = bankCardActivity.webView
                // A missing web view gives a null url, which counts as a blank page. Example: when
                // webView is null, url is null and openCardUrl(cardUrl, false) is still called.
                val url: String? = webView?.getUrl()
                // The card URL is opened when the web view has no URL, when it starts with
                // "about:", or when it already equals cardUrl; any other page is left in
                // place.
                if (url == null || url.startsWith("about:", false) || cardUrl == url) {
                    bankCardActivity.openCardUrl(cardUrl, false)
                }
            }

            // Kind 7 is the bank card screen's counterpart of kind 5, for an EditText.
            7 -> {
                (target as BankCardActivity).showSoftInput(argument as EditText?)
            }

            // Kind 8 delivers the list collected by BrowserDetector to the bank card screen that
            // it references weakly.
            8 -> {
                val browserDetector = target as BrowserDetector
                val arrayList = argument as ArrayList<*>
                // activityRef is a weak reference. Once the screen has been collected, get()
                // yields null and the list is dropped without any other effect.
                val activity2 = browserDetector.activityRef.get() as BankCardActivity?
                if (activity2 != null) {
                    val size = arrayList.size
                    // Each element is cast to DrawableItem while it is copied. An empty list gives
                    // an empty array rather than null, so paymentOptions is always assigned while
                    // the activity is present.
                    val items: Array<DrawableItem> = if (size > 0) {
                        Array(size) { i -> arrayList[i] as DrawableItem }
                    } else {
                        emptyArray()
                    }
                    val url = browserDetector.url
                    activity2.waitingForOptions = false
                    activity2.paymentOptions = items
                    // Dialogs are dismissed only when progressDeadline is nonzero.
                    if (activity2.progressDeadline != 0L) {
                        activity2.dismissDialogs()
                    }
                    // pendingUrl and paymentOptions are stored even while the screen is paused;
                    // only showPaymentOptions is skipped then.
                    activity2.pendingUrl = url
                    if (!activity2.paused) {
                        activity2.showPaymentOptions(items, url)
                    }
                }
            }

            // Kind 9 opens location settings at most once per FlagPolicy. enabled is set to true
            // before the call, so later runs with the same policy do nothing until that flag is
            // cleared.
            9 -> {
                val flagPolicy = target as FlagPolicy
                val baseDriverActivity = argument as BaseDriverActivity
                if (!flagPolicy.enabled) {
                    flagPolicy.enabled = true
                    baseDriverActivity.openLocationSettings()
                }
            }

            // Kind 10 starts a retry request from the messages screen only while it is neither
            // paused nor destroyed. Otherwise syncInProgress is cleared and the request is not
            // started.
            10 -> {
                val activity = target as BaseMessagesActivity
                val retryRequest = argument as RetryRequest
                if (!activity.paused && !activity.destroyed) {
                    if (activity.destroyed) {
                        retryRequest.cancelled = true
                    } else {
                        // The request is listed in pendingTasks before start is called with its
                        // own requestId and phone.
                        activity.pendingTasks.add(retryRequest)
                    }
                    retryRequest.start(retryRequest.requestId, retryRequest.phone)
                } else {
                    activity.syncInProgress = false
                }
            }

            // Kind 11 sends a sync request carrying the current location. It goes out either at
            // once or after a connection, under the same active-screen and canConnect() conditions
            // as above.
            11 -> {
                val activity2 = target as BaseMessagesActivity
                val delayedLocationCallback = argument as DelayedLocationCallback
                if (!activity2.paused && !activity2.destroyed && activity2.canConnect()) {
                    if (activity2.destroyed) {
                        delayedLocationCallback.cancelled = true
                    } else {
                        activity2.pendingTasks.add(delayedLocationCallback)
                    }
                    // When tokenChanged is set, a null token is sent instead of lastToken.
                    val token =
                        if (BaseMessagesActivity.tokenChanged) null else BaseMessagesActivity.lastToken
                    // payload, tag and lastLocation are filled in before either send path, so both
                    // paths carry the same values.
                    delayedLocationCallback.payload = activity2.createSyncTarget()
                    delayedLocationCallback.tag = token
                    delayedLocationCallback.lastLocation = App.currentLocation
                    // Route options are sent only when RouteConfig is not disabled and the options
                    // are not, by identity, the default array. Example: when routeOptions ===
                    // defaultOptions, sources stays null.
                    var sources: Array<RouteOption>? = null
                    if (!RouteConfig.disabled) {
                        sources = RouteConfig.routeOptions
                        if (sources === RouteConfig.defaultOptions) {
                            sources = null
                        }
                    }
                    delayedLocationCallback.sources = sources
                    val requestTime = delayedLocationCallback.requestTime
                    val label = BaseMessagesActivity.connectionState
                    val mode = BaseMessagesActivity.syncFlags
                    // When TelemetryCollector.isBlockedNow() is true the request goes out at once
                    // through sendNow. Otherwise the same five values are parked in
                    // App.deferredUpdate and the callback waits for a connection.
                    if (TelemetryCollector.isBlockedNow()) {
                        delayedLocationCallback.sendNow(
                            requestTime,
                            token,
                            label,
                            mode,
                            sources
                        )
                    } else {
                        // The DeferredUpdate holds the callback only through a WeakReference.
                        // Assigning it replaces any earlier App.deferredUpdate.
                        App.deferredUpdate =
                            DeferredUpdate(
                                WeakReference(delayedLocationCallback),
                                requestTime,
                                token,
                                label,
                                mode,
                                sources
                            )
                        delayedLocationCallback.waitForConnection()
                    }
                } else {
                    activity2.syncInProgress = false
                }
            }

            // Kind 12 sends a sync request only when the timer is the activity's current pollTask.
            // Unlike kinds 2, 3 and 4, a non-matching timer is neither cancelled nor purged here.
            12 -> {
                val activity3 = target as BaseMessagesActivity
                if ((argument as CountdownTimer?) === activity3.pollTask) {
                    activity3.sendSyncRequest()
                }
            }

            // Kind 13 is the chat refresh tick. A stale timer cancels itself. A current one does
            // nothing while paused, and otherwise loads messages for the open room or loads the
            // room list.
            13 -> {
                val activity4 = target as ChatActivity
                val chatRefreshTimer = argument as ChatRefreshTimer
                val controller = activity4.contentHolder
                if (activity4.refreshTimer != chatRefreshTimer) {
                    chatRefreshTimer.cancel()
                    AppHelpers.purgeTimer()
                } else if (!activity4.paused) {
                    // With no message groups, or while outside a room, the room list is requested
                    // unless a room load is already marked as running.
                    if (!App.messageGroups.isEmpty() && activity4.inRoom) {
                        val room = controller.currentRoom
                        if (room != null) {
                            val id = room.id
                            // loadingMessages keeps a second history request from starting while
                            // one is marked in flight. It is set, and updateProgress(false) is
                            // called, before anything is sent.
                            if (id != null && !activity4.loadingMessages) {
                                activity4.loadingMessages = true
                                activity4.updateProgress(false)
                                val cache = controller.messageCache
                                // A room with no cache entry first gets an empty list stored for
                                // it, and then first, last and count are all 0.
                                val messages = cache.get(room) as List<*>?
                                val first: Long
                                val last: Long
                                val count: Int
                                if (messages == null) {
                                    cache.put(room, ArrayList<ChatMessage>(1))
                                    first = 0L
                                    last = 0L
                                    count = 0
                                } else {
                                    // For a cached list, first and last are the ids of its first
                                    // and last messages. Example: ids [10, 14, 25] give first 10,
                                    // last 25 and count 3. An empty cached list gives 0 for both
                                    // ids.
                                    count = messages.size
                                    if (count > 0) {
                                        last = (messages.last() as ChatMessage).id
                                        first = (messages.first() as ChatMessage).id
                                    } else {
                                        first = 0L
                                        last = 0L
                                    }
                                }
                                val reload = chatRefreshTimer.enabled
                                // The handler gets true when the timer's enabled flag is set or
                                // the room has no cached messages, together with the room and
                                // last.
                                val request: ApiClient = ChatHistoryResponseHandler(
                                    activity4,
                                    reload || count == 0,
                                    room,
                                    last
                                )
                                // The shared builder is emptied with setLength(0) first, so text
                                // left from an earlier use does not end up in this query.
                                val query = TelemetryCollector.sharedBuilder
                                query.setLength(0)
                                // After the encoded id parameter, the builder gets "&first=" and
                                // "&last=" with their numbers. Example: first 10 and last 25 end
                                // the query with &first=10&last=25.
                                QueryParams.appendEncodedParam("id", id, query)
                                TextBuilderHelper.appendLongWithText(query, "&first=", first, "&last=")
                                request.send(0, "chat_messages", query.append(last).toString())
                                // enabled acts once: after a request sent with it, the flag is
                                // cleared, so later ticks send false here unless the room is empty
                                // or the flag is set again.
                                if (reload) {
                                    chatRefreshTimer.enabled = false
                                }
                            }
                        }
                    } else if (!activity4.loadingRooms) {
                        // loadingRooms is set before "chat_rooms" is sent as request 1 with an
                        // empty query.
                        activity4.loadingRooms = true
                        activity4.updateProgress(false)
                        ChatRoomsCallback(activity4).send(1, "chat_rooms", "")
                    }
                }
            }

            // Kind 14 updates the desired-address screen's GPS warning on each tick of
            // refreshTask.
            14 -> {
                val desiredAddressActivity = target as DesiredAddressActivity
                val countdownTimer4 = argument as CountdownTimer
                if (desiredAddressActivity.refreshTask === countdownTimer4) {
                    var location: Location? = App.currentLocation
                    // One elapsedRealtime reading is converted with toServerTime for the validity
                    // check and reused for getValidLocation, so both checks refer to the same
                    // instant.
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    if (location == null || !LocationHelper.isLocationTimeValid(
                            location,
                            AppHelpers.toServerTime(elapsedRealtime),
                            true
                        )
                    ) {
                        location = LocationHelper.getValidLocation(elapsedRealtime)
                    }
                    val mapHolder = desiredAddressActivity.mapHolder
                    if (mapHolder != null) {
                        // mapHolder.primary is cast to ViewGroup before it is passed on.
                        desiredAddressActivity.updateGpsWarning(mapHolder.primary as ViewGroup, location)
                    }
                } else {
                    countdownTimer4.cancel()
                    AppHelpers.purgeTimer()
                }
            }

            // Kind 15 reports a support-request error at most once. requested is set before
            // onError, so later runs for the same controller do nothing.
            15 -> {
                val supportRequestController = target as SupportRequestController
                val errorMessage = argument as String?
                val activity5 = supportRequestController.activity
                if (!activity5.paused && !supportRequestController.requested) {
                    val helpItems = supportRequestController.helpItems
                    // The error is reported only when there are no help items; a null message is
                    // passed as an empty string.
                    if (helpItems == null || helpItems.isEmpty()) {
                        supportRequestController.requested = true
                        (activity5 as ListenerCallbacks).onError(errorMessage ?: "")
                    }
                }
            }

            // Kind 16 requests a layout pass on the drawer's view and closes that drawer without
            // animation.
            16 -> {
                val viewGroup = target as ViewGroup
                val viewHolder = argument as OrdersViewHolder
                viewGroup.requestLayout()
                (viewHolder.drawerView as DrawerLayout).closeDrawer(viewGroup, false)
            }

            // Kind 17 is the main screen's counterpart of kind 5.
            17 -> {
                (target as MainActivity).showSoftInput(argument as EditText?)
            }

            // Kind 18 opens a chat room. When an equal room is already cached, the cache's own key
            // object is reused, so currentRoom and the cache key are the same instance.
            18 -> {
                val chatRoomController = target as ChatRoomController
                var room = argument as Dialog2
                val cache = chatRoomController.messageCache
                val index = cache.indexOfKey(room)
                if (index >= 0) {
                    room = cache.keyAt(index)
                } else {
                    // A room not yet cached gets an empty message list, so the cache has an entry
                    // for it before showRoom runs.
                    cache.put(room, ArrayList<ChatMessage>())
                }
                chatRoomController.currentRoom = room
                chatRoomController.showRoom(room)
            }

            // Kind 19 shows the stats loading view and sets its text only when the view is
            // INVISIBLE. A GONE or already visible view is left unchanged.
            19 -> {
                val statsController = target as StatsTabsController
                val statsActivity = argument as MyStatsActivity
                val progressView = statsController.loadingView
                if (progressView.visibility == View.INVISIBLE) {
                    progressView.visibility = View.VISIBLE
                    BaseActivity.setProgressText(statsActivity, statsController.loadingText, MessageKind.PLEASE_WAIT, false, 4)
                }
            }

            // Kind 20 is the order map tick. It refreshes the location, puck, route and order
            // overlay, and may then ask the driver service for a route.
            20 -> {
                val orderMapActivity = target as OrderMapActivity
                val countdownTimer5 = argument as CountdownTimer
                // Only the activity's current updateTimerTask does any work here; a superseded timer
                // cancels itself.
                if (orderMapActivity.updateTimerTask === countdownTimer5) {
                    // previousLocation is the last known fix. It is dropped when the current fix
                    // has to be fetched again, so updatePrimaryRoute then receives null as the
                    // previous location.
                    var previousLocation: Location? = LocalizedApplication.lastLocation
                    var location: Location? = App.currentLocation
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    if (location == null || !LocationHelper.isLocationTimeValid(location, AppHelpers.getServerTime(), true)) {
                        location = LocationHelper.fetchLocation(elapsedRealtime)
                        previousLocation = null
                    }
                    val locationPanel = orderMapActivity.mapHolder
                    if (locationPanel != null) {
                        orderMapActivity.updateGpsWarning(locationPanel, location)
                    }
                    val mapView = orderMapActivity.overlayController
                    if (mapView != null) {
                        // Both overlay updates always run, and invalidate is called once if either
                        // of them reported a change.
                        var changed = mapView.updateLocationPuck(location)
                        if (mapView.updatePrimaryRoute(location, previousLocation)) {
                            changed = true
                        }
                        // The first valid fix centers the map on the order once; until then the
                        // order is shown again on each tick while its overview has not been shown.
                        if (location != null && orderMapActivity.requestInFlight) {
                            orderMapActivity.requestInFlight = false
                            val order = orderMapActivity.currentOrder as Fare?
                            if (order != null) {
                                mapView.showFare(order)
                            }
                        } else if (!orderMapActivity.overviewShown) {
                            val order = orderMapActivity.currentOrder as Fare?
                            if (order != null) {
                                mapView.showFare(order)
                            }
                        }
                        if (changed) {
                            mapView.invalidate()
                        }
                    }
                    // The order is read again after the overlay work. Everything below needs an
                    // order, a driver service and no route answer being awaited.
                    val order = orderMapActivity.currentOrder as Fare?
                    if (order != null) {
                        val driverService = orderMapActivity.driverService
                        // While a route answer is awaited (awaitingUpdate), no more route requests
                        // are made from this timer.
                        if (driverService != null && !orderMapActivity.awaitingUpdate) {
                            var orderId: String? = order.id
                            if (orderId != null) {
                                // An empty id, or bit 0x200 set in flags, makes orderId null, and
                                // no route is requested on this tick.
                                if (orderId.length <= 0 || (order.flags and 0x200L) != 0L) {
                                    orderId = null
                                }
                                if (orderId != null) {
                                    val flags = order.flags
                                    val now = SystemClock.elapsedRealtime()
                                    val pickup = Ref.ObjectRef<Array<MicroGeoPoint>?>()
                                    // Pickup points come from the cached lazyCategoriesB, and an
                                    // empty array counts as none. The ObjectRef holds them so the
                                    // epTo branch can swap in freshly parsed points.
                                    var pickupPoints: Array<MicroGeoPoint>? = order.lazyCategoriesB
                                    if (pickupPoints == null || pickupPoints.isEmpty()) {
                                        pickupPoints = null
                                    }
                                    pickup.element = pickupPoints
                                    var routePoints: Array<MicroGeoPoint>?
                                    if (pickupPoints == null) {
                                        val pickupPath = order.epTo
                                        if (pickupPath == null || pickupPath.length == 0) {
                                            // Route points are decoded from epPoints once and
                                            // cached in lazyRulesB. An empty epPoints string
                                            // yields null, and nothing is cached.
                                            routePoints = order.lazyRulesB
                                            if (routePoints == null) {
                                                var routePath: String? = order.epPoints
                                                if (routePath != null) {
                                                    if (routePath.length <= 0) {
                                                        routePath = null
                                                    }
                                                    if (routePath != null) {
                                                        routePoints = ErrorReporter.decodePoints(routePath)
                                                        order.lazyRulesB = routePoints
                                                    } else {
                                                        routePoints = null
                                                    }
                                                } else {
                                                    routePoints = null
                                                }
                                            }
                                            if (routePoints == null || routePoints.isEmpty()) {
                                                routePoints = null
                                            }
                                            // A route through all points is only requested when none of them is empty.
                                            if (now >= orderMapActivity.extendedDisplayUntil) {
                                                if (routePoints != null && routePoints.size > 1 &&
                                                    routePoints.none { it.latitudeE6 == 0 && it.longitudeE6 == 0 }
                                                ) {
                                                    // Request 3 passes only the route points. On success
                                                    // awaitingUpdate is set and run returns at once, so
                                                    // the request 4 below is skipped on this tick.
                                                    if ((driverService as DriverService).buildRoute(
                                                            3,
                                                            orderId,
                                                            null,
                                                            null,
                                                            null,
                                                            routePoints,
                                                            0
                                                        )
                                                    ) {
                                                        orderMapActivity.awaitingUpdate = true
                                                        return
                                                    }
                                                    orderMapActivity.extendedDisplayUntil = now + 5000L
                                                } else {
                                                    orderMapActivity.extendedDisplayUntil = Long.MAX_VALUE
                                                }
                                            }
                                        } else {
                                            // epTo is decoded, and its points are used only when
                                            // they are non-empty and the first one is not all
                                            // zero; they are then cached in lazyCategoriesB.
                                            // routePoints is null on this path.
                                            val parsed = ErrorReporter.decodePoints(pickupPath)
                                            var parsedPoints: Array<MicroGeoPoint>? = parsed
                                            if (parsed.size != 0) {
                                                val firstPoint = parsed[0]
                                                if (firstPoint.latitudeE6 == 0 && firstPoint.longitudeE6 == 0) {
                                                    parsedPoints = null
                                                }
                                            } else {
                                                parsedPoints = null
                                            }
                                            if (parsedPoints != null) {
                                                pickup.element = parsedPoints
                                                order.lazyCategoriesB = parsedPoints
                                            }
                                            routePoints = null
                                        }
                                    } else {
                                        routePoints = null
                                    }
                                    // overlayController is read again here, since the route state
                                    // it reports decides the second request.
                                    val currentMapView = orderMapActivity.overlayController
                                    // Request 4 is made only when there is a location,
                                    // forceUpdateUntil has passed and the overlay has no primary
                                    // route.
                                    if (location != null && now >= orderMapActivity.forceUpdateUntil &&
                                        (currentMapView == null || !currentMapView.hasPrimaryRoute())
                                    ) {
                                        val destinationPoints: Array<MicroGeoPoint>? = order.lazyCategoriesA
                                        val holderPoints = pickup.element
                                        // With no pickup, route or destination points,
                                        // forceUpdateUntil becomes Long.MAX_VALUE and this branch
                                        // stops making requests.
                                        if (holderPoints == null && routePoints == null &&
                                            (destinationPoints == null || destinationPoints.isEmpty())
                                        ) {
                                            orderMapActivity.forceUpdateUntil = Long.MAX_VALUE
                                        } else {
                                            val routeTarget: Array<MicroGeoPoint>? =
                                                if (routePoints != null && routePoints.size != 0) {
                                                    // Bit 0x100000000 of flags selects the target: when
                                                    // clear, the first route point is used; when set,
                                                    // the first point is used only if it is all zero,
                                                    // and otherwise the second point, if any, is used.
                                                    if ((0x100000000L and flags) == 0L) {
                                                        arrayOf(routePoints[0])
                                                    } else {
                                                        // Example with the bit set: [A(0,0), B] gives [A];
                                                        // [A(5,7), B] gives [B]; a lone [A(5,7)] gives a
                                                        // null target.
                                                        val firstPoint = routePoints[0]
                                                        val emptyPoint =
                                                            if (firstPoint.latitudeE6 != 0 || firstPoint.longitudeE6 != 0) null else firstPoint
                                                        if (emptyPoint != null) arrayOf(emptyPoint) else routePoints.getOrNull(1)?.let { arrayOf(it) }
                                                    }
                                                } else {
                                                    null
                                                }
                                            // Only the first pickup point is sent, wrapped in a
                                            // one-element array.
                                            val pickupTargets = holderPoints as Array<MicroGeoPoint>?
                                            val pickupTarget = if (pickupTargets != null) arrayOf(pickupTargets[0]) else null
                                            if ((driverService as DriverService).buildRoute(
                                                    4,
                                                    orderId,
                                                    location,
                                                    pickupTarget,
                                                    destinationPoints,
                                                    routeTarget,
                                                    0
                                                )
                                            ) {
                                                // Success sets awaitingUpdate. On failure, request 4
                                                // is not tried again until 5000 ms have passed,
                                                // through forceUpdateUntil.
                                                orderMapActivity.awaitingUpdate = true
                                            } else {
                                                orderMapActivity.forceUpdateUntil = now + 5000L
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A superseded order map timer cancels itself and calls purgeTimer, like the
                    // other tick branches.
                    countdownTimer5.cancel()
                    AppHelpers.purgeTimer()
                }
            }

            // Kind 21 refreshes the map view only while the controller's autoUpdate flag is set.
            21 -> {
                val locationMapController = target as maps.MapController2
                val mapBaseActivity = argument as activities.LocationWarningActivity
                if (locationMapController.autoUpdate) {
                    mapBaseActivity.refreshMapView()
                }
            }

            // Kind 22 passes the number 4 and the adapter, which may be null, to onResult.
            22 -> {
                (target as ItemCallbacks).onResult(4, argument as OrderListAdapter?)
            }

            // Kind 23 asks the driver service to load both the plain and the selected image of
            // each review choice; nothing is loaded without a driver service.
            23 -> {
                val passengerReviewActivity = target as PassengerReviewActivity
                val choices = argument as ArrayList<*>
                val driverService = passengerReviewActivity.driverService
                if (driverService != null) {
                    val count = choices.size
                    var index = 0
                    while (index < count) {
                        val imageChoice = choices.get(index) as ImageChoice
                        val choiceId = imageChoice.id
                        // Choices with a null or empty id are skipped entirely. Each image is
                        // loaded only when its string and its lastSegment are non-empty, and that
                        // segment is passed as the third argument.
                        if (choiceId != null && choiceId.length != 0) {
                            val image = imageChoice.image
                            if (image != null && image.length != 0) {
                                val imagePath = PassengerReviewActivity.lastSegment(image)
                                if (imagePath != null && imagePath.length != 0) {
                                    (driverService as DriverService).loadImage(choiceId, image, imagePath, false)
                                }
                            }
                            val imageSelect = imageChoice.imageSelect
                            if (imageSelect != null && imageSelect.length != 0) {
                                val selectPath =
                                    PassengerReviewActivity.lastSegment(imageSelect)
                                if (selectPath != null && selectPath.length != 0) {
                                    (driverService as DriverService).loadImage(
                                        choiceId,
                                        imageSelect,
                                        selectPath,
                                        false
                                    )
                                }
                            }
                        }
                        index++
                    }
                }
            }

            // Kind 24 hands the timer to the selfie screen's updateTimer.
            24 -> {
                (target as SelfieActivity).updateTimer(argument as CountdownTimer)
            }

            // Kinds 25 to 28 each forward the target and the argument, cast to the parameter
            // types, to a single static call.
            25 -> {
                MaterialButton.e(target as MaterialButton, argument as Runnable)
            }

            26 -> {
                LifecycleMonitorAndroid.b(target as Map.Entry<*, *>, argument as LifecycleState)
            }

            27 -> {
                LifecycleUtils.c(target as (LifecycleState) -> Unit, argument as LifecycleState)
            }

            28 -> {
                MapboxRenderThread.c(target as MapboxRenderThread, argument as RenderEvent)
            }

            else -> {
                // Every kind outside 0 to 28 reaches this call. target must be a
                // BatteryMonitorObserver and argument an Expected, or the cast throws.
                AndroidBatteryMonitor.a(target as BatteryMonitorObserver, argument as Expected<*, *>)
            }
        }
    }
}
