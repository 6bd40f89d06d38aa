/*
 * A mutable bundle of what one dialog needs: body text, a title or title resource, an icon
 * resource, up to three buttons with texts and listeners, a custom view and a link to a following
 * DialogParams. Instances come from DialogParamsPool and go back through reset.
 */
package app.sound;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.model2.NoticeMessage;

public final class DialogParams {

    public CharSequence text;
    public Notice viewHolder;
    public String message;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener neutralListener;
    public String positiveText;
    public String negativeText;
    public String neutralText;
    public int iconRes;
    public NoticeMessage customView;
    public int titleRes;
    public String title;
    public DialogParams next;

    public DialogParams(CharSequence text) {
        this.text = text;
    }

    // Clears the fields and returns the instance to the pool
    public final void reset() {

        this.viewHolder = null;
        this.message = null;
        // Text is cleared to an empty string rather than to null, unlike the other references.
        this.text = "";
        this.positiveListener = null;
        this.negativeListener = null;
        this.neutralListener = null;
        this.positiveText = null;
        this.negativeText = null;
        this.neutralText = null;
        this.iconRes = 0;
        this.next = null;
        this.customView = null;
        this.titleRes = 0;
        this.title = null;
        ArrayList pool = DialogParamsPool.POOL;
        // The pool keeps at most 10 instances and never holds the same one twice. When it is full,
        // this instance is simply not kept.
        if (!pool.contains(this) && pool.size() < 10) {
            pool.add(this);
        }

    }
}
