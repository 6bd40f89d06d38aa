// Stand-in for the android-wheel library's WheelView (kankan.wheel.widget, not on Maven Central):
// a vertical strip that shows visibleItems items of its adapter around the current one; a tap on
// an item makes it current and the changing listeners (d) hear it. No scrolling physics.
// Shortened names as the callers use them: a = addChangingListener (or a decoration, kept as is),
// e = setCurrentItem(index, animated, ...).
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import wheel.WheelAdapter;

public class WheelView extends LinearLayout {
    /** The changing listeners. */
    public final List<Object> d = new ArrayList<>();
    /** The scrolling listeners (nothing scrolls here, so they are kept only). */
    public final List<Object> f = new ArrayList<>();
    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private boolean disableFling;
    private Object decoration;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        rebuild();
    }

    public WheelAdapter getViewAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        e(index, false, false);
    }

    /** setCurrentItem(index, animated); the listeners hear a change. */
    public void e(int index, boolean animated, boolean fromUser) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        int count = adapter.getCount();
        int item = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (item == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = item;
        rebuild();
        for (Object listener : new ArrayList<>(d)) {
            if (listener instanceof OnWheelChangedListener) {
                ((OnWheelChangedListener) listener).onChanged(this, old, item);
            }
        }
    }

    /** Adds a changing listener; anything else is the wheel's decoration. */
    public void a(Object listenerOrDecoration) {
        if (listenerOrDecoration instanceof OnWheelChangedListener) {
            d.add(listenerOrDecoration);
        } else {
            decoration = listenerOrDecoration;
        }
    }

    /** Sets the top and bottom shadow drawables; nothing is drawn here. */
    public void f(int topShadowRes, int bottomShadowRes) {
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDisableFling(boolean disable) {
        disableFling = disable;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int first = currentItem - visibleItems / 2;
        for (int i = 0; i < visibleItems; i++) {
            int position = first + i;
            if (position < 0 || position >= count) {
                continue;
            }
            View item = adapter.getDropDownView(position, null, this);
            final int target = position;
            item.setOnClickListener(v -> e(target, false, true));
            addView(item);
        }
    }
}
