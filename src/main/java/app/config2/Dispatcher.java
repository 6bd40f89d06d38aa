package app.config2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.XAlertDialog;

import app.ui.DialogConfigurer;
import util.XFlowLayout;

/**
 * The views of an order dialog's content (OrderDialogs.inflateOrderContent) that need work once the
 * dialog is laid out: the address rows' labels get the widest label's width, so the addresses line up.
 */
public final class Dispatcher implements DialogConfigurer, Runnable {
    public TextView[] labels;
    public View amountView;
    public View markupPanel;
    public View timeView;
    public View badgeView;
    public XFlowLayout flow;

    @Override
    public void configure(XAlertDialog dialog) {
        if (labels.length > 0) labels[0].post(this);
    }

    @Override
    public void run() {
        int width = 0;
        for (TextView label : labels) width = Math.max(width, label.getWidth());
        for (TextView label : labels) {
            if (label.getWidth() < width) label.setMinWidth(width);
        }
    }
}
