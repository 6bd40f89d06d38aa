/*
 * Feeds a list view with chat rows: a header at position 0, then the items of messages, then
 * history and pending items, then an optional status row and a footer. getItemViewType picks each
 * row's type from message flags, author, addressed name and the row above, so consecutive rows are
 * grouped. getView inflates or recycles the layout for that type, caches child views in a tag
 * holder, then binds time, nickname and text. getCount, getItem and getItemViewType share the same
 * position arithmetic and must change together. When refreshOnChange is set, hasFooter is re-read
 * from the activity in the constructor and before each notifyDataSetChanged.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.util.HashSet;
import java.util.List;

import activities.BaseActivity;
import app.LocalizedApplication;
import app.Nicknames;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import app.model2.Dialog2;
import app.model2.ChatMessage;
import app.model2.Message2;
import app.util2.DateTimeUtils;
import app.util2.ErrorReporter;
import app.util2.TextTools;
import app.util2.TimedValue;
import app.util2.TypefaceHelper;
import app.res.ids.DimenIds;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import util.MultilineTextView;

public final class MessageAdapter extends BaseAdapter {

    /**
     * Not read anywhere in this class; row enabling is driven by isSelectable instead.
     */
    public boolean selectable;
    /**
     * When true, getCount adds one row and getItemViewType gives it type 23, the status row,
     * placed just before the footer.
     */
    public boolean hasFooter;
    public final BaseActivity activity;
    public final Dialog2 chat;
    public final int groupMode;
    /**
     * Holds ChatMessage items shown first; adapter position p in 1..size maps to index p - 1
     * because position 0 is the header.
     */
    public final List messages;
    /**
     * May be null; read as 0 items. Shown after messages and before pending items.
     */
    public final List historyItems;
    public final List pendingItems;
    public final LayoutInflater inflater;
    /**
     * When false, isEnabled returns false for every row, so no row reacts to clicks.
     */
    public final boolean isSelectable;
    public final boolean canEdit;
    public final boolean isManager;
    /**
     * Zero means the inflated layout keeps its own text size. It stays zero when the chat id
     * starts with '!' or the dimension lookup fails.
     */
    public final float textSize;
    public final float smallTextSize;
    /**
     * The four fields below are kotlin Lazy values stored as Object and cast at each use: this one
     * to String, the drawable to Drawable, and the two colors to ForegroundColorSpan.
     */
    public final Object defaultStatusText;
    public final Object statusDrawable;
    public final Object highlightColor;
    public final Object nicknameColor;
    /**
     * Passed to activity.setValue whenever a row layout fails to inflate, just before a
     * placeholder view is returned.
     */
    public final int statusType;
    public final boolean refreshOnChange;
    /**
     * Reused for every time label getView formats, so formatting must stay on one thread.
     */
    public final StringBuilder timeBuilder;

    public MessageAdapter(BaseActivity activity2, Dialog2 chat2, List messages2, List historyItems2, List pendingItems2, int groupMode2, boolean isSelectable2, boolean refreshOnChange2) {
        activity = activity2;
        inflater = activity2.getLayoutInflater();
        statusType = 2;
        refreshOnChange = refreshOnChange2;
        timeBuilder = new StringBuilder(5);
        chat = chat2;
        this.historyItems = historyItems2;
        this.pendingItems = pendingItems2;
        groupMode = groupMode2;
        isSelectable = isSelectable2;
        // Both calls need an activity that also implements ItemActions; the cast on the next line
        // throws ClassCastException otherwise.
        canEdit = activity2.isReady();
        isManager = ((ItemActions) activity2).isExpanded();
        // LazyThreadSafetyMode.NONE builds each value on first getValue without any locking, so
        // these must only be read from a single thread, as getView is.
        defaultStatusText = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChatStyleProvider(this, 0));
        statusDrawable = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChatStyleProvider(this, 1));
        highlightColor = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChatStyleProvider(this, 2));
        nicknameColor = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChatStyleProvider(this, 3));
        messages = messages2;
        float small = 0.0f;
        float textSizeSmall = 0.0f;
        try {
            Resources res = activity2.getResources();
            String key = chat2.id;
            // A null, empty or non-'!' id loads both dimensions; an id starting with '!' leaves
            // both sizes at 0, which getView treats as "keep layout size".
            if (key == null || key.length() == 0 || key.charAt(0) != '!') {
                small = res.getDimension(DimenIds.text_medium);
                textSizeSmall = res.getDimension(DimenIds.text_small);
            }
        } catch (Throwable th) {
            // Any failure while reading resources is reported and both sizes keep their 0 defaults
            // rather than aborting construction.
            ErrorReporter.report(th);
        }
        textSize = small;
        smallTextSize = textSizeSmall;
        // Reads the footer flag now so the first getCount already counts the status row.
        if (refreshOnChange) {
            hasFooter = ((ItemActions) activity2).isFooterVisible();
        }
    }

    @Override
    public final int getCount() {
        int messagesCount = messages.size();
        List<ChatMessage> list = historyItems;
        if (list != null) {
            messagesCount += list.size();
        }
        List<ChatMessage> list2 = pendingItems;
        if (list2 != null) {
            messagesCount += list2.size();
        }
        // Adds the header and footer rows plus the status row when hasFooter is set. Example: 3
        // messages, 2 history, no pending, no status row gives 5 + 2 = 7; with the status row 8.
        // With no items at all it returns 0, so even header and footer disappear.
        return messagesCount > 0 ? messagesCount + 2 + (hasFooter ? 1 : 0) : 0;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Types 2, 3, 10, 13 and 14 are the incoming rows from messages without flag bit 2; every
        // other row, including header, footer and status, stays disabled.
        if (isSelectable) {
            int type = getItemViewType(position);
            if (type == 2 || type == 3 || type == 10 || type == 13 || type == 14) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final int getViewTypeCount() {
        // Types run from 0 to 23; ListView needs this count to keep one recycle pool per type.
        return 24;
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0, and any negative position, is the header.
        if (position <= 0) {
            return 0;
        }
        List messageList = messages;
        int messageListSize = messageList.size();
        // Positions 1..size come from messages; larger positions fall through to history, pending,
        // status and footer.
        if (position <= messageListSize) {
            ChatMessage message = (ChatMessage) messageList.get(position - 1);
            int flags = message.flags;
            String author = message.author;
            if (author != null && author.length() == 0) {
                author = null;
            }
            // Flag bit 1 splits outgoing from incoming rows for grouping and layout choice.
            boolean isOut = (flags & 1) != 0;
            // Incoming rows with bit 2 set are never grouped: 16 when there is no author, 18 with
            // one; both render dimmed.
            if (!isOut && (flags & 2) != 0) {
                return author == null ? 16 : 18;
            }
            // getOrNull returns null for index -1, so the first message has no predecessor and
            // always starts a group.
            ChatMessage prevMessage = (ChatMessage) CollectionsKt.getOrNull(messageList, position - 2);
            if (prevMessage != null) {
                int prevFlags = prevMessage.flags;
                // A row joins the previous one when both share bit 1, the previous lacks bit 2 and
                // their timestamps differ by under 300, which getView treats as seconds. Example:
                // 1000 and 1250 join (250), 1000 and 1300 do not.
                if (isOut == ((prevFlags & 1) != 0) && (prevFlags & 2) == 0 && Math.abs(message.timestamp - prevMessage.timestamp) < 300) {
                    String prevAuthor = prevMessage.author;
                    // A null or empty author on both sides counts as the same author; otherwise
                    // the strings must be equal.
                    if (author == null ? prevAuthor == null || prevAuthor.length() == 0 : author.equals(prevAuthor)) {
                        if (isOut) {
                            return 5;
                        }
                        if (author != null) {
                            String addressedTo = message.addressedTo;
                            if (addressedTo != null && addressedTo.length() != 0) {
                                // highlight messages addressed to a name from the shared set
                                boolean contains;
                                // The set of own names is only read while holding the lock object
                                // from Nicknames, so other threads can update it.
                                synchronized ((HashSet) ((Lazy) Nicknames.ownNamesLock).getValue()) {
                                    contains = ((HashSet) ((Lazy) Nicknames.ownNames).getValue()).contains(addressedTo);
                                }
                                if (contains) {
                                    return 13;
                                }
                            }
                        }
                        return 3;
                    }
                }
            }
            // Rows that start a group: 2 or 4 with no author, 12 for outgoing with author, 14 when
            // addressed to an own name, else 10.
            if (author == null) {
                return isOut ? 4 : 2;
            }
            if (isOut) {
                return 12;
            }
            String addressedTo2 = message.addressedTo;
            if (addressedTo2 != null && addressedTo2.length() != 0) {
                boolean contains;
                synchronized ((HashSet) ((Lazy) Nicknames.ownNamesLock).getValue()) {
                    contains = ((HashSet) ((Lazy) Nicknames.ownNames).getValue()).contains(addressedTo2);
                }
                if (contains) {
                    return 14;
                }
            }
            return 10;
        }
        List list = this.historyItems;
        List list2 = this.pendingItems;
        // index is 1-based across history then pending. Example: 3 messages, 2 history, 1 pending
        // gives count 3; position 7 is index 4 (status row if hasFooter) and position 8 is index 5
        // (footer).
        int index = position - messageListSize;
        int historySize = list != null ? list.size() : 0;
        int pendingSize = list2 != null ? list2.size() : 0;
        int count = historySize + pendingSize;
        if (index > count) {
            return (!hasFooter || index != count + 1) ? 1 : 23;
        }
        // History and pending lists must hold Message2 items, or the cast throws.
        ChatMessage current = index <= historySize ? list != null ? (Message2) list.get(index - 1) : null : list2 != null ? (Message2) list2.get((index - 1) - historySize) : null;
        // current may be null only when the matching list is null; such a row still gets an
        // extra-item type.
        String author2 = current != null ? current.author : null;
        if (author2 != null && author2.length() == 0) {
            author2 = null;
        }
        // whether this item continues the group of the item above it
        boolean joined = false;
        // The first extra item compares with the last element of messages, and joins it only when
        // that element has bit 1 set and bit 2 clear.
        if (index < 2) {
            ChatMessage older = (ChatMessage) CollectionsKt.getOrNull(messageList, messageListSize - 1);
            if (older != null) {
                int olderFlags = older.flags;
                if ((olderFlags & 1) != 0 && (olderFlags & 2) == 0) {
                    String olderAuthor = older.author;
                    // A null current always joins; otherwise authors must match, empty and null
                    // again treated alike.
                    joined = current == null || (author2 == null ? olderAuthor == null || olderAuthor.length() == 0 : author2.equals(olderAuthor));
                }
            }
        } else {
            // Looks up the item above within history and pending. Example: historySize 2, index 3
            // picks history index 1, the last history item; index 4 picks pending index 0.
            Message2 older2 = index <= historySize + 1 ? list != null ? (Message2) CollectionsKt.getOrNull(list, index - 2) : null : list2 != null ? (Message2) CollectionsKt.getOrNull(list2, (index - 2) - historySize) : null;
            if (older2 != null) {
                String olderAuthor2 = older2.author;
                joined = current == null || (author2 == null ? olderAuthor2 == null || olderAuthor2.length() == 0 : author2.equals(olderAuthor2));
            }
        }
        if (joined) {
            // The last extra item (index == count) gets its own types 7, 6 or 22, which getView
            // inflates with the progress layouts.
            return index == count ? 7 : 9;
        }
        if (author2 == null) {
            return index == count ? 6 : 8;
        }
        return index == count ? 22 : 20;
    }

    /**
     * Returned when inflation fails so the list still receives a view; it reserves the parent's
     * full width and height.
     */
    public final View createPlaceholderView(ViewGroup parent) {
        View view = new View(activity);
        view.setMinimumWidth(parent.getWidth());
        view.setMinimumHeight(parent.getHeight());
        return view;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // Types 0 and 1 are header and footer, 23 is the status row, and every other type is a
        // message row.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            // The header has nothing to bind, so a recycled view is returned unchanged.
            if (convertView == null) {
                try {
                    itemView = inflater.inflate(LayoutRes.messages_header, parent, false);
                } catch (Throwable th) {
                    ErrorReporter.report(th);
                    activity.setValue(statusType);
                    return createPlaceholderView(parent);
                }
            }
            return itemView;
        } else if (viewType == 1) {
            if (convertView == null) {
                try {
                    itemView = inflater.inflate(LayoutRes.messages_footer, parent, false);
                } catch (Throwable th2) {
                    ErrorReporter.report(th2);
                    activity.setValue(statusType);
                    return createPlaceholderView(parent);
                }
            }
            ((ItemActions) activity).refresh2();
            return itemView;
        } else if (viewType != 23) {
            MessageViews holder;
            TextView dateView;
            TextView dateTime2;
            TextView nickname;
            TextView messageText;
            View bubble;
            boolean dimmed;
            // ListView only hands back views of the same type, so a recycled ViewGroup already has
            // this type's layout.
            if (convertView instanceof ViewGroup) {
                Object tag = convertView.getTag();
                holder = tag instanceof MessageViews ? (MessageViews) tag : null;
                // With no holder tag the child views are looked up once and stored, including
                // DateTime2 when that view exists.
                if (holder == null) {
                    dateView = (TextView) convertView.findViewById(ViewIds.Date);
                    dateTime2 = (TextView) convertView.findViewById(ViewIds.DateTime2);
                    nickname = (TextView) convertView.findViewById(ViewIds.Nickname);
                    messageText = (TextView) convertView.findViewById(ViewIds.Message);
                    // The bubble is the message view itself when it is a MultilineTextView,
                    // otherwise the view with id Foreground, or null.
                    MultilineTextView multiTextView = messageText instanceof MultilineTextView ? (MultilineTextView) messageText : null;
                    if (multiTextView == null) {
                        View foreground = convertView.findViewById(ViewIds.Foreground);
                        multiTextView = foreground instanceof MultilineTextView ? (MultilineTextView) foreground : null;
                    }
                    holder = new MessageViews(dateView, multiTextView, nickname, messageText, dateTime2);
                    convertView.setTag(holder);
                    bubble = multiTextView;
                } else {
                    dateView = holder.dateView;
                    dateTime2 = holder.dateTime2View;
                    bubble = holder.bubbleView;
                    nickname = holder.nicknameView;
                    messageText = holder.messageView;
                }
                // Recycled rows recompute the dim state from the type; these are the same types
                // the switch below marks dimmed.
                dimmed = viewType == 6 || viewType == 7 || viewType == 8 || viewType == 9 || viewType == 16 || viewType == 18 || viewType == 20 || viewType == 22;
            } else {
                float size = textSize;
                float smSize = smallTextSize;
                int resId;
                try {
                    // Outgoing types use smallTextSize, incoming ones textSize. Type 2 and any
                    // unlisted type fall to the default message_in_first layout.
                    switch (viewType) {
                        case 3:
                            dimmed = false;
                            resId = LayoutRes.message_in;
                            break;
                        case 4:
                            dimmed = false;
                            resId = LayoutRes.message_out_first;
                            size = smSize;
                            break;
                        case 5:
                            dimmed = false;
                            resId = LayoutRes.message_out;
                            size = smSize;
                            break;
                        case 6:
                            dimmed = true;
                            resId = LayoutRes.message_out_progress_first;
                            size = smSize;
                            break;
                        case 7:
                            dimmed = true;
                            resId = LayoutRes.message_out_progress;
                            size = smSize;
                            break;
                        case 8:
                            dimmed = true;
                            resId = LayoutRes.message_out_first;
                            size = smSize;
                            break;
                        case 9:
                            dimmed = true;
                            resId = LayoutRes.message_out;
                            size = smSize;
                            break;
                        case 10:
                            dimmed = false;
                            resId = LayoutRes.message_in_first_nickname;
                            break;
                        case 12:
                            dimmed = false;
                            resId = LayoutRes.message_out_first_nickname;
                            size = smSize;
                            break;
                        case 13:
                            dimmed = false;
                            resId = LayoutRes.message_highlight;
                            break;
                        case 14:
                            dimmed = false;
                            resId = LayoutRes.message_highlight_first;
                            break;
                        case 16:
                            dimmed = true;
                            resId = LayoutRes.message_in_first;
                            break;
                        case 18:
                            dimmed = true;
                            resId = LayoutRes.message_in_first_nickname;
                            break;
                        case 20:
                            dimmed = true;
                            resId = LayoutRes.message_out_first_nickname;
                            size = smSize;
                            break;
                        case 22:
                            dimmed = true;
                            resId = LayoutRes.message_out_progress_first_nickname;
                            size = smSize;
                            break;
                        default:
                            dimmed = false;
                            resId = LayoutRes.message_in_first;
                            break;
                    }
                    itemView = inflater.inflate(resId, parent, false);
                } catch (Throwable th4) {
                    ErrorReporter.report(th4);
                    activity.setValue(statusType);
                    return createPlaceholderView(parent);
                }
                dateView = (TextView) itemView.findViewById(ViewIds.Date);
                nickname = (TextView) itemView.findViewById(ViewIds.Nickname);
                messageText = (TextView) itemView.findViewById(ViewIds.Message);
                MultilineTextView multiTextView = messageText instanceof MultilineTextView ? (MultilineTextView) messageText : null;
                if (multiTextView == null) {
                    View foreground = itemView.findViewById(ViewIds.Foreground);
                    multiTextView = foreground instanceof MultilineTextView ? (MultilineTextView) foreground : null;
                }
                // A 0 size leaves the layout's size; setting only on a change avoids an extra
                // relayout.
                if (size != 0.0f && size != messageText.getTextSize()) {
                    messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
                // The second date view starts as null and is created only when a formatted time
                // contains a line break.
                holder = new MessageViews(dateView, multiTextView, nickname, messageText, null);
                TextView[] regularViews = new TextView[]{dateView, messageText};
                itemView.setTag(holder);
                // Fonts are reset once at inflation; recycled rows keep them.
                TypefaceHelper.resetRegularTypefaces(regularViews);
                TypefaceHelper.resetTypeface(nickname);
                bubble = multiTextView;
                dateTime2 = null;
            }
            if (bubble != null) {
                // Dimmed rows get a disabled text view and a half-transparent bubble; a row
                // without a bubble view is left as is.
                if (dimmed) {
                    messageText.setEnabled(false);
                    bubble.setAlpha(0.5f);
                } else {
                    messageText.setEnabled(true);
                    bubble.setAlpha(1.0f);
                }
            }
            ChatMessage message = getItem(position);
            CharSequence text = "";
            // Without a message the row is blanked; the date keeps "00:00" while INVISIBLE so it
            // still takes its width, and its tag is cleared so a later bind formats again.
            if (message == null) {
                if (nickname != null) {
                    ErrorReporter.setVisibility(View.GONE, nickname);
                }
                if (!"00:00".contentEquals(dateView.getText())) {
                    dateView.setText("00:00");
                    dateView.setTag(null);
                }
                if (dateTime2 != null) {
                    if (dateTime2.length() > 0) {
                        dateTime2.setText("");
                    }
                    ErrorReporter.setVisibility(View.GONE, dateTime2);
                }
                ErrorReporter.setVisibility(View.INVISIBLE, dateView);
                if (messageText.length() > 0) {
                    messageText.setText("");
                    messageText.requestLayout();
                }
            } else {
                long timestampSeconds = message.timestamp;
                boolean showTime;
                boolean outgoing;
                // A timestamp of 0 never shows a time.
                if (timestampSeconds != 0) {
                    // The row at getCount() - 2 always shows its time; outgoing only picks the
                    // padding side below.
                    if (position == getCount() - 2) {
                        switch (viewType) {
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 12:
                            case 20:
                            case 22:
                                outgoing = true;
                                break;
                            default:
                                outgoing = false;
                                break;
                        }
                        showTime = true;
                    } else {
                        switch (viewType) {
                            case 4:
                            case 5: {
                                ChatMessage next;
                                // Within a run of grouped outgoing rows, only a row whose next row
                                // is not type 5 with a timestamp shows the time, so the label
                                // appears on the last row of the run.
                                if (getItemViewType(position + 1) == 5 && (next = getItem(position + 1)) != null && next.timestamp != 0) {
                                    showTime = false;
                                } else {
                                    showTime = true;
                                }
                                outgoing = true;
                                break;
                            }
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 20:
                            case 22:
                                // Extra-item rows never show a time.
                                showTime = false;
                                outgoing = true;
                                break;
                            default: {
                                showTime = true;
                                // Incoming rows hide their time when the next row continues the
                                // group (type 3 or 13) and has a timestamp.
                                int nextType = getItemViewType(position + 1);
                                if (nextType == 3 || nextType == 13) {
                                    ChatMessage next = getItem(position + 1);
                                    if (next != null && next.timestamp != 0) {
                                        showTime = false;
                                    }
                                }
                                outgoing = false;
                                break;
                            }
                        }
                    }
                } else {
                    showTime = false;
                    outgoing = false;
                }
                if (showTime) {
                    long timestampMillis = DateTimeUtils.secondsToLocalMillis(timestampSeconds);
                    Object obj = dateView.getTag();
                    TimedValue tag = obj instanceof TimedValue ? (TimedValue) obj : null;
                    int timeValue = DateTimeUtils.relativeDayCategory(timestampMillis);
                    // If the date tag already holds a time within 1000 ms and the same day
                    // category, formatting is skipped and only the second line's visibility is
                    // restored (0 is VISIBLE, 8 GONE).
                    if (tag != null && Math.abs(tag.timeMillis - timestampMillis) <= 1000 && tag.count == timeValue) {
                        if (dateTime2 != null) {
                            ErrorReporter.setVisibility(dateTime2.length() > 0 ? 0 : 8, dateTime2);
                        }
                    } else {
                        StringBuilder timeBuilder2 = timeBuilder;
                        // The shared builder is cleared first because it still holds the previous
                        // row's text.
                        timeBuilder2.setLength(0);
                        timeBuilder2.append(DateTimeUtils.formatTimeStyle(activity, timestampMillis, timeValue, true));
                        // pad short times with a figure space so they keep their width
                        if (timeBuilder2.length() < 5) {
                            // One figure space is added: at the start for outgoing rows so text
                            // stays right-aligned, at the end for incoming. Example: a 4-character
                            // time becomes 5 characters.
                            if (outgoing) {
                                timeBuilder2.insert(0, '\u2007');
                            } else {
                                timeBuilder2.append('\u2007');
                            }
                        }
                        int indexOf = timeBuilder2.indexOf("\n");
                        // A break at index 0 is not split; the whole text goes to the date view.
                        if (indexOf > 0) {
                            // the part after the line break goes to a second date view, created on demand
                            if (dateTime2 == null) {
                                try {
                                    // The wrapping container takes the date view's place: its
                                    // index is read before removal, and the view must leave its
                                    // parent before it can be added as child 0 of the container.
                                    ViewGroup dateContainer = (ViewGroup) dateView.getParent();
                                    ViewGroup container = (ViewGroup) inflater.inflate(LayoutRes._message_date_time2, dateContainer, false);
                                    View child = container.getChildAt(0);
                                    dateTime2 = child instanceof TextView ? (TextView) child : null;
                                    TypefaceHelper.resetRegularTypeface(dateTime2);
                                    int indexInParent = dateContainer.indexOfChild(dateView);
                                    dateContainer.removeView(dateView);
                                    container.addView(dateView, 0);
                                    dateContainer.addView(container, indexInParent);
                                    // Horizontal margins move from the date view to the container
                                    // so the wrapped date keeps its position.
                                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) dateView.getLayoutParams();
                                    int left = mlp.leftMargin;
                                    int right = mlp.rightMargin;
                                    if (left != 0 || right != 0) {
                                        mlp.leftMargin = 0;
                                        mlp.rightMargin = 0;
                                        ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                                        mlp2.leftMargin = left;
                                        mlp2.rightMargin = right;
                                    }
                                    // Storing the new view in the holder lets recycled rows reuse
                                    // it instead of wrapping again.
                                    holder.dateTime2View = dateTime2;
                                } catch (Throwable th6) {
                                    // On failure the second line is hidden and dropped, so the
                                    // full text including the break stays in the date view.
                                    ErrorReporter.report(th6);
                                    if (dateTime2 != null) {
                                        ErrorReporter.setVisibility(View.GONE, dateTime2);
                                    }
                                    dateTime2 = null;
                                }
                            }
                            if (dateTime2 != null) {
                                // The text after the break goes to the second view, then the
                                // builder is cut at the break. Example: "A\nB" gives "A" in the
                                // date view and "B" in the second.
                                dateTime2.setText(timeBuilder2.substring(indexOf + 1));
                                timeBuilder2.setLength(indexOf);
                                ErrorReporter.setVisibility(View.VISIBLE, dateTime2);
                            }
                        } else if (dateTime2 != null) {
                            if (dateTime2.length() > 0) {
                                dateTime2.setText("");
                            }
                            ErrorReporter.setVisibility(View.GONE, dateTime2);
                        }
                        dateView.setText(timeBuilder2.toString());
                        // The tag is created once per date view and then updated in place, feeding
                        // the cache check above.
                        if (tag == null) {
                            dateView.setTag(new TimedValue(timestampMillis, timeValue));
                        } else {
                            tag.timeMillis = timestampMillis;
                            tag.count = timeValue;
                        }
                    }
                    ErrorReporter.setVisibility(View.VISIBLE, dateView);
                } else {
                    // Hidden times keep the "00:00" placeholder INVISIBLE, so rows stay aligned;
                    // the tag is cleared so the next shown time is formatted.
                    if (!"00:00".contentEquals(dateView.getText())) {
                        dateView.setText("00:00");
                        dateView.setTag(null);
                    }
                    if (dateTime2 != null) {
                        if (dateTime2.length() > 0) {
                            dateTime2.setText("");
                        }
                        ErrorReporter.setVisibility(View.GONE, dateTime2);
                    }
                    ErrorReporter.setVisibility(View.INVISIBLE, dateView);
                }
                String author;
                int authorLength;
                // Only even types (rows that start a group) show an author; odd continuation types
                // and groupMode 1 hide the nickname.
                if (groupMode != 1 && viewType % 2 == 0) {
                    author = message.author;
                    authorLength = author != null ? author.length() : 0;
                } else {
                    author = null;
                    authorLength = 0;
                }
                Dialog2 chat2 = chat;
                // Each bind of a row without flag bit 1 reports its id to the activity.
                if ((message.flags & 1) == 0) {
                    ((ItemActions) activity).updateUnread(chat2, message.id);
                }
                String body = message.text;
                if (body != null) {
                    text = body;
                }
                if (nickname != null) {
                    // An empty or hidden author collapses the nickname view.
                    if (authorLength <= 0) {
                        ErrorReporter.setVisibility(View.GONE, nickname);
                    } else if (!kotlin.text.StringsKt.contentEquals(author, nickname.getText())) {
                        // With originalAuthorLength n, characters n+1 to n+4 get nicknameColor and
                        // the rest highlightColor. Example: n = 3, length 10: [4,7) and [7,10) are
                        // colored, index 3 is not.
                        int nicknameEnd = message.originalAuthorLength;
                        if (nicknameEnd > 0) {
                            SpannableString span = new SpannableString(author);
                            if (nicknameEnd + 1 < authorLength) {
                                span.setSpan((ForegroundColorSpan) ((Lazy) this.nicknameColor).getValue(), nicknameEnd + 1, Math.min(authorLength, nicknameEnd + 4), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            if (nicknameEnd + 4 < authorLength) {
                                span.setSpan((ForegroundColorSpan) ((Lazy) this.highlightColor).getValue(), nicknameEnd + 4, authorLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            nickname.setText(span);
                        } else {
                            nickname.setText(author);
                        }
                        ErrorReporter.setVisibility(View.VISIBLE, nickname);
                        nickname.requestLayout();
                    }
                }
                // Text is only replaced when its characters differ from what the view shows.
                if (!TextUtils.equals(text, messageText.getText())) {
                    if (LocalizedApplication.initialized) {
                        CharSequence spanned = message.spannedText;
                        if (spanned == null) {
                            try {
                                // Emoji processing runs once per message; the result, or the raw
                                // text if processing threw, is cached in spannedText for later
                                // binds.
                                text = EmojiCompat.get().process(text);
                            } catch (Throwable th7) {
                                ErrorReporter.report(th7);
                            }
                            message.spannedText = text;
                        } else {
                            text = spanned;
                        }
                    }
                    messageText.setText(text);
                    String key = chat2.id;
                    // Links are added only for a manager viewing the "MANAGER" chat, or a chat
                    // whose id starts with '@' and a message with no authorId.
                    if (isManager && ("MANAGER".equals(key)
                            || key != null && key.length() != 0 && key.charAt(0) == '@' && message.authorId == null)) {
                        TextTools.addLinks(messageText);
                    }
                    // Requests a new layout because the row height may change with the new text.
                    messageText.requestLayout();
                }
            }
            return itemView;
        } else {
            TextView messageText;
            // Status rows store their TextView directly in the tag, not a MessageViews holder.
            if (convertView instanceof ViewGroup) {
                Object tag2 = convertView.getTag();
                messageText = tag2 instanceof TextView ? (TextView) tag2 : null;
                if (messageText == null) {
                    messageText = (TextView) convertView.findViewById(ViewIds.Message);
                    convertView.setTag(messageText);
                }
            } else {
                try {
                    itemView = inflater.inflate(LayoutRes.message_status_item, parent, false);
                    messageText = (TextView) itemView.findViewById(ViewIds.Message);
                    itemView.setTag(messageText);
                } catch (Throwable th8) {
                    ErrorReporter.report(th8);
                    activity.setValue(statusType);
                    return createPlaceholderView(parent);
                }
            }
            String statusText = ((ItemActions) activity).getStatusText();
            // A null status text from the activity falls back to the lazily built default.
            if (statusText == null) {
                statusText = (String) ((Lazy) defaultStatusText).getValue();
            }
            if (!kotlin.text.StringsKt.contentEquals(statusText, messageText.getText())) {
                messageText.setText(statusText);
            }
            Drawable background;
            if (((ItemActions) activity).isStatusIconShown()) {
                background = (Drawable) ((Lazy) statusDrawable).getValue();
            } else {
                background = null;
            }
            // Drawables are compared by identity so the background is only set when it changes.
            if (messageText.getBackground() != background) {
                messageText.setBackground(background);
            }
            return itemView;
        }
    }

    @Override
    public final ChatMessage getItem(int position) {
        // Positions above 0 shift down by one to skip the header; position 0 stays 0. The shifted
        // index then walks messages, history and pending in order, and returns null past their end
        // or for a negative position.
        if (position > 0) {
            position--;
        }
        if (position >= 0) {
            List messageList = messages;
            int messagesSize = messageList.size();
            if (position < messagesSize) {
                return (ChatMessage) messageList.get(position);
            }
            int messagePosition = position - messagesSize;
            List<ChatMessage> list = historyItems;
            if (list != null) {
                int historySize = list.size();
                if (messagePosition < historySize) {
                    return list.get(messagePosition);
                }
                messagePosition -= historySize;
            }
            List<ChatMessage> list2 = pendingItems;
            if (list2 != null && messagePosition < list2.size()) {
                return list2.get(messagePosition);
            }
        }
        return null;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The footer flag must be refreshed before super notifies observers, because they call
        // getCount right away.
        if (refreshOnChange) {
            hasFooter = ((ItemActions) activity).isFooterVisible();
        }
        super.notifyDataSetChanged();
    }
}
