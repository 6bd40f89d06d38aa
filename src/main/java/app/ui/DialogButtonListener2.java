/*
 * Handles a dialog button press in one of two ways, chosen by the constructor that built the
 * listener. For a login web view, the activity's pending dialog fields are cleared and the
 * JavaScript dialog's JsResult is confirmed or cancelled. For MainActivity's dialog tagged
 * App.SMS_DIALOG_TAG, the chosen entry of quickMenuIds either opens the client messages or starts
 * an SMS to the support phone. The other MainActivity paths end in scheduleUpdate.
 */
package app.ui;

import activities.BaseActivity;
import activities.LoginWebViewActivity;
import activities.MainActivity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;

import app.App;
import app.util2.ErrorReporter;
import app.util2.ToastUtils;

import app.res.ids.StringRes;

public final class DialogButtonListener2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final BaseActivity owner;
    public final Object payload;

    public DialogButtonListener2(LoginWebViewActivity owner, JsResult payload) {
        this.kind = 0;
        this.owner = owner;
        this.payload = payload;
    }

    public DialogButtonListener2(MainActivity owner, int[] ids, String payload) {
        this.kind = 1;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                LoginWebViewActivity loginWebViewActivity = (LoginWebViewActivity) owner;
                // The pending dialog state is cleared before the result is resolved, even when
                // there is no JsResult.
                loginWebViewActivity.pendingConfirmResult = null;
                loginWebViewActivity.pendingMessage = null;
                loginWebViewActivity.pendingResult = null;
                JsResult jsResult = (JsResult) payload;
                if (jsResult != null) {
                    // Any other button cancels, so every
                    // click resolves the JsResult.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        jsResult.confirm();
                    } else {
                        jsResult.cancel();
                    }
                    return;
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) owner;
                String tag = (String) payload;
                if (tag.equals(App.SMS_DIALOG_TAG)) {
                    int[] menuIds = MainActivity.quickMenuIds;
                    // Only positions 0 to 2 are read. A negative which, as dialog buttons give,
                    // falls through to scheduleUpdate.
                    if (which >= 0 && which < 3) {
                        int selected = menuIds[which];
                        if (selected == StringRes.Chat) {
                            // The chat choice returns without scheduling an update.
                            mainActivity.openClientMessage(tag);
                            return;
                        } else if (selected == StringRes.SendSMS) {
                            String phone = App.supportPhone;
                            // An empty support phone is treated like null, so charAt(0) below
                            // always has a character to read.
                            if (phone == null || phone.length() == 0) {
                                phone = null;
                            }
                            if (phone != null) {
                                // outcome becomes 1 once the SMS activity starts and 0 when no app
                                // handles SENDTO; it stays -1 if any other Throwable is caught.
                                int outcome = -1;
                                Intent intent = new Intent("android.intent.action.SENDTO");
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                intent.setData(Uri.parse("sms:"));
                                try {
                                    StringBuilder sb = TextBuffers.builder;
                                    sb.setLength(0);
                                    sb.append("sms:");
                                    // A '+' is added only when missing, so "123" and "+123" both
                                    // give "sms:+123".
                                    if (phone.charAt(0) != '+') {
                                        sb.append('+');
                                    }
                                    sb.append(phone);
                                    intent.setData(Uri.parse(sb.toString()));
                                    mainActivity.startActivity(intent);
                                    outcome = 1;
                                } catch (ActivityNotFoundException e) {
                                    ErrorReporter.report(e);
                                    outcome = 0;
                                } catch (Throwable th) {
                                    ErrorReporter.report(th);
                                }
                                switch (outcome) {
                                    case 0:
                                        // A missing SMS app shows a message; any other failure
                                        // shows a retry toast and schedules an update.
                                        mainActivity.showStringResource(StringRes.NoSmsAppsMsg);
                                        return;
                                    case -1:
                                        ToastUtils.showToastRes(mainActivity, StringRes.ErrorTryAgain, false);
                                        mainActivity.scheduleUpdate();
                                        return;
                                    case 1:
                                    default:
                                        return;
                                }
                            }
                        }
                    }
                    // Choices other than chat and SMS, an out-of-range which, or a missing support
                    // phone all end here.
                    mainActivity.scheduleUpdate();
                    return;
                }
                return;
        }
    }
}
