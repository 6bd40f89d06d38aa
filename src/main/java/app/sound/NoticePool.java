/*
 * Static pool and id source for Notice objects. obtain reuses the most recently pooled notice when
 * there is one, otherwise makes a new one, and always stamps a new positive id. copy builds on
 * obtain to duplicate a notice.
 */
package app.sound;

import java.util.ArrayList;

public abstract class NoticePool {
    public static int nextId;
    /**
     * Filled by Notice.reset and emptied from its end by obtain, so the last notice returned is
     * the first reused.
     */
    public static final ArrayList pool = new ArrayList();

    public static final Notice copy(Notice notice) {
        CharSequence charSequence = notice.text;
        String str = notice.key;
        Notice obtain = obtain(charSequence, str);
        // Overwrites the id obtain just stamped, so the copy carries the source notice's id.
        obtain.id = notice.id;
        // Only non-default fields are copied; the target came from obtain, so every field skipped
        // here keeps its default.
        if (notice.flags != 0) {
            obtain.flags = notice.flags;
        }
        if (notice.icon != null) {
            obtain.icon = notice.icon;
        }
        if (notice.level != 0) {
            obtain.level = notice.level;
        }
        if (notice.extras != null) {
            // The Bundle is shared by reference rather than duplicated, and parent is not copied
            // at all.
            obtain.extras = notice.extras;
        }
        if (notice.tag != null) {
            obtain.tag = notice.tag;
        }
        if (notice.label != null) {
            obtain.label = notice.label;
        }
        if (notice.hint != null) {
            obtain.hint = notice.hint;
        }
        if (notice.action != null) {
            obtain.action = notice.action;
        }
        if (notice.count != 0) {
            obtain.count = notice.count;
        }
        if (notice.maxCount != 0) {
            obtain.maxCount = notice.maxCount;
        }
        if (notice.delay != 0) {
            obtain.delay = notice.delay;
        }
        if (notice.duration != 0) {
            obtain.duration = notice.duration;
        }
        return obtain;
    }

    public static final Notice obtain(CharSequence charSequence) {
        Notice notice;
        if (pool.size() > 0) {
            notice = (Notice) pool.remove(pool.size() - 1);
            notice.text = charSequence;
        } else {
            notice = new Notice();
            notice.text = charSequence;
        }
        // ids stay positive, wrapping back to 1 on overflow
        nextId = 1 + nextId;
        if (nextId <= 0) {
            nextId = 1;
        }
        notice.id = nextId;
        return notice;
    }

    public static final Notice obtain(CharSequence charSequence, String str) {
        Notice obtain = obtain(charSequence);
        // A null key leaves key as obtain produced it, which is null for both new and reset
        // notices.
        if (str != null) {
            obtain.key = str;
        }
        return obtain;
    }
}
