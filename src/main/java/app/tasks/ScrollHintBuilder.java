package app.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ids.ViewIds;
import app.util2.TypefaceHelper;

/**
 * Finds the views of a scrolled panel with hints, and scales the hint texts: kind 1 the horizontal panel (hints
 * under it, left and right), kind 2 the vertical one (hint texts and shadows above and below it).
 */
public final class ScrollHintBuilder {
    public final int kind;
    public View scroll;
    public View group;
    public View bottomLeft;
    public View bottomRight;
    public View top;
    public View bottom;
    public View topShadow;
    public View bottomShadow;

    public ScrollHintBuilder(int kind) {
        this.kind = kind;
    }

    /** Walks the children of root; the hint texts get scale, but no more than maxScale. */
    public void bind(ViewGroup root, float scale, float maxScale) {
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View v = root.getChildAt(i);
            int id = v.getId();
            if (id == ViewIds.Scroll) {
                this.scroll = v;
                View child = ((ViewGroup) v).getChildAt(0);
                if (child != null && child.getId() == ViewIds.Group) {
                    this.group = child;
                }
            } else if (id == ViewIds.Group) {
                this.group = v;
            } else if (id == ViewIds.BottomLeft) {
                this.bottomLeft = v;
                TypefaceHelper.scaleWithRegularTypeface(Math.min(scale, maxScale), (TextView) v);
            } else if (id == ViewIds.BottomRight) {
                this.bottomRight = v;
                TypefaceHelper.scaleWithRegularTypeface(Math.min(scale, maxScale), (TextView) v);
            } else if (id == ViewIds.Top) {
                this.top = v;
                TypefaceHelper.scaleWithRegularTypeface(Math.min(scale, maxScale), (TextView) v);
            } else if (id == ViewIds.Bottom) {
                this.bottom = v;
                TypefaceHelper.scaleWithRegularTypeface(Math.min(scale, maxScale), (TextView) v);
            } else if (id == ViewIds.TopShadow) {
                this.topShadow = v;
            } else if (id == ViewIds.BottomShadow) {
                this.bottomShadow = v;
            } else if (v instanceof ViewGroup) {
                bind((ViewGroup) v, scale, maxScale);
            }
        }
    }
}
