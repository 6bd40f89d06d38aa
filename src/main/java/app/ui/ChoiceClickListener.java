/*
 * Records the index clicked in a choice dialog and, once a button is attached, labels it from the
 * second value of that item's Pair and enables it.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Button;

import app.network.AppUtils;
import kotlin.jvm.internal.Ref.IntRef;

import java.util.ArrayList;

import kotlin.Pair;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    /**
     * Set by the owner after construction; while it is null, clicks only record the index.
     */
    public Button button;
    public final ArrayList items;
    public int selectedIndex;

    public ChoiceClickListener(IntRef data, ArrayList items) {
        this.items = items;
        // Copied once from the IntRef, so later changes to the IntRef are not seen here.
        this.selectedIndex = data.element;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.selectedIndex = which;
        Button button = this.button;
        if (button != null) {
            button.setText(AppUtils.doneLanguageIndex((String) ((Pair) this.items.get(which)).getSecond()));
            button.setEnabled(true);
        }
    }
}
