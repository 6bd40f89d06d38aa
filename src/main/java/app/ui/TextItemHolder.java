package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Both fields start null; the constructor only passes its arguments to DetailsViewHolder.
 */
public final class TextItemHolder extends DetailsViewHolder {
    public View itemView;
    public TextView textView;

    public TextItemHolder(final ViewGroup group, final float textSize, final PriceRowBinder binder) {
        super(group, textSize, binder);
    }
}
