/*
 * Menu entry that supplies a label resource and a click action, both chosen by kind. Kind 0 is
 * labelled WriteToSupportService and calls isSplitScreenAllowed on its SimpleActivity. Kind 1 is
 * labelled Language and runs its stored function. Kind 2 takes its label from App.premiumFlags
 * and, when clicked, has its MainActivity open BalanceActivity.
 */
package app.ui;

import activities.BalanceActivity;
import activities.MainActivity;

import android.view.View;

import app.App;
import app.util2.ClickActionObserver;
import menu.LabelProvider;
import kotlin.jvm.internal.FunctionBase;
import app.res.ids.StringRes;

import kotlin.jvm.functions.Function0;

/**
 * kind is fixed by the constructor used: 0 for a SimpleActivity, 1 for a function, 2 for a
 * MainActivity. The target is cast to match.
 */
public final class ActionItem extends ClickActionObserver implements LabelProvider {
    public final int kind;
    public final Object target;

    public ActionItem(SimpleActivity tagScreen) {
        super();
        this.kind = 0;
        this.target = tagScreen;
    }

    @Override
    public final int getLabelResource() {
        switch (this.kind) {
            case 0:
                return StringRes.WriteToSupportService;
            case 1:
                return StringRes.Language;
            default:
                // For kind 2 only bits 2 and 4 of premiumFlags (mask 6) pick the label: 2 gives
                // RefillBalance, 6 gives MyBalance and 0 gives resource id 0. A value of 4 gives
                // WithdrawBalance when bit 0x80 is set, or WithdrawBonus when it is not. For
                // example, flags 0x84 mask to 4 with 0x80 set, so the label is WithdrawBalance.
                int i = App.premiumFlags;
                int i2 = i & 6;
                return i2 != 2 ? i2 != 4 ? i2 != 6 ? 0 : StringRes.MyBalance : (i & 0x80) == 0 ? StringRes.WithdrawBonus : StringRes.WithdrawBalance : StringRes.RefillBalance;
        }
    }

    @Override
    public final void onViewClicked(View view) {
        switch (this.kind) {
            case 0:
                ((SimpleActivity) this.target).isSplitScreenAllowed();
                break;
            case 1:
                ((Function0) (FunctionBase) this.target).invoke();
                break;
            default:
                ((MainActivity) this.target).openActivity(BalanceActivity.class);
                break;
        }
    }

    public ActionItem(Function0 function0) {
        super();
        this.kind = 1;
        // The target is kept as a FunctionBase, so a Function0 that is not one fails this cast
        // here rather than on click.
        this.target = (FunctionBase) function0;
    }

    public ActionItem(MainActivity mainActivity) {
        super();
        this.kind = 2;
        this.target = mainActivity;
    }
}
