/*
 * Turns an array of rooms into list rows that show each room's name, last-activity date, message
 * preview and a recent draft. When the list is empty and a hint resource or text is set, it shows
 * a single hint row instead. getCount, isEnabled, getView and getItemViewType all use the same
 * test to choose between room rows and that hint row: entries exist, or no hint is set. Recycled
 * rows keep state in view tags (a ViewHolder, a TimedValue on the date, the draft text, the hint
 * id), so text is reset only when the shown value changes.
 */
package app.ui;

import activities.BaseActivity;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import app.LocalizedApplication;
import app.util2.DateTimeUtils;
import app.util2.ErrorReporter;
import app.util2.TimedString;
import app.util2.TimedValue;
import app.util2.TypefaceHelper;
import app.model2.Dialog2;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import app.res.ids.LayoutRes;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import app.AppState;

public final class RoomListAdapter extends SpinnerAdapterBase {

    /**
     * Fixed at construction; selects the night variant of the unread layout, and the medium rather
     * than base typeface for unread names and messages.
     */
    public final boolean nightMode;
    public final ClickListenerAdapter roomClickListener;
    /**
     * Holds a Lazy, not the span itself; getView casts it back and calls getValue to get the
     * ForegroundColorSpan laid over the draft prefix.
     */
    public final Object draftSpanColor;
    /**
     * Yields one SpannableStringBuilder that getView clears and refills for every draft row it
     * rebuilds.
     */
    public final Lazy draftText;
    /**
     * Setting either hint turns an empty list into one hint row; when the hint is drawn, a
     * non-zero resource id wins over emptyHintText.
     */
    public int emptyHintRes;
    public String emptyHintText;

    public RoomListAdapter(BaseActivity activity, Dialog2[] rooms, boolean nightMode, ClickListenerAdapter roomClickListener) {
        super(activity, 1, rooms, false);
        this.nightMode = nightMode;
        this.roomClickListener = roomClickListener;
        // Created on first use, with no locking.
        draftSpanColor = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TaggedInvoker(this, 7));
        // Uses Kotlin's default lazy mode, which synchronizes first initialization, unlike the
        // span color above.
        draftText = LazyKt.lazy(new ConstantsProvider(25));
    }

    // An empty list with a hint shows a single hint row
    @Override
    public int getCount(int itemCount) {
        // For example, itemCount 0 with emptyHintRes set gives 1, itemCount 0 with neither hint
        // gives 0, and itemCount 5 gives 5 whatever the hints.
        return itemCount <= 0 && (emptyHintRes != 0 || emptyHintText != null) ? 1 : itemCount;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because the hint row reports itself disabled in isEnabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only position 0 of an empty list with a hint is disabled, so the hint row cannot be
        // clicked while every room row stays enabled.
        return position > 0 || getEntryCount() > 0 || emptyHintRes == 0 && emptyHintText == null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, boolean filledView) {
        // Same test as isEnabled: a room row, unless this is the hint row of an empty list.
        if ((position > 0 || getEntryCount() > 0) || (emptyHintRes == 0 && emptyHintText == null)) {
            View viewWithRoom;
            Dialog2 room = (Dialog2) getItem(position);
            boolean hasUnread = room != null && room.unreadCount > 0L;
            TextView nameText;
            TextView dateText;
            TextView messageText;
            TextView draftText;
            // A recycled row already has the right read or unread layout, because getItemViewType
            // gives the two kinds different types. Its child views come from the ViewHolder tag,
            // or are looked up once and cached if the tag is missing.
            if (convertView instanceof ViewGroup) {
                viewWithRoom = convertView;
                Object tag = ((ViewGroup) viewWithRoom).getTag();
                ViewHolder holder = tag instanceof ViewHolder ? (ViewHolder) tag : null;
                if (holder != null) {
                    nameText = holder.firstText;
                    dateText = holder.secondText;
                    messageText = holder.thirdText;
                    draftText = holder.fourthText;
                } else {
                    nameText = convertView.findViewById(ViewIds.Name);
                    dateText = convertView.findViewById(ViewIds.Date);
                    messageText = convertView.findViewById(ViewIds.Message);
                    draftText = convertView.findViewById(ViewIds.Draft);
                    ((ViewGroup) viewWithRoom).setTag(new ViewHolder(nameText, dateText, messageText, draftText));
                }
            } else {
                // Fresh unread rows use the night or day unread layout and set name and message in
                // a medium (night) or base typeface; the date always gets the base typeface.
                if (hasUnread) {
                    try {
                        viewWithRoom = inflater.inflate(nightMode ? LayoutRes.room_unread_night : LayoutRes.room_unread, parent, false);
                    } catch (Throwable error) {
                        ErrorReporter.report(error);
                        ((StateCallback) context).setValue(itemLayout);
                        // When inflation fails, the error is reported, the item layout is passed
                        // to the context as a StateCallback, and a placeholder view takes the
                        // row's place.
                        return createPlaceholderView(parent);
                    }
                    nameText = viewWithRoom.findViewById(ViewIds.Name);
                    dateText = viewWithRoom.findViewById(ViewIds.Date);
                    messageText = viewWithRoom.findViewById(ViewIds.Message);
                    draftText = viewWithRoom.findViewById(ViewIds.Draft);
                    viewWithRoom.setTag(new ViewHolder(nameText, dateText, messageText, draftText));
                    if (nightMode) {
                        TypefaceHelper.scaleWithMediumTypeface(textSize, nameText, messageText);
                    } else {
                        TypefaceHelper.scaleWithBaseTypeface(textSize, nameText, messageText);
                    }
                    TypefaceHelper.scaleWithBaseTypeface(textSize, dateText);
                } else {
                    try {
                        viewWithRoom = inflater.inflate(LayoutRes.room, parent, false);
                    } catch (Throwable error) {
                        ErrorReporter.report(error);
                        ((StateCallback) context).setValue(itemLayout);
                        return createPlaceholderView(parent);
                    }
                    nameText = viewWithRoom.findViewById(ViewIds.Name);
                    dateText = viewWithRoom.findViewById(ViewIds.Date);
                    messageText = viewWithRoom.findViewById(ViewIds.Message);
                    draftText = viewWithRoom.findViewById(ViewIds.Draft);
                    viewWithRoom.setTag(new ViewHolder(nameText, dateText, messageText, draftText));
                    // Read rows scale all four text views with the regular typeface.
                    TypefaceHelper.scaleWithRegularTypeface(textSize, nameText, dateText, messageText, draftText);
                }
                // Set only on freshly inflated rows; recycled rows keep the listener they got
                // here.
                viewWithRoom.setOnClickListener(roomClickListener);
            }
            // A null room leaves a blank row: the name is cleared only if it has text, which
            // avoids a needless relayout, and the other three views are hidden.
            if (room == null) {
                if (nameText.length() > 0) {
                    nameText.setText("");
                }
                ErrorReporter.setVisibility(View.GONE, dateText);
                ErrorReporter.setVisibility(View.GONE, messageText);
                ErrorReporter.setVisibility(View.GONE, draftText);
            } else {
                String name = room.getName();
                if (name != null && name.length() != 0) {
                    // Text is set and layout requested only when the name actually changed.
                    if (!name.contentEquals(nameText.getText())) {
                        nameText.setText(name);
                        nameText.requestLayout();
                    }
                    int sortOrder = room.sortOrder;
                    // Sort orders -1 and -2 let the name wrap to two lines and any other order
                    // forces one line; each branch skips the call when the line count already
                    // matches.
                    if (sortOrder == -1 || sortOrder == -2) {
                        if (nameText.getMaxLines() != 2) {
                            nameText.setMaxLines(2);
                        }
                    } else if (nameText.getMaxLines() != 1) {
                        nameText.setSingleLine(true);
                    }
                } else if (nameText.length() > 0) {
                    nameText.setText("");
                }
                long lastTimestamp = room.lastTimestamp;
                // A zero timestamp means no last activity, so the date is hidden.
                if (lastTimestamp == 0L) {
                    ErrorReporter.setVisibility(View.GONE, dateText);
                } else {
                    // The room stores seconds, while formatting works on local-time milliseconds.
                    lastTimestamp = DateTimeUtils.secondsToLocalMillis(lastTimestamp);
                    Object dateTextState = dateText.getTag();
                    TimedValue previousTimestamp = dateTextState instanceof TimedValue ? (TimedValue) dateTextState : null;
                    int timeCategory = DateTimeUtils.relativeDayCategory(lastTimestamp);
                    // The date tag caches the last formatted time and category. The text is
                    // reformatted only if there is no cache, the time moved by more than one
                    // second, or relativeDayCategory now returns a different value. For example,
                    // cached 10,000 ms and new 10,800 ms with the same category keep the old text.
                    if (previousTimestamp == null || Math.abs(previousTimestamp.timeMillis - lastTimestamp) > 1000L || previousTimestamp.count != timeCategory) {
                        dateText.setText(DateTimeUtils.formatTimeStyle(getContext(), lastTimestamp, timeCategory, false));
                        // The first format attaches a new TimedValue; later ones update it in
                        // place instead of allocating.
                        if (previousTimestamp == null) {
                            dateText.setTag(new TimedValue(lastTimestamp, timeCategory));
                        } else {
                            previousTimestamp.timeMillis = lastTimestamp;
                            previousTimestamp.count = timeCategory;
                        }
                    }
                    ErrorReporter.setVisibility(View.VISIBLE, dateText);
                }
                CharSequence messageTextState = room.lastMessage;
                if (messageTextState != null && messageTextState.length() != 0) {
                    if (!TextUtils.equals(messageTextState, messageText.getText())) {
                        // Once the application is initialized, the EmojiCompat-processed preview
                        // is computed once and cached in room.preview. If processing throws, the
                        // error is reported and the raw message is cached, so later binds reuse it
                        // without retrying.
                        if (LocalizedApplication.initialized) {
                            CharSequence previousPreview = room.preview;
                            if (previousPreview == null) {
                                try {
                                    messageTextState = EmojiCompat.get().process(messageTextState);
                                } catch (Throwable error) {
                                    ErrorReporter.report(error);
                                }
                                room.preview = messageTextState;
                            } else {
                                messageTextState = previousPreview;
                            }
                        }
                        messageText.setText(messageTextState);
                    }
                    ErrorReporter.setVisibility(View.VISIBLE, messageText);
                } else {
                    ErrorReporter.setVisibility(View.GONE, messageText);
                }
                // Drafts are held in the chat's draft map as TimedString values, keyed by
                // the room's id (ChatRoomController.saveDraft).
                java.util.Map settingsMap = app.ChatData.drafts();
                String draftKey = room.id;
                TimedString previousMessage = (TimedString) settingsMap.get(draftKey);
                if (previousMessage == null) {
                    ErrorReporter.setVisibility(View.GONE, draftText);
                } else {
                    String messageTextValue = previousMessage.text;
                    // A draft shows only if it is non-empty and was saved less than an hour
                    // (3,600,000 ms of elapsedRealtime) ago. For example, saved at 1,000,000 with
                    // now at 4,700,000 gives 3,700,000, so the draft is hidden and removed from
                    // the map.
                    if (messageTextValue.length() != 0 && SystemClock.elapsedRealtime() - previousMessage.timestamp < 3_600_000L) {
                        // The draft view's tag holds the last rendered draft text, so the spanned
                        // text is rebuilt only when the draft changes.
                        if (!messageTextValue.equals(draftText.getTag())) {
                            SpannableStringBuilder builder = (SpannableStringBuilder) this.draftText.getValue();
                            builder.clear();
                            builder.append(context.getString(StringRes.MessageDraftClnSpace));
                            // The color span covers only the prefix, from 0 to its length, and the
                            // exclusive flags keep the draft text appended next from taking the
                            // color.
                            builder.setSpan((ForegroundColorSpan) ((Lazy) draftSpanColor).getValue(), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(messageTextValue);
                            draftText.setText(builder);
                            draftText.setTag(messageTextValue);
                        }
                        ErrorReporter.setVisibility(View.VISIBLE, draftText);
                    } else {
                        ErrorReporter.setVisibility(View.GONE, draftText);
                        settingsMap.remove(draftKey);
                    }
                }
            }
            return viewWithRoom;
        } else {
            // Hint row: a resource id takes precedence over the literal text.
            int messageRes = emptyHintRes;
            String messageText = emptyHintText;
            if (convertView instanceof TextView) {
                if (messageRes != 0) {
                    TextView textViewState = (TextView) convertView;
                    Object tag = textViewState.getTag();
                    Integer itemKey = tag instanceof Integer ? (Integer) tag : null;
                    // The Integer tag records which resource is shown, so setText runs only when
                    // the id differs.
                    if (itemKey == null || itemKey.intValue() != messageRes) {
                        textViewState.setText(messageRes);
                        textViewState.setTag(Integer.valueOf(messageRes));
                    }
                } else {
                    TextView textViewState = (TextView) convertView;
                    if (!kotlin.text.StringsKt.contentEquals(messageText, textViewState.getText())) {
                        textViewState.setText(messageText);
                        // Clearing the tag stops a later resource hint from being mistaken for one
                        // already shown.
                        textViewState.setTag((Object) null);
                    }
                }
                return convertView;
            }
            TextView textViewState;
            try {
                textViewState = (TextView) inflater.inflate(LayoutRes.list_hint, parent, false);
            } catch (Throwable error) {
                ErrorReporter.report(error);
                ((StateCallback) context).setValue(itemLayout);
                return createPlaceholderView(parent);
            }
            // Fresh hint views are tagged with the text or resource id they show.
            if (messageRes == 0) {
                textViewState.setText(messageText);
                textViewState.setTag(messageText);
            } else {
                textViewState.setText(messageRes);
                textViewState.setTag(messageRes);
            }
            TypefaceHelper.scaleWithRegularTypeface(textSize, textViewState);
            return textViewState;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the hint row, 2 an unread room, and 1 any other row, including a null item.
        // Keeping the three layouts apart this way means recycled views always match, which is why
        // getViewTypeCount returns 3.
        if (getEntryCount() > 0 || emptyHintRes == 0 && emptyHintText == null) {
            Dialog2 room = (Dialog2) getItem(position);
            return room != null && room.unreadCount > 0L ? 2 : 1;
        } else
            return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

}
