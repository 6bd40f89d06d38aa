package activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.XAlertDialog;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.XTabLayout;

import java.util.List;

import app.App;
import app.LocalizedApplication;
import app.assetcache.Tag;
import app.callback.MultiCallback;
import app.model2.AreaInfo;
import app.navigation.Navigator;
import app.navigation.NavigatorRegistry;
import app.model2.Fare;
import app.model2.MenuEntry;
import app.model2.Filter;
import app.model2.OrderInfo;
import app.res.ids.LayoutRes;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.sound.Notice;
import app.tasks.ConfigData;
import app.model2.Selection2;
import app.ui.ActivityClickListener2;
import app.ui.DialogClickListener5;
import app.ui.DialogClickListener7;
import app.ui.LazyValueFactory;
import app.ui.MainAddressCallback;
import app.ui.MainCancelListener2;
import app.ui.MainClickListener;
import app.ui.MainActivityCallback;
import app.ui.MainActivityRequestHandler;
import app.ui.MainDialogClickListener;
import app.ui.MainPagerAdapter;
import app.ui.MainScreen;
import app.ui.OrderViewBinder;
import app.ui.PassengerReviewDialogListener;
import app.ui.SyncTask;
import app.ui.TextBuffers;
import app.ui.ViewBinder;
import app.ui3.CancellableTimerTask;
import app.ui3.MapDelegate;
import app.ui3.MapLayer;
import app.ui3.OrderPanel;
import app.ui3.OrdersViewHolder;
import app.util2.AppHelpers;
import app.util2.ErrorReporter;
import app.util2.PushResultListener;
import app.util2.TypefaceHelper;
import app.util2.MainMenuItem;
import service.DriverService;
import app.compat.ParcelableExtras;

/**
 * The main screen of a logged-in driver: the map, the busy/free switch, the current order and
 * the order tabs (offered orders, preorders), with the menu in a drawer. It starts the driver
 * service, which polls the server; every status the service applies refreshes the screen
 * through scheduleUpdate.
 */
public final class MainActivity extends LocationWarningActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * The drawer menu's rows: the menu table (LazyValueFactory 11, its last row Выход, and 12: the invitation), with
     * before Выход the written rows whose screens no other opener reaches (Статистика, VIP-приоритет, Желаемый адрес;
     * the balance opens from the main screen's balance, the cars from the profile's car row).
     */
    public static final MenuEntry[] menuEntries = menuEntries();
    /** The drawer menu's items, by their titles. */
    public static final int[] quickMenuIds = new int[menuEntries.length];

    static {
        for (int i = 0; i < menuEntries.length; i++) {
            quickMenuIds[i] = menuEntries[i].titleRes;
        }
    }

    private static MenuEntry[] menuEntries() {
        MenuEntry[] table = (MenuEntry[]) new LazyValueFactory(11).invoke();
        MenuEntry[] share = (MenuEntry[]) new LazyValueFactory(12).invoke();
        int[] written = {StringRes.Statistics, StringRes.MenuRaisePriority, StringRes.DesiredAddress};
        List<MenuEntry> rows = new java.util.ArrayList<>(java.util.Arrays.asList(table).subList(0, table.length - 1));
        rows.addAll(java.util.Arrays.asList(share));
        for (int title : written) {
            rows.add(new MenuEntry(0, 0, title));
        }
        rows.add(table[table.length - 1]);
        return rows.toArray(new MenuEntry[0]);
    }
    /** The current order's quick menu: the route, the additional prices, the client's chat. */
    public static final int[] dialogStringIds = {StringRes.RouteFmt, StringRes.AddPricesFmt, StringRes.QuickMessage};

    public OrdersViewHolder drawerHolder;
    public MainPagerAdapter contentHolder;
    public DrawerLayout drawerLayout;
    public View menuView;
    public CompoundButton busyFreeCheck;
    public TextView busyText;
    public TextView balanceView;
    public ViewGroup currentOrderView;
    /** The current order's clocks, over currentOrderView. */
    public OrderPanel orderPanel;
    public ViewGroup mapContainer;
    public MapLayer mapLayer;
    public Dialog dialog;
    public Object cleanupTask;
    public String category;
    /** Set while the driver's arrival (or the start of the ride) is being sent. */
    public boolean arrived;
    public boolean arrivalConfirmed;
    public boolean isRunning;
    public boolean mapReady;
    public boolean hasCoupon;
    /** Set while a call-me request is in flight. */
    public boolean active;
    public boolean unsubscribePermission;
    /** The busy/free state being sent: 1 free, 2 busy, 0 when none is in flight. */
    public int autoSearchState;
    public int attemptCount;
    public int dialogStep;
    /** Non-zero while the drawer may not open. */
    public int drawerLockState;
    private boolean updatingSwitch;

    // --- start --------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        startDriverService();
        setContentViewSafe(LayoutRes.main);
    }

    /** The driver service runs in the foreground while the driver is logged in. */
    public void startDriverService() {
        try {
            startForegroundService(new Intent(this, DriverService.class));
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!contentViewSet) {
            return;
        }
        ViewGroup root = findViewById(ViewIds.DrawerLayout);
        float scale = ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).getFloatValue();
        OrdersViewHolder holder = new OrdersViewHolder();
        holder.bindOrders(scale, root);
        drawerHolder = holder;
        drawerLayout = (DrawerLayout) root;
        holder.drawerView = root;

        XTabLayout tabs = (XTabLayout) holder.tabLayout;
        tabs.addTab(tabs.newTab().setCustomView(LayoutRes.main_orders_tab1));
        tabs.addTab(tabs.newTab().setCustomView(LayoutRes.main_orders_tab2));
        holder.bindNewOrder(scale, tabs);
        View[] pages = {holder.tabOrders, findViewById(ViewIds.TabPreorders)};
        MainPagerAdapter adapter = new MainPagerAdapter(this, holder, pages, scale);
        adapter.attach((ViewPager) holder.pager, tabs);
        contentHolder = adapter;
        if (holder.refreshLayout instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) holder.refreshLayout).setOnRefreshListener(new MultiCallback(6, this, holder.refreshLayout));
        }

        busyFreeCheck = findViewById(ViewIds.BusyFreeCheck);
        busyFreeCheck.setOnCheckedChangeListener(this);
        busyText = findViewById(ViewIds.Busy);
        balanceView = findViewById(ViewIds.Balance);
        balanceView.setOnClickListener(new app.ui.ActionItem(this));
        currentOrderView = findViewById(ViewIds.CurrentOrder);
        currentOrderView.setOnClickListener(this);
        findViewById(ViewIds.ActionNextStatus).setOnClickListener(this);
        findViewById(ViewIds.ActionReceipt).setOnClickListener(this);
        findViewById(ViewIds.ActionEdit).setOnClickListener(this);
        if (holder.ordersMap != null) {
            holder.ordersMap.setOnClickListener(new MainClickListener(this, 0));
        }
        orderPanel = new OrderPanel(this, new OrderViewBinder(currentOrderView, scale, false, false));
        mapContainer = findViewById(ViewIds.MapContainer);
        findViewById(ViewIds.Menu).setOnClickListener(this);

        menuView = findViewById(ViewIds.MenuList);
        ListView menu = (ListView) menuView;
        menu.setAdapter(new ArrayAdapter<MenuEntry>(this, LayoutRes.menu_item, ViewIds.Text, menuEntries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                MenuEntry entry = getItem(position);
                TextView title = row.findViewById(ViewIds.Text);
                if (convertView == null) {
                    TypefaceHelper.scaleWithRegularTypeface(scale, title);
                }
                title.setText(entry.titleRes);
                title.setCompoundDrawablesRelativeWithIntrinsicBounds(darkTheme ? entry.iconWhiteRes : entry.iconRes, 0, 0, 0);
                return row;
            }
        });
        menu.setOnItemClickListener(this);
        // the drawer's binder scales the balance (a Button, as findMenuViews takes it) by the text size
        new ViewBinder(1).findMenuViews(scale, root);

        startMapInit(14.0);
        handleLaunch(getIntent());
        refreshViews();
        loadBanner();
    }

    /** The login config's banner: BitmapFetcher takes it from the cache or downloads it and hands it to the pager's panel. */
    public void loadBanner() {
        app.model2.ImageAsset banner = App.banner;
        if (banner == null) {
            return;
        }
        app.ui3.BitmapFetcher fetcher = new app.ui3.BitmapFetcher(darkTheme, banner, new java.io.File(getCacheDir(), "banners"), this,
                app.AppState.deviceId(this, true), contentHolder);
        coroutines.CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle()), kotlinx.coroutines.Dispatchers.getIO(),
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> fetcher.fetch((kotlinx.coroutines.CoroutineScope) scope,
                        (kotlin.coroutines.Continuation<? super kotlin.Unit>) continuation), 0);
    }

    @Override
    public void onDestroy2() {
        scheduleOrderTimers(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLaunch(intent);
    }

    /** Another screen asked to open one of its targets over this one ("launch", with its "item"). */
    public void handleLaunch(Intent intent) {
        if (intent == null) {
            return;
        }
        ComponentName launch = intent.getParcelableExtra("launch");
        if (launch == null) {
            return;
        }
        intent.removeExtra("launch");
        Intent target = new Intent();
        target.setComponent(launch);
        Parcelable item = intent.getParcelableExtra("item");
        if (item != null) {
            target.putExtra("item", item);
        }
        startActivitySafe(target, false);
    }

    // --- state --------------------------------------------------------------------------------

    @Override
    public void updateWindowFlags(int flags) {
        super.updateWindowFlags(flags);
        refreshViews();
    }

    /** Brings the switch, the balance, the current order and the order lists in line with App. */
    public void refreshViews() {
        if (!contentViewSet || drawerHolder == null) {
            return;
        }
        OrderInfo info = App.orderInfo;
        boolean free = info != null && info.getAutoSearch() != 0;
        BaseDriverActivity.busyStatus = free ? StringRes.AutosearchFree : StringRes.AutosearchBusy;
        if (autoSearchState == 0 && busyFreeCheck.isChecked() != free) {
            updatingSwitch = true;
            busyFreeCheck.setChecked(free);
            updatingSwitch = false;
        }
        busyText.setText(BaseDriverActivity.busyStatus);
        updateBalanceView();
        updateCurrentOrder();
        contentHolder.refresh();
        showMockAppDialog();
    }

    /** The apps whose mock-location dialog was offered: each app the scan flags is offered once. */
    private final java.util.HashSet<String> mockAppsOffered = new java.util.HashSet<>();

    /**
     * The installed-apps scan flagged an app that can fake the location (DriverService.mockLocationApps): the
     * driver is asked to remove it (DialogClickListener7 kind 1) or to open its settings (kind 0).
     */
    public void showMockAppDialog() {
        DriverService service = (DriverService) driverService;
        if (service == null) {
            return;
        }
        for (Object entry : service.mockLocationApps) {
            app.model2.AppEntry found = (app.model2.AppEntry) entry;
            if (mockAppsOffered.add(found.packageName)) {
                DialogParams params = DialogParamsPool.obtain(getString(StringRes.FakeGPSUninstallFmt,
                        found.label != null ? found.label : found.packageName));
                params.positiveText = getString(StringRes.Remove);
                params.positiveListener = new DialogClickListener7(this, contentHolder, found.packageName, 1);
                params.negativeText = getString(StringRes.AndroidSettings);
                params.negativeListener = new DialogClickListener7(this, contentHolder, found.packageName, 0);
                enqueueDialog(params);
                return;
            }
        }
    }

    /** The system's request to remove the app (the dialog names the same package twice). */
    public boolean uninstallApp(MainPagerAdapter adapter, String packageName, String shownPackage) {
        return startActivitySafe(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null)), false);
    }

    /** Neither the settings nor the removal could be opened. */
    public void onActionFailed(MainPagerAdapter adapter, String packageName) {
        showStringResource(StringRes.ErrorTryAgain);
    }

    public void updateBalanceView() {
        if (balanceView == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        MainMenuItem.appendMoney(text, App.balance, null, false, false);
        balanceView.setText(getString(StringRes.BalanceClnSpanceFmt, text));
    }

    /** The height of the screen's bottom panel (0 without one): the map keeps its controls above it. */
    public int bottomPanelHeight() {
        View panel = bottomPanel;
        return panel == null ? 0 : panel.getHeight();
    }

    /** The current order's panel: shown while the driver has an order, with its addresses and price. */
    public void updateCurrentOrder() {
        ViewGroup panel = currentOrderView;
        String orderId = App.currentOrderId;
        OrderInfo order = App.currentOrder;
        if (orderId == null || order == null) {
            ErrorReporter.setVisibility(View.GONE, panel);
            scheduleOrderTimers(null);
            return;
        }
        TextView title = panel.findViewById(ViewIds.Text1);
        TextView details = panel.findViewById(ViewIds.Text2);
        title.setText(getString(StringRes.MyOrderClnSpaceFmt, orderId));
        StringBuilder text = new StringBuilder();
        AreaInfo[] points = order.getPoints();
        if (points != null) {
            for (AreaInfo point : points) {
                if (point != null && point.getName() != null) {
                    if (text.length() != 0) {
                        text.append(" → ");
                    }
                    text.append(point.getName());
                }
            }
        }
        if (order.getAmount() > 0L) {
            if (text.length() != 0) {
                text.append('\n');
            }
            // appendWhole writes into the shared builder, which it empties first
            MainMenuItem.appendWhole(order.getAmount(), order.getCurrencyData());
            text.append(TextBuffers.builder);
        }
        details.setText(text);
        // the order's next step: the driver is at the pickup, starts the ride, closes it (its receipt while it runs)
        String status = App.orderStatus;
        TextView next = panel.findViewById(ViewIds.ActionNextStatus);
        next.setText("DOING".equals(status) ? StringRes.Close : "ARRIVED".equals(status) ? StringRes.Start : StringRes.InPlace);
        ErrorReporter.setVisibility("DOING".equals(status) ? View.VISIBLE : View.GONE, panel.findViewById(ViewIds.ActionReceipt));
        ErrorReporter.setVisibility(View.VISIBLE, panel);
        scheduleOrderTimers(order);
    }

    /**
     * The panel's clocks tick once a second (CancellableTimerTask kind 0: the time since the order's
     * time, kind 1: the paid wait while it runs); each stops itself when its time is gone, and both
     * stop with the order (null).
     */
    public void scheduleOrderTimers(OrderInfo order) {
        OrderPanel orders = orderPanel;
        if (orders == null) {
            return;
        }
        if (order == null) {
            if (orders.orderCountdown != null) {
                orders.orderCountdown.cancel();
                orders.orderCountdown = null;
            }
            if (orders.waitCountdown != null) {
                orders.waitCountdown.cancel();
                orders.waitCountdown = null;
            }
            AppHelpers.purgeTimer();
            return;
        }
        if (orders.orderCountdown == null && App.targetTime > 0L) {
            CancellableTimerTask task = new CancellableTimerTask(orders, 1000L, 0);
            orders.orderCountdown = task;
            AppHelpers.scheduleRepeating(task, 0L, task.delay);
        }
        if (orders.waitCountdown == null && order.getWait() != null && order.getWait().getActive() != 0) {
            CancellableTimerTask task = new CancellableTimerTask(orders, 1000L, 1);
            orders.waitCountdown = task;
            AppHelpers.scheduleRepeating(task, 0L, task.delay);
        }
    }

    @Override
    public void startOrderAction(OrderInfo info, ConfigData config, Object requests, boolean notify, int kind) {
        super.startOrderAction(info, config, requests, notify, kind);
        refreshViews();
    }

    // --- the busy/free switch -----------------------------------------------------------------

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (updatingSwitch) {
            return;
        }
        sendShiftToggle(null, checked, "main");
    }

    /** Asks the server to offer orders to the driver (free) or to stop (busy). */
    public void sendShiftToggle(Object holder, boolean free, String source) {
        autoSearchState = free ? 1 : 2;
        setButtonsEnabled(false);
        setProgressVisibility(true);
        new MainActivityCallback(this).send(1, "auto_search", "on=" + (free ? 1 : 0) + "&source=" + Uri.encode(source));
    }

    /** The busy/free title the order requests carry. */
    public String busyFreeTitle() {
        return getString(BaseDriverActivity.busyStatus != 0 ? BaseDriverActivity.busyStatus : StringRes.AutosearchBusy);
    }

    public void setButtonsEnabled(boolean enabled) {
        if (busyFreeCheck != null) {
            busyFreeCheck.setEnabled(enabled);
        }
        if (!enabled) {
            return;
        }
        setProgressVisibility(false);
    }

    // --- orders -------------------------------------------------------------------------------

    /** Opens an offered order: the order screen shows it and takes the driver's answer. */
    public void openOrder(Fare fare) {
        // the driver's own order (flags bit 1) opens as my ride, as the rides list opens it
        Intent intent = new Intent(this, (fare.flags & 1L) != 0L ? MyOrderActivity.class : OrderActivity.class);
        intent.putExtra("item", fare);
        intent.putExtra("tag", 1);
        if (!startActivitySafe(intent, false)) {
            showStringResource(StringRes.ErrorTryAgain);
        }
    }

    /** Starts the ride of the current order. */
    public void startTask(String orderId) {
        arrived = true;
        setButtonsEnabled(false);
        setProgressVisibility(true);
        new MainScreen(this, orderId).send(1, "start2", "id=" + Uri.encode(orderId));
    }

    /** The driver is at the pickup point. */
    public static void handleArrival(MainActivity activity, String orderId) {
        activity.arrived = true;
        activity.arrivalConfirmed = true;
        activity.setButtonsEnabled(false);
        new MainScreen(activity, orderId).send(1, "arrived", "id=" + Uri.encode(orderId));
    }

    /** Asks the dispatcher to call the driver back about the order. */
    public static void sendCallMe(MainActivity activity, String orderId) {
        if (activity.active) {
            return;
        }
        activity.active = true;
        activity.setProgressVisibility(true);
        new MainActivityRequestHandler(activity).send(1, "call_me", "id=" + Uri.encode(orderId));
    }

    public void openClientMessage(String orderId) {
        Intent intent = new Intent(this, ClientMessageActivity.class);
        intent.putExtra("item", orderId);
        startActivitySafe(intent, false);
    }

    public void resetTripState() {
        arrived = false;
        arrivalConfirmed = false;
        scheduleUpdate();
    }

    public void showRetryDialog(String message, boolean force) {
        DialogParams params = DialogParamsPool.obtain(message != null ? message : getString(StringRes.ErrorTryAgain));
        params.positiveText = getString(StringRes.DoRepeat);
        params.negativeText = getString(StringRes.Cancel);
        params.positiveListener = new ActivityClickListener2(this, true, 1);
        params.negativeListener = new ActivityClickListener2(this, false, 1);
        enqueueDialog(params);
    }

    /** The retry dialog's answer (ActivityClickListener2 kind 1): repeating polls again at once. */
    public void onConfirmDialogResult(boolean confirm) {
        if (confirm) {
            reload();
        }
    }

    public void onStatusLoadFailed() {
        scheduleUpdate();
    }

    /** Pull to refresh: the service polls at once. */
    public void reload() {
        DriverService service = (DriverService) driverService;
        if (service != null) {
            service.pageIndex = 1;
            service.resetState();
        }
    }

    public void showNotice(Notice notice) {
        CharSequence text = notice.text;
        if (text != null && text.length() != 0) {
            showMessage(text);
        }
    }

    // --- the drawer menu ----------------------------------------------------------------------

    public void showMainMenu() {
        if (drawerLockState == 0 && menuView != null) {
            drawerLayout.openDrawer((View) menuView.getParent());
        }
    }

    public void closeDialog() {
        dismissDialogs();
        scheduleUpdate();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (menuView != null) {
            drawerLayout.closeDrawer((View) menuView.getParent(), true);
        }
        openSection(position);
    }

    /** Opens the screen of a menu item. */
    public void openSection(int position) {
        if (position < 0 || position >= quickMenuIds.length) {
            return;
        }
        openMenuItem(quickMenuIds[position], null, contentHolder);
    }

    public void openMenuItem(int titleId, String tag, MainPagerAdapter adapter) {
        if (titleId == StringRes.MyRides) {
            tryOpenActivity(MyOrdersActivity.class);
        } else if (titleId == StringRes.Statistics) {
            tryOpenActivity(MyStatsActivity.class);
        } else if (titleId == StringRes.Messages) {
            tryOpenActivity(MessagesActivity.class);
        } else if (titleId == StringRes.SupportServiceMenu) {
            openManagerChat();
        } else if (titleId == StringRes.DriversChat) {
            tryOpenActivity(ChatActivity.class);
        } else if (titleId == StringRes.nd_Market) {
            tryOpenActivity(AdListActivity.class);
        } else if (titleId == StringRes.MenuRaisePriority) {
            tryOpenActivity(VipActivity.class);
        } else if (titleId == StringRes.MenuShare) {
            tryOpenActivity(BonusProgramActivity.class);
        } else if (titleId == StringRes.MyData) {
            tryOpenActivity(ProfileActivity.class);
        } else if (titleId == StringRes.Reference) {
            tryOpenActivity(activities.references.ReferenceActivity.class);
        } else if (titleId == StringRes.Diagnostics) {
            tryOpenActivity(DiagActivity.class);
        } else if (titleId == StringRes.Preferences) {
            startActivityForResultClass(PreferencesActivity.class, PREFERENCES_REQUEST);
        } else if (titleId == StringRes.Exit) {
            confirmExit();
        } else if (titleId == StringRes.DesiredAddress) {
            startActivityForResultClass(DesiredAddressActivity.class, DESIRED_ADDRESS_REQUEST);
        }
    }

    /** The request of the desired address screen: its answer is the areas the driver chose (none: the address is reset). */
    public static final int DESIRED_ADDRESS_REQUEST = 4;
    /** Настройки: their OK (the text size or the theme changed) rebuilds this screen in it. */
    public static final int PREFERENCES_REQUEST = 6;

    /** Sends the desired areas the driver chose; with none chosen the desired address is reset. */
    public void setDesiredAreas(List<Selection2> areas, boolean forced) {
        if (areas == null || areas.isEmpty()) {
            resetDesiredAddress();
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (Selection2 area : areas) {
            ids.append(ids.length() == 0 ? "" : ",").append(area.itemId);
        }
        new MainActivityCallback(this).send(1, "set_desired_address", "areas=" + ids + "&forced=" + (forced ? 1 : 0));
    }

    /** Sends the place the driver picked by search or on the map (DesiredAddressActivity.finishWithPlace) as the desired address. */
    public void setDesiredPlace(Intent place) {
        StringBuilder params = new StringBuilder("id=").append(Uri.encode(place.getStringExtra("id") == null ? "" : place.getStringExtra("id")))
                .append("&name=").append(Uri.encode(place.getStringExtra("name") == null ? "" : place.getStringExtra("name")))
                .append("&comment=").append(Uri.encode(place.getStringExtra("comment") == null ? "" : place.getStringExtra("comment")));
        if (place.hasExtra("point_lat")) {
            params.append("&lat=").append(place.getDoubleExtra("point_lat", 0.0)).append("&lon=").append(place.getDoubleExtra("point_lon", 0.0));
        }
        new MainActivityCallback(this).send(1, "set_desired_address", params + "&forced=" + (place.getBooleanExtra("forced_desired_address", false) ? 1 : 0));
    }

    /** Asks the server to drop the driver's desired address; MainAddressCallback takes the answer or offers a retry. */
    public void resetDesiredAddress() {
        new MainAddressCallback(this).send(1, "reset_desired_address", "");
    }

    /** The reset failed (its retry dialog is queued): the screen shows its state again. */
    public void cancelAddressReset() {
        scheduleUpdate();
    }

    /** A quick-menu dialog's button (DialogClickListener5 kinds 2 and 3): the screen shows its state again. */
    public void onQuickMenuAction(int which) {
        scheduleUpdate();
    }

    /** A notice's dialog was cancelled (MainCancelListener): it leaves the service's queue unanswered. */
    public void onNoticeCancelled(Notice notice) {
        DriverService service = (DriverService) driverService;
        if (service != null) {
            service.dispatchResult(this, notice, 0);
        }
    }

    /**
     * The current order's changes (its panel's Edit button): the route (EditOrderActivity), the additional prices
     * (AddPricesActivity), a message to the client; DialogClickListener5 opens the one chosen.
     */
    public void showOrderChanges() {
        if (App.currentOrderId == null) {
            return;
        }
        String ride = getString(app.model2.ArrayLookup.stringFor(1, App.orderType, true));
        CharSequence[] items = new CharSequence[dialogStringIds.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = getString(dialogStringIds[i], ride);
        }
        try {
            XAlertDialog.Builder builder = createDialogBuilder(0);
            builder.setItems(items, new DialogClickListener5(this, dialogStringIds));
            builder.getParams().setOnCancelListener(new MainCancelListener2(this, 0));
            dialog = builder.create();
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /** Leaving asks first; yes stops the driver service and closes the screen (ActivityClickListener kind 0). */
    public void confirmExit() {
        DialogParams params = DialogParamsPool.obtain(getString(StringRes.ConfirmCloseAppQst));
        params.positiveText = getString(StringRes.Quit);
        params.positiveListener = new app.ui.ActivityClickListener(this, 0);
        params.negativeText = getString(StringRes.Cancel);
        enqueueDialog(params);
    }

    /**
     * The route to the current order's point in the driver's navigator app: the one chosen in the
     * settings (App.externalNavigatorCode), else the first one installed. Mode 2 comes from the
     * dialog's route button.
     */
    public void requestRoute(int mode) {
        for (Navigator navigator : NavigatorRegistry.getNavigators()) {
            if ((App.externalNavigatorCode == 0 || navigator.versionCode == App.externalNavigatorCode)
                    && navigator.isInstalled(this)) {
                android.util.Pair route = navigator.buildRoute();
                if (route != null && route.first instanceof Intent) {
                    startActivitySafe((Intent) route.first, false);
                    return;
                }
            }
        }
        showStringResource(StringRes.ErrorTryAgain);
    }

    /** A banner's link: the deep link opened in its app; false when that app can't open it. */
    public boolean tryOpenLink(MainPagerAdapter adapter, String packageName, String deepLink) {
        if (deepLink == null || deepLink.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        if (packageName != null && !packageName.isEmpty()) {
            intent.setPackage(packageName);
        }
        return startActivitySafe(intent, false);
    }

    /** The banner app's store page, with this app as the referrer. */
    public void openFallback(MainPagerAdapter adapter, String packageName, String referrer) {
        startActivitySafe(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + Uri.encode(packageName) + "&referrer=" + Uri.encode(referrer))), false);
    }

    public boolean tryOpenActivity(Class<?> cls) {
        return startActivitySafe(new Intent(this, cls), false);
    }

    public boolean launch(Intent intent) {
        return startActivitySafe(intent, false);
    }

    public boolean startForResult(int requestCode, Intent intent) {
        return startActivityForResultSafe(requestCode, intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.Menu) {
            showMainMenu();
        } else if (id == ViewIds.CurrentOrder) {
            String orderId = App.currentOrderId;
            if (orderId != null) {
                openClientMessage(orderId);
            }
        } else if (id == ViewIds.ActionNextStatus) {
            onNextStatus(App.currentOrderId);
        } else if (id == ViewIds.ActionReceipt) {
            tryOpenActivity(ReceiptActivity.class);
        } else if (id == ViewIds.ActionEdit) {
            showOrderChanges();
        }
    }

    /**
     * The close of the ride (request 5): PassengerReviewActivity answers with the driver's review of the passenger
     * (the rating in limit, the negative and positive tags, the comment, the amount paid), which the service sends.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DESIRED_ADDRESS_REQUEST && resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("name") || data.hasExtra("point_lat")) {
                setDesiredPlace(data);
                return;
            }
            setDesiredAreas(data.getParcelableArrayListExtra("areas"), data.getBooleanExtra("forced_desired_address", false));
            return;
        }
        if (requestCode == PREFERENCES_REQUEST && resultCode == RESULT_OK) {
            recreate();
            return;
        }
        String orderId = App.currentOrderId;
        DriverService service = (DriverService) driverService;
        Filter review = data == null ? null : data.getParcelableExtra("passenger_review");
        if (requestCode != 5 || resultCode != RESULT_OK || orderId == null || review == null) {
            return;
        }
        if (service == null) {
            // the result comes before the screen, stopped under the review screen, is bound again: sent once it is
            pendingReview = data;
            return;
        }
        service.submitOrderUpdate(orderId, App.orderType, App.orderStamp, App.orderRevision, 2, 0L, false, 0.0,
                review.items, review.extraItems, review.title, review.limit, review.fromTime, App.orderTotalAmount, App.orderMode);
    }

    /** A close's review that came back while the screen was not bound to the service. */
    private Intent pendingReview;

    /** Bound: a pending review is sent; the server's messages that came with the form's login ("messages") go to the service, which shows them as those of its own login. */
    @Override
    public void onServiceConnected(ComponentName name, android.os.IBinder binder) {
        super.onServiceConnected(name, binder);
        Intent review = pendingReview;
        pendingReview = null;
        if (review != null) onActivityResult(5, RESULT_OK, review);
        Object[] messages = ParcelableExtras.getMessagesExtras(getIntent());
        if (messages != null && driverService != null) {
            getIntent().removeExtra("messages");
            for (Object message : messages) ((DriverService) driverService).processMessage((app.model2.NoticeMessage) message);
        }
    }

    /** The server's answer to the close's review (OrderUpdateTask): a message while the order stays the current one asks again. */
    @Override
    public void showReviewResult(String orderId, String message, int success, List<String> negative, List<String> positive,
                                 String comment, int starPosition, long paid, long amount) {
        if (message != null && !message.isEmpty() && orderId != null && orderId.equals(App.currentOrderId)) {
            showReviewDialog(null, orderId, message, App.orderInfo, negative, positive, comment, starPosition, paid, amount);
        } else {
            super.showReviewResult(orderId, message, success, negative, positive, comment, starPosition, paid, amount);
        }
    }

    /**
     * The answer to a close's review that came while no screen was in front (OrderUpdateTask's notice: flags 13, the
     * review in its extras) leaves the service's queue and shows as the answer does when it comes to this screen.
     */
    @Override
    public void handleOrderUpdate(Tag service, Notice notice, boolean flag) {
        Bundle review = notice.flags == 13 ? notice.extras : null;
        if (review == null) {
            super.handleOrderUpdate(service, notice, flag);
            return;
        }
        String orderId = notice.action;
        String message = String.valueOf(notice.text);
        String[] negative = review.getStringArray("review_negative");
        String[] positive = review.getStringArray("review_positive");
        ((DriverService) service).dispatchResult(this, notice, 0);
        showReviewResult(orderId, message, review.getInt("success"), negative == null ? null : java.util.Arrays.asList(negative),
                positive == null ? null : java.util.Arrays.asList(positive), review.getString("comment"), review.getInt("star_position"),
                review.getLong("paid"), review.getLong("amount"));
    }

    /**
     * The server kept the order and said why (the review's answer, SyncTask): the driver fixes the review (the review
     * screen opens with what was sent, PassengerReviewDialogListener kind -1) or closes the order even so (kind 0).
     */
    public void showReviewDialog(Notice notice, String orderId, String message, OrderInfo status, List negative, List positive,
                                 String comment, int stars, long paid, long amount) {
        DialogParams params = DialogParamsPool.obtain(message);
        params.viewHolder = notice;
        params.positiveText = getString(StringRes.CloseAnyway);
        params.positiveListener = new PassengerReviewDialogListener(0, paid, negative, positive, comment, stars, this, orderId, amount);
        params.negativeText = getString(StringRes.DoFix);
        params.negativeListener = new PassengerReviewDialogListener(-1, paid, negative, positive, comment, stars, this, orderId, amount);
        enqueueDialog(params);
    }

    /** The review sent again to close the order even so; SyncTask takes the answer. */
    public void requestRideOrder(String orderId, String comment, List negative, List positive, int stars, long amount, long paid) {
        StringBuilder query = new StringBuilder("id=").append(Uri.encode(orderId));
        query.append("&ver=").append(App.orderStamp).append("&rev=").append(App.orderRevision);
        DriverService.appendReview(query, stars, paid, amount, comment, negative, positive).append("&force=1");
        new SyncTask(this, orderId, negative, positive, comment, stars, paid, amount).send(1, "review", query.toString());
    }

    /** The current order's next step: at the pickup (arrived), the start once confirmed (start2), the close (the review). */
    public void onNextStatus(String orderId) {
        if (orderId == null || arrived) {
            return;
        }
        if ("DOING".equals(App.orderStatus)) {
            new DialogClickListener5(this, 0).onClick(null, 0);
        } else if ("ARRIVED".equals(App.orderStatus)) {
            DialogParams params = DialogParamsPool.obtain(getString(StringRes.ConfirmStartOrderQstFmt, orderId));
            params.positiveText = getString(StringRes.Start);
            params.positiveListener = new MainDialogClickListener(this, orderId, 0);
            params.negativeText = getString(StringRes.Cancel);
            enqueueDialog(params);
        } else {
            handleArrival(this, orderId);
        }
    }

    // --- the map --------------------------------------------------------------------------------

    @Override
    public boolean tryLoadMap(double zoom, double latitude, double longitude, PushResultListener listener) {
        // The controller hands itself to onMapError once its style has loaded.
        new maps.MapController2(this, latitude, longitude, zoom);
        return false;
    }

    @Override
    public void onMapError(MapLayer layer) {
        mapLayer = layer;
        mapReady = layer != null;
        // The map goes under the screen's panel, with its zoom buttons.
        if (layer instanceof MapDelegate) {
            ((MapDelegate) layer).attach(mapContainer);
        }
    }

    @Override
    public void refreshMapView() {
        scheduleUpdate();
    }

    @Override
    public void updateLayout() {
    }

    @Override
    public TextView getGpsStatusView() {
        return busyText;
    }

    @Override
    public Drawable[] getWarningIcons() {
        return new Drawable[0];
    }
}
