/*
 * Adapter for the map provider choice: each row is a single-choice CheckedTextView whose label and
 * enabled state come from the item's string id, and the row whose position matches App.mapMode is
 * shown selected.
 */
package app.ui;

import activities.PreferencesActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import app.App;
import app.util2.ErrorReporter;
import app.res.ids.LayoutRes;
import app.res.ids.StringRes;

public final class MapProviderAdapter extends ArrayAdapter<Integer> {
    public final LayoutInflater inflater;
    public final PreferencesActivity context;
    public final Integer[] items;
    public final int selectedIndex;

    public MapProviderAdapter(PreferencesActivity activity, Integer[] items) {
        super(activity, 0, items);
        this.context = activity;
        this.items = items;
        this.inflater = activity.getLayoutInflater();

        int initialValue = 0;
        int mode = App.mapMode;
        // mapMode is mapped to a position: 0 or less gives 0, 1 gives 1, 2 or more gives 2; for
        // example, mode 5 selects position 2. It is read only in the constructor, so a later
        // change of mode shows only in a new adapter.
        if (mode > 0) {
            initialValue = mode > 1 ? 2 : 1;
        }
        this.selectedIndex = initialValue;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        int itemCode = this.items[position];
        CheckedTextView textView;
        // A recycled row is reused only when it is already a CheckedTextView; otherwise the
        // inflated layout's root must be one, and the getClass call below throws on a null result
        // before the cast.
        if (view instanceof CheckedTextView) {
            textView = (CheckedTextView) view;
        } else {
            View inflated = this.inflater.inflate(LayoutRes.select_dialog_singlechoice_material, parent, false);
            inflated.getClass();
            textView = (CheckedTextView) inflated;
        }

        String label;
        boolean enabled;
        if (itemCode == StringRes.Disabled) {
            label = this.context.getString(itemCode);
            enabled = true;
        } else if (itemCode == StringRes.OpenStreetMap) {
            label = this.context.getString(itemCode);
            enabled = true;
        } else if (!App.mapboxSupported) {
            label = this.context.getString(StringRes.MapboxIsNotSupported);
            enabled = false;
        } else {
            label = this.context.getString(StringRes.Mapbox);
            enabled = true;
        }

        textView.setText(label);
        textView.setEnabled(enabled);

        // Selection compares positions, not ids, so it matches the 0, 1, 2 mapping above only when
        // items are in that order.
        boolean isSelected = position == this.selectedIndex;
        ErrorReporter.setSelectedState(textView, isSelected);
        return textView;
    }
}
