package service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ServiceLifecycleDispatcher;

import com.graphhopper.GraphHopper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Job;
import kotlin.Unit;

import activities.BaseDriverActivity;
import activities.MainActivity;
import activities.OverlayActivity2;
import app.App;
import app.AppState;
import app.android.AndroidApiHelper;
import app.assetcache.LocationUtils;
import app.assetcache.RouteService;
import app.assetcache.RouteServiceKt;
import app.assetcache.ConfigEntry;
import app.assetcache.ReflectionBinding;
import app.assetcache.Marker;
import app.assetcache.OrderUpdateTask;
import app.assetcache.ServiceBinder;
import app.assetcache.Tag;
import app.assetcache.DbSyncJob;
import app.assetcache.RuleLoader;
import app.assetcache.TimedRecord;
import app.db.DataTaskKt;
import app.model2.RuleBatch;
import app.tasks.SuspendTask2;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.geo.MicroGeoPoint;
import app.model2.Currency;
import app.model2.Fare;
import app.model2.NoticeMessage;
import app.model2.OrderInfo;
import app.res.ids.StringRes;
import app.sound.Notice;
import app.sound.NoticePool;
import app.tasks.ApiClient;
import app.tasks.ConfigData;
import app.sound.ApiFactory;
import app.ui.CountdownTimer;
import app.ui.TransitionBuilder;
import app.ui.MessageHandler;
import app.ui.OrderUpdateCallback;
import app.model2.StatusResponse;
import app.ui.compat2.RenderNodeCompat;
import app.util2.AppHelpers;
import app.util2.ErrorReporter;
import app.util2.MainThread;
import push.PushService;

/**
 * The driver's service: runs in the foreground while the driver is logged in, polls the server for
 * the driver's status (TaskRunnable kind 15 on a CountdownTimer), keeps the offered orders and the
 * current order in App and hands them and the dispatcher's notices to the screens bound to it.
 * Screens reach it through the ServiceBinder it returns from onBind.
 */
public final class DriverService extends Service implements Tag, Marker, LifecycleOwner, app.tasks.RulesReceiver {
    /** Set while a screen handles a notice by itself; the service's deferred notices wait then. */
    public static boolean isBusy;
    /** Set while the service runs in order mode; lastStatusCode names the status that ends it. */
    public static boolean orderModeEnabled;
    public static int lastStatusCode;
    public static int lastSpeedValue;

    public final WeakReference<Object> selfRef = new WeakReference<>(this);
    public final ServiceLifecycleDispatcher lifecycleDispatcher = new ServiceLifecycleDispatcher(this);

    /** The status poll's timer; TaskRunnable drops runs of any other timer. */
    public CountdownTimer callback;
    /** The requests in flight that belong to the service (status, session start, order updates). */
    public final ArrayList<ApiClient> listeners = new ArrayList<>();
    /** The screens bound to the service; activityRef is the main screen. */
    public final ArrayList<WeakReference> activityRefs = new ArrayList<>();
    public Reference activityRef;
    /** Notices waiting for a screen to show them, oldest last. */
    public final ArrayList<Notice> pendingNotifications = new ArrayList<>();
    public Intent cachedIntent;

    // the service's own state, as the poll and the request handlers read and write it
    public boolean active;
    public boolean active2;
    /** Set while a screen sends an order request itself (stopDriverService); the poll waits. */
    public boolean screenRequestPending;
    public boolean enabled;
    public boolean firstStatusPending;
    public boolean isBound2;
    public boolean connectRequested;
    /** Set while a status request is in flight. */
    public boolean hasRoute;
    /** Set while a session start (OfferResponseHandler) is in flight. */
    public boolean isRetrying;
    public boolean isFirstLocation;
    public boolean isLoaded;
    public boolean hasMapView;
    public boolean bound;
    public boolean alarmSet;
    /** Set while a RuleLoader opens rules.db (StateResetTask starts one only while it is clear). */
    public boolean isForeground;
    /** The rules list was asked for (requestSync) before rules.db was open, or the rules download runs. */
    public boolean pendingJob;
    /** A rule batch not applied yet; StateResetTask clears it when it applies one. */
    public RuleBatch pendingBatch;
    /** The open rules database (RuleLoader's result); the rules' texts are read from it. */
    public TimedRecord currentCall;
    /** The rule whose text was asked for (scheduleSync) while rules.db was not open yet. */
    public long pendingRuleId;
    public boolean useGraph;
    public boolean useLargeMap;
    public boolean skipTokenSave;
    /** An installed-apps scan (InstalledAppScanner) or its report is under way: one runs at a time. */
    public boolean boundToService;
    public String lastError;
    public String lastMessage;
    public String connectionState;
    public String statusText;
    public String mapText;
    public int currentStep;
    public int messageCount;
    /** 1 asks the next poll for a full list (refresh=1); the poll clears it. */
    public int pageIndex;
    public int lastActivityState;
    public int retryCount;
    public int idRegex;
    public int mode;
    public int loadAttempts;
    public int loadFailures;
    public int lastVersion;
    /** Where the service's state request stands; a new session starts it afresh (NONE). */
    public app.tasks.RequestState requestState = app.tasks.RequestState.NONE;
    public long activeTime;
    public long lastElapsedTime;
    /** When the poll next checks the clock against the SNTP servers (elapsed time). */
    public long nextNtpTime;
    public long lastRecalcTime;
    public long lastSyncMark;
    public double currentLatitude;
    public double currentLongitude;
    public final ArrayList<Fare> alertList = new ArrayList<>();
    public final ArrayList history = new ArrayList();
    public final StringBuilder textBuilder = new StringBuilder();
    public Messenger messenger;
    public GraphHopper graphHopper;
    public BroadcastReceiver statusReceiver;
    public IntentFilter intentFilter;
    public app.assetcache.ErrorReporter listener;
    // the order update in flight (OrderUpdateTask): its order, kind and sequence; errorCode 0 when none
    public int errorCode;
    public String currentTag;
    public int currentMode;
    public long currentSequence;

    /** The orders already offered to the driver in a notice, so each is offered once. */
    public final java.util.HashSet<String> offeredIds = new java.util.HashSet<>();
    /** Set from the moment the service is asked to end. */
    public boolean isStopping;
    /** The image download running now (its entry and job), and the images waiting for it. */
    public TransitionBuilder bookingSession;
    public final ArrayList<ConfigEntry> activeNotifications = new ArrayList<>();
    /** The sound files' statuses not sent yet: "sound_name=..&status=.." parts. */
    public final StringBuilder soundStatus = new StringBuilder();

    private Handler handler;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleDispatcher.getLifecycle();
    }

    @Override
    public void onCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate();
        super.onCreate();
        App.serviceInstance = this;
        App.serviceActive = true;
        App.appActive = true;
        startInForeground();
        AppState.requestLocationUpdates(this);
        startPolling();
        connectionState = bindService(new Intent(this, PushService.class), pushConnection, BIND_AUTO_CREATE) ? "registering" : "application_error";
    }

    /**
     * The push service, bound while the service runs: the service registers as its client (what 1; its replies and
     * pushed messages come to MessageHandler mode 1), and messenger hands it the session's push server and pings.
     */
    public final ServiceConnection pushConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Messenger target = new Messenger(binder);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.replyTo = new Messenger(new MessageHandler(DriverService.this, target, (int) (SystemClock.elapsedRealtime() % Integer.MAX_VALUE)));
            if (LocationUtils.trySend(target, msg)) {
                messenger = target;
            } else {
                connectionState = "application_error";
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            messenger = null;
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lifecycleDispatcher.onServicePreSuperOnStart();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        lifecycleDispatcher.onServicePreSuperOnBind();
        App.serviceBound = true;
        return new ServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        lifecycleDispatcher.onServicePreSuperOnDestroy();
        stopPolling();
        AppState.shutdownLocationServices(this);
        try {
            unbindService(pushConnection);
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
        App.appActive = false;
        App.serviceActive = false;
        if (App.serviceInstance == this) {
            App.serviceInstance = null;
        }
        if (bound) {
            try {
                unregisterReceiver(statusReceiver);
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
            bound = false;
        }
        super.onDestroy();
    }

    /** The notice on the "app is running" channel that keeps the service in the foreground. */
    void startInForeground() {
        try {
            Intent open = new Intent(this, MainActivity.class);
            PendingIntent content = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
            Notification.Builder builder = AndroidApiHelper.createDriverNotificationBuilder(this, "foreground2");
            builder.setContentTitle(getString(StringRes.NotificationChannelAppIsRunning));
            builder.setSmallIcon(android.R.drawable.stat_notify_sync);
            builder.setContentIntent(content);
            builder.setOngoing(true);
            RenderNodeCompat.startServiceForeground(this, builder.build());
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /** Starts the status poll: TaskRunnable kind 15 every App.pollInterval, the first run at once. */
    public void startPolling() {
        stopPolling();
        CountdownTimer timer = new CountdownTimer(this, App.pollInterval);
        callback = timer;
        AppHelpers.scheduleRepeating(timer, 100L, App.pollInterval);
    }

    public void stopPolling() {
        CountdownTimer timer = callback;
        if (timer != null) {
            timer.cancel();
            callback = null;
            AppHelpers.purgeTimer();
        }
    }

    /** Runs the poll now, out of turn (after a request changed what the server holds). */
    public void resetState() {
        CountdownTimer timer = callback;
        if (timer == null || screenRequestPending) {
            return;
        }
        timer.lastRunTime = 0L;
        MainThread.post2((Runnable) timer.task);
    }

    /** Starts the poll again from its first run, for the same driver. */
    public void restart() {
        startPolling();
    }

    /** The track pipe failed or gave up: it is closed, and the next upload round waits 10 s. */
    public void resetRetryState() {
        app.tasks.ServiceMessenger.reset();
        hasMapView = false;
        lastRecalcTime = SystemClock.elapsedRealtime() + 10000L;
    }

    /** Logs the driver out of the service: the poll stops and the service ends. */
    public void shutdown() {
        isStopping = true;
        stopPolling();
        App.appActive = false;
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            BaseDriverActivity activity = (BaseDriverActivity) activityRefs.get(i).get();
            if (activity != null) {
                activity.scheduleUpdate();
            }
        }
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    /** The rules are current as of tag: every bound screen hears of it. */
    public void seekCurrent(long tag) {
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            BaseDriverActivity activity = (BaseDriverActivity) activityRefs.get(i).get();
            if (activity != null && !activity.destroyed) {
                activity.onServiceTick(this, tag);
            }
        }
    }

    // --- the rules -----------------------------------------------------------------------------

    /** Opens the stored rules of the driver's city (RuleLoader on the IO pool), unless a load runs. */
    void openRules() {
        if (isForeground) {
            return;
        }
        isForeground = true;
        RuleLoader loader = new RuleLoader(selfRef, null, null, (int) App.driverId, null, App.hCloseHandler);
        CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new SuspendTask2(loader, null, 24), 2);
    }

    /** The rules list for the screens (DbSyncJob kind 0), from rules.db once it is open. */
    public void requestSync() {
        TimedRecord record = currentCall;
        if (record == null) {
            // a rules download under way (pendingJob) opens rules.db as it lands; the screens hear it (seekCurrent)
            if (!pendingJob) {
                pendingJob = true;
                openRules();
            }
            return;
        }
        CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new DbSyncJob(0, selfRef, record.info), 2);
    }

    /** The batch's rules are current: rules.db is opened if it is not yet. */
    public void scheduleSync() {
        if (currentCall == null) {
            openRules();
        }
    }

    /**
     * One rule's text from rules.db for the screen showing it (ActivityNotifyTask: onRuleUpdated with
     * the rules' timestamp). Until rules.db is open the rule waits in pendingRuleId.
     */
    public void scheduleSync(long tag, long ruleId) {
        TimedRecord record = currentCall;
        if (record == null) {
            pendingRuleId = ruleId;
            openRules();
            return;
        }
        CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null,
                (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) ->
                        DataTaskKt.loadNotice(selfRef, record.info, ruleId, (kotlin.coroutines.Continuation) continuation), 2);
    }

    /** The rules list read from rules.db (DbSyncJob kind 0): every bound screen gets it. */
    @Override
    public void onRulesLoaded(long timestamp, List rules) {
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            BaseDriverActivity activity = (BaseDriverActivity) activityRefs.get(i).get();
            if (activity != null && !activity.destroyed) {
                activity.onRulesLoaded(timestamp, (List<app.model2.NoticeRule>) rules);
            }
        }
    }

    /** RuleLoader finished (AdTaskCoroutine kind 5, LoaderTask kind 17): record is null when it failed. */
    public void onServiceEvent(TimedRecord record, String label, long timestamp, boolean failed) {
        isForeground = false;
        if (record == null) {
            pendingJob = false;
            pendingRuleId = 0L;
            return;
        }
        currentCall = record;
        App.hCloseHandler = record.timestamp;
        seekCurrent(record.timestamp);
        if (pendingJob) {
            pendingJob = false;
            requestSync();
        }
        long ruleId = pendingRuleId;
        if (ruleId != 0L) {
            pendingRuleId = 0L;
            scheduleSync(record.timestamp, ruleId);
        }
        // the rules the driver must read waited for rules.db too
        startSyncTask(false);
    }

    public Handler getHandler() {
        Handler h = handler;
        if (h == null) {
            h = new Handler(Looper.getMainLooper());
            handler = h;
        }
        return h;
    }

    // --- the screens -------------------------------------------------------------------------

    /** A screen bound to the service; the main screen is also kept as activityRef. */
    public void addActivity(BaseDriverActivity activity) {
        removeActivity(activity);
        activityRefs.add(activity.getWeakSelf());
        if (activity instanceof MainActivity) {
            activityRef = activity.getWeakSelf();
        }
        if (!activity.paused) {
            showPendingNotices(activity);
        }
    }

    public void removeActivity(BaseDriverActivity activity) {
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            Object other = activityRefs.get(i).get();
            if (other == null || other == activity) {
                activityRefs.remove(i);
            }
        }
        if (activityRef != null && activityRef.get() == activity) {
            activityRef = null;
        }
    }

    /**
     * A screen's route for an order on the service's road graph (kind 3: through the order's own
     * points; kind 4: from the driver's position to the pickup, else the route's target point, else
     * the destination). It is found off the main thread; the bound screens get it through
     * onOrderUpdated(kind, ..), or onOrderDelayed(kind, ..) when the graph finds none. False while
     * no graph is loaded or there is nothing to route: the screen asks again later.
     */
    public boolean buildRoute(int kind, String orderId, android.location.Location from, MicroGeoPoint[] pickup,
                              MicroGeoPoint[] destination, MicroGeoPoint[] route, int flags) {
        GraphHopper hopper = graphHopper;
        if (hopper == null || !useGraph) {
            return false;
        }
        ArrayList<MicroGeoPoint> request = new ArrayList<>();
        if (from != null) {
            request.add(new MicroGeoPoint(from.getLatitude(), from.getLongitude()));
            MicroGeoPoint[] target = pickup != null && pickup.length != 0 ? pickup
                    : route != null && route.length != 0 ? route : destination;
            if (target != null && target.length != 0) {
                request.add(target[0]);
            }
        } else if (route != null) {
            java.util.Collections.addAll(request, route);
        }
        if (request.size() < 2) {
            return false;
        }
        MicroGeoPoint[] position = request.toArray(MicroGeoPoint.EMPTY);
        app.assetcache.CalcRequest calc = new app.assetcache.CalcRequest(kind, orderId, flags);
        double heading = from != null && from.hasBearing() ? from.getBearing() : 0.0;
        CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), null,
                (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> new app.assetcache.RouteSearch(position,
                        calc, this, MicroGeoPoint.EMPTY, MicroGeoPoint.EMPTY, hopper, null, null, heading, true,
                        (kotlinx.coroutines.CoroutineScope) scope).search((kotlin.coroutines.Continuation) continuation), 2);
        return true;
    }

    /** The main screen, while it is bound. */
    public BaseDriverActivity getMainActivity() {
        Reference ref = activityRef;
        return ref == null ? null : (BaseDriverActivity) ref.get();
    }

    /** The screen the driver sees: the last bound one that is not paused, else the last bound one. */
    public BaseDriverActivity findActiveActivity() {
        BaseDriverActivity last = null;
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            BaseDriverActivity activity = (BaseDriverActivity) activityRefs.get(i).get();
            if (activity == null || activity.destroyed) {
                continue;
            }
            if (!activity.paused) {
                return activity;
            }
            if (last == null) {
                last = activity;
            }
        }
        return last;
    }

    // --- requests in flight ------------------------------------------------------------------

    public void addListener(ApiClient request) {
        listeners.add(request);
    }

    public void removeListener(ApiClient request) {
        listeners.remove(request);
    }

    /** Drops a finished session start. */
    public void unbindOffers(ApiClient request) {
        listeners.remove(request);
    }

    public void resetLastRequest() {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).cancelled = true;
        }
        listeners.clear();
        hasRoute = false;
    }

    public void resetRequestCount() {
        messageCount = 0;
        App.errorCount = 0;
    }

    /**
     * The sound files' statuses for the next status request ("&sound_name=..&status=.."), sent once;
     * null when there are none.
     */
    public String buildSoundQueueParam() {
        if (soundStatus.length() == 0) {
            return null;
        }
        String param = "&" + soundStatus;
        soundStatus.setLength(0);
        return param;
    }

    /** A sound file failed to unpack or to pass its check (code, e.g. "md5_failed"): the server hears of it. */
    public void setExtractError(int slot, String code, String name) {
        ApiFactory.appendStatus(code, name, soundStatus);
    }

    /** A sound file failed to load or went missing. */
    public void setErrorStatus(int slot, String code, String name) {
        setExtractError(slot, code, name);
    }

    /** A sound file's load gave no answer within 10 s (MapUtils.runAfterDelay): the server hears of it as a timeout. */
    public void updateStatusId(int slot, String name) {
        setErrorStatus(slot, "load_timeout", name);
    }

    /** The apps that can fake the location (AppEntry's scan form), as InstalledAppScanner flagged them. */
    public final ArrayList mockLocationApps = new ArrayList();

    /** InstalledAppScanner's finds, after its report went out: they replace the ones kept. */
    public void handleResults(java.util.List entries) {
        mockLocationApps.clear();
        if (entries != null) {
            mockLocationApps.addAll(entries);
        }
        // the screen on top shows them (the main screen offers to remove each)
        BaseDriverActivity activity = findActiveActivity();
        if (activity != null) {
            activity.scheduleUpdate();
        }
    }

    /** The sound files' check finished: what it found ("sound_name=..&status=.." parts) goes with the next status request. */
    public void onSoundsChecked(int chain, StringBuilder failures) {
        if (failures.length() == 0) {
            return;
        }
        if (soundStatus.length() != 0) {
            soundStatus.append('&');
        }
        soundStatus.append(failures);
    }

    /**
     * Part of the poll's first step: the road graph is loaded while none is (CacheFileJob); when the server has newer rules for the driver's city (App.currentTimestamp,
     * the login's rules) than rules.db holds, they download (RulesCacheLoader; pendingJob while it runs); once
     * they are stored, the rules the driver must read (App.ruleIds) are looked up in rules.db (loadRules).
     */
    public void startSyncTask(boolean force) {
        String ghUrl = app.ServerConfig.ghUrl;
        if (ghUrl != null && !ghUrl.isEmpty() && graphHopper == null && !"loading".equals(mapText)) {
            // the road graph of the login's gh_url: routes are found on it once it is loaded (HopperLoadTask)
            mapText = "loading";
            active2 = true;
            useGraph = true;
            String md5 = app.ServerConfig.ghMd5;
            app.assetcache.CacheFileJob job = new app.assetcache.CacheFileJob(this, lastSpeedValue, ++lastVersion, ghUrl,
                    md5 == null ? "" : md5, new java.io.File(getCacheDir(), "gh.zip"), false, new java.io.File(getFilesDir(), "gh"));
            CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null,
                    (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> job.run(
                            (kotlin.coroutines.Continuation) continuation), 2);
        }
        long latest = App.currentTimestamp;
        if (latest != 0L && latest != App.hCloseHandler) {
            if (!pendingJob && !isForeground) {
                pendingJob = true;
                app.assetcache.RulesCacheLoader loader = new app.assetcache.RulesCacheLoader(this, (int) App.driverId,
                        AppState.vReader, App.hCloseHandler, latest);
                CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null,
                        (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> loader.run(
                                (kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation), 2);
            }
            return;
        }
        long[] ids = App.ruleIds;
        TimedRecord record = currentCall;
        if (!AppState.pendingRules.isEmpty()) {
            // the rules to read are on the screen in front unless it holds the driver on one already
            BaseDriverActivity activity = findActiveActivity();
            if (activity != null && !activity.isLocked()) {
                activity.openRuleScreen(App.lastSyncTag, (List<app.model2.NoticeRule>) (List) AppState.pendingRules, false);
            }
            return;
        }
        if (ids == null || ids.length == 0) {
            return;
        }
        if (record == null) {
            openRules();
            return;
        }
        CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null,
                (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> app.assetcache.RulesLoaderKt
                        .loadRules(record.timestamp, ids, record.info, this, (kotlin.coroutines.Continuation) continuation), 2);
    }

    /**
     * The rules the driver must read, as rules.db holds them (SuspendTask kind 9; timestamp 0 when rules.db holds
     * other rules than those asked for): they wait in AppState.pendingRules, the first on the screen in front.
     */
    public void onRulesChecked(long timestamp, long[] ids, List rules) {
        if (timestamp == 0L || rules == null) {
            return;
        }
        App.ruleIds = ids;
        App.lastSyncTag = timestamp;
        AppState.pendingRules.clear();
        AppState.pendingRules.addAll(rules);
        BaseDriverActivity activity = findActiveActivity();
        if (!rules.isEmpty() && activity != null) {
            activity.openRuleScreen(timestamp, (List<app.model2.NoticeRule>) rules, false);
        }
    }

    public void refreshSession() {
        activeTime = SystemClock.elapsedRealtime() + App.pollInterval;
    }

    /** Asks the push service (when one is bound) whether it is still registered. */
    public void sendPing() {
        Messenger target = messenger;
        if (target == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 3;
        msg.replyTo = new Messenger(new MessageHandler(this, target, retryCount));
        if (!LocationUtils.trySend(target, msg)) {
            LocationUtils.trySend(target, msg);
        }
    }

    // --- the status ---------------------------------------------------------------------------

    /**
     * Applies a status from the server: the balance, the driver's flags, phone and status, the current order and the offered orders or
     * preorders, then lets every bound screen update itself.
     */
    public void handleServerUpdate(OrderInfo info, ConfigData meta, String orderId, List requests, int kind) {
        if (info == null) {
            return;
        }
        App.balance = info.getBalanceAmount();
        App.premiumFlags = info.getPremium();
        App.premiumMax = info.getPriorityMax();
        App.premiumStar = info.getPriorityStars();
        App.featureMask = info.getGlobalFlags();
        App.profileFlags = info.getFlags();
        App.phone = info.getPhone();
        App.myStatus = info.getMyStatus();
        // the account's state (above 0 the balance shows, above 1 the terminals), its tariff percent, the shifts
        // button (null: none to buy), the warning before taking an order while a shift waits to be activated
        App.accountState = info.getConfirmed();
        App.tariff = info.getPercent();
        App.buyShiftsText = info.getShift();
        App.buyShiftsTitle = info.getShift();
        App.shiftWarning = info.getActivateShift();
        App.orderProgress = info.getProgress();
        App.lockFlags = info.getLock();
        App.bankRoundAmount = info.getBankRoundAmount();
        App.enabledPositiveIds = info.getPositive();
        App.enabledNegativeIds = info.getNegative();
        // the selfie the server asks for, or none (BaseDriverActivity opens the selfie screen for it); its photo goes
        // by its name, as a document's without a session does (ItemNameLinker)
        app.model2.TimedTokenItem selfie = info.getSelfie();
        if (selfie != null) {
            selfie.setTag(selfie.getName());
        }
        App.currentItem = selfie;
        String current = info.getOrderId();
        if (current != null && current.length() != 0) {
            App.currentOrderId = current;
            // the chat with the current order's client (its room: "!" and the order's id)
            App.routeKey = "!" + current;
            App.orderVersion = info.getOrderVer();
            App.orderStatus = info.getStatus();
            App.currentOrder = info;
            App.orderType = info.getType();
            App.targetTime = info.getOrderTime();
            // the order's stops, their points on the map, its comment and its additional prices (chosen, fixed)
            App.orderAddresses = info.getPoints();
            // the stops the driver noted (bits by index): the Edit screen's notepad mode with the tariff
            App.notepadMask = info.getMyPoints();
            App.orderPoints = microPoints(info.getRoutePoints());
            App.orderComment = info.getComment();
            // its price: the close's review asks how much of it was received
            App.orderTotalAmount = info.getAmount();
            App.selectedCodes = info.getAddPrices();
            App.selectedIds = info.getAddPricesFixed();
        } else if (App.currentOrderId != null) {
            App.currentOrderId = null;
            App.orderStatus = null;
            App.routeKey = null;
            App.currentOrder = null;
            App.orderVersion = 0;
            App.targetTime = 0L;
        }
        App.orderInfo = info;
        // the server asks for the installed-apps check (the status's upd: the check's name, then the packages it never
        // flags): InstalledAppScanner runs it in the background, one at a time, unless that check was reported already
        String[][] upd = info.getUpd();
        if (upd != null && upd.length > 0 && upd[0].length > 0 && !boundToService) {
            boundToService = true;
            app.ui.MultiHelper check = new app.ui.MultiHelper(upd[0][0], java.util.Arrays.copyOfRange(upd[0], 1, upd[0].length));
            CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), null, (scope, continuation) ->
                    app.assetcache.InstalledAppScannerKt.scanInstalledApps(check, this, (kotlin.coroutines.Continuation) continuation), 2);
        }
        App.desiredAddress = info.getDesiredAddress();
        App.serverShowDesiredAddress = info.getShowDesiredAddress() != 0;
        // the map of surging areas (AreasMapActivity) opens while the status carries the city's areas
        App.areasMapEnabled = info.getAreas() != null;
        Fare[] orders = info.getOrders();
        if (orders != null) {
            if (kind == 2) {
                App.secondaryFares = orders;
                App.archivedOrders = orders;
            } else {
                App.primaryFares = orders;
                // the driver's own orders (flags bit 1) come in this list: my rides, the next preorder, the client chats
                App.orders = orders;
                App.myOrders = orders;
                App.scheduledOrders = orders;
                App.activeOrders = orders;
                offerOrders(orders);
                measureOrders(orders);
            }
            App.ordersVersion++;
        }
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            BaseDriverActivity activity = (BaseDriverActivity) activityRefs.get(i).get();
            if (activity != null && !activity.destroyed) {
                activity.scheduleUpdate();
            }
        }
    }

    /** Points given as [latitude, longitude] pairs (an order's route_points), or null. */
    static app.geo.MicroGeoPoint[] microPoints(double[][] pairs) {
        if (pairs == null) {
            return null;
        }
        app.geo.MicroGeoPoint[] points = new app.geo.MicroGeoPoint[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            points[i] = new app.geo.MicroGeoPoint(pairs[i][0], pairs[i][1]);
        }
        return points;
    }

    /**
     * The offered orders go to the distance worker (RouteService starts it on the first call; its
     * first run submits App.preprocessedSky itself, DispatchRunnable kind 6) to have their road
     * distances from the point the list was sorted by measured; RouteService.deliver hands them
     * back. The same gate as that first run: a point, a near radius, no mode bits 7 to 10.
     */
    void measureOrders(Fare[] orders) {
        App.preprocessedSky = orders;
        android.location.Location point = LocationUtils.lastLocation;
        if (point != null) {
            currentLatitude = point.getLatitude();
            currentLongitude = point.getLongitude();
        }
        android.location.Location location = LocationUtils.buildLocation(currentLatitude, currentLongitude);
        if (location == null || orders.length == 0 || App.nearRadius <= 0 || (App.modeFlags & 0x780) != 0) {
            return;
        }
        String routeHint = App.routeHint;
        if (routeHint == null ? !RouteServiceKt.hasUnmarkedEntry(LocationUtils.INSTANCE, orders, orders.length)
                : !RouteServiceKt.hasValidName(LocationUtils.INSTANCE, orders, orders.length)) {
            return;
        }
        boolean skipMarker = false;
        for (Fare fare : orders) {
            if ((fare.flags & 0x20L) != 0L) {
                skipMarker = true;
                break;
            }
        }
        BaseDriverActivity activity = findActiveActivity();
        RouteService.INSTANCE.submitRoute(selfRef, useGraph ? graphHopper : null, null, orders, location.getLatitude(),
                location.getLongitude(), location.getBearing(), (int) location.getAccuracy(), skipMarker,
                SystemClock.elapsedRealtime(), activity == null || activity.paused, routeHint == null);
    }

    /**
     * Each order that appears in the list is offered once, in a notice with the order's address:
     * the driver opens it (to take it or offer a price) or declines it. The notices of orders
     * that left the list are dropped (a server's message that offers an order waits for its
     * answer, which the server is sent, or for its expiry).
     */
    void offerOrders(Fare[] orders) {
        java.util.HashSet<String> listed = new java.util.HashSet<>();
        for (Fare fare : orders) {
            String id = fare == null ? null : fare.id;
            if (id == null || id.length() == 0) {
                continue;
            }
            listed.add(id);
            if ((fare.flags & 1L) != 0L || App.currentOrderId != null || !offeredIds.add(id)) {
                continue;
            }
            NoticeMessage message = new NoticeMessage();
            message.order = fare;
            String address = fare.getFirstPointLabel();
            Notice notice = NoticePool.obtain(address != null ? address : "");
            notice.key = getString("service".equals(fare.getType()) ? StringRes.OrderOffered : StringRes.RideOffered);
            notice.icon = message;
            notice.tag = getString(StringRes.Take);
            notice.label = getString(StringRes.DoDecline);
            playOrderSound();
            dispatchMessage(notice, 0, false, App.newOrdersWindows);
        }
        offeredIds.retainAll(listed);
        for (int i = pendingNotifications.size() - 1; i >= 0; i--) {
            Notice notice = pendingNotifications.get(i);
            Fare fare = notice.icon == null ? null : notice.icon.order;
            if (fare != null && notice.icon.noticeId == 0L && !listed.contains(fare.id)) {
                pendingNotifications.remove(i);
                releaseRequest(notice);
            }
        }
    }

    /**
     * Hands a screen's order request to the service: an offer above the order's price is sent by
     * the service, so the order screen can close at once; the answer comes back as a notice and
     * in the next status.
     */
    public void startNewRoute(BaseDriverActivity activity, String orderId, long amount, long minimum, long maximum,
                              Currency currency, int tag, List options, String type) {
        OfferRequest request = new OfferRequest(this, orderId);
        addListener(request);
        request.send(1, "request_order",
                OrderUpdateCallback.buildQuery(orderId, amount, minimum, maximum, currency, tag, options, type));
    }

    /** The order request the service sends for a screen that has closed. */
    public static final class OfferRequest extends ApiClient {
        public final DriverService service;
        public final String orderId;

        public OfferRequest(DriverService service, String orderId) {
            super(service, StatusResponse.class);
            this.service = service;
            this.orderId = orderId;
        }

        @Override
        public void onResponse(Object result, ConfigData meta) {
            StatusResponse response = (StatusResponse) result;
            DriverService service = this.service;
            service.removeListener(this);
            if (meta.notifyOnChange && response != null) {
                if (response.status != null) {
                    service.handleServerUpdate(response.status, meta, orderId, null, 1);
                }
                String message = response.message;
                if (message != null && message.length() != 0) {
                    service.showInfoNotification(message);
                }
            } else {
                service.showInfoNotification(service.getString(StringRes.ErrorTryAgain));
            }
            service.resetState();
        }
    }

    /**
     * Sends an update of the current order with OrderUpdateTask: a decline (sequence -2), a
     * cancel (-1, -3) or the review after the ride. With checkOnly, the service takes the update
     * only while one for the same order is already in flight, and answers false otherwise so the
     * screen sends it itself.
     */
    public boolean submitOrderUpdate(String orderId, String token, long timestamp, long extra, int type, long sequence,
                                     boolean checkOnly, double ratio, List<String> reviewNegative,
                                     List<String> reviewPositive, String comment, int starPosition, long paid,
                                     long amount, int flags) {
        if (checkOnly && (errorCode == 0 || !orderId.equals(currentTag))) {
            return false;
        }
        errorCode = 1;
        currentTag = orderId;
        currentMode = type;
        currentSequence = sequence;
        OrderUpdateTask task = new OrderUpdateTask(this, orderId, token, timestamp, extra, type, sequence,
                reviewNegative, reviewPositive, comment, starPosition, paid, amount, flags);
        addListener(task);
        StringBuilder query = new StringBuilder("id=").append(android.net.Uri.encode(orderId));
        query.append("&ver=").append(timestamp).append("&rev=").append(extra);
        String path;
        if (sequence == -2L) {
            path = "decline";
        } else if (sequence < 0L) {
            path = "cancel";
        } else {
            path = "review";
            appendReview(query, starPosition, paid, amount, comment, reviewNegative, reviewPositive);
        }
        task.send(1, path, query.toString());
        return true;
    }

    /** The driver's review of the passenger in a close's query: the stars, the amounts, the comment, the chosen tags' ids. */
    public static StringBuilder appendReview(StringBuilder query, int stars, long paid, long amount, String comment,
                                             List<String> negative, List<String> positive) {
        query.append("&stars=").append(stars).append("&paid=").append(paid).append("&amount=").append(amount);
        if (comment != null) {
            query.append("&comment=").append(android.net.Uri.encode(comment));
        }
        if (negative != null && !negative.isEmpty()) {
            query.append("&negative=").append(android.net.Uri.encode(String.join(",", negative)));
        }
        if (positive != null && !positive.isEmpty()) {
            query.append("&positive=").append(android.net.Uri.encode(String.join(",", positive)));
        }
        return query;
    }

    /** A type 2 order update: sent again with the same fields. */
    public void resetAndNotify(String orderId, String token, long timestamp, long extra, int flags, boolean notify) {
        submitOrderUpdate(orderId, token, timestamp, extra, 2, 0L, false, 0.0, null, null, null, 0, 0L, 0L, flags);
    }

    /** The order update in flight has ended. */
    public void resetOrderState() {
        errorCode = 0;
        currentTag = null;
        currentMode = 0;
        currentSequence = 0L;
    }

    // --- notices ------------------------------------------------------------------------------

    /** A message of the dispatcher (push or status) becomes a notice for the screens. */
    public void processMessage(NoticeMessage message) {
        String text = message.dialogMessage;
        if (text == null || text.length() == 0) {
            text = message.message;
        }
        if (text == null || text.length() == 0) {
            return;
        }
        Notice notice = NoticePool.obtain(text);
        notice.icon = message;
        notice.key = message.dialogTitle != null ? message.dialogTitle : message.title;
        if (message.order != null) {
            // a pushed order is offered as the status list's are: once, to take or decline
            if (App.currentOrderId != null || !offeredIds.add(message.order.id)) {
                return;
            }
            notice.tag = getString(StringRes.Take);
            notice.label = getString(StringRes.DoDecline);
            playOrderSound();
        }
        // an order's window opens over other apps only with the driver's setting "new orders windows"
        dispatchMessage(notice, 0, false, message.order == null || App.newOrdersWindows);
    }

    /** The new-order sound (event 4), with the driver's setting "orders sound"; the player is made on first use. */
    void playOrderSound() {
        if (!App.ordersSound) {
            return;
        }
        app.sound.SoundManager manager = App.soundManager;
        if (manager != null) {
            manager.play(4, false);
        } else {
            App.soundManager = new app.sound.SoundManager(getApplicationContext(), 4);
        }
    }

    /** A plain information notice with the given text. */
    public void showInfoNotification(String text) {
        Notice notice = NoticePool.obtain(text);
        notice.count = 5;
        dispatchMessage(notice, 0, false, true);
    }

    /**
     * Queues a notice and shows it on the screen the driver sees; with no screen bound (the app in the
     * background), the overlay screen opens to show it (when overlay is set). A screen still bound
     * but paused (the app's screens changing, one closing or opening over another) leaves it queued
     * for the screen that resumes.
     */
    public void dispatchMessage(Notice notice, int kind, boolean front, boolean overlay) {
        if (kind != 0 && notice.flags == 0) {
            notice.flags = kind;
        }
        if (front) {
            pendingNotifications.add(0, notice);
        } else {
            pendingNotifications.add(notice);
        }
        BaseDriverActivity activity = findActiveActivity();
        if (activity != null && !activity.paused) {
            activity.handleOrderUpdate(this, notice, false);
        } else if (overlay && activity == null) {
            try {
                Intent intent = cachedIntent;
                if (intent == null) {
                    intent = createOverlayIntent();
                    cachedIntent = intent;
                }
                startActivity(intent);
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
    }

    /** Shows the queued notices on a screen that came to the front. */
    public void showPendingNotices(BaseDriverActivity activity) {
        int size = pendingNotifications.size();
        if (size == 0) {
            return;
        }
        if (size == 1) {
            activity.handleOrderUpdate(this, pendingNotifications.get(0), true);
        } else {
            activity.handleOrderList(this, new ArrayList<>(pendingNotifications));
        }
    }

    /** A screen answered a notice (result: the button's code, 0 when dismissed): it leaves the queue. */
    public void dispatchResult(BaseDriverActivity activity, Notice notice, int result) {
        // the queued notice: a screen answers a copy of it, or a copy of that copy (OverlayActivity2 titles a list twice)
        Notice target = notice;
        while (target.parent != null) {
            target = target.parent;
        }
        // a server's message is confirmed with the answer (its button: ok, else cancel), with the messages joined to it
        NoticeMessage message = target.icon;
        if (message != null && message.noticeId != 0L) {
            // a star review (kind 18, OrderDialogs' rating dialog) keeps its stars and text in the notice's extras
            android.os.Bundle review = message.dialogType == 18 ? target.extras : null;
            new ApiClient(this, String.class).sendConfirmMessage(message.noticeId, message.joinIds,
                    result == android.content.DialogInterface.BUTTON_POSITIVE ? "ok" : "cancel",
                    review != null ? review.getInt("item") : 0, review != null ? review.getString("text") : null);
        }
        if (pendingNotifications.remove(target)) {
            releaseRequest(target);
        }
    }

    public void releaseRequest(Notice notice) {
        notice.reset();
    }

    /** Drops the notices whose messages expired by the given server time (seconds). */
    public void removeExpired(BaseDriverActivity activity, long serverTime) {
        for (int i = pendingNotifications.size() - 1; i >= 0; i--) {
            Notice notice = pendingNotifications.get(i);
            NoticeMessage message = notice.icon;
            if (message != null && message.expires != 0L && message.expires <= serverTime) {
                pendingNotifications.remove(i);
                releaseRequest(notice);
            }
        }
    }

    /** Drops the notices of the order update that ended (level bit 4). */
    public void clearPending() {
        for (int i = pendingNotifications.size() - 1; i >= 0; i--) {
            Notice notice = pendingNotifications.get(i);
            if ((notice.level & 4) != 0) {
                pendingNotifications.remove(i);
                releaseRequest(notice);
            }
        }
    }

    public void cleanupPending() {
        cachedIntent = null;
    }

    public void notifyError(String message) {
        showInfoNotification(message);
    }

    // --- images -------------------------------------------------------------------------------

    /** Loads an image into the cache (an ad's picture: its id, URL and cache file name). */
    public void sendCommand(String name, String url, String path, boolean thumbnail) {
        loadImage(name, url, path, thumbnail);
    }

    /**
     * Loads an image into the cache in the background, one at a time in the order asked; the screens hear of it
     * through onImageLoaded (an ad's picture, thumbnail set: onImageDownloaded).
     */
    public void loadImage(String name, String url, String path, boolean thumbnail) {
        activeNotifications.add(new ConfigEntry(name, path, url, thumbnail));
        uploadFiles(activeNotifications);
    }

    /** Starts the first waiting image download when none is running; each one finished starts the next. */
    public void uploadFiles(ArrayList<ConfigEntry> waiting) {
        TransitionBuilder session = bookingSession;
        if (session != null && ((Job) session.secondary).isActive() || waiting.isEmpty()) {
            return;
        }
        ConfigEntry entry = waiting.remove(0);
        session = new TransitionBuilder(this, entry, AppState.ensureCacheDirectory(this), new ReflectionBinding(this, byte[].class));
        bookingSession = session;
        ((Job) session.secondary).invokeOnCompletion(error -> {
            MainThread.post2(() -> uploadFiles(activeNotifications));
            return Unit.INSTANCE;
        });
    }

    /** An image came (or failed: a placeholder): the cache keeps it under its file name and every bound screen hears of it. */
    public void showImage(String name, String path, Drawable drawable) {
        AppState.getCacheMap().put(path, drawable);
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            BaseDriverActivity activity = (BaseDriverActivity) activityRefs.get(i).get();
            if (activity != null && !activity.destroyed) {
                activity.onImageLoaded(drawable, name, path);
            }
        }
    }

    /** A downloaded image (an ad's picture: its id, URL and cache file name) for the bound screens. */
    public void notifyWithDrawable(String name, String url, String path, Drawable drawable) {
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            BaseDriverActivity activity = (BaseDriverActivity) activityRefs.get(i).get();
            if (activity != null && !activity.destroyed) {
                activity.onImageDownloaded(name, url, path, drawable, 0);
            }
        }
    }

    /** A download that failed, with its error code, for the bound screens. */
    public void submit(String name, String url, String path, int errorCode) {
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            BaseDriverActivity activity = (BaseDriverActivity) activityRefs.get(i).get();
            if (activity != null && !activity.destroyed) {
                activity.onImageDownloaded(name, url, path, null, errorCode);
            }
        }
    }

    /** The overlay screen that shows notices while no screen of the app is in front. */
    public Intent createOverlayIntent() {
        Intent intent = new Intent(this, OverlayActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Watches installs and removals of packages: a new navigator or an update may change the menus. */
    public final class PackageInstallUninstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseDriverActivity activity = findActiveActivity();
            if (activity != null) {
                activity.scheduleUpdate();
            }
        }
    }
}
