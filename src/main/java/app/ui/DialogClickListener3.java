/*
 * Handles a dialog button or list click by running one of ten actions picked by the kind fixed at
 * construction. The three stored objects carry that action's inputs and are cast to the types the
 * chosen case expects, so each kind must be built with matching arguments or the cast throws
 * ClassCastException. Cases 0 and 7 cancel a progress state and refresh the screen; the others
 * submit an amount, open a payment option, open settings, start an intent picked from a list, send
 * a support request, start a fare request, call a two-argument function or continue an SBP step.
 */
package app.ui;

import activities.AddPhoneActivity;
import activities.BankCardActivity;
import activities.BaseActivity;
import activities.BaseDriverActivity;
import activities.MyOrderActivity;
import activities.RegisterActivity;
import activities.sbp.SbpActivity;

import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.App;
import app.AppState;
import app.assetcache.Tag;
import app.util2.Callback2;
import app.util2.ErrorReporter;
import app.util2.ToastUtils;
import app.util2.UrlIntentChecker;
import app.map.util.MapUtils;
import app.model2.Currency;
import app.model2.Fare;
import app.navigation.Navigator;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.sbp.ScreenViewModel;
import app.sound.Globals;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.ui.CalcRequest;
import app.ui.LoadState;
import app.res.ids.StringRes;
import service.DriverService;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    /**
     * Values 0 through 8 select a case; any other value, including the 9 set by the SbpActivity
     * constructor, reaches the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * Builds the listener for the default branch, with the activity as owner, the callback as
     * first and the first string as second.
     */
    public DialogClickListener3(SbpActivity sbpActivity, Callback2 callback2, String str, String str2) {
        this.kind = 9;
        this.owner = sbpActivity;
        this.first = callback2;
        this.second = str;
    }

    /**
     * The order owner, first, second matches the order in which each case casts the stored
     * objects.
     */
    public DialogClickListener3(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Object obj = this.second;
        Object obj2 = this.first;
        Object obj3 = this.owner;
        switch (this.kind) {
            case 0:
                CalcRequest calcRequest = (CalcRequest) obj3;
                LoadState loadState = (LoadState) obj2;
                BaseActivity addPhoneActivity = (AddPhoneActivity) obj;
                // Either progress holder may be null; only the non-null ones are cleared, and that
                // happens before the dialogs are dismissed and an update is scheduled.
                if (calcRequest != null) {
                    calcRequest.setInProgress(false);
                }
                if (loadState != null) {
                    loadState.inProgress = false;
                }
                addPhoneActivity.dismissDialogs();
                addPhoneActivity.scheduleUpdate();
                return;
            case 1:
                BankCardActivity bankCardActivity = (BankCardActivity) obj3;
                CompoundButton compoundButton = (CompoundButton) obj2;
                EditText editText = (EditText) obj;
                bankCardActivity.submitAmount(compoundButton, editText);
                return;
            case 2:
                BankCardActivity bankCardActivity2 = (BankCardActivity) obj3;
                ObjectRef responseHolder = (ObjectRef) obj2;
                String str = (String) obj;
                DrawableItem[] drawableItems = (DrawableItem[]) responseHolder.element;
                // which -1 (a button rather than a list row) picks the first option when there is
                // one; otherwise an in-range index picks that entry and anything else gives null.
                // With 3 options, which 2 picks the third and which 5 gives null; with no options,
                // which -1 also gives null.
                DrawableItem drawableItem = (which != -1 || drawableItems.length == 0) ? (which < 0 || which >= drawableItems.length) ? null : drawableItems[which] : drawableItems[0];
                // tryOpenOption runs only for a non-null option, and flag is read only after it
                // succeeds; in every other outcome the screen is stopped instead of clearing the
                // stored options.
                if (drawableItem == null || !bankCardActivity2.tryOpenOption(drawableItem, str) || !drawableItem.flag) {
                    bankCardActivity2.stop();
                    return;
                } else {
                    bankCardActivity2.paymentOptions = null;
                    return;
                }
            case 3:
                BaseActivity baseDriverActivity = (BaseDriverActivity) obj3;
                DialogParams dialogParams = (DialogParams) obj2;
                // On success a static flag in MapUtils is set; on failure an error toast is shown
                // and a copy of the same dialog params is put at the front so the dialog is
                // offered again.
                if (baseDriverActivity.openAppSettings((String) obj)) {
                    MapUtils.flagEnabled = true;
                    return;
                } else {
                    ToastUtils.showToastRes(baseDriverActivity, StringRes.ErrorTryAgain, false);
                    baseDriverActivity.prependDialog(DialogParamsPool.obtainCopy(dialogParams));
                    return;
                }
            case 4:
                BaseActivity baseDriverActivity2 = (BaseDriverActivity) obj3;
                Navigator intentBuilder = (Navigator) obj2;
                UrlIntentChecker[] urlIntentCheckers = (UrlIntentChecker[]) obj;
                // Dialogs are dismissed first on every path; an out-of-range which, such as -1
                // from a button, only schedules an update.
                baseDriverActivity2.dismissDialogs();
                if (which < 0 || urlIntentCheckers.length <= which) {
                    baseDriverActivity2.scheduleUpdate();
                    return;
                }
                UrlIntentChecker urlIntentChecker = urlIntentCheckers[which];
                if (baseDriverActivity2.startActivitySafeRaw(intentBuilder.intentFor(urlIntentChecker))) {
                    return;
                }
                // When the activity cannot start the intent, the checker's iconLoaded flag is
                // cleared before the update is scheduled.
                urlIntentChecker.iconLoaded = false;
                baseDriverActivity2.scheduleUpdate();
                return;
            case 5:
                ((SupportRequestController) obj3).sendRequest((String) obj2, null, (List) obj);
                return;
            case 6:
                MyOrderActivity myOrderActivity = (MyOrderActivity) obj3;
                String str2 = (String) obj2;
                Fare fare = (Fare) obj;
                String s1 = fare.getKey();
                long amount = fare.amount;
                long bonusAmount = fare.bonusAmount;
                // The currency and the other fare values are read up front, but the currency is
                // used only on the request path below.
                Currency currency = Globals.orDefaultValue(fare.currencyData);
                int percent = fare.percentAt(0L);
                Tag tag = myOrderActivity.driverService;
                // With a driver service present the fare is handed to it and nothing else happens;
                // otherwise the buttons are disabled, the request is marked started, and a new
                // callback sends the order with the client id and name, pending requests and
                // current options.
                if (tag != null) {
                    ((DriverService) tag).resetAndNotify(str2, s1, amount, bonusAmount, percent, true);
                    return;
                }
                myOrderActivity.setButtonsEnabled(false);
                myOrderActivity.onRequestStarted();
                OrderResultCallback orderResultCallback = new OrderResultCallback(myOrderActivity, true, str2);
                orderResultCallback.send(str2, amount, bonusAmount, currency, App.clientId, App.clientName, AppState.buildPendingRequests(), myOrderActivity.currentOptions(), percent);
                return;
            case 7:
                CalcRequest calcRequest2 = (CalcRequest) obj3;
                LoadState loadState2 = (LoadState) obj2;
                RegisterActivity registerActivity = (RegisterActivity) obj;
                if (calcRequest2 != null) {
                    calcRequest2.setInProgress(false);
                }
                if (loadState2 != null) {
                    loadState2.inProgress = false;
                }
                registerActivity.dismissDialogs();
                registerActivity.scheduleUpdate();
                return;
            case 8:
                ((Function2) obj3).invoke((String) obj2, (String) obj);
                return;
            default:
                SbpActivity sbpActivity = (SbpActivity) obj3;
                Callback2 callback2 = (Callback2) obj2;
                String str3 = (String) obj;
                ScreenViewModel screenViewModel = sbpActivity.getViewModel();
                // A null callback skips the mask check; a non-null one must be accepted by the
                // view model, otherwise the activity is told the step is unavailable. The locale
                // call gets the current locale and the stored string.
                if (callback2 == null || screenViewModel.isMaskAccepted(callback2)) {
                    screenViewModel.onLocaleChanged(ErrorReporter.currentLocale(), str3, true, callback2);
                    return;
                } else {
                    sbpActivity.onUnavailable();
                    return;
                }
        }
    }
}
