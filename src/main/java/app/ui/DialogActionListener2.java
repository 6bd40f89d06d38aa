/*
 * Dialog button listener for the diagnostics and bank card screens, where the action number picks
 * the branch. Action 0 calls setGranted with false for the permission entry at index. It then
 * opens a system screen: the overlay-permission settings for index 0, or a MIUI permission editor
 * for index 1 when both of its names are known. Action 1 resets a positive stored state and saves.
 * Action 2 calls setGranted with true. Any other action opens the refill dialog on a bank card
 * screen.
 */
package app.ui;

import activities.BankCardActivity;
import activities.BaseActivity;
import activities.BaseDriverActivity;
import activities.DiagActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.sound.FeatureFlags;
import app.res.ids.StringRes;
import app.util2.ErrorReporter;

public final class DialogActionListener2 implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseDriverActivity target;
    public final int index;

    public DialogActionListener2(BaseDriverActivity target, int index, int action) {
        this.action = action;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                DiagActivity diagActivity = (DiagActivity) target;
                int index = this.index;
                diagActivity.getClass();
                ErrorReporter.setGranted(diagActivity, index, false);
                if (index == 0) {
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    // With packageUriEnabled the data URI "package:" plus this app's name points
                    // the settings at this app; if building it throws, the error is reported and
                    // the intent is still used without data.
                    if (FeatureFlags.packageUriEnabled) {
                        try {
                            intent.setData(Uri.fromParts("package", diagActivity.getPackageName(), null));
                        } catch (Throwable e) {
                            ErrorReporter.reportException(e);
                        }
                    }
                    // The flags start the settings screen in a fresh, cleared task and keep it out
                    // of recents.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // If the activity could start the intent, the shared pendingRefresh flag is
                    // raised; otherwise a try-again-or-reboot message is shown.
                    if (diagActivity.handleIntent(intent)) {
                        BaseActivity.pendingRefresh = true;
                    } else {
                        diagActivity.showStringResource(StringRes.ErrorTryAgainReboot);
                    }
                } else if (index == 1 && ErrorReporter.miuiAvailable) {
                    String pkg = ErrorReporter.miuiPackage;
                    if (pkg != null) {
                        // An empty package or activity name is treated like null, so the MIUI
                        // editor starts only when both names are non-empty.
                        if (pkg.length() <= 0) {
                            pkg = null;
                        }
                        if (pkg != null) {
                            String act = ErrorReporter.miuiActivity;
                            if (act != null) {
                                if (act.length() <= 0) {
                                    act = null;
                                }
                                if (act != null) {
                                    Intent miuiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                    miuiIntent.setClassName(pkg, act);
                                    // The editor receives this app's package name under the
                                    // extra_pkgname key.
                                    miuiIntent.putExtra("extra_pkgname", diagActivity.getPackageName());
                                    diagActivity.startActivitySafe(miuiIntent, true);
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                DiagActivity diagActivity2 = (DiagActivity) target;
                int index2 = this.index;
                diagActivity2.getClass();
                int[] states = ErrorReporter.permissionStates;
                // Only a positive state is set to -1 and persisted; zero or negative states stay
                // as they are and nothing is saved. Example: state 2 becomes -1. The index must
                // lie within the array.
                if (states[index2] > 0) {
                    states[index2] = -1;
                    ErrorReporter.saveStates();
                }
                break;
            case 2:
                DiagActivity diagActivity3 = (DiagActivity) target;
                int index3 = this.index;
                diagActivity3.getClass();
                ErrorReporter.setGranted(diagActivity3, index3, true);
                break;
            default:
                ((BankCardActivity) target).showRefillDialog(this.index);
                break;
        }
    }
}
