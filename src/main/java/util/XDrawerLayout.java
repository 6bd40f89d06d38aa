/*
 * Extends DrawerLayout in two ways. It reports any throwable raised during window-focus dispatch
 * instead of letting it propagate. When the gesture-exclusion flag is set, it excludes the
 * top-left quarter of its bounds from system gestures after each layout.
 */
package util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util2.ErrorReporter;

import app.sound.FeatureFlags;

import java.util.ArrayList;

public class XDrawerLayout extends DrawerLayout {

    /**
     * Holds a single Rect. The list is built on the first layout and reused afterwards, with the
     * Rect updated in place.
     */
    public ArrayList exclusionRects;

    public XDrawerLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void dispatchWindowFocusChanged(boolean hasFocus) {
        try {
            super.dispatchWindowFocusChanged(hasFocus);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (FeatureFlags.supportsGestureExclusion) {
            ArrayList exclusionRects = this.exclusionRects;
            Rect exclusionRect;
            if (exclusionRects == null) {
                exclusionRect = new Rect();

                exclusionRects = new ArrayList(1);
                this.exclusionRects = exclusionRects;

                exclusionRects.add(exclusionRect);
            } else {
                exclusionRect = (Rect) exclusionRects.get(0);
            }

            // Covers half the width and half the height from the top-left corner, so a 1080 by
            // 1920 layout gives 0,0 to 540,960.
            exclusionRect.set(0, 0, (r - l) >>> 1, (b - t) >>> 1);

            setSystemGestureExclusionRects(exclusionRects);
        }
    }
}
