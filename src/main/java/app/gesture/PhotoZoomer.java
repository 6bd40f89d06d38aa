package app.gesture;


import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;

import app.callback.MultiCallback;
import app.ui.TouchListener;
import photoview.gesture.GestureTracker;

/**
 * Pinch, drag, fling and double-tap zoom of one photo of the ad preview. The drawable is fitted
 * into the view (baseMatrix) and the user's zoom and pan are kept in matrix on top of it; scale 1
 * is the fitted photo. Touches come in through TouchListener (mode 1), taps through
 * DoubleTapListener, pinches through the GestureTracker's ScaleListener.
 */
public final class PhotoZoomer implements View.OnLayoutChangeListener {
    public static boolean DEBUG = false;

    /** The screen asked about a drag-to-dismiss; the preview's AdActivity. */
    public OverlayListener listener;
    /** Single taps: first is the AdPagerAdapter, second the AdActivity. */
    public MultiCallback tapListener;
    public float minScale = 1.0F;
    public float midScale = 1.75F;
    public float maxScale = 3.0F;
    public boolean zoomToMinEnabled = true;
    /** Lets the pager take a drag that reaches the photo's edge. */
    public boolean edgeInterceptEnabled = true;
    /** The edge the photo touches: -1 none, 0 left, 1 right, 2 both. */
    public int scrollEdge = 2;
    public boolean dragToDismiss;
    public float dragStartY;
    public FlingRunner flingRunner;
    public GestureTracker gestureTracker;
    public GestureDetector gestureDetector;
    /** The user's zoom and pan. */
    public final Matrix matrix = new Matrix();
    public final Matrix baseMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    public final float[] values = new float[9];
    public final ImageView imageView;

    public PhotoZoomer(ImageView imageView) {
        this.imageView = imageView;
    }

    /** Throws when the three zoom levels are not in ascending order. */
    public static void clamp(float minScale, float midScale, float maxScale) {
        if (minScale >= midScale) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }
        if (midScale >= maxScale) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    public static int getImageViewWidth(ImageView imageView) {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    public static int getImageViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /** Takes over the view's touches and drawing matrix, and fits the current drawable. */
    public void setup() {
        ImageView view = imageView;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setOnTouchListener(new TouchListener(this, 1));
        view.addOnLayoutChangeListener(this);
        GestureTracker tracker = new GestureTracker(view.getContext());
        tracker.attacher = this;
        gestureTracker = tracker;
        DoubleTapListener taps = new DoubleTapListener();
        taps.target = this;
        GestureDetector detector = new GestureDetector(view.getContext(), new LongPressListener());
        detector.setOnDoubleTapListener(taps);
        gestureDetector = detector;
        reset();
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** The user's zoom: 1 is the fitted photo. */
    public float getScale() {
        matrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float skewY = values[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (scale < minScale || scale > maxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        if (animate) {
            imageView.post(new ScaleRunnable(this, getScale(), scale, focalX, focalY));
        } else {
            matrix.setScale(scale, scale, focalX, focalY);
            applyMatrix();
        }
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(matrix);
        return drawMatrix;
    }

    public RectF getDisplayRect() {
        updateBounds();
        return getDisplayRect(getDrawMatrix());
    }

    /** Where the drawable lies under this matrix, or null without a drawable. */
    public RectF getDisplayRect(Matrix m) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        m.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the photo on screen: a photo smaller than the view is centred, a larger one may not
     * leave a gap at an edge. Records which edge the photo touches.
     */
    public boolean updateBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = getImageViewHeight(imageView);
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        int viewWidth = getImageViewWidth(imageView);
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
            scrollEdge = 2;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
            scrollEdge = 0;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            scrollEdge = 1;
        } else {
            scrollEdge = -1;
        }
        matrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /** Brings the matrix back in bounds and shows it. */
    public void applyMatrix() {
        if (updateBounds()) {
            imageView.setImageMatrix(getDrawMatrix());
        }
    }

    public void stopAnimation() {
        FlingRunner runner = flingRunner;
        if (runner != null) {
            runner.zoomer.scroller.forceFinished(true);
            flingRunner = null;
        }
    }

    /** Drops the user's zoom and pan. */
    public void resetMatrix() {
        matrix.reset();
        applyMatrix();
    }

    /** Fits the current drawable into the view again and drops the user's zoom and pan. */
    public void reset() {
        Drawable drawable = imageView.getDrawable();
        baseMatrix.reset();
        if (drawable != null) {
            float viewWidth = getImageViewWidth(imageView);
            float viewHeight = getImageViewHeight(imageView);
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            if (viewWidth > 0 && viewHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
                RectF source = new RectF(0, 0, drawableWidth, drawableHeight);
                RectF target = new RectF(0, 0, viewWidth, viewHeight);
                baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
            }
        }
        resetMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            reset();
        }
    }
}
