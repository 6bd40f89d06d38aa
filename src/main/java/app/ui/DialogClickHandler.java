/*
 * A dialog button listener shared by many screens, where the integer kind set at construction
 * picks the target's type and the action. The actions include focusing a field, finishing or
 * recreating an activity, resetting capture or sync state, dismissing an update notice and
 * advancing an overlay's dialog queue. The which argument is never read, so every button of a
 * dialog acts alike. Kind 11, set by the shifts constructor, lands in the default branch: it opens
 * the bank-card screen when the device API level is high enough, and otherwise queues a dialog
 * that explains why not.
 */
package app.ui;

import activities.AddPhoneActivity;
import activities.BankCardActivity;
import activities.MainActivity;
import activities.OverlayActivity;
import activities.PassengerReviewActivity;
import activities.RuleActivity;
import activities.ShiftsActivity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

import app.App;
import app.util2.ErrorReporter;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.download.UpdateAction;
import kotlin.text.StringsKt;
import app.res.ids.StringRes;

import util.PhoneEditTextExt;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * The adapter argument is not stored. Only the activity is kept, with kind 11, which the
     * switch handles in its default branch.
     */
    public DialogClickHandler(ShiftsAdapter adapter, ShiftsActivity activity) {
        this.kind = 11;
        this.target = activity;
    }

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0: {
                PhoneEditTextExt view = (PhoneEditTextExt) target;
                int value = AddPhoneActivity.defaultValue;

                view.requestFocus();
                return;
            }
            case 1: {
                BankCardActivity activity = (BankCardActivity) target;
                activity.finish();
                return;
            }
            case 2: {
                CameraCaptureBase state = (CameraCaptureBase) target;
                state.resetCaptureState();
                return;
            }
            case 3: {
                WebViewBaseActivity activity = (WebViewBaseActivity) target;
                activity.recreate();
                return;
            }
            case 4: {
                BaseMessagesActivity activity = (BaseMessagesActivity) target;
                activity.resetSyncState();
                return;
            }
            case 5: {
                int[] flags = MainActivity.quickMenuIds;
                MainPagerAdapter adapter = (MainPagerAdapter) target;

                // Dismissing the update notice clears the note text and hides its pane, then sends
                // RESET to the update connector so that side is reset along with the view.
                adapter.unusedText = null;

                View view = adapter.updateNotePane;
                ErrorReporter.setVisibility(View.GONE, view);

                final UpdateServiceConnector helper = adapter.tabsHelper;
                helper.sendMessage(UpdateAction.RESET, null);
                return;
            }
            case 6: {
                MainPagerAdapter decorView = (MainPagerAdapter) target;
                int[] flags = MainActivity.quickMenuIds;
                decorView.onUpdateButtonClick(null);
                return;
            }
            case 7: {
                OverlayActivity activity = (OverlayActivity) target;
                // A queue with more than one entry keeps the overlay open and schedules an update.
                // With one entry or none, the overlay finishes.
                final boolean more = activity.dialogQueue.size() > 1;
                if (more) {
                    activity.scheduleUpdate();
                } else {
                    activity.finish();
                }
                return;
            }
            case 8: {
                PassengerReviewActivity activity = (PassengerReviewActivity) target;
                activity.scheduleUpdate();
                return;
            }
            case 9: {
                View view = (View) target;
                view.requestFocus();
                return;
            }
            case 10: {
                RuleActivity activity = (RuleActivity) target;
                activity.confirmRule();
                return;
            }
            default: {
                ShiftsActivity activity = (ShiftsActivity) target;
                int targetApiLevel = App.bankCardMinSdk;
                int currentApiLevel = Build.VERSION.SDK_INT;

                // For example, with a minimum of 26, a device at 29 opens the bank-card screen at
                // once, while a device at 24 falls through to build an explanation.
                if (currentApiLevel >= targetApiLevel) {
                    activity.openActivity(BankCardActivity.class);
                    return;
                }

                String itemText;

                Resources resources = activity.getResources();
                String versionName = null;
                // Version names are looked up only for levels up to 36. A higher minimum, or a
                // missing name, gives the plain unavailable message with no versions in it.
                if (targetApiLevel <= 36) {
                    versionName = ErrorReporter.getVersionName(targetApiLevel);
                }

                if (versionName == null || versionName.length() == 0) {
                    itemText = resources.getString(StringRes.BankCardUnavailableMsg);
                } else {
                    // The device version string is loaded once and cached in
                    // ErrorReporter.deviceVersion. A null load stays uncached, so it is retried on
                    // the next click.
                    String cachedValue = ErrorReporter.deviceVersion;
                    if (cachedValue == null)
                        ErrorReporter.deviceVersion = cachedValue = ErrorReporter.loadValue();


                    String name = ErrorReporter.getVersionName(currentApiLevel);
                    // If the cached device string or this level's name is empty, the one-argument
                    // format, which names only the required version, is used.
                    if (cachedValue == null || cachedValue.length() == 0 || name == null || name.length() == 0) {
                        itemText = resources.getString(StringRes.BankCardUnavailableVersionMsgFmt1, versionName);
                    } else {
                        // The second argument is the cached device string when it starts with the
                        // level's name, compared case-sensitively, and otherwise the bare name.
                        // For example, name 10 with cached 10.1 shows 10.1, but with cached 9.0 it
                        // shows 10.
                        itemText = resources.getString(StringRes.BankCardUnavailableVersionMsgFmt, versionName, StringsKt.startsWith(cachedValue, name, false) ? cachedValue : name);
                    }
                }

                DialogParams param = DialogParamsPool.obtain(itemText);

                param.positiveText = resources.getString(StringRes.Understood);
                param.titleRes = -1;

                // The message is queued on the activity rather than shown here, with a single
                // Understood button.
                activity.enqueueDialog(param);

                return;
            }
        }
    }
}
