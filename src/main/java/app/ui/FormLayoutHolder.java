package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.model2.KeyValue;
import app.model2.NamedCount;

import java.util.ArrayList;

import util.XScrollView;

/**
 * Cached views of a form layout, plus the collector of the visible checkable
 * rows' states.
 */
public final class FormLayoutHolder {

    public XScrollView scrollView;

    public TextView titleView;

    public ViewGroup groupContainer;

    public TextView subtitleView;

    public View headerView;

    public TextView infoView;

    public View contentView;

    public View hintView;

    public Button actionButton;

    public View helpView;

    public ViewGroup itemsContainer;

    public View footerView;

    public View emptyView;

    public Object adapterData;

    public View dividerView;

    /** The list of per-row holders. */
    public Object itemsList;

    public Object extraData;

    /** The form's container, its side column (landscape) and the view laid over the content. */
    public ViewGroup container;

    public ViewGroup vertical;

    public View overlayView;

    /** The VIP screen's views (ViewBinder layout 0). */
    public XScrollView scroll;

    public TextView status;

    public ViewGroup steps;

    public View images;

    public TextView or;

    public View imageContainer1;

    public View image1;

    public TextView label1;

    public View imageContainer2;

    public View image2;

    public TextView label2;

    public View success;

    public TextView car;

    public View buttons;

    public Button changeCar;

    public Button button;

    public View progress;

    /**
     * For each visible row whose bound record has a non-empty key, adds a
     * {@link NamedCount} with that key and 1 or 0 for the row's checked state.
     * Returns {@code null} when no row matched; otherwise the list.
     */
    public ArrayList getSelectedItems() {
        // itemsList must be an ArrayList of CompoundButtonViews; any other element fails the cast.
        ArrayList rows = (ArrayList) this.itemsList;
        int size = rows.size();
        ArrayList out = null;
        int i = 0;

        while (i < size) {
            CompoundButtonViews v = (CompoundButtonViews) rows.get(i);
            // Invisible and gone rows are skipped.
            if (v.root.getVisibility() == View.VISIBLE) {
                KeyValue kv = v.pendingState;
                if (kv != null) {
                    String key = kv.key;
                    if (key != null && key.length() != 0) {
                        // The list is created only on the first match, so callers must handle
                        // null.
                        if (out == null) {
                            out = new ArrayList();
                        }

                        // A checked secondToggle gives count 1 and an unchecked one gives 0.
                        out.add(new NamedCount(key, v.secondToggle.isChecked() ? 1 : 0));
                    }
                }
            }

            ++i;
        }

        return out;
    }
}
