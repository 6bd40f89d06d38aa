/*
 * Lays out a RelativeLayout in which one child's BELOW anchor switches between two siblings
 * according to their measured sizes. The three view ids and two margins are public fields that
 * callers set before layout. After a normal measure, onMeasure finds the three children, picks an
 * anchor and a top margin, and re-measures only when the anchor changes. Until all three ids
 * differ from -1, it measures like a plain RelativeLayout.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class AutoFitBelowRelativeLayout extends RelativeLayout {

    /**
     * Top margin applied when the first view is anchored below the second view.
     */
    public int defaultTopMargin;
    /**
     * Top margin applied when the first view is anchored below the third view.
     */
    public int alternateTopMargin;
    /**
     * -1 means unset; any unset id disables the anchor logic in onMeasure.
     */
    public int firstViewId = -1;
    public int secondViewId = -1;
    public int thirdViewId = -1;

    public AutoFitBelowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int fid = firstViewId, sid, tid;
        // The || chain short-circuits, so sid and tid are only assigned when the earlier ids are
        // set; if any check hits -1 the method returns first.
        if (fid == -1 || (sid = secondViewId) == -1 || (tid = thirdViewId) == -1) return;
        View f = null, s = null, t = null;
        // The loop runs from the last child down, so if several children share an id, the
        // lowest-index child is the one kept.
        for (int i = getChildCount() - 1; i >= 0; --i) {
            final View v = getChildAt(i);
            final int vid = v.getId();
            if (vid == fid) {
                f = v;
            } else if (vid == sid) {
                s = v;
            } else if (vid == tid) {
                t = v;
            }
        }
        if (f == null || s == null || t == null) return;
        // The cast holds because direct children of a RelativeLayout carry
        // RelativeLayout.LayoutParams.
        final LayoutParams p = (LayoutParams) f.getLayoutParams();
        int margin;
        int nextId;
        /* place the first view below the third one when the second is shorter than it
           and narrower than the first view, otherwise below the second one */
        if (s.getMeasuredHeight() < t.getMeasuredHeight() && f.getMeasuredWidth() > s.getMeasuredWidth()) {
            // Example: second view 40px tall, third view 60px, first view 200px wide, second view
            // 120px wide, so the anchor becomes the third view.
            margin = alternateTopMargin;
            nextId = tid;
        } else {
            margin = defaultTopMargin;
            nextId = sid;
        }
        // Rules and margin are written only when the anchor changes, so a stable layout costs one
        // measure pass; the second pass applies the new rule.
        if (p.getRule(BELOW) != nextId) {
            p.addRule(BELOW, nextId);
            p.topMargin = margin;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
