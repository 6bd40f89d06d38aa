package app.ui;

import android.widget.AdapterView;

import androidx.collection.SimpleArrayMap;

import app.model2.Dialog2;

/**
 * What a chat screen answers its ChatRoomController and MessageAdapter: the rooms it keeps, the
 * status row under the messages, and the moments a room opens, changes or closes.
 */
public interface ItemActions {
    void clearSelection();

    void refresh2();

    boolean isExpanded();

    /** Whether the message list ends with the status row. */
    boolean isFooterVisible();

    /** The status row's text (null: the default one). */
    String getStatusText();

    /** Whether the status row shows its icon. */
    boolean isStatusIconShown();

    /** A message of the room was shown to the driver. */
    void updateUnread(Dialog2 room, long messageId);

    /** Whether opening a room brings up the soft keyboard. */
    boolean shouldShowKeyboard();

    AdapterView.OnItemClickListener itemClickListener();

    /** Whether the room must be dropped (it is not among the cached ones). */
    boolean shouldCloseRoom(SimpleArrayMap cache, Dialog2 room);

    void onRoomChanged(Dialog2 room);

    void onRoomSelected(String roomId);

    void onRoomClosed();

    /** Whether the input row offers attachments. */
    boolean canAttach();

    void onRoomOpened(Dialog2 room, boolean cached);

    void onMessageSent();

    /** The newest message id of a room changed. */
    default void setLastMessageId(long messageId, String roomId) {
    }
}
