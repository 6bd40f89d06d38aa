package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import activities.BaseDriverActivity;
import app.model2.AreaInfo;
import app.model2.Fare;
import app.res.ids.LayoutRes;
import app.util2.ErrorReporter;
import app.util2.MainMenuItem;

import java.util.ArrayList;

/**
 * The rows of an order list (the offered orders or the preorders of the main screen): the first
 * and the last address, the comment and the price of each fare. A tap on a row shows the fare
 * through the host's callbacks.
 */
public class OrderListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    public final BaseDriverActivity activity;
    public final ItemCallbacks callbacks;
    public final ArrayList<Fare> items;
    public final boolean showAmounts;
    public final int headerMode;
    public final float densityScale;
    public final boolean showHeaderAmount;
    public final boolean darkTheme;
    public final boolean compactMode;
    /** Rows above the fares that the list shows (headers); none here. */
    public int headerCount;

    public OrderListAdapter(BaseDriverActivity activity, ItemCallbacks callbacks, ArrayList items, boolean showAmounts,
                            int headerMode, float densityScale, boolean showHeaderAmount, boolean darkTheme,
                            boolean compactMode) {
        this.activity = activity;
        this.callbacks = callbacks;
        this.items = items;
        this.showAmounts = showAmounts;
        this.headerMode = headerMode;
        this.densityScale = densityScale;
        this.showHeaderAmount = showHeaderAmount;
        this.darkTheme = darkTheme;
        this.compactMode = compactMode;
    }

    /** Shows these fares instead of the ones shown before. */
    public void setItems(Fare[] fares) {
        items.clear();
        if (fares != null) {
            for (Fare fare : fares) {
                if (fare != null) {
                    items.add(fare);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Drops the fares the server marked cancelled (flag bit 32). */
    public void removeCancelled() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if ((items.get(i).flags & 32L) != 0L) {
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindOrderView(items.get(position), 0, convertView, parent, false, false);
    }

    /**
     * Binds one fare into row (a new row when there is none) and returns the row: the list's rows,
     * and the previews of the order row's look (areas and text size settings), whose row may carry
     * its holder inside an ItemViewHolder2 or none yet.
     */
    public View bindOrderView(Fare fare, int mode, View convertView, ViewGroup parent, boolean selected, boolean preview) {
        View row = convertView;
        Object tag = row == null ? null : row.getTag();
        OrderViewHolder holder = tag instanceof ItemViewHolder2 ? ((ItemViewHolder2) tag).item
                : tag instanceof OrderViewHolder ? (OrderViewHolder) tag : null;
        if (holder == null) {
            if (row == null) {
                row = LayoutInflater.from(activity).inflate(LayoutRes.order_item, parent, false);
            }
            holder = new OrderViewHolder((RelativeLayout) row, compactMode, densityScale);
            row.setTag(holder);
        }
        AreaInfo[] points = fare._points;
        String first = points != null && points.length > 0 && points[0] != null ? points[0].getName() : null;
        String last = points != null && points.length > 1 && points[points.length - 1] != null
                ? points[points.length - 1].getName() : null;
        holder.getAddress1().setText(first != null ? first : "");
        holder.getAddress2().setText(last != null ? last : "");
        ErrorReporter.setVisibility(last != null ? View.VISIBLE : View.GONE, holder.getAddress2());
        String comment = fare.comment;
        holder.getComment1().setText(comment != null ? comment : "");
        ErrorReporter.setVisibility(comment != null && comment.length() != 0 ? View.VISIBLE : View.GONE, holder.getComment1());
        StringBuilder amount = new StringBuilder();
        MainMenuItem.appendMoney(amount, fare.myAmount > 0L ? fare.myAmount : fare.amount, fare.currencyData, false, false);
        holder.getAmount().setText(amount);
        return row;
    }

    /**
     * Remembers the list's first shown row and its offset before the fares are refreshed
     * (MyOrdersActivity).
     */
    public void saveVisibleState(AbsListView list, int first) {
        View row = list.getChildAt(0);
        savedPosition = first;
        savedOffset = row == null ? 0 : row.getTop();
    }

    public int savedPosition;
    public int savedOffset;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - headerCount;
        if (index >= 0 && index < items.size()) {
            callbacks.showItem(items.get(index));
        }
    }
}
