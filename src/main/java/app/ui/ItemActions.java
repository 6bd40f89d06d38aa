package app.ui;

import android.widget.AdapterView;

import androidx.collection.SimpleArrayMap;

import app.util2.Callback;

import app.model2.Dialog2;

/**
 * Contract for list screens of Dialog2 items, adding to Callback and StateCallback.
 */
public interface ItemActions extends Callback, StateCallback {
    String getTitle();

    void close();

    boolean isExpanded();

    boolean hasPendingChanges();

    void refreshView();

    void setFilter(String query);

    boolean isSelected(SimpleArrayMap checked, Dialog2 item);

    void setSelected(Dialog2 item, boolean selected);

    void updateUnread(Dialog2 item, long messageId);

    void clearSelection();

    void setLastMessage(long chatId, String text);

    void refresh2();

    AdapterView.OnItemClickListener getItemClickListener();

    void openItem(Dialog2 item);

    boolean isSelectable();

    boolean isMultiSelect();

    boolean hasSelection();
}
