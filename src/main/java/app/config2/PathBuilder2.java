/*
 * Replays a parsed path through its callbacks and records a list of PathSegment objects, each
 * holding a point and a direction taken from the drawing commands. moveTo starts a subpath, the
 * drawing commands add segments, and close links the subpath's last segment back to its first.
 */
package app.config2;

import app.ui.PathParser;

import java.util.ArrayList;

public final class PathBuilder2 implements PathConsumer {
    public final ArrayList segments = new ArrayList();
    public PathSegment current = null;
    public float startX, startY;
    public boolean afterCurve = false;
    public boolean smoothRun = true;
    /**
     * The index where the current subpath's first segment will land. moveTo sets it before that
     * segment is added by the next drawing call.
     */
    public int pendingIndex = -1;
    public boolean closePending;

    public PathBuilder2(Dispatcher dispatcher, PathParser pathParser) {
        if (pathParser != null) {
            pathParser.replay(this);
            if (closePending) {
                // A path that ends in close still needs its final segment joined to the subpath's
                // first one at pendingIndex.
                current.join((PathSegment) segments.get(pendingIndex));
                segments.set(pendingIndex, current);
                closePending = false;
            }
            if (current != null) {
                segments.add(current);
            }
        }
    }

    @Override
    public final void moveTo(float x, float y) {
        if (closePending) {
            current.join((PathSegment) segments.get(pendingIndex));
            segments.set(pendingIndex, current);
            closePending = false;
        }
        if (current != null) {
            segments.add(current);
        }
        startX = x;
        startY = y;
        current = new PathSegment(x, y, 0.0f, 0.0f);
        pendingIndex = segments.size();
    }

    @Override
    public final void lineTo(float x, float y) {
        current.setEnd(x, y);
        segments.add(current);
        // The right side reads current before it is reassigned, so the direction runs from the old
        // point: (0,0) to (3,4) gives (3,4).
        current = new PathSegment(x, y, x - current.x, y - current.y);
        closePending = false;
    }

    @Override
    public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        // smoothRun is false only inside arcTo, where afterCurve lets only the first cubic of that
        // call add a segment.
        if (smoothRun || afterCurve) {
            current.setEnd(x1, y1);
            segments.add(current);
            afterCurve = false;
        }
        current = new PathSegment(x3, y3, x3 - x2, y3 - y2);
        closePending = false;
    }

    @Override
    public final void quadTo(float x1, float y1, float x2, float y2) {
        current.setEnd(x1, y1);
        segments.add(current);
        current = new PathSegment(x2, y2, x2 - x1, y2 - y1);
        closePending = false;
    }

    @Override
    public final void arcTo(float rx, float ry, float xAxisRotation, boolean largeArcFlag, boolean sweepFlag, float x, float y) {
        afterCurve = true;
        smoothRun = false;
        Dispatcher.arcTo(current.x, current.y, rx, ry, xAxisRotation, largeArcFlag, sweepFlag, x, y, this);
        smoothRun = true;
        closePending = false;
    }

    @Override
    public final void close() {
        lineTo(startX, startY);
        closePending = true;
    }
}
