package app.ui;

import android.widget.TextView;

import util.MultilineTextView;

/**
 * The views of one chat message row, kept in the row's tag: date, the bubble, the author's nickname, the
 * text and the second time stamp (null in rows without one).
 */
public final class MessageViews {
    public final TextView dateView;
    public final MultilineTextView bubbleView;
    public final TextView nicknameView;
    public final TextView messageView;
    public TextView dateTime2View;

    public MessageViews(TextView dateView, MultilineTextView bubbleView, TextView nicknameView, TextView messageView,
            TextView dateTime2View) {
        this.dateView = dateView;
        this.bubbleView = bubbleView;
        this.nicknameView = nicknameView;
        this.messageView = messageView;
        this.dateTime2View = dateTime2View;
    }
}
