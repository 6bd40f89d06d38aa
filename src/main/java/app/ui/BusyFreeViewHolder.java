package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import app.res.ids.ViewIds;
import app.util2.TypefaceHelper;

/**
 * The views of AreasPreferenceActivity's layout (areas_preference): the scroll, the preview order row (an
 * OrderViewHolder) in its container, the options panel and its two rows. The option buttons go into the panel
 * state's checkboxes in layout order, their text scaled by the font scale.
 */
public final class BusyFreeViewHolder {
    public Object scroll;
    public Object orderContainer;
    public Object order;
    public Object panel;
    public Object row1;
    public Object row2;
    private final ScrollToBottom state;
    private int optionCount;

    public BusyFreeViewHolder(ScrollToBottom state, ViewGroup container, float scale) {
        this.state = state;
        bind(container, scale);
    }

    private void bind(ViewGroup group, float scale) {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            int id = child.getId();
            if (id == ViewIds.Order) {
                // The preview row is bound whole by its holder and not searched here.
                this.order = new OrderViewHolder((RelativeLayout) child, true, scale);
                continue;
            }
            if (child instanceof CompoundButton) {
                CompoundButton button = (CompoundButton) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, button);
                // Buttons beyond the state's slots are left out.
                if (optionCount < state.checkboxes.length) state.checkboxes[optionCount++] = button;
                continue;
            }
            if (id == ViewIds.Scroll) {
                this.scroll = child;
            } else if (id == ViewIds.OrderContainer) {
                this.orderContainer = child;
            } else if (id == ViewIds.Panel) {
                this.panel = child;
            } else if (id == ViewIds.Row1) {
                this.row1 = child;
            } else if (id == ViewIds.Row2) {
                this.row2 = child;
            }
            if (child instanceof ViewGroup) bind((ViewGroup) child, scale);
        }
    }
}
