package app.gesture;

import android.content.Context;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Moves a flung photo of a PhotoZoomer frame by frame until its scroller stops.
 */
public final class FlingRunner implements Runnable {
    /** Holds the scroller that computes the fling. */
    public static final class Scroll {
        public final OverScroller scroller;

        public Scroll(Context context) {
            scroller = new OverScroller(context);
        }
    }

    public final PhotoZoomer owner;
    public final Scroll zoomer;
    public int currentX;
    public int currentY;

    public FlingRunner(PhotoZoomer owner, Context context) {
        this.owner = owner;
        this.zoomer = new Scroll(context);
    }

    @Override
    public void run() {
        OverScroller scroller = zoomer.scroller;
        if (scroller.isFinished() || !scroller.computeScrollOffset()) {
            return;
        }
        int newX = scroller.getCurrX();
        int newY = scroller.getCurrY();
        owner.matrix.postTranslate(currentX - newX, currentY - newY);
        owner.applyMatrix();
        currentX = newX;
        currentY = newY;
        ImageView view = owner.getImageView();
        view.postOnAnimation(this);
    }
}
