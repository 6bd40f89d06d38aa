/*
 * Dialog button listener that carries the values of an address edit and forwards them to
 * EditOrderActivity when clicked. Modes 0 and 1 save with a confirmation flag. Mode 2 saves or
 * deletes depending on whether firstText is empty.
 */
package app.ui;

import activities.EditOrderActivity;

import android.content.DialogInterface;

public final class EditOrderClickListener implements DialogInterface.OnClickListener {
    public final EditOrderActivity activity;
    public final TariffLayout callback;
    public final String firstText;
    public final int firstNumber;
    public final String label;
    public final int secondNumber;
    public final String tag;
    public final int mode;
    public final String note;

    /**
     * The caller chooses the mode, and every argument is stored unchanged.
     */
    public EditOrderClickListener(EditOrderActivity editOrderActivity, String str, int i, int i2, String str2, String str3, String str4, TariffLayout tariffLayout, int i3) {
        this.mode = i3;
        this.activity = editOrderActivity;
        this.firstText = str;
        this.firstNumber = i;
        this.secondNumber = i2;
        this.label = str2;
        this.tag = str3;
        this.note = str4;
        this.callback = tariffLayout;
    }

    /**
     * Always mode 2, with a different argument order: firstText comes first and label third.
     */
    public EditOrderClickListener(String str, EditOrderActivity editOrderActivity, String str2, int i, int i2, String str3, String str4, TariffLayout tariffLayout) {
        this.mode = 2;
        this.firstText = str;
        this.activity = editOrderActivity;
        this.label = str2;
        this.firstNumber = i;
        this.secondNumber = i2;
        this.tag = str3;
        this.note = str4;
        this.callback = tariffLayout;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        TariffLayout tariffLayout = this.callback;
        int i3 = this.secondNumber;
        int i4 = this.firstNumber;
        EditOrderActivity editOrderActivity = this.activity;
        String str = this.firstText;
        String str2 = this.label;
        String str3 = this.tag;
        String str4 = this.note;
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 differ only in the Boolean passed: TRUE for 0, FALSE for 1.
                // firstText goes in the second slot and label in the fifth.
                editOrderActivity.saveAddressEdit(Boolean.TRUE, str, i4, i3, str2, str3, str4, tariffLayout);
                return;
            case 1:
                editOrderActivity.saveAddressEdit(Boolean.FALSE, str, i4, i3, str2, str3, str4, tariffLayout);
                return;
            default:
                // In mode 2 the Boolean is null, and firstText and label swap slots. A null or
                // empty firstText deletes the address instead, using the two numbers, label, tag
                // and note.
                if (str != null && str.length() != 0) {
                    editOrderActivity.saveAddressEdit(null, str2, i4, i3, str, str3, str4, tariffLayout);
                    return;
                } else {
                    editOrderActivity.deleteAddress(i4, i3, str2, str3, str4);
                    return;
                }
        }
    }
}
