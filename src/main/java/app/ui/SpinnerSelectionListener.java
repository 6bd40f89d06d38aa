/*
 * Selection listener that copies the picked spinner position into an Option, storing the entry at
 * that index in values, or 0 when values is null. owner must be set before the first selection
 * arrives.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.model2.Option;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public Option owner;

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        Option picker = this.owner;
        int nominal;
        int[] nominals = picker.values;
        if (nominals != null) {
            nominal = nominals[position];
        } else {
            nominal = 0;
        }
        picker.value = nominal;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
