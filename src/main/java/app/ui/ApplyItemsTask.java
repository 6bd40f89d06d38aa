/*
 * Handles the reply to sending a batch of Message2 items to the "MANAGER" chat. When a RoomList
 * arrives and data.notifyOnChange is set, it collects that room's non-null messages. It then drops
 * delivered or empty entries from the pending list in App.pendingByKey. Next it appends new
 * messages to the cached list in App.messagesByKey, after comparing the last known positive id
 * with timestamp. Otherwise it advances the items' status counters. For a single item past its
 * retries, it moves pending messages into ManagerRegistry.cache and shows a failure dialog. The
 * activity from ManagerRegistry.managerRef is used only when it is neither paused nor destroyed,
 * and at the end it gets syncIfNeeded.
 */
package app.ui;

import android.os.SystemClock;

import app.App;
import app.model2.ChatDetails;
import app.model2.ChatMessage;
import app.model2.Message2;
import app.model2.RoomList;
import app.tasks.ApiClient;
import app.tasks.ConfigData;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import app.AppState;

public final class ApplyItemsTask extends ApiClient {
    /**
     * Message id the batch was sent after; compared with the last cached positive id to decide
     * which new messages to append.
     */
    public final long timestamp;
    public final Message2[] items;

    public ApplyItemsTask(BaseMessagesActivity activity, long id, Message2[] items) {
        super(activity, RoomList.class);
        this.timestamp = id;
        this.items = items;
    }

    @Override
    public final void onResponse(Object arg, ConfigData data) {
        RoomList roomList = (RoomList) arg;
        long timestamp = this.timestamp;
        Message2[] items = this.items;
        // Cleared first, on every response path.
        ManagerRegistry.initialized = false;
        Reference ref = ManagerRegistry.managerRef;
        ChatMessage[] newMessages = null;
        BaseMessagesActivity activity;
        // A missing, paused or destroyed activity counts as absent, so neither the failure dialog
        // nor syncIfNeeded reaches it.
        if (ref == null || (activity = (BaseMessagesActivity) ref.get()) == null || activity.paused || activity.destroyed) {
            activity = null;
        }
        // Stays true unless the reply held a rooms array, even one with no MANAGER room; passed to
        // syncIfNeeded at the end.
        boolean incomplete = true;
        if (roomList != null && data.notifyOnChange) {
            List oldMessages = (List) App.pendingByKey.get("MANAGER");
            ChatDetails[] rooms = roomList.rooms;
            if (rooms != null) {
                int length = rooms.length;
                for (int i = 0; i < length; i++) {
                    ChatDetails room = rooms[i];
                    if (room == null || !"MANAGER".equals(room.getName())) {
                        continue;
                    }
                    ChatMessage[] messages = room.messages;
                    if (messages != null) {
                        // Move the non-null messages to the front, keeping their order
                        int messageCount = messages.length;
                        int count = 0;
                        for (int j = 0; j < messageCount; j++) {
                            ChatMessage message = messages[j];
                            if (message != null) {
                                // Example: [a, null, b] becomes [a, b, null] with count 2, since b
                                // at j=2 swaps with the null at index 1.
                                if (count < j) {
                                    messages[j] = messages[count];
                                    messages[count] = message;
                                }
                                count++;
                            }
                        }
                        // With no non-null messages newMessages stays null; a fully non-null array
                        // is used as is, otherwise only the first count slots are copied.
                        if (count != 0) {
                            if (count == messageCount) {
                                newMessages = messages;
                            } else {
                                newMessages = Arrays.copyOf(messages, count);
                            }
                        }
                    }
                    // Only the first room named MANAGER is used.
                    break;
                }
                incomplete = false;
            }
            if (oldMessages != null && !oldMessages.isEmpty()) {
                // The sent items leave the pending list first, matched through List.remove, that
                // is by equals.
                for (Message2 item : items) {
                    oldMessages.remove(item);
                }
                if (newMessages != null && newMessages.length != 0) {
                    // Walks backwards so removing index i never shifts an entry not yet visited. A
                    // pending entry is removed when its text is empty, or when its text matches a
                    // new message whose flags have bit 1 set.
                    for (int i = kotlin.collections.CollectionsKt.getLastIndex(oldMessages); -1 < i; i--) {
                        String text = ((Message2) oldMessages.get(i)).text;
                        if (text != null && text.length() != 0) {
                            for (ChatMessage message : newMessages) {
                                if ((message.flags & 1) != 0 && text.equals(message.text)) {
                                    oldMessages.remove(i);
                                    break;
                                }
                            }
                        } else {
                            oldMessages.remove(i);
                        }
                    }
                }
            }
            if (newMessages != null && newMessages.length != 0) {
                HashMap map = App.messagesByKey;
                List cached = (List) map.get("MANAGER");
                // lastId becomes the id of the last-positioned cached message with a positive id.
                // If it stays 0, the manager list from App.messageGroups is searched the same way.
                long lastId = 0L;
                if (cached != null) {
                    for (int i = cached.size() - 1; -1 < i; i--) {
                        long id = ((ChatMessage) cached.get(i)).id;
                        if (id > 0L) {
                            lastId = id;
                            break;
                        }
                    }
                } else {
                    // An empty list is stored under MANAGER so the messages appended below stay
                    // reachable through the map.
                    cached = new ArrayList<>(newMessages.length);
                    map.put("MANAGER", cached);
                }
                if (lastId == 0L) {
                    List managerList = ManagerRegistry.findManagerList(App.messageGroups);
                    if (managerList != null) {
                        for (int i = managerList.size() - 1; -1 < i; i--) {
                            long id = ((ChatMessage) managerList.get(i)).id;
                            if (id > 0L) {
                                lastId = id;
                                break;
                            }
                        }
                    }
                }
                // When the ids are equal, every new message is appended. When lastId is above
                // timestamp, messages are skipped until the first id above lastId, and from there
                // every later message is appended whatever its id. Example: lastId 10, timestamp 5
                // and ids [8, 11, 9] append 11 and 9. When lastId is below timestamp, nothing is
                // appended.
                if (lastId == timestamp) {
                    Collections.addAll(cached, Arrays.copyOf(newMessages, newMessages.length));
                } else if (lastId > timestamp) {
                    boolean adding = false;
                    for (int i = 0; i < newMessages.length; i++) {
                        ChatMessage message = newMessages[i];
                        if (adding) {
                            cached.add(message);
                        } else if (message.id > lastId) {
                            // If even the first message is newer than lastId, the whole array is
                            // appended at once.
                            if (i == 0) {
                                Collections.addAll(cached, Arrays.copyOf(newMessages, newMessages.length));
                                break;
                            }
                            cached.add(message);
                            adding = true;
                        }
                    }
                }
            }
        } else if (items.length == 1) {
            Message2 item = items[0];
            int status = item.status;
            if (status == 0) {
                item.status = 2;
            } else if (status >= 3) {
                // The item is removed and, if other pending messages remain, put back at the
                // front. Then every pending message is moved to the failed list and the pending
                // list is cleared. With nothing else pending, only the item is added. Example:
                // pending [x, item, y] moves item, x, y in that order.
                List<Message2> list = AppState.getOrCreateList("MANAGER");
                list.remove(item);
                int size = list.size();
                if (size > 0) {
                    list.add(0, item);
                    size++;
                }
                HashMap map = ManagerRegistry.cache;
                List failed = (List) map.get("MANAGER");
                if (failed == null) {
                    failed = new ArrayList<>();
                    map.put("MANAGER", failed);
                }
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        failed.add(list.get(i));
                    }
                    list.clear();
                } else {
                    failed.add(item);
                }
                if (activity != null) {
                    // The dialog gets the whole failed list, which can still hold entries added by
                    // earlier failures.
                    activity.showSendFailedDialog(failed.size(), failed);
                }
            } else {
                item.status = status + 1;
            }
        } else {
            // With several items, only those at status 0 move to 1; the rest keep their status.
            for (Message2 item : items) {
                if (item.status == 0) {
                    item.status = 1;
                }
            }
        }
        if (activity != null) {
            activity.syncIfNeeded(incomplete);
        }
    }

    @Override
    public final void onInit() {
        // Blocks the calling thread for three seconds each time onInit runs.
        SystemClock.sleep(3000L);
    }
}
