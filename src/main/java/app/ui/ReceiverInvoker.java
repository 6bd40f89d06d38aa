/*
 * Routes one-argument Kotlin function references to a method on a bound receiver. The kind chosen
 * at construction picks the receiver type, how the argument is cast and which method receives it.
 * Activities use it to show messages, queue dialogs, toggle progress and look up strings. Kind 11
 * handles a login reply, kind 20 searches for an installed app for a bank, and kinds 21 to 23 push
 * actions into the payment view model. A receiver or argument of the wrong type fails with
 * ClassCastException.
 */
package app.ui;

import activities.AddPhoneActivity;
import activities.BaseActivity;
import activities.DesiredAddressActivity;
import activities.EditOrderActivity;
import activities.LoginActivity2;
import activities.RegisterActivity;
import activities.sbp.SbpActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.camera4.DispatchFunction;
import app.compat.TextBuilderHelper;
import app.model2.BaseResponse;
import app.sbp.Bank;
import app.sbp.SbpViewModel;
import app.sbp.ScreenViewModel;
import app.sbp.StateReducer;
import app.sound.DialogParams;
import app.translit.LabelAction;
import app.util2.Callback2;
import app.util2.ErrorReporter;
import app.util2.ToastUtils;
import kotlin.Result.Failure;
import kotlin.reflect.KMutableProperty0;
import app.res.ids.StringRes;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReceiverInvoker extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    /**
     * Fixed for the object's life, so every call to invoke takes the same branch.
     */
    public final int kind;

    /**
     * Every argument except kind goes to FunctionReferenceImpl, which supplies the receiver field
     * that each branch reads.
     */
    public ReceiverInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        // Kinds 4 to 9 turn a string resource id into its text. Kind 20 returns a Boolean; the
        // rest return Unit. Kinds 0 and 2 make the same call, as do 21 and 23.
        switch (kind) {
            case 0:
                CharSequence charSequence = (CharSequence) p0;
                // The receiver must be an AddPhoneActivity; kind 1 queues dialog params on it, and
                // kind 3 toggles its progress.
                AddPhoneActivity addPhoneActivity = (AddPhoneActivity) this.receiver;
                addPhoneActivity.showMessage(charSequence);
                return Unit.INSTANCE;
            case 1:
                AddPhoneActivity addPhoneActivity2 = (AddPhoneActivity) this.receiver;
                addPhoneActivity2.enqueueDialog((DialogParams) p0);
                return Unit.INSTANCE;
            case 2:
                CharSequence charSequence2 = (CharSequence) p0;
                AddPhoneActivity addPhoneActivity3 = (AddPhoneActivity) this.receiver;
                addPhoneActivity3.showMessage(charSequence2);
                return Unit.INSTANCE;
            case 3:
                // Unboxing throws NullPointerException on a null argument; the same holds for
                // kinds 14 and 16.
                boolean booleanValue = ((Boolean) p0).booleanValue();
                AddPhoneActivity addPhoneActivity4 = (AddPhoneActivity) this.receiver;
                addPhoneActivity4.setProgressVisibility(booleanValue);
                return Unit.INSTANCE;
            case 4:
                // Any Number is accepted and truncated to an int, so a Long resource id works as
                // well as an Integer.
                int intValue = ((Number) p0).intValue();
                DesiredAddressActivity desiredAddressActivity = (DesiredAddressActivity) this.receiver;
                return desiredAddressActivity.getString(intValue);
            case 5:
                int intValue2 = ((Number) p0).intValue();
                // Kind 5 accepts any Context as its receiver; kind 6 accepts a Resources object
                // instead.
                return ((Context) this.receiver).getString(intValue2);
            case 6:
                int intValue3 = ((Number) p0).intValue();
                Object obj = this.receiver;
                return ((Resources) obj).getString(intValue3);
            case 7:
                int intValue4 = ((Number) p0).intValue();
                BaseActivity baseActivity = (BaseActivity) this.receiver;
                return baseActivity.getString(intValue4);
            case 8:
                int intValue5 = ((Number) p0).intValue();
                return ((EditOrderActivity) this.receiver).getString(intValue5);
            case 9:
                int intValue6 = ((Number) p0).intValue();
                EditOrderActivity editOrderActivity = (EditOrderActivity) this.receiver;
                return editOrderActivity.getString(intValue6);
            case 10:
                // Kinds 10 and 12 both queue dialog params on a LoginActivity2; kinds 15 and 16 do
                // the same two jobs for a RegisterActivity.
                LoginActivity2 loginActivity = (LoginActivity2) this.receiver;
                loginActivity.enqueueDialog((DialogParams) p0);
                return Unit.INSTANCE;
            case 11:
                BaseResponse baseResponse = (BaseResponse) p0;
                LoginActivity2 responseActivity = (LoginActivity2) this.receiver;
                String str = baseResponse.message;
                int success = baseResponse.success;
                // A success code above zero opens the login form, where the password sent by the
                // server goes, with the labels asking whether it came and offering to try again.
                // Below zero the phone is unknown and login is enabled again. Zero shows a plain
                // failure message.
                if (success > 0) {
                    // With no views bound, the pane switch and focus change are skipped, but the
                    // message or toast below still appears.
                    ProfileDialogViews views = responseActivity.views;
                    if (views != null) {
                        ErrorReporter.setVisibility(View.GONE, views.toLoginPane);
                        ErrorReporter.setVisibility(View.VISIBLE, views.loginPane);
                        TextView titleView = views.remindPasswordText;
                        Integer titleTag = LoginActivity2.noPasswordQstRes;
                        // The tag is compared by reference, so the text is set only when the
                        // view's tag is not this very Integer object.
                        if (titleView.getTag() != titleTag)
                            TextBuilderHelper.setTextAndTag(titleTag, titleView, titleTag);
                        TextView textView = views.restoreText;
                        Integer hintTag = LoginActivity2.tryAgainRes;
                        if (textView.getTag() != hintTag)
                            TextBuilderHelper.setTextAndTag(hintTag, textView, hintTag);
                        EditText editText = views.passwordField;
                        editText.requestFocus();
                        // Puts the cursor after any text already in the password field.
                        editText.setSelection(editText.length());
                    }
                    if (str != null && str.length() != 0) {
                        responseActivity.showMessage(str);
                    } else {
                        // An empty server message falls back to a toast.
                        ToastUtils.showToastRes(responseActivity, StringRes.SuccessfulRequest, false);
                    }
                } else if (success < 0) {
                    responseActivity.showInvalidPhoneDialog(str);
                    responseActivity.setLoginEnabled(true);
                } else {
                    // A null or empty message is replaced with the ErrorTryAgain text before it is
                    // shown.
                    if (str == null || str.length() == 0) {
                        str = responseActivity.getString(StringRes.ErrorTryAgain);
                    }
                    responseActivity.showMessage(str);
                }
                return Unit.INSTANCE;
            case 12:
                LoginActivity2 dialogActivity = (LoginActivity2) this.receiver;
                dialogActivity.enqueueDialog((DialogParams) p0);
                return Unit.INSTANCE;
            case 13:
                CharSequence charSequence3 = (CharSequence) p0;
                LoginActivity2 messageActivity = (LoginActivity2) this.receiver;
                messageActivity.showMessage(charSequence3);
                return Unit.INSTANCE;
            case 14:
                boolean booleanValue2 = ((Boolean) p0).booleanValue();
                LoginActivity2 progressActivity = (LoginActivity2) this.receiver;
                progressActivity.setProgressVisibility(booleanValue2);
                return Unit.INSTANCE;
            case 15:
                RegisterActivity registerActivity = (RegisterActivity) this.receiver;
                registerActivity.enqueueDialog((DialogParams) p0);
                return Unit.INSTANCE;
            case 16:
                boolean booleanValue3 = ((Boolean) p0).booleanValue();
                RegisterActivity registerActivity2 = (RegisterActivity) this.receiver;
                registerActivity2.setProgressVisibility(booleanValue3);
                return Unit.INSTANCE;
            case 17:
            case 18:
            case 19:
                ((KMutableProperty0) this.receiver).set((Boolean) p0);
                return Unit.INSTANCE;
            // Returns true once an activity for the bank is found, storing it in bank.activityInfo
            // when one is resolved. A null PackageManager gives false.
            case 20: {
                Bank bank = (Bank) p0;
                boolean found = false;
                PackageManager packageManager = ((SbpActivity) this.receiver).getPackageManager();
                if (packageManager != null) {
                    String packageName = bank.packageName;
                    String schema = null;
                    resolved: {
                        if (packageName != null) {
                            // An empty package name counts as none, so control goes straight to
                            // the scheme lookup, as it does for a null name.
                            if (packageName.length() <= 0) {
                                packageName = null;
                            }
                            if (packageName != null) {
                                Failure failure;
                                try {
                                    Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                                    if (launchIntent != null) {
                                        ComponentName component = launchIntent.getComponent();
                                        if (component != null) {
                                            // getActivityInfo can throw NameNotFoundException; it
                                            // is caught below and leads to the scheme lookup.
                                            bank.activityInfo = packageManager.getActivityInfo(component, 0);
                                        }
                                        // A launch intent ends the search with true even without a
                                        // component; in that case activityInfo is left unchanged.
                                        break resolved;
                                    }
                                    // A null launch intent is not an error: control drops through
                                    // to the scheme lookup.
                                    failure = null;
                                } catch (Throwable e) {
                                    failure = new Failure(e);
                                }
                                Throwable error = failure != null ? failure.exception : null;
                                // NameNotFoundException and NullPointerException are treated like
                                // a missing app and fall through to the scheme lookup. Any other
                                // error is reported, and the result is false.
                                if (error != null && !(error instanceof PackageManager.NameNotFoundException)
                                        && !(error instanceof NullPointerException)) {
                                    ErrorReporter.report(error);
                                    return found;
                                }
                            }
                        }
                        // no installed app found by package name, fall back to the bank's URL scheme
                        String bankSchema = bank.getId();
                        // The bank id serves as the scheme; a null or empty id ends with false.
                        if (bankSchema == null) {
                            return found;
                        }
                        if (bankSchema.length() > 0) {
                            schema = bankSchema;
                        }
                        if (schema == null) {
                            return found;
                        }
                        // The id replaces %s in the first URI form. If nothing handles that, the
                        // second form is tried; if neither resolves, the result is false.
                        ActivityInfo info = SbpActivity.resolveActivity(packageManager,
                                Uri.parse(String.format("bank%s://sbpay", Arrays.copyOf(new Object[]{schema}, 1))));
                        if (info == null) {
                            info = SbpActivity.resolveActivity(packageManager,
                                    Uri.parse(String.format("bank%s://qr.nspk.ru/",
                                            Arrays.copyOf(new Object[]{schema}, 1))));
                        }
                        if (info == null) {
                            return found;
                        }
                        bank.activityInfo = info;
                    }
                    // Reached both after a launch intent is found and after a scheme resolves.
                    found = true;
                }
                return found;
            }
            case 21: {
                String path = (String) p0;
                SbpViewModel viewModel = (SbpViewModel) (ScreenViewModel) this.receiver;
                // Wraps the string in a LabelAction that also holds the view model, then passes it
                // to updateState.
                viewModel.updateState(new LabelAction(path, viewModel));
                return Unit.INSTANCE;
            }
            case 22: {
                Callback2 callback = (Callback2) p0;
                SbpViewModel viewModel = (SbpViewModel) (ScreenViewModel) this.receiver;
                // Makes two updates in this order: first the callback wrapped in a
                // DispatchFunction, then a fixed reducer.
                viewModel.updateState(new DispatchFunction(callback, 15));
                // The reducer is chosen by its position in StateReducer.values(). Reordering or
                // removing constants changes which reducer applies, and fewer than eleven
                // constants throws ArrayIndexOutOfBoundsException.
                viewModel.updateState(StateReducer.values()[10]);
                return Unit.INSTANCE;
            }
            case 23: {
                String path = (String) p0;
                SbpViewModel viewModel = (SbpViewModel) (ScreenViewModel) this.receiver;
                viewModel.updateState(new LabelAction(path, viewModel));
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 23, negatives included, ends up here.
            default:
                // Kinds 24 and up served the bundled HTTP library, which nothing in the app creates:
                // they are in ReceiverInvokerLibraryKinds.
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
