// Stands in for androidx.emoji2.widget.EmojiEditText (emoji2, an AAR): an EditText; the platform font of this host
// draws emoji, so the emoji count limit is only kept.
package androidx.emoji2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEditText extends EditText {
    /** Set once the subclass has applied its attributes (the library's initialized flag). */
    public boolean b;
    private int maxEmojiCount = Integer.MAX_VALUE;

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxEmojiCount(int maxEmojiCount) {
        this.maxEmojiCount = maxEmojiCount;
    }

    public int getMaxEmojiCount() {
        return maxEmojiCount;
    }
}
