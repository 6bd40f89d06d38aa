/*
 * Runs one of several unrelated actions, chosen by a step code fixed at construction. The actions
 * call library helpers, re-apply layout-bounds state to registered compose views, drop a flagged
 * fare from two shared fare arrays and notify their adapters, register location updates, release a
 * wake lock, wait on a push lock, or start a route option. These branches share state only through
 * static fields of App, LocationTracker, PushState and RouteConfig, which run reads and replaces
 * in place.
 */
package app.check;

import activities.AreasMapActivity;

import android.location.LocationManager;
import android.os.Build;

import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.collection.ObjectList;
import androidx.compose.ui.platform.AndroidComposeView;

import app.App;
import app.LocationTracker;

import com.appsflyer.internal.AFj1rSDK;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.mapbox.bindgen.Cleaner;

import config.RouteConfig;
import config.RouteOption;
import config.TrackerType;

import io.appmetrica.analytics.impl.t0;

import java.lang.ref.Reference;
import java.util.LinkedHashMap;

import app.model2.Fare;

import push.PushState;
import app.push.Callbacks;

import app.ui.OrderListAdapter;

public final class CleanupTask implements Runnable {
    /**
     * Selects the branch of run; step codes with no case of their own, including negative ones,
     * fall into the default branch.
     */
    public final int step;

    private void stepOne() {
    }

    private void stepTwo() {
    }

    private void stepThree() {
    }

    private void stepFour() {
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                Cleaner.a();
                break;
            case 1:
                break;
            case 2:
                // The loop runs under the list's monitor, so code that synchronizes on the same
                // list cannot change it while it is walked.
                ObjectList objectList = AndroidComposeView.H1;
                synchronized (objectList) {
                    Object[] elements = objectList.content;
                    // The loop is bounded by _size rather than content.length, because the backing
                    // array can be longer than the live element count.
                    int size = objectList._size;
                    // On API 30 and above, every view's root is passed to m; below that, m is
                    // called only for views whose setting actually changed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        for (int index = 0; index < size; index++) {
                            AndroidComposeView.m(((AndroidComposeView) elements[index]).getRoot());
                        }
                    } else {
                        int index = 0;
                        while (index < size) {
                            AndroidComposeView composeView = (AndroidComposeView) elements[index];
                            // The old value is kept so that the comparison can detect a change: if
                            // it was false and Companion.a() gives true, the values differ and m
                            // runs.
                            boolean showLayoutBounds = composeView.getShowLayoutBounds();
                            composeView.setShowLayoutBounds(AndroidComposeView.Companion.a());
                            if (showLayoutBounds != composeView.getShowLayoutBounds()) {
                                AndroidComposeView.m(composeView.getRoot());
                            }
                            index++;
                        }
                    }
                }
                break;
            case 3:
                AFj1rSDK.a();
                break;
            case 4:
                // Removes the first flagged fare from each list and notifies the list's adapter
                Fare[] primaryFares = App.primaryFares;
                // A null or empty array skips this list entirely.
                if (primaryFares != null && primaryFares.length > 0) {
                    Fare[] nonEmptyPrimary = primaryFares.length > 0 ? primaryFares : null;
                    if (nonEmptyPrimary != null) {
                        int length = primaryFares.length;
                        for (int index = 0; index < length; index++) {
                            Fare fare = nonEmptyPrimary[index];
                            // Only bit 32 is tested. The first fare with that bit set is removed
                            // and the loop breaks, so at most one fare leaves each list per run.
                            if ((fare.flags & 32) != 0) {
                                if (primaryFares.length > 1) {
                                    boolean darkTheme = App.darkTheme;
                                    int remaining = primaryFares.length - 1;
                                    Fare[] keptFares = new Fare[remaining];
                                    for (int copyIndex = 0; copyIndex < remaining; copyIndex++) {
                                        // This copies every element except the one at index. For
                                        // example, with length 4 and index 1, remaining is 3 and
                                        // copyIndex 0, 1, 2 read source slots 0, 2, 3.
                                        keptFares[copyIndex] = primaryFares[copyIndex < index ? copyIndex : copyIndex + 1];
                                    }
                                    App.primaryFares = keptFares;
                                } else {
                                    boolean darkTheme = App.darkTheme;
                                    // A one-element list is replaced by the shared Fare.EMPTY2
                                    // rather than by a new empty array.
                                    App.primaryFares = Fare.EMPTY2;
                                }
                                // The adapter is reached through a Reference. If the reference is
                                // null or has been cleared, the field is set to null so later runs
                                // skip the lookup.
                                Reference<?> reference = App.primaryAdapterRef;
                                OrderListAdapter orderListAdapter = reference != null ? (OrderListAdapter) reference.get() : null;
                                if (orderListAdapter != null) {
                                    orderListAdapter.removeCancelled();
                                } else {
                                    App.primaryAdapterRef = null;
                                }
                                break;
                            }
                        }
                    }
                }
                // The secondary list is handled in the same way, whether or not a primary fare was
                // removed.
                Fare[] secondaryFares = App.secondaryFares;
                if (secondaryFares != null && secondaryFares.length > 0) {
                    Fare[] nonEmptySecondary = secondaryFares.length > 0 ? secondaryFares : null;
                    if (nonEmptySecondary != null) {
                        int length = secondaryFares.length;
                        for (int index = 0; index < length; index++) {
                            Fare fare = nonEmptySecondary[index];
                            if ((fare.flags & 32) != 0) {
                                if (secondaryFares.length > 1) {
                                    boolean darkTheme = App.darkTheme;
                                    int remaining = secondaryFares.length - 1;
                                    Fare[] keptFares = new Fare[remaining];
                                    for (int copyIndex = 0; copyIndex < remaining; copyIndex++) {
                                        keptFares[copyIndex] = secondaryFares[copyIndex < index ? copyIndex : copyIndex + 1];
                                    }
                                    App.secondaryFares = keptFares;
                                } else {
                                    boolean darkTheme = App.darkTheme;
                                    App.secondaryFares = Fare.EMPTY2;
                                }
                                Reference<?> reference = App.secondaryAdapterRef;
                                OrderListAdapter orderListAdapter = reference != null ? (OrderListAdapter) reference.get() : null;
                                if (orderListAdapter != null) {
                                    orderListAdapter.removeCancelled();
                                } else {
                                    App.secondaryAdapterRef = null;
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            case 5:
                LocationManager locationManager = LocationTracker.locationManager;
                if (locationManager != null) {
                    // When passive-only mode is set, only the passive provider is registered and
                    // GPS and network are skipped.
                    if (!App.passiveLocationOnly) {
                        long gpsInterval = LocationTracker.gpsInterval;
                        // A negative interval disables a provider; zero counts as enabled.
                        if (gpsInterval >= 0) {
                            LocationTracker.requestGpsUpdates(locationManager);
                        }
                        long networkInterval = LocationTracker.networkInterval;
                        if (networkInterval >= 0) {
                            LocationTracker.requestNetworkUpdates(locationManager);
                        }
                    }
                    long passiveInterval = LocationTracker.passiveInterval;
                    if (passiveInterval >= 0) {
                        LocationTracker.requestPassiveUpdates(locationManager);
                    }
                }
                break;
            case 6:
                t0.e();
                break;
            case 7:
            case 8:
                break;
            case 9:
                throw null;
            case 10:
                AlarmManagerSchedulerBroadcastReceiver.a();
                break;
            case 11:
                Callbacks.releaseWakeLock();
                break;
            case 12:
                // Only waits until the lock is free
                synchronized (PushState.lock) {
                }
                break;
            case 13:
                PushState.refresh();
                break;
            case 14:
                break;
            default:
                // Reached for every step outside 0 to 14.
                TrackerType trackerType = TrackerType.YANDEX;
                RouteOption routeOption = (RouteOption) RouteConfig.available.get(trackerType);
                if (routeOption != null) {
                    LinkedHashMap activeOptions = RouteConfig.active;
                    // A route starts only when its tracker type is enabled and has no active
                    // option yet. The retry count is reset before the start, and the active map is
                    // changed and published only when start returns true.
                    if (RouteConfig.enabled.contains(trackerType) && activeOptions.get(trackerType) == null) {
                        routeOption.retryCount = 0;
                        if (routeOption.start()) {
                            activeOptions.put(trackerType, routeOption);
                            RouteConfig.update(activeOptions);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Both arguments are ignored and step is always 8, which run treats as doing nothing.
     */
    public CleanupTask(TakePictureRequest takePictureRequest, int value) {
        this.step = 8;
    }

    /**
     * The first two arguments are not stored; only step is kept.
     */
    public CleanupTask(TakePictureRequest takePictureRequest, Object owner, int step) {
        this.step = step;
    }

    public CleanupTask(int step) {
        this.step = step;
    }

    /**
     * The activity is not stored; step 1 makes run do nothing.
     */
    public CleanupTask(AreasMapActivity areasMapActivity) {
        this.step = 1;
    }
}
