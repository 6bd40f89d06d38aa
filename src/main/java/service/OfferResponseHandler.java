package service;

import app.tasks.ApiClient;
import app.tasks.DispatchRunnable;
import app.tasks.TelemetryCollector;
import app.util2.MainThread;
import app.tasks.ConfigData;
import app.tasks.PrefsBundleSync;
import app.tasks.RequestState;
import app.tasks.ServiceMessenger;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;

import activities.BaseDriverActivity;

import app.App;
import app.AppState;
import app.LocalizedApplication;



import app.util2.AppHelpers;
import app.util2.ErrorReporter;
import app.util2.MainMenuItem;

import app.sound.Notice;
import app.sound.NoticePool;
import common.Clock;


import java.util.ArrayList;
import java.util.TimeZone;

import app.download2.AddressesState;
import app.download2.AddressesStateStore;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.assetcache.LocationUtils;
import app.assetcache.ReflectionBinding;
import app.assetcache.ServiceCommandJob;
import app.assetcache.DbSyncJob;

import app.model2.AppConfig;
import app.model2.NoticeMessage;

import kotlinx.coroutines.CoroutineStart;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.BuildersKt;


import app.connection.Disposable;

import app.res.ids.StringRes;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Handles the AppConfig response for DriverService, whether it is a successful notifying response
 * or any other outcome.
 */
public final class OfferResponseHandler extends ReflectionBinding {
    public final DriverService driverService;

    public OfferResponseHandler(DriverService service) {
        super(service, AppConfig.class);
        this.driverService = service;
    }

    /** How long the session start waits: until the requests are no longer held back (0 now). */
    public final long getDeadline() {
        return Math.max(0L, TelemetryCollector.blockTime - SystemClock.elapsedRealtime());
    }

    /** Sends the session start after the delay. */
    public final void scheduleSync(long delay, boolean force) {
        MainThread.postDelayed2(delay, new DispatchRunnable(this, 1));
    }

    /** The service's session start: the driver's token is confirmed (AppConfig, as at login). */
    public final void start() {
        start(App.loginPhone, AppState.loadToken(this.driverService));
    }

    @Override
    public final void onResponse(Object response, ConfigData requestContext) {
        AppConfig successResponse = (AppConfig) response;

        // Request state is reset unless this is a successful notifying response.
        if (!requestContext.notifyOnChange || successResponse == null) {
            ApiClient.resetState();
        }
        // Cleared for every response, before any early return.
        this.driverService.isRetrying = false;
        this.driverService.hasRoute = false;

        // When screenRequestPending is set, nothing else runs, and the offer binding is left in place.
        if (this.driverService.screenRequestPending) {
            return;
        }
        this.driverService.unbindOffers(this);
        long phoneTime;

        if (requestContext.notifyOnChange && successResponse != null) {
            App.errorCount = 0;
            this.driverService.messageCount = 0;
            App.lastError = null;

            // A status of 0 or below shuts the service down, and 2 records the user id as invalid.
            // Any other positive status continues.
            if (successResponse.success <= 0) {
                PrefsBundleSync.prefsHolder.remove2(this.driverService, "offer_confirmed");
                this.driverService.shutdown();
                return;
            }

            if (successResponse.success == 2) {
                AppState.rememberInvalidId(this.driverService, requestContext.userId);

                this.driverService.resetState();
                return;
            }
            String phone = successResponse.message;

            if (phone == null || phone.length() == 0) {
                this.driverService.shutdown();
                return;
            }

            phoneTime = SystemClock.elapsedRealtime();
            Clock.lastUpdate = phoneTime;
            LocalizedApplication.lastLocation = null;
            App.lastSample = null;
            App.lastSampleValue = 0.0f;

            // reset the shared addresses state when it is marked invalid
            MutableStateFlow addressesHolder = AddressesStateStore.state;
            if (((AddressesState) addressesHolder.getValue()).getStarted() < 0) {
                Object current;
                // On a failed compareAndSet the loop re-reads and retries, so the swap always
                // lands. The result is AddressesState.EMPTY whatever a concurrent writer stored.
                do {
                    current = addressesHolder.getValue();
                } while (!addressesHolder.compareAndSet(current, AddressesState.EMPTY));
            }
            long phoneTimeFromConfig = App.loginPhone;
            long configPhone = successResponse.getPhone();

            // A phone of 0 counts as absent, and the phone of the login is kept.
            if (configPhone != 0) {
                phoneTimeFromConfig = configPhone;
            }
            long targetPhoneTime = phoneTimeFromConfig;

            LocationUtils.pollCount = 0;
            LifecycleCoroutineScope coroutineScope = LifecycleKt.getCoroutineScope(this.driverService.lifecycleDispatcher.getLifecycle());
            kotlinx.coroutines.CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
            CoroutineLauncher.launch(coroutineScope, dispatcher, (CoroutineStart) null, new ServiceCommandJob(this.driverService, null, 1), 2);

            Disposable regions = successResponse.regions;
            if (regions != null) {
                // prepare() runs before the sync job starts. UNDISPATCHED runs the job on this
                // thread until its first suspension.
                regions.prepare();
                BuildersKt.launch(coroutineScope, dispatcher.getImmediate(), CoroutineStart.UNDISPATCHED, new DbSyncJob(regions, requestContext, null, 1));
            }

            AppState.applySettings(this.driverService, successResponse, targetPhoneTime, phone);
            // Long.MAX_VALUE is left untouched; any other value is cleared along with
            // requestState.
            if (AppState.lastUpdateTime != Long.MAX_VALUE) {
                AppState.lastUpdateTime = 0;
                this.driverService.requestState = RequestState.NONE;
            }
            ServiceMessenger.reset();
            this.driverService.resetRequestCount();

            // Messages are processed at most once per 600000 ms (10 minutes). With phoneTime
            // 1,000,000 the next run is allowed at 1,600,000. Null entries are skipped.
            if (phoneTime >= App.nextMessagesTime) {
                App.nextMessagesTime = 600000L + phoneTime;

                NoticeMessage[] messages = successResponse.messages;

                if (messages != null) {
                    for (NoticeMessage noticeMessage : messages) {
                        if (noticeMessage != null) {
                            this.driverService.processMessage(noticeMessage);
                        }
                    }
                }
            }
            int tzOffset = successResponse.tzOffset;

            // A tzOffset of -1 skips the clock check entirely.
            if (tzOffset != -1 && !App.timeCheckDisabled) {
                long mainServerTime = AppHelpers.toServerTimeSeconds(phoneTime);
                if (mainServerTime >= App.timeCheckStart) {
                    long offsetServerTime = mainServerTime + tzOffset;

                    long time = System.currentTimeMillis();
                    // Local wall time in seconds. With a UTC+2 zone, 7,200,000 ms is added before
                    // dividing by 1000.
                    long offsetPhoneTime = (time + TimeZone.getDefault().getOffset(time)) / 1000;
                    long timeDiff = Math.abs(offsetServerTime - offsetPhoneTime);

                    // warn when the device clock is five minutes or more off, unless such a notice is already pending
                    if (timeDiff >= 300) {
                        ArrayList<Notice> notices = this.driverService.pendingNotifications;
                        int ix = CollectionsKt.getLastIndex(notices);
                        // Looks from the end for a pending notice with flags 2, the marker set
                        // below. At most one clock warning is queued at a time.
                        while (ix > -1) {
                            if (notices.get(ix).flags != 2) {
                                --ix;
                            } else {
                                break;
                            }
                        }
                        if (ix < 0) {
                            Resources res = this.driverService.getResources();
                            Notice notice = NoticePool.obtain(driverService.getString(StringRes.CheckTimeMsgFmt, MainMenuItem.formatDateTime(offsetServerTime, offsetPhoneTime, driverService)));
                            notice.tag = res.getString(StringRes.AndroidSettings);
                            notice.label = res.getString(StringRes.Cancel);
                            notice.maxCount = 5;
                            notice.flags = 2;
                            notice.duration = -2;
                            // The extras carry the server offset and the difference in seconds for
                            // the notice's handler.
                            notice.getExtras().putInt("item", tzOffset);
                            notice.getExtras().putLong("tag", timeDiff);
                            this.driverService.dispatchMessage(notice, 5, true, false);
                        }
                    }
                }
            }
            new ApiClient(this.driverService, Object.class).sendDiagnostics();

            this.driverService.resetState();
            this.driverService.lastRecalcTime = 0;
        } else {
            // A tracking failure only clamps lastUpdate to at most 1. It returns before the
            // activity refresh, expiry removal and receiver registration.
            if (requestContext.isTracking) {
                if (Clock.lastUpdate > 1) {
                    Clock.lastUpdate = 1;
                }
                return;
            }
            AppState.updateElapsedTime();
            phoneTime = SystemClock.elapsedRealtime();
        }
        BaseDriverActivity mainActivity = this.driverService.getMainActivity();
        if (mainActivity != null) {
            mainActivity.refreshAndRetry();
        }
        BaseDriverActivity secondActivity = this.driverService.findActiveActivity();
        // The second activity is refreshed only if it differs from the main one, so no activity is
        // refreshed twice.
        if (secondActivity != null && secondActivity != mainActivity) {
            secondActivity.refreshAndRetry();
        }
        this.driverService.refreshSession();
        long expirationTime = AppHelpers.toServerTimeSeconds(phoneTime);
        // A server time of 0 skips expiry removal.
        if (expirationTime != 0) {
            this.driverService.removeExpired(this.driverService.findActiveActivity(), expirationTime);
        }
        // bound is set only after registerReceiver succeeds. A failure is reported, and the next
        // response retries with the stored receiver and filter.
        if (!this.driverService.bound) {
            this.driverService.cleanupPending();
            BroadcastReceiver statusReceiver = this.driverService.statusReceiver;
            IntentFilter intentFilter = null;
            if (statusReceiver == null) {
                statusReceiver = this.driverService.new PackageInstallUninstallReceiver();
                intentFilter = new IntentFilter();
                this.driverService.statusReceiver = statusReceiver;
                this.driverService.intentFilter = intentFilter;
                // Package broadcasts carry package: data URIs. A filter without this scheme would
                // not match them.
                intentFilter.addDataScheme("package");
                intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
                intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                intentFilter.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
            } else {
                intentFilter = this.driverService.intentFilter;
            }
            try {
                this.driverService.registerReceiver(statusReceiver, intentFilter);
                this.driverService.bound = true;
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
    }
}
