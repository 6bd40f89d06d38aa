/*
 * Plain holder for the views of one layout: title, subtitle and detail texts, header, scroll area,
 * button and footer groups, confirm and cancel buttons, a note and a divider.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import util.XScrollView;

public final class ViewHolderLayout {
    public TextView titleText;
    public TextView subtitleText;
    public TextView detailText;
    public ViewGroup headerGroup;
    public XScrollView scrollView;
    public ViewGroup buttonGroup;
    public ViewGroup footerGroup;
    public Button cancelButton;
    public TextView noteText;
    public View divider;
    public Button confirmButton;
}
