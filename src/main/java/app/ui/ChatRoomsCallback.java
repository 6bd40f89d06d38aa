/*
 * Merges a fresh list of chat rooms from the server into the room cache held by the activity's
 * controller, then updates the title, the selected room and the room list. The cache keys are
 * first copied into the shared ChatActivity.pendingMessages list. Each room in the reply that
 * matches one of them is updated in place and taken off that list, new rooms are added with an
 * empty message list, and any room still left on the list is removed. On failure, the progress
 * text shows a server or connection error instead.
 */
package app.ui;

import activities.BaseActivity;
import activities.ChatActivity;

import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import app.model2.Dialog2;
import app.res.ids.StringRes;
import app.tasks.ConfigData;

import java.util.ArrayList;

public final class ChatRoomsCallback extends PendingRequest {

    public final ChatActivity activity;

    public ChatRoomsCallback(ChatActivity activity) {
        super(activity, Dialog2[].class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj, ConfigData configData) {
        Dialog2[] array = (Dialog2[]) obj;
        ChatActivity chatActivity = this.activity;
        ChatRoomController controller = chatActivity.contentHolder;
        // The loading flag here and the progress indicator at the end are reset on every reply,
        // whether it succeeded or failed.
        chatActivity.loadingRooms = false;
        if (configData.notifyOnChange && array != null) {
            if (!chatActivity.paused) {
                chatActivity.shouldRefresh = true;
            }
            chatActivity.isFirstLoad = false;
            SimpleArrayMap map = controller.getMessageCache();
            ArrayList stale = ChatActivity.pendingMessages;
            // This static list is reused as scratch space, so it is cleared before the current
            // cache keys are copied in.
            stale.clear();
            int count = map.size();
            for (int i = 0; i < count; i += 1) {
                stale.add(map.keyAt(i));
            }
            Dialog2 currentRoom = controller.getCurrentRoom();
            String currentId = currentRoom != null ? currentRoom.id : null;
            boolean changed = false;
            boolean listChanged = false;
            String latest = null;
            int position = 0;
            int length = array.length;
            while (position < length) {
                Dialog2 dialog = array[position];
                if (dialog != null) {
                    String id = dialog.id;
                    if (id != null && id.length() != 0) {
                        // indexOf matches through Dialog2's equals. Removing each match leaves in
                        // stale only the rooms the reply did not mention.
                        int index = stale.indexOf(dialog);
                        if (index >= 0) {
                            Dialog2 existing = (Dialog2) stale.remove(index);
                            String title = dialog.getName();
                            // An empty or unchanged name keeps the old one; a new name also
                            // replaces the title bar text when this room is the open one.
                            if (title != null && title.length() != 0 && !title.equals(existing.getName())) {
                                if (currentId != null && currentId.equals(dialog.id)) {
                                    chatActivity.setTitleText(title);
                                }
                                existing.setName(title);
                                changed = true;
                            }
                            // Name, time, added and removed rooms set changed, which can lead to
                            // controller.update; message changes set listChanged, which only
                            // redraws the adapter.
                            long timestamp = dialog.lastTimestamp;
                            if (timestamp != existing.lastTimestamp) {
                                existing.lastTimestamp = timestamp;
                                changed = true;
                            }
                            String message = dialog.lastMessage;
                            String oldMessage = existing.lastMessage;
                            if (message != null) {
                                if (!message.equals(oldMessage)) {
                                    existing.lastMessage = message;
                                    // preview is cleared whenever the last message changes,
                                    // including to null, so no preview of the old text is kept.
                                    existing.preview = null;
                                    listChanged = true;
                                }
                            } else if (oldMessage != null) {
                                existing.lastMessage = null;
                                existing.preview = null;
                                listChanged = true;
                            }
                        } else {
                            if (currentId != null && currentId.equals(dialog.id)) {
                                String title = dialog.getName();
                                if (title != null && title.length() != 0) {
                                    chatActivity.setTitleText(title);
                                }
                            }
                            // A new room enters the cache with an empty message list of capacity
                            // one.
                            map.put(dialog, new ArrayList<>(1));
                            changed = true;
                        }
                    } else {
                        String title = dialog.getName();
                        if (title != null && title.length() != 0) {
                            // An entry with a null or empty id is not stored as a room. The last
                            // such entry with a non-empty name supplies the hint shown when the
                            // cache is empty.
                            latest = title;
                        }
                    }
                }
                position += 1;
            }
            // Example: cache {A, B} and reply [A, C] leave stale = [B]; B is then removed, and the
            // cache ends as {A, C}.
            for (int i = stale.size() - 1; -1 < i; i -= 1) {
                map.remove(stale.get(i));
                changed = true;
            }
            boolean fallback = false;
            // fallback means the room that was open has just been removed from the cache.
            if (currentRoom != null && !map.containsKey(currentRoom)) {
                fallback = true;
            }
            // While the open room is still cached, the selection is left alone and only the
            // adapter is touched.
            if (currentRoom != null && !fallback) {
                RoomListAdapter adapter = controller.getRoomListAdapter();
                if (adapter != null) {
                    if (map.isEmpty()) {
                        // An empty cache shows NoChatRoomsHint, or the name from an id-less entry
                        // when one arrived; the adapter is notified only when the hint actually
                        // changes.
                        if (latest == null) {
                            int hint = StringRes.NoChatRoomsHint;
                            if (hint != adapter.emptyHintRes) {
                                adapter.emptyHintRes = hint;
                                adapter.emptyHintText = null;
                                adapter.notifyDataSetChanged();
                            }
                        } else if (!latest.equals(adapter.emptyHintText)) {
                            adapter.emptyHintRes = 0;
                            adapter.emptyHintText = latest;
                            adapter.notifyDataSetChanged();
                        }
                    } else if (listChanged) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // With no open room, or with one that was removed, a cache of exactly one room
                // selects it and fills the pending id and draft text with its id and name;
                // otherwise a removed room clears all three.
                if (map.size() == 1) {
                    Dialog2 onlyRoom = (Dialog2) map.keyAt(0);
                    controller.setCurrentRoom(onlyRoom);
                    controller.setPendingRoomId(onlyRoom.id);
                    controller.setDraftText(onlyRoom.getName());
                } else {
                    if (fallback) {
                        controller.setCurrentRoom(null);
                        controller.setPendingRoomId(null);
                        controller.setDraftText(null);
                    }
                }
                if (changed) {
                    controller.update();
                }
                RoomListAdapter adapter = controller.getRoomListAdapter();
                if (adapter != null) {
                    if (map.isEmpty()) {
                        if (latest == null) {
                            int hint = StringRes.NoChatRoomsHint;
                            if (hint != adapter.emptyHintRes) {
                                adapter.emptyHintRes = hint;
                                adapter.emptyHintText = null;
                                adapter.notifyDataSetChanged();
                            }
                        } else if (!latest.equals(adapter.emptyHintText)) {
                            adapter.emptyHintRes = 0;
                            adapter.emptyHintText = latest;
                            adapter.notifyDataSetChanged();
                        }
                    } else if (listChanged) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Whichever branch ran, a refresh is scheduled only when a room ends up selected.
            if (controller.getCurrentRoom() != null) {
                chatActivity.scheduleRefresh();
            }
        } else {
            TextView message = controller.getProgressText();
            if (message != null) {
                // The vibrate flag picks the server-fault recommendation; without it, a connection
                // error is shown.
                if (configData.vibrate) {
                    BaseActivity.setProgressText(controller.getActivity(), message, MessageKind.SERVER_FAULT_RECOMMENDATION, false, 4);
                } else {
                    BaseActivity.setProgressText(controller.getActivity(), message, MessageKind.CONNECTION_ERROR, false, 4);
                }
            }
        }
        chatActivity.setProgressVisibility(false);
    }
}
