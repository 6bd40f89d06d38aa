package app.ui;

import android.view.View;
import android.widget.TextView;

/**
 * The views of one balance history row, kept as the row's tag so a recycled row is not looked up
 * again.
 */
public final class BalanceRowHolder {
    public final View container;
    public final TextView time;
    public final View content;
    public final TextView name;
    public final TextView comment;
    public final TextView before;
    public final TextView amount;
    public final TextView after;

    public BalanceRowHolder(View container, TextView time, View content, TextView name, TextView comment, TextView before, TextView amount, TextView after) {
        this.container = container;
        this.time = time;
        this.content = content;
        this.name = name;
        this.comment = comment;
        this.before = before;
        this.amount = amount;
        this.after = after;
    }
}
