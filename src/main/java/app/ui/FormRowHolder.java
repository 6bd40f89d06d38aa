/*
 * Holds the views of one form row: label and value text, a check box and a spinner.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.TextView;

import app.model2.Tariff;
import util.XSpinner;

public final class FormRowHolder {

	public final TextView value;
	public final TextView label;
	public final CheckBox checkBox;
	public final XSpinner spinner;
	/**
	 * Not set by the constructor; stays null until assigned.
	 */
	public Tariff error;

	public FormRowHolder(TextView label, TextView value, CheckBox checkBox, XSpinner spinner) {
		this.label = label;
		this.value = value;
		this.checkBox = checkBox;
		this.spinner = spinner;
	}

}
