package app.ui;

import android.widget.AdapterView;

import androidx.collection.SimpleArrayMap;

import app.util2.Callback;

import app.model2.Dialog2;

/**
 * Contract for list screens of Dialog2 items (the chat rooms and messages that ChatRoomController and
 * MessageAdapter show), adding to Callback and StateCallback.
 */
public interface ItemActions extends Callback, StateCallback {
    /** The status text shown under the messages. */
    String messageText();

    void onRoomClosed();

    boolean isExpanded();

    boolean hasPendingChanges();

    void refreshView();

    /** A room was picked by its id (restored or chosen). */
    void onRoomSelected(String roomId);

    /** Whether the room shown is to be closed, given the rooms the cache holds. */
    boolean isNewRoom(SimpleArrayMap rooms, Dialog2 room);

    void onRoomSelected(Dialog2 room, boolean selected);

    /** A message of the room was shown: the read marker may move on. */
    void onMessageRead(Dialog2 room, long messageId);

    void clearSelection();

    void setLastMessageId(long messageId, String roomId);

    void refresh2();

    AdapterView.OnItemClickListener getItemClickListener();

    /** The room shown changed (null when none is). */
    void onRoomChanged(Dialog2 room);

    void onRoomOpened(Dialog2 room, boolean hadMessages);

    void onMessageSent();

    /** Whether the input row offers the attach button. */
    boolean canAttach();

    boolean shouldShowKeyboard();

    boolean isFooterVisible();

    boolean isStatusIconShown();

    boolean isSelectable();

    boolean isMultiSelect();

    boolean hasSelection();
}
