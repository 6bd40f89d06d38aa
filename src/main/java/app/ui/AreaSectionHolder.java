package app.ui;

import android.view.View;

/**
 * The areas under an order's addresses: the flow of area names that BaseOrderActivity.bindAreaSection fills and
 * the order rows and dialogs keep, to reuse it on the next bind and to check whether it shows.
 */
public class AreaSectionHolder {
    public View flow;
}
