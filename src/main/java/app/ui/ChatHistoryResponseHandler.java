package app.ui;

import activities.ChatActivity;

import app.App;
import app.tasks.ConfigData;
import app.tasks.TimedCache;
import app.model2.ChatMessage;
import app.model2.Dialog2;

import java.util.Arrays;

public final class ChatHistoryResponseHandler extends PendingRequest {
    public final boolean forceRefresh;
    public final Dialog2 request;
    public final ChatActivity chatActivity;
    public final long chatId;

    /**
     * Set by preprocessResult from the envelope; they stay null and 0 when the response is a plain
     * array.
     */
    public String nextCursor;
    public long nextTimestamp;

    public ChatHistoryResponseHandler(ChatActivity chatActivity, boolean forceRefresh, Dialog2 request, long chatId) {
        super(chatActivity, ChatMessage[].class, true);
        this.chatActivity = chatActivity;
        this.forceRefresh = forceRefresh;
        this.request = request;
        this.chatId = chatId;
    }

    @Override
    public Object passThrough(Object obj) {
        ChatMessage[] messages = (ChatMessage[]) obj;
        // A null result means the array was not wrapped and is used as is.
        TimedCache wrapped = unwrapEnvelope(messages);
        if (wrapped != null) {
            nextCursor = (String) wrapped.stats;
            nextTimestamp = wrapped.ttlMillis;
            return (ChatMessage[]) wrapped.delegate;
        }
        return messages;
    }

    /**
     * The envelope form of the history (the messages with the next cursor and its time). The reply
     * is parsed as a plain ChatMessage[] (the class given to the request), which carries no cursor,
     * so there is nothing to unwrap and the array is used as is.
     */
    private static TimedCache unwrapEnvelope(ChatMessage[] messages) {
        return null;
    }

    @Override
    public void onResult(Object obj, ConfigData config) {
        ChatMessage[] messages = (ChatMessage[]) obj;
        ChatActivity chatActivity = this.chatActivity;
        chatActivity.loadingMessages = false;
        // On failure hasSentMessage is set, and the busy state and views are still updated below.
        if (!config.notifyOnChange || messages == null) {
            chatActivity.hasSentMessage = true;
        } else {
            chatActivity.hasSentMessage = false;
            String str = this.request.id;
            // With a null or empty dialog id the handler clears the busy state, updates the views
            // and returns early.
            if (str == null) {
                chatActivity.setBusy(false);
                chatActivity.updateViews();
                return;
            }
            String dialogId = str.length() > 0 ? str : null;
            if (dialogId == null) {
                chatActivity.setBusy(false);
                chatActivity.updateViews();
                return;
            }
            String cursor = this.nextCursor;
            if (cursor != null) {
                long ts = this.nextTimestamp;
                // The shared cursor only moves forward: with 2000 stored, an incoming timestamp of
                // 1500 is ignored.
                if (ts > App.chatCursorTime) {
                    App.chatCursor = cursor;
                    App.chatCursorTime = ts;
                }
            }
            if (messages.length != 0) {
                // The messages are passed as a copy of the array, and only when there is at least
                // one.
                chatActivity.contentHolder.onMessages(dialogId, kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(messages, messages.length)), this.chatId, this.forceRefresh, true, 0);
            }
        }
        chatActivity.setBusy(false);
        chatActivity.updateViews();
    }
}
