/*
 * Routes a dialog click to one action picked by kind, casting first and second to the types that
 * action needs. Kinds 0 to 27 each have a case, and any other value takes the default SBP branch.
 * The actions cover ad image removal, phone and withdrawal dialogs, day mode, sharing, messages,
 * app updates, navigator choice, registration, shift purchase, car input and SBP steps. Many cases
 * end by asking the activity to refresh through scheduleUpdate. A creator must pass arguments of
 * exactly the cast types, or the cast throws ClassCastException.
 */
package app.ui;

import activities.AdEditActivity;
import activities.AddPhoneActivity;
import activities.BalanceActivity;
import activities.BaseActivity;
import activities.BaseDriverActivity;
import activities.LoginActivity2;
import activities.MainActivity;
import activities.OrderActivity;
import activities.PassengerReviewActivity;
import activities.PreferencesActivity;
import activities.RegisterActivity;
import activities.ShiftsActivity;
import activities.inputCar.AddInputCar.AddCarActivity;
import activities.inputCar.RegisterInputCar.RegisterInputCarActivity;
import activities.sber.SberbankPhoneActivity;
import activities.sbp.SbpActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.AppState;
import app.addcar.AddCarViewModel;
import ads.AdItem;
import app.assetcache.Tag;
import app.carinput.CarFieldType;
import app.carinput.CarInputState;
import app.carinput.InputViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.download.UpdatePackageInfo;
import app.model2.Labeled;
import app.model2.ItemSet;
import app.model2.Message2;
import app.model2.PhoneNumber;
import app.navigation.Navigator;
import app.navigation.SimpleNavigator;
import app.resolver.ShareOption;
import app.res.ids.StringRes;
import app.sbp.ScreenViewModel;
import app.sbp.SbpViewModel;
import app.sbp.StateReducer;
import app.sbp.WithdrawResultCallback;
import app.sound.DialogParams;
import app.sound.Notice;
import app.sound.NoticePool;
import app.sound.Constants;
import app.ui.LoadState;
import app.tasks.ApiClient;
import app.tasks.QueryParams;
import app.tasks.TelemetryCollector;
import app.update.UpdateStringIds;
import app.util2.Callback2;
import app.util2.ErrorReporter;
import app.util2.MainThread;
import app.util2.UrlIntentChecker;

import java.util.ArrayList;
import java.util.List;

import service.DriverService;

import util.XSpinner;

import kotlin.collections.ArraysKt;

// One listener class serves many dialogs: kind selects the action, first and second carry its arguments.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the case in onClick. Values outside 0 to 27 go to the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * which is a negative constant when a button is pressed, or the item index in list dialogs.
     */
    @Override  // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only case 4 uses this.
        int dayMode;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            // Removes the image whose key is second from the draft. It is dropped from both
            // caches, and its slot in draft.images is set to null rather than the array being
            // shrunk. Then the thumbnails are bound again.
            case 0:
                AdEditActivity adEditActivity = (AdEditActivity) obj2;
                String str = (String) obj;
                AdItem adItem = adEditActivity.draft;
                if (adItem != null) {
                    adEditActivity.pendingImages.remove(str);
                    adEditActivity.imageDrawables.remove(str);
                    String[] strArr2 = adItem.images;
                    if (strArr2 != null) {
                        // Only the first matching slot is cleared. A key that is not found leaves
                        // the array unchanged.
                        int index = ArraysKt.indexOf(strArr2, str);
                        if (index >= 0) {
                            strArr2[index] = null;
                        }
                    } else {
                        // With no images array, an empty array is bound instead.
                        strArr2 = Constants.EMPTY_STRING_ARRAY;
                    }
                    PostFormViews adEditViewSet = adEditActivity.views;
                    if (adEditViewSet != null) {
                        String[] strArrBindThumbnails = adEditActivity.showThumbnails(adEditViewSet, adItem.id, strArr2, true);
                        // This compares by reference: the draft takes the array only when
                        // showThumbnails returns a new one.
                        if (strArrBindThumbnails != strArr2) {
                            adItem.images = strArrBindThumbnails;
                            break;
                        }
                    }
                }
                break;
            // Retries category loading with the spinner, category, ad and views held in the
            // loader.
            case 1:
                AdEditActivity adEditActivity2 = (AdEditActivity) obj2;
                CategoriesLoader categoriesLoader = (CategoriesLoader) obj;
                adEditActivity2.loadCategories(categoriesLoader.spinner, categoriesLoader.category, categoriesLoader.ad, categoriesLoader.views);
                break;
            // Marks the phone load as no longer in progress, closes the dialogs and refreshes the
            // phone screen.
            case 2:
                LoadState loadState = (LoadState) obj2;
                BaseActivity addPhoneActivity = (AddPhoneActivity) obj;
                loadState.inProgress = false;
                addPhoneActivity.dismissDialogs();
                addPhoneActivity.scheduleUpdate();
                break;
            // second carries the phone numbers offered for withdrawal.
            case 3:
                BalanceActivity balanceActivity = (BalanceActivity) obj2;
                PhoneNumber[] phoneNumberArr = (PhoneNumber[]) obj;
                balanceActivity.showWithdrawToPhoneDialog(phoneNumberArr);
                break;
            case 4:
                BaseDriverActivity baseDriverActivity = (BaseDriverActivity) obj2;
                Resources resources = (Resources) obj;
                // The positive button saves mode 2. Any other button
                // saves mode 1.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dayMode = 2;
                } else {
                    dayMode = 1;
                }
                // isInSunWindow is evaluated for the chosen mode and stored together with it.
                AppState.saveDayMode(baseDriverActivity, true, dayMode, AppState.isInSunWindow(dayMode));
                // Mode 1 keeps the activity as is. Mode 2 rebuilds it through recreate before the
                // notice is sent.
                if (dayMode == 2) {
                    baseDriverActivity.recreate();
                }
                Tag driverService = baseDriverActivity.driverService;
                // Only with a driver service present: a notice with count 5 and duration -1 is
                // dispatched. Its text comes from the Resources in second.
                if (driverService != null) {
                    String string = resources.getString(StringRes.DialogDarkModeMessageAfter);
                    DriverService driverService2 = (DriverService) driverService;
                    Notice noticeObtain = NoticePool.obtain(string);
                    noticeObtain.count = 5;
                    noticeObtain.duration = -1;
                    driverService2.dispatchMessage(noticeObtain, 0, false, true);
                }
                break;
            case 5:
                ((BaseDriverActivity) obj2).resolveSlot((Uri) obj, 0);
                break;
            case 6:
                ((BaseDriverActivity) obj2).requestPermissionsIfNeeded((int[]) obj);
                break;
            // Hides the keyboard for the field in second, then refreshes.
            case 7:
                BaseActivity baseActivity2 = (BaseDriverActivity) obj2;
                baseActivity2.hideSoftInput((EditText) obj);
                baseActivity2.scheduleUpdate();
                break;
            // Closes the dialogs first, then forwards the same dialog and which to the spinner's
            // own onClick.
            case 8:
                BaseActivity baseActivity3 = (BaseActivity) obj2;
                XSpinner xSpinner = (XSpinner) obj;
                baseActivity3.dismissDialogs();
                baseActivity3.scheduleUpdate();
                xSpinner.onClick(dialogInterface, which);
                break;
            // Focuses the field and shows the keyboard, then runs the same task twice more:
            // posted, and posted again after 500 ms.
            case 9:
                EditText editText = (EditText) obj2;
                BaseActivity baseActivity4 = (BaseActivity) obj;
                editText.requestFocus();
                baseActivity4.showSoftInput(editText);
                ShowKeyboardTask2 showKeyboardTask2 = new ShowKeyboardTask2(baseActivity4, editText, 0);
                MainThread.post2(showKeyboardTask2);
                MainThread.postDelayed2(500L, showKeyboardTask2);
                break;
            // which indexes the share options. An index out of range skips straight to
            // scheduleUpdate.
            case 10:
                BaseActivity baseActivity5 = (BaseActivity) obj2;
                ShareOption[] shareOptionArr = (ShareOption[]) obj;
                if (which >= 0 && which < shareOptionArr.length) {
                    ShareOption shareOption = shareOptionArr[which];
                    try {
                        Resources resources2 = baseActivity5.getResources();
                        // Type 1 sends share text with a subject. Type 2 sends link text. Type 3
                        // opens an SMS composer with sms: data. Any other type sends plain share
                        // text.
                        int shareType = shareOption.type;
                        String packageName = shareOption.packageName;
                        Intent intent;
                        if (shareType != 1) {
                            if (shareType != 2) {
                                if (shareType != 3) {
                                    intent = new Intent("android.intent.action.SEND");
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    intent.setType("text/plain");
                                    intent.putExtra("android.intent.extra.TEXT", baseActivity5.buildShareText());
                                } else {
                                    intent = new Intent("android.intent.action.SENDTO");
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    intent.setData(Uri.parse("sms:"));
                                    intent.putExtra("sms_body", baseActivity5.buildShareSmsText());
                                }
                            } else {
                                intent = new Intent("android.intent.action.SEND");
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.TEXT", baseActivity5.buildShareLinkText());
                            }
                        } else {
                            intent = new Intent("android.intent.action.SEND");
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.TEXT", baseActivity5.buildShareText());
                            intent.putExtra("android.intent.extra.SUBJECT", resources2.getString(StringRes.ShareSubjectFmt, resources2.getString(StringRes.CompanyName)));
                        }
                        // An empty package or "other" wraps the intent in a chooser. Any other
                        // package makes the intent target that app directly.
                        if (packageName.length() == 0 || "other".equals(packageName)) {
                            intent = Intent.createChooser(intent, resources2.getString(StringRes.ShareTitleFmt, resources2.getString(StringRes.CompanyName_about)));
                        } else {
                            intent.setPackage(packageName);
                        }
                        // On success it returns without scheduleUpdate. A throw, such as no app to
                        // handle the intent, is reported and shows the retry error, then the
                        // refresh runs.
                        baseActivity5.startActivity(intent);
                        return;
                    } catch (Throwable th) {
                        ErrorReporter.report(th);
                        baseActivity5.showStringResource(StringRes.ErrorTryAgain);
                    }
                }
                baseActivity5.scheduleUpdate();
                break;
            case 11:
                // Drops MANAGER from ManagerRegistry.cache, then adds each message of second to
                // AppState's MANAGER list, lowering any status above 1 to 1. E.g. statuses 0, 2
                // and 3 are stored as 0, 1 and 1.
                BaseMessagesActivity baseMessagesActivity = (BaseMessagesActivity) obj2;
                List list = (List) obj;
                ManagerRegistry.cache.remove("MANAGER");
                List orCreateList = AppState.getOrCreateList("MANAGER");
                int size2 = list.size();
                for (int i6 = 0; i6 < size2; i6++) {
                    Message2 message2 = (Message2) list.get(i6);
                    if (message2.status > 1) {
                        message2.status = 1;
                    }
                    orCreateList.add(message2);
                }
                // Unread count and pending sends run only after all messages are in the list.
                baseMessagesActivity.updateUnreadCount();
                baseMessagesActivity.sendPendingMessages();
                break;
            case 12:
                UpdatePackageInfo loginChoice = (UpdatePackageInfo) obj2;
                LoginActivity2 loginActivity = (LoginActivity2) obj;
                // The declined version is kept in a static field, so it outlives this activity
                // instance: that version is not offered again.
                LoginActivity2.expectedVersionName = loginChoice.versionName;
                // Forgets the dialog reference held by the activity.
                loginActivity.currentDialog = null;
                break;
            case 13:
                LoginActivity2 loginActivity2 = (LoginActivity2) obj2;
                int[] iArr = (int[]) obj;
                // Each of the four known ids maps to a fixed argument pair for handleUpdateAction.
                // The three store ids use 1 with 0, 2 or 3, and FromOurServer uses 7 with 0.
                // Unknown ids or an index out of range only refresh.
                if (which >= 0 && which < iArr.length) {
                    int chosenId = iArr[which];
                    if (chosenId == UpdateStringIds.ViaGooglePlayStore) {
                        loginActivity2.handleUpdateAction(1, 0);
                    } else if (chosenId == UpdateStringIds.ViaHuaweiAppGallery) {
                        loginActivity2.handleUpdateAction(1, 2);
                    } else if (chosenId == UpdateStringIds.ViaXiaomiGetApps) {
                        loginActivity2.handleUpdateAction(1, 3);
                    } else if (chosenId == StringRes.FromOurServer) {
                        loginActivity2.handleUpdateAction(7, 0);
                    }
                }
                loginActivity2.scheduleUpdate();
                break;
            case 14:
                MainActivity mainActivity = (MainActivity) obj2;
                BusyFreeViewHolder busyFreeViewHolder = (BusyFreeViewHolder) obj;
                // Sends the shift toggle for the holder with true and the source tag "main".
                mainActivity.sendShiftToggle(busyFreeViewHolder, true, "main");
                break;
            case 15:
                MainPagerAdapter pagerAdapter = (MainPagerAdapter) obj2;
                // The raw second argument goes to the adapter uncast.
                pagerAdapter.onUpdateButtonClick(obj);
                break;
            case 16:
                MainActivity mainActivity2 = (MainActivity) obj2;
                Notice notice = (Notice) obj;
                // Refreshes first, then shows the notice in second.
                mainActivity2.scheduleUpdate();
                mainActivity2.showNotice(notice);
                break;
            case 17:
                OrderActivity orderActivity = (OrderActivity) obj2;
                View view = (View) obj;
                // Submits the order request for the view in second.
                orderActivity.submitRequest(view);
                break;
            case 18:
                // Resets one filter row. first is the row, tagged with an ItemSet, whose child 0
                // is the label and child 1 a checkable.
                ViewGroup viewGroup = (ViewGroup) obj2;
                PassengerReviewActivity passengerReviewActivity = (PassengerReviewActivity) obj;
                Object tag = viewGroup.getTag();
                // Only an ItemSet tag counts. Any other tag makes the click do nothing.
                Labeled labeled = tag instanceof ItemSet ? (ItemSet) tag : null;
                if (labeled != null) {
                    String str3 = labeled.getName();
                    TextView textView = (TextView) viewGroup.getChildAt(0);
                    // A null name enters this branch only for non-empty text. Otherwise
                    // kotlin.text.StringsKt.contentEquals returning false decides.
                    if (str3 == null ? textView.length() > 0 : !kotlin.text.StringsKt.contentEquals(textView.getText(), str3)) {
                        Checkable checkable = (Checkable) viewGroup.getChildAt(1);
                        // The check mark flips and the label returns to the item name, or to empty
                        // text when the name is null.
                        checkable.setChecked(!checkable.isChecked());
                        if (str3 == null) {
                            str3 = "";
                        }
                        textView.setText(str3);
                        Object tag2 = textView.getTag();
                        // The key held in the text tag is removed from the filter's items. The tag is
                        // then cleared, so a later click does not remove it again.
                        String str4 = tag2 instanceof String ? (String) tag2 : null;
                        if (str4 != null) {
                            // An empty key counts as none: nothing is removed and the tag is kept.
                            if (!(str4.length() > 0)) {
                                str4 = null;
                            }
                            if (str4 != null) {
                                List keys = passengerReviewActivity.getFilter().items;
                                if (keys != null) {
                                    keys.remove(str4);
                                }
                                textView.setTag(null);
                            }
                        }
                    }
                }
                break;
            case 19:
                // which picks a navigator. Out of range it only refreshes. A SimpleNavigator saves
                // 0 through setLanguage and refreshes. Other navigators skip scheduleUpdate.
                PreferencesActivity preferencesActivity = (PreferencesActivity) obj2;
                Navigator[] navigatorArr = (Navigator[]) obj;
                preferencesActivity.dismissDialogs();
                if (which >= 0 && which < navigatorArr.length) {
                    Navigator navigator = navigatorArr[which];
                    if (!(navigator instanceof SimpleNavigator)) {
                        // The adapter is notified before the navigator state is read, for every
                        // navigator that is not a SimpleNavigator.
                        PreferenceListAdapter preferenceListAdapter = preferencesActivity.adapter;
                        if (preferenceListAdapter != null) {
                            preferenceListAdapter.notifyDataSetChanged();
                        }
                        // packageName feeds the store fallbacks. versionCode is saved when status
                        // is 1 and otherwise picks the launch route.
                        String str5 = navigator.packageName;
                        int i11 = navigator.versionCode;
                        int i12 = navigator.status;
                        // Any state other than 1 clears iconLoaded and calls loadIcon, then the state
                        // is read again.
                        if (i12 != 1) {
                            navigator.iconLoaded = false;
                            navigator.loadIcon(preferencesActivity);
                            i12 = navigator.status;
                        }
                        // Status 1 saves versionCode and stops. Otherwise 0 is saved, and only a
                        // non-zero versionCode goes on to a launch attempt.
                        if (i12 == 1) {
                            AppState.setLanguage(preferencesActivity, i11);
                            break;
                        } else {
                            AppState.setLanguage(preferencesActivity, 0);
                            if (i11 != 0) {
                                try {
                                    ArrayList arrayListJ3 = preferencesActivity.findIntentCheckers();
                                    int size3 = arrayListJ3.size();
                                    // versionCode 3 uses the first checker whose versionCode is 1,
                                    // and only when that checker's status is 1. Otherwise the
                                    // store page is opened.
                                    if (i11 == 3) {
                                        UrlIntentChecker found = null;
                                        for (int i13 = 0; i13 < size3; i13++) {
                                            UrlIntentChecker checker = (UrlIntentChecker) arrayListJ3.get(i13);
                                            if (checker.versionCode == 1) {
                                                found = checker;
                                                break;
                                            }
                                        }
                                        if (found != null && found.status == 1) {
                                            Intent intentIntentFor = navigator.intentFor(found);
                                            // If the launch fails, the checker's iconLoaded is
                                            // cleared and the store page is tried. A result of 0
                                            // or less shows the reboot error.
                                            if (!preferencesActivity.startActivitySafeRaw(intentIntentFor)) {
                                                found.iconLoaded = false;
                                                if (preferencesActivity.openStorePage(str5) <= 0) {
                                                    preferencesActivity.showStringResource(StringRes.ErrorTryAgainReboot);
                                                    break;
                                                }
                                            }
                                        } else if (preferencesActivity.openStorePage(str5) <= 0) {
                                            preferencesActivity.showStringResource(StringRes.ErrorTryAgainReboot);
                                        }
                                    } else {
                                        // Any other code: one checker is launched directly,
                                        // several open a store chooser, and none open the store
                                        // page.
                                        if (size3 == 1) {
                                            UrlIntentChecker checker2 = (UrlIntentChecker) arrayListJ3.get(0);
                                            Intent intentIntentFor2 = navigator.intentFor(checker2);
                                            if (!preferencesActivity.startActivitySafeRaw(intentIntentFor2)) {
                                                checker2.iconLoaded = false;
                                                if (preferencesActivity.openStorePage(str5) <= 0) {
                                                    preferencesActivity.showStringResource(StringRes.ErrorTryAgainReboot);
                                                    break;
                                                }
                                            }
                                        } else if (size3 > 0) {
                                            preferencesActivity.showStoreChooser(navigator, arrayListJ3);
                                        } else {
                                            if (preferencesActivity.openStorePage(str5) <= 0) {
                                                preferencesActivity.showStringResource(StringRes.ErrorTryAgainReboot);
                                                break;
                                            }
                                        }
                                    }
                                } catch (Throwable th2) {
                                    // Any throw while finding checkers or launching is reported
                                    // and shows the same reboot error.
                                    ErrorReporter.report(th2);
                                    preferencesActivity.showStringResource(StringRes.ErrorTryAgainReboot);
                                    break;
                                }
                            }
                        }
                    } else {
                        AppState.setLanguage(preferencesActivity, 0);
                        preferencesActivity.scheduleUpdate();
                        break;
                    }
                } else {
                    preferencesActivity.scheduleUpdate();
                    break;
                }
                break;
            case 20:
                CompoundButton compoundButton = (CheckBox) obj2;
                RegisterActivity registerActivity = (RegisterActivity) obj;
                // Unchecked terms queue a dialog asking for agreement, with RegisterDialogListener
                // mode 1 as its positive action. Checked terms apply a saved token first, then
                // submit.
                boolean zIsChecked = compoundButton.isChecked();
                if (!zIsChecked) {
                    DialogParams dialogParams = new DialogParams(registerActivity.getString(StringRes.AgreementWithTermsIsRequired));
                    dialogParams.positiveListener = new RegisterDialogListener(registerActivity, 1);
                    registerActivity.enqueueDialog(dialogParams);
                    break;
                } else {
                    String str6 = AppState.loadToken(registerActivity);
                    // loadToken's result is dereferenced here, so it must not be null. An empty
                    // token is skipped.
                    if (str6.length() > 0) {
                        registerActivity.applyToken(str6);
                    }
                    registerActivity.submitRegistration();
                    break;
                }
            case 21:
                // Same as case 2, for the registration screen.
                LoadState loadState2 = (LoadState) obj2;
                RegisterActivity registerActivity2 = (RegisterActivity) obj;
                loadState2.inProgress = false;
                registerActivity2.dismissDialogs();
                registerActivity2.scheduleUpdate();
                break;
            case 22:
                ShiftsActivity shiftsActivity = (ShiftsActivity) obj2;
                String str7 = (String) obj;
                // loading blocks a second purchase request while one is in progress. It is set

                // only after the request is sent.
                if (!shiftsActivity.loading) {
                    ApiClient shiftsResultCallback = new ShiftsResultCallback(shiftsActivity);
                    // The shared static builder is cleared first, so text from an earlier query is
                    // not sent with the id.
                    StringBuilder sb = TelemetryCollector.regionBuilder;
                    sb.setLength(0);
                    QueryParams.appendEncodedParam("id", str7, sb);
                    shiftsResultCallback.send(1, "buy_shift", sb.toString());
                    shiftsActivity.setProgressVisibility(true);
                    shiftsActivity.loading = true;
                    break;
                }
                break;
            case 23:
                // Sets the car form's active field to second through a copy of the state. The
                // state read back from the flow is then stored in the SavedStateHandle under the
                // UI state key.
                AddCarActivity addCarActivity = (AddCarActivity) obj2;
                CarFieldType carFieldType = (CarFieldType) obj;
                InputViewModel viewModel = (AddCarViewModel) addCarActivity.viewModel.getValue();
                MutableStateFlow atomicStateFlow = viewModel.uiState;
                Object value = atomicStateFlow.getValue();
                // Retry until the copied state replaces the current one without a concurrent change.
                while (!atomicStateFlow.compareAndSet(value, CarInputState.copy((CarInputState) value, carFieldType, null, false, null, false, null, null, null, null, null, null, null, null, null, false, 0, 0, false, 262142))) {
                    value = atomicStateFlow.getValue();
                }
                viewModel.savedStateHandle.set("BASE_INPUT_CAR_UI_STATE_TAG", atomicStateFlow.getValue());
                // Picking COLOR also loads the models.
                if (carFieldType == CarFieldType.COLOR) {
                    viewModel.loadModels();
                    break;
                }
                break;
            case 24:
                RegisterInputCarActivity registerInputCarActivity = (RegisterInputCarActivity) obj2;
                CarFieldType carFieldType2 = (CarFieldType) obj;
                // Moves the registration car form to the step in second.
                registerInputCarActivity.getViewModel().goToStep(carFieldType2);
                break;
            case 25:
                SberbankPhoneActivity sberbankPhoneActivity = (SberbankPhoneActivity) obj2;
                String str8 = (String) obj;
                // Submits the raw phone string with true. Case 26 submits the callback's
                // normalized value with false.
                sberbankPhoneActivity.submitPhone(str8, true);
                break;
            case 26:
                SberbankPhoneActivity sberbankPhoneActivity2 = (SberbankPhoneActivity) obj2;
                Callback2 callback2 = (Callback2) obj;
                sberbankPhoneActivity2.submitPhone(callback2.normalized, false);
                break;
            case 27:
                ScreenViewModel screenViewModel = (ScreenViewModel) obj2;
                WithdrawResultCallback withdrawResultCallback = (WithdrawResultCallback) obj;
                // Starts the search with every value taken from the callback in second.
                screenViewModel.startSearch(withdrawResultCallback.success, withdrawResultCallback.amountMin, withdrawResultCallback.amountMax, withdrawResultCallback.amountLimit, withdrawResultCallback.flags, withdrawResultCallback.phone, withdrawResultCallback.bankName, withdrawResultCallback.statusText, withdrawResultCallback.hasPhone, withdrawResultCallback.payee);
                break;
            default:
                // Any kind not listed above: sends regions with coordinates 0, 0, then moves the
                // SBP view model to the fourth StateReducer value. second must be an SbpViewModel.
                SbpActivity sbpActivity = (SbpActivity) obj2;
                ScreenViewModel screenViewModel2 = (ScreenViewModel) obj;
                TelemetryCollector.sendRegions(sbpActivity, 0.0d, 0.0d);
                ((SbpViewModel) screenViewModel2).updateState(StateReducer.values()[3]);
                break;
        }
    }
}
