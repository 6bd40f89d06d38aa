/*
 * Finds the views of a withdrawal screen by id in one recursive pass over a layout, storing them
 * in public fields and passing the given scale with a regular or medium typeface to TypefaceHelper
 * for each text view and button it recognizes. Containers such as the bank card, terminals and
 * each withdraw option are stored and then searched, so the titles and dividers inside them are
 * found as well; any other ViewGroup is searched without being stored. Fields whose id is absent
 * keep their previous value, null on a new binder.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util2.TypefaceHelper;
import app.res.ids.ViewIds;
import util.XScrollView;

public final class WithdrawLayoutBinder {
    public Button buyShifts;
    public TextView balance;
    public View bankCard;
    public TextView bankCardComment;
    public View bankCardDivider;
    public XScrollView scrollView;
    public View terminals;
    public View terminalsDivider;
    public View withdrawToBankCard;
    public TextView withdrawToBankCardTitle;
    public View withdrawToBankCardDivider;
    public View withdrawToPhone;
    public TextView withdrawToPhoneTitle;
    public View withdrawToPhoneDivider;
    public View withdrawToSBP;
    public TextView withdrawToSBPTitle;
    public View withdrawToSBPDivider;
    public View withdrawCancelContainer;
    public Button withdrawCancel;
    public ViewGroup progressPanel;
    public TextView progressText;
    public Button history;
    public View bottomShadow;
    public TextView withdrawHeader;
    public TextView tariff;
    public ViewGroup bottomButtons;

    // Walks the children from last to first, remembering known views and scaling their text.
    public void bindViews(float scale, ViewGroup group) {
        // Starts at the last index; an empty group gives -1 and the loop body never runs.
        int count = group.getChildCount() - 1;
        while (-1 < count) {
            View v = group.getChildAt(count);
            // If an id repeats among siblings, the one with the lowest index is visited last and
            // ends up in the field.
            int id = v.getId();
            // The action bar is skipped whole: neither stored nor searched.
            if (id != ViewIds.actionbar) {
                // The scroll view must be an XScrollView; its first child holds the content and is
                // searched in its place, so a scroll view with no child throws
                // NullPointerException from getClass().
                if (id == ViewIds.Scroll) {
                    XScrollView scroll = (XScrollView) v;
                    this.scrollView = scroll;
                    View child = scroll.getChildAt(0);
                    child.getClass();
                    bindViews(scale, (ViewGroup) child);
                } else if (id != ViewIds.Balance) {
                    if (id == ViewIds.Tariff) {
                        // A view carrying one of these ids but of another class makes its cast
                        // throw ClassCastException.
                        TextView textView = (TextView) v;
                        TypefaceHelper.scaleWithRegularTypeface(scale, textView);
                        this.tariff = textView;
                    } else if (id == ViewIds.BankCard) {
                        this.bankCard = v;
                        bindViews(scale, (ViewGroup) v);
                    } else if (!(id == ViewIds.BankCardTitle || id == ViewIds.TerminalsTitle || id == ViewIds.TerminalsComment)) {
                        if (id == ViewIds.BankCardComment) {
                            TextView textView = (TextView) v;
                            TypefaceHelper.scaleWithRegularTypeface(scale, textView);
                            this.bankCardComment = textView;
                        } else if (id == ViewIds.BankCardDivider) {
                            this.bankCardDivider = v;
                        } else if (id == ViewIds.Terminals) {
                            this.terminals = v;
                            bindViews(scale, (ViewGroup) v);
                        } else if (id == ViewIds.TerminalsDivider) {
                            this.terminalsDivider = v;
                        } else if (id == ViewIds.WithdrawHeader) {
                            TextView textView = (TextView) v;
                            TypefaceHelper.scaleWithRegularTypeface(scale, textView);
                            this.withdrawHeader = textView;
                        } else if (id == ViewIds.WithdrawToBankCard) {
                            this.withdrawToBankCard = v;
                            bindViews(scale, (ViewGroup) v);
                        } else if (id == ViewIds.WithdrawToBankCardTitle) {
                            TextView textView = (TextView) v;
                            TypefaceHelper.scaleWithRegularTypeface(scale, textView);
                            this.withdrawToBankCardTitle = textView;
                        } else if (id == ViewIds.WithdrawToBankCardDivider) {
                            this.withdrawToBankCardDivider = v;
                        } else if (id == ViewIds.WithdrawToPhone) {
                            this.withdrawToPhone = v;
                            bindViews(scale, (ViewGroup) v);
                        } else if (id == ViewIds.WithdrawToPhoneTitle) {
                            TextView textView = (TextView) v;
                            TypefaceHelper.scaleWithRegularTypeface(scale, textView);
                            this.withdrawToPhoneTitle = textView;
                        } else if (id == ViewIds.WithdrawToPhoneDivider) {
                            this.withdrawToPhoneDivider = v;
                        } else if (id == ViewIds.WithdrawToSBP) {
                            this.withdrawToSBP = v;
                            bindViews(scale, (ViewGroup) v);
                        } else if (id == ViewIds.WithdrawToSBPTitle) {
                            TextView textView = (TextView) v;
                            TypefaceHelper.scaleWithRegularTypeface(scale, textView);
                            this.withdrawToSBPTitle = textView;
                        } else if (id == ViewIds.WithdrawToSBPDivider) {
                            this.withdrawToSBPDivider = v;
                        } else if (id == ViewIds.WithdrawCancelContainer) {
                            this.withdrawCancelContainer = v;
                            bindViews(scale, (ViewGroup) v);
                        } else if (id == ViewIds.WithdrawCancel) {
                            // Buttons and the progress text use the medium typeface; the other
                            // recognized text views use the regular one.
                            Button button = (Button) v;
                            TypefaceHelper.scaleWithMediumTypeface(scale, button);
                            this.withdrawCancel = button;
                        } else if (id == ViewIds.ProgressPanel) {
                            // The progress panel and bottom buttons are cast to ViewGroup because
                            // their fields are typed ViewGroup, unlike the other containers.
                            ViewGroup group2 = (ViewGroup) v;
                            this.progressPanel = group2;
                            bindViews(scale, group2);
                        } else if (id == ViewIds.ProgressText) {
                            TextView textView = (TextView) v;
                            TypefaceHelper.scaleWithMediumTypeface(scale, textView);
                            this.progressText = textView;
                        } else if (id == ViewIds.BottomShadow) {
                            this.bottomShadow = v;
                        } else if (id == ViewIds.History) {
                            Button button2 = (Button) v;
                            TypefaceHelper.scaleWithMediumTypeface(scale, button2);
                            this.history = button2;
                        } else if (id == ViewIds.BuyShifts) {
                            Button button3 = (Button) v;
                            TypefaceHelper.scaleWithMediumTypeface(scale, button3);
                            this.buyShifts = button3;
                        } else if (id == ViewIds.BottomButtons) {
                            ViewGroup group3 = (ViewGroup) v;
                            this.bottomButtons = group3;
                            bindViews(scale, group3);
                        } else if (v instanceof ViewGroup) {
                            bindViews(scale, (ViewGroup) v);
                        }
                    } else {
                        TypefaceHelper.scaleWithRegularTypeface(scale, (TextView) v);
                    }
                } else {
                    TextView textView6 = (TextView) v;
                    TypefaceHelper.scaleWithMediumTypeface(scale, textView6);
                    this.balance = textView6;
                }
            }
            count--;
        }
    }
}
