/*
 * Mutable notice record that NoticePool hands out, and that reset clears and hands back to the
 * pool for reuse.
 */
package app.sound;

import android.os.Bundle;

import app.model2.NoticeMessage;

public final class Notice {
    public String action;
    public Bundle extras;
    public String hint;
    public NoticeMessage icon;
    public String key;
    public String label;
    public int level;
    public Notice parent;
    public String tag;
    public CharSequence text;
    public int id;
    public int flags;
    public int count;
    public int maxCount;
    public int delay;
    public int duration;

    public final Bundle getExtras() {
        // The new Bundle is also assigned to parent's extras, replacing whatever parent held, so
        // parent and child then share one Bundle.
        if (this.extras == null) {
            this.extras = new Bundle();
            if (this.parent != null) {
                this.parent.extras = this.extras;
            }
        }
        return this.extras;
    }

    // Clears every field and returns this notice to the pool while it holds fewer than 10 entries.
    public final void reset() {
        this.icon = null;
        this.key = null;
        // text becomes an empty string rather than null, and id is kept; obtain gives a reused
        // notice a new id.
        this.text = "";
        this.tag = null;
        this.label = null;
        this.hint = null;
        this.parent = null;
        this.action = null;
        this.flags = 0;
        this.level = 0;
        this.count = 0;
        this.maxCount = 0;
        this.extras = null;
        this.delay = 0;
        this.duration = 0;
        // contains uses equals, which Notice does not override, so this only keeps the same
        // instance from being pooled twice; a notice turned away when the pool is full is not
        // kept.
        if (!NoticePool.pool.contains(this) && NoticePool.pool.size() < 10) {
            NoticePool.pool.add(this);
        }
    }

}
