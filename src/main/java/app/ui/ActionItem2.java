/*
 * Provides one action-bar button whose title, icon and tap behaviour all depend on kind, and which
 * acts on the activity it was built with. Each kind expects a particular activity subclass as
 * target: kind 0 an AdActivity, 1 a BonusProgramActivity, 2 a LoginMessagesActivity, and any other
 * value a MessagesActivity. Any other pairing throws ClassCastException when the cast runs. The
 * action bar reads the title and icon from it and calls performAction on a tap. A tap either shows
 * a confirmation dialog, recreates the activity with a new theme override, or starts another
 * activity.
 */
package app.ui;

import activities.AdActivity;
import activities.BaseActivity;
import activities.BonusProgramActivity;
import activities.HelpActivity;
import activities.LoginHelpActivity;
import activities.LoginMessagesActivity;
import activities.MessagesActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.model2.Dialog2;
import app.res.ids.DrawableResources;
import app.res.ids.StringRes;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import com.markupartist.android.widget.ActionBar;

public final class ActionItem2 implements ActionBar.Action {
    // Selects the action: 0 delete ad, 1 day/night mode, 2 manager help, otherwise help topic.
    public final int kind;
    public final BaseActivity target;

    public ActionItem2(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.target = baseActivity;
    }

    @Override
    public final int getTitleResId() {
        // Kinds 2 and above share the same title.
        switch (kind) {
            case 0:
                return StringRes.AdDelete;
            case 1:
                return StringRes.DayNightMode;
            case 2:
                return StringRes.Complain;
            default:
                return StringRes.Complain;
        }
    }

    @Override
    public final int getIconResId() {
        switch (kind) {
            case 0:
                return DrawableResources.icon_delete;
            case 1:
                // The icon is read on every call, so after recreate it follows the theme:
                // action_day while darkTheme is set, action_night otherwise.
                return ((BonusProgramActivity) target).darkTheme ? DrawableResources.action_day : DrawableResources.action_night;
            case 2:
                break;
            default:
                break;
        }
        // Kind 2 and every unknown kind break out of the switch and fall through to the warning
        // icon.
        return DrawableResources.ic_warning_18px;
    }

    @Override
    public final void performAction(View view) {
        int kind = this.kind;
        BaseActivity baseActivity = this.target;
        switch (kind) {
            case 0: {
                AdActivity activity = (AdActivity) baseActivity;
                // Yes runs AdDeleteDialogListener in mode 0. No sits on the neutral button, and no
                // listener is set for it here.
                DialogParams obtain = DialogParamsPool.obtain(activity.getString(StringRes.AdDeleteQst));
                obtain.positiveText = activity.getString(StringRes.Yes);
                obtain.positiveListener = new AdDeleteDialogListener(activity, 0);
                obtain.neutralText = activity.getString(StringRes.No);
                obtain.titleRes = -3;
                activity.showDialog(obtain);
                return;
            }
            case 1: {
                BonusProgramActivity activity2 = (BonusProgramActivity) baseActivity;
                int i = activity2.forcedDay;
                // forcedDay toggles between 0 and a forced value. From 0 it becomes 1 if the dark
                // theme is on, or -1 if not. From any non-zero value it goes back to 0. For
                // example, with the dark theme on and forcedDay 0 a tap gives 1, and the next tap
                // gives 0. recreate rebuilds the activity so the new value is used.
                activity2.forcedDay = i == 0 ? activity2.darkTheme ? 1 : -1 : 0;
                activity2.recreate();
                return;
            }
            case 2: {
                LoginMessagesActivity activity3 = (LoginMessagesActivity) baseActivity;
                Intent intent = new Intent(activity3, LoginHelpActivity.class);
                intent.putExtra("id", "MANAGER");
                // The stored result bundle is forwarded under result only when one exists.
                Bundle bundle = activity3.resultBundle;
                if (bundle != null) {
                    intent.putExtra("result", bundle);
                }
                // This activity removes its task only if the start succeeded.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                if (activity3.startActivitySafe(intent, true)) {
                    activity3.finishAndRemoveTask();
                    return;
                }
                return;
            }
            default: {
                MessagesActivity activity4 = (MessagesActivity) baseActivity;
                // The help topic is the room shown.
                Dialog2 helpInfo = activity4.contentHolder.getCurrentRoom();
                if (helpInfo != null) {
                    String str = helpInfo.id;
                    // A null or empty room id opens nothing.
                    if (str != null && str.length() != 0) {
                        Intent intent2 = new Intent(activity4, HelpActivity.class);
                        // The MANAGER id gets no title extra. Ids starting with # take the current
                        // action-bar title, and other ids take the room name only when it is
                        // non-empty.
                        if (!"MANAGER".equals(str)) {
                            if (str.charAt(0) == '#') {
                                ActionBar bar = activity4.actionBar;
                                if (bar != null) {
                                    intent2.putExtra("title", bar.getTitle());
                                }
                            } else {
                                String str2 = helpInfo.getName();
                                if (str2 != null && (str2.length() <= 0 ? null : str2) != null) {
                                    intent2.putExtra("title", str2);
                                }
                            }
                        }
                        intent2.putExtra("id", str);
                        // id is always set, whichever title branch ran.
                        activity4.launchActivity(intent2);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
