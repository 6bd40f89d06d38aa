package activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;

import java.util.List;

import app.App;
import app.assetcache.ServiceBinder;
import app.assetcache.ServiceHandle;
import app.assetcache.Tag;
import app.model2.Fare;
import app.model2.OrderInfo;
import app.res.ids.StringRes;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.sound.Notice;
import app.tasks.ConfigData;
import app.util2.ErrorReporter;
import service.DriverService;

/**
 * The base of the screens a logged-in driver sees. Each binds the driver service while it is in
 * front (driverService), shows the service's notices as dialogs and answers them back, and
 * applies the status that the replies to its requests carry.
 */
public abstract class BaseDriverActivity extends BaseActivity implements ServiceConnection, ServiceHandle {
    /** The title of the driver's busy/free state (AutosearchBusy or AutosearchFree). */
    public static int busyStatus;
    /** The label of a price paid to a card, of a bonus, and of a bonus offered as payment. */
    public static int paymentToCardLabel = StringRes.paymentToCard;
    public static int bonusLabel = StringRes.bonusLabel;
    public static int bonusOfferToPayLabel = StringRes.bonusLabel;
    public static long nextSnackbarTime;
    public static long networkErrorUntil;

    /** The bound driver service (a DriverService), null while unbound. */
    public Tag driverService;
    public boolean serviceBinding;

    // --- the service --------------------------------------------------------------------------

    @Override
    public void onStart() {
        super.onStart();
        bindDriverService();
    }

    @Override
    public void onStop() {
        unbindDriverService();
        super.onStop();
    }

    /** Binds the driver service while the driver is logged in (the service then starts too). */
    public void bindDriverService() {
        if (serviceBinding || App.currentToken == null) {
            return;
        }
        try {
            serviceBinding = bindService(new Intent(this, DriverService.class), this, Context.BIND_AUTO_CREATE);
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    public void unbindDriverService() {
        DriverService service = (DriverService) driverService;
        if (service != null) {
            service.removeActivity(this);
            driverService = null;
        }
        if (serviceBinding) {
            serviceBinding = false;
            try {
                unbindService(this);
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (!(binder instanceof ServiceBinder)) {
            return;
        }
        DriverService service = ((ServiceBinder) binder).service;
        driverService = service;
        service.addActivity(this);
        scheduleUpdate();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        driverService = null;
        onServiceDisconnected();
    }

    @Override
    public void onResume2() {
        super.onResume2();
        DriverService service = (DriverService) driverService;
        if (service != null) {
            service.showPendingNotices(this);
        }
    }

    /** The screen sends an order request itself: the status poll waits until the answer. */
    public void stopDriverService() {
        DriverService service = (DriverService) driverService;
        if (service != null) {
            service.active3 = true;
        }
    }

    /** The poll goes on, at once. */
    public void restartDriverService() {
        DriverService service = (DriverService) driverService;
        if (service != null) {
            service.active3 = false;
            service.resetState();
        }
    }

    /** The kind of screen: 2 an order, 5 the overlay; the service's poll and notices go by it. */
    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public boolean matchesPair(String startTag, String endTag) {
        return false;
    }

    /** The page of orders the poll asks for while this screen is in front: 1 orders, 2 preorders. */
    public int getLayoutVariant() {
        return 1;
    }

    // --- the status ---------------------------------------------------------------------------

    /**
     * A request of this screen was answered with the driver's status: the service applies it
     * (current order, lists, balance) and polls again; every bound screen then updates.
     */
    public void startOrderAction(OrderInfo info, ConfigData config, Object requests, boolean notify, int kind) {
        DriverService service = (DriverService) driverService;
        if (service != null) {
            service.active3 = false;
            if (info != null) {
                service.handleServerUpdate(info, config, null, requests instanceof List ? (List) requests : null, kind);
            }
            service.resetState();
        }
        scheduleUpdate();
    }

    /** A request of this screen failed: the poll goes on and the screen shows its state again. */
    public void finishAndNotify() {
        restartDriverService();
        setProgressVisibility(false);
        scheduleUpdate();
    }

    /** The session was renewed: the screen reloads what it shows. */
    public void refreshAndRetry() {
        scheduleUpdate();
    }

    /**
     * The answer to an order request (take it at a price, or offer another): the status it
     * carries is applied; its message, when there is one, is shown.
     */
    public void onOrderResult(String id, long amount, long minimum, long maximum, String message, OrderInfo info,
                              ConfigData config, List<?> options, boolean confirmed, int variant) {
        if (message != null && message.length() != 0) {
            showMessage(message);
        }
        startOrderAction(info, config, options, true, 1);
    }

    public void disableControls() {
        setProgressVisibility(true);
    }

    public void enableControls() {
        setProgressVisibility(false);
    }

    // --- notices ------------------------------------------------------------------------------

    /** A notice of the service: it is shown as a dialog; a press answers it back to the service. */
    public void handleOrderUpdate(Tag source, Notice notice, boolean nothingFound) {
        for (DialogParams queued : dialogQueue) {
            if (queued.viewHolder == notice) {
                return;
            }
        }
        enqueueDialog(buildOrderDialog(source, notice));
    }

    public void handleOrderList(DriverService source, List<Notice> notices) {
        for (Notice notice : notices) {
            handleOrderUpdate(source, notice, false);
        }
    }

    public DialogParams buildOrderDialog(Tag source, Notice notice) {
        DialogParams params = DialogParamsPool.obtain(notice.text);
        params.viewHolder = notice;
        if (notice.key != null && notice.key.length() != 0) {
            params.message = notice.key;
        }
        params.positiveText = notice.tag != null ? notice.tag : getString(StringRes.Understood);
        params.positiveListener = new NoticeAnswer(this, notice);
        return params;
    }

    /** Answers a notice's dialog back to the service. */
    public static final class NoticeAnswer implements DialogInterface.OnClickListener {
        public final BaseDriverActivity activity;
        public final Notice notice;

        public NoticeAnswer(BaseDriverActivity activity, Notice notice) {
            this.activity = activity;
            this.notice = notice;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DriverService service = (DriverService) activity.driverService;
            if (service != null) {
                service.dispatchResult(activity, notice, which);
            }
            activity.scheduleUpdate();
        }
    }

    // --- orders -------------------------------------------------------------------------------

    /** Opens an order on the main screen, which shows it over itself. */
    public boolean openOrderScreen(Fare order) {
        if (showUnavailableDialog(order)) {
            return true;
        }
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("item", order);
        return startActivitySafe(intent, false);
    }

    /** An order the driver cannot take (the server set its disabled message) is explained instead. */
    public boolean showUnavailableDialog(Fare order) {
        String message = order.disabledMessage;
        if (message == null || message.length() == 0) {
            return false;
        }
        showMessage(message);
        return true;
    }

    /** A link of the app (scheme "app") opens on the main screen; 0 when nothing was done. */
    public int resolveSlot(Uri uri, int target) {
        return 0;
    }

    public void unbindAndFinish() {
        unbindDriverService();
        finish();
    }

    public void onDismissRequested() {
        scheduleUpdate();
    }

    public boolean canShowSupport(int nothingFound, boolean noAccount) {
        return true;
    }

    public boolean closeWithoutAuth() {
        return true;
    }

    public boolean handlePendingActions(boolean preview) {
        return true;
    }

    public boolean isTransparent() {
        return false;
    }

    public void applyKeepScreenOn() {
        if (App.keepScreenOn) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void showNetworkSnackbar() {
        showStringResource(StringRes.SlowNetworkWarning);
    }

    public void setupActionBar() {
    }

    public void onPointReached(int point) {
    }

    public void setValue(int value) {
    }

    public View findInsetViews() {
        return findViewById(android.R.id.content);
    }
}
