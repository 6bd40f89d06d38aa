/*
 * Turns taps on a camera preview into focus-and-metering requests and shows an animated focus ring
 * at the tap point. The constructor registers this object as the preview's touch listener and
 * inflates the ring. onTouch ignores touches unless the camera state is OPEN and counts each down
 * event. On each up event it starts metering, replaces the fade coroutine and, depending on
 * tapToFocus, may set the torch. resetFocus cancels both jobs, turns the torch off, cancels
 * metering and fades the ring out. The callback and the coroutine created here receive this
 * listener, so they share its fields.
 */
package camera;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleKt;

import xcamera.activities.CameraXActivity;
import app.util2.ErrorReporter;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;

import kotlin.Result.Failure;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class FocusTouchListener implements View.OnTouchListener {
    /**
     * Passed to enableTorch after each tap when tapToFocus is false.
     */
    public boolean cancelOnEnd;
    public Camera camera;
    /**
     * Coroutine started on each focusing tap. The next tap cancels and replaces it, and resetFocus
     * cancels and clears it.
     */
    public Job focusJob;
    public final View focusTarget;
    public final CameraXActivity host;
    public final PreviewView previewView;
    /**
     * Ring size in pixels. Half of it is subtracted from the tap point so that the ring is
     * centered on the tap.
     */
    public final int focusSize;
    /**
     * This class only cancels and clears this job, on each focusing tap and in resetFocus.
     */
    public Job timeoutJob;
    /**
     * When true, a tap only meters. When false, the tap also calls enableTorch(cancelOnEnd).
     */
    public boolean tapToFocus;
    /**
     * Incremented on every ACTION_DOWN. The value at the following up event is handed to that
     * tap's focus-result callback.
     */
    public int tapCount;


    public FocusTouchListener(Camera camera, boolean tapToFocus, PreviewView previewView, CameraXActivity host) {
        this.camera = camera;
        this.tapToFocus = tapToFocus;
        this.previewView = previewView;
        this.host = host;
        previewView.setOnTouchListener(this);
        // Inflated with the preview as parent so it gets the right layout params, but not
        // attached; onTouch adds it on the first supported tap.
        View inflate = host.getLayoutInflater().inflate(LayoutIds._focus_target, previewView, false);
        // View.animate() returns the same animator for this view each time, so this interpolator
        // applies to every later ring animation.
        inflate.animate().setInterpolator(new FocusEasing());
        this.focusTarget = inflate;
        this.focusSize = host.getResources().getDimensionPixelSize(DimensionIds.focus_size);
    }

    public final void resetFocus() {
        if (this.focusJob != null) {
            Job job = this.focusJob;
            if (job != null) {
                job.cancel(null);
            }
            this.focusJob = null;
        }

        if (this.timeoutJob != null) {
            Job job = this.timeoutJob;
            if (job != null) {
                job.cancel(null);
            }
            this.timeoutJob = null;
        }

        // Turns the torch off and drops any active metering, so the next tap starts from a neutral
        // state.
        CameraControl control = this.camera.getCameraControl();
        control.getClass();
        control.enableTorch(false);
        control.cancelFocusAndMetering();

        View view = this.focusTarget;
        float fadeAlpha = view.getAlpha();
        float invisible = 0.0f;
        // Fades out over 500 ms only if the ring is visible at all.
        if (fadeAlpha > invisible) {
            view.animate().setDuration(500).alpha(invisible).start();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        view.getClass();
        event.getClass();
        // A null camera state also counts as not OPEN. In that case the touch is not consumed.
        CameraInfo info = this.camera.getCameraInfo();
        info.getClass();
        CameraState state = info.getCameraState().getValue();
        CameraState.Type type = state != null ? state.getType() : null;
        if (type != CameraState.Type.OPEN) {
            return false;
        }
        Object result;
        switch (event.getAction()) {
            // Returning true for the down event makes Android deliver the matching up event to
            // this listener.
            case MotionEvent.ACTION_DOWN:
                tapCount++;
                return true;
            case MotionEvent.ACTION_UP:
                MeteringPointFactory meteringPointFactory = this.previewView.getMeteringPointFactory();
                float x = event.getX();
                float y = event.getY();
                MeteringPoint point = meteringPointFactory.createPoint(x, y);
                // AF-only action used solely to check support; it is never started. If it is
                // unsupported, no ring is shown but the touch is still consumed.
                FocusMeteringAction action = new FocusMeteringAction(new FocusMeteringAction.Builder(point, 1));
                if (info.isFocusMeteringSupported(action)) {

                    CameraXActivity host = this.host;
                    // Any throwable in this block becomes a Failure, which is reported and
                    // triggers resetFocus. The ring is still positioned and animated afterwards.
                    try {
                        Job job = this.timeoutJob;
                        if (job != null) {
                            job.cancel(null);
                            this.timeoutJob = null;
                        }
                        CameraControl controller = this.camera.getCameraControl();

                        MeteringPointFactory pointFactory = this.previewView.getMeteringPointFactory();
                        MeteringPoint meteringPoint = pointFactory.createPoint(x, y);
                        // AF, AE and AWB, without auto-cancel
                        FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(meteringPoint, 7);
                        builder.disableAutoCancel();
                        FocusMeteringAction action2 = new FocusMeteringAction(builder);

                        ListenableFuture focusFuture = controller.startFocusAndMetering(action2);
                        // The callback runs on the host's executor and receives this listener and
                        // the tap count as of this up event.
                        Futures.addCallback(focusFuture, new ResizableBuffer(this, this.tapCount, 0), host.executor);
                        // Cancels the previous tap's coroutine, so at most one fade coroutine
                        // started here is active.
                        Job deferred = focusJob;
                        if (deferred != null) {
                            deferred.cancel(null);
                        }
                        CoroutineStart coroutineStart = CoroutineStart.UNDISPATCHED;
                        // UNDISPATCHED runs the coroutine on the current thread until its first
                        // suspension point.
                        focusJob = CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(host.getLifecycle()), null, coroutineStart, new DelayedFadeCoroutine(this, null, 0), 1);
                        if (this.tapToFocus) {
                            result = Unit.INSTANCE;
                        } else {
                            ListenableFuture torchFuture = controller.enableTorch(cancelOnEnd);
                            torchFuture.getClass(); // Not null assertion
                            result = torchFuture;
                        }
                    } catch (Throwable e) {
                        result = new Failure(e);
                    }
                    // Only a Failure carries an error. Unit and the torch future both mean the
                    // request was issued.
                    Throwable error = result instanceof Failure ? ((Failure) result).exception : null;
                    if (error != null) {
                        ErrorReporter.report(error);
                        resetFocus();
                    }
                    View ring = this.focusTarget;
                    // The ring is added to the preview only once; later taps move and reuse the
                    // same view.
                    if (this.previewView.indexOfChild(ring) < 0) {
                        this.previewView.addView(ring);
                    }
                    float focusSize = (float) this.focusSize;
                    // For example, with focusSize 80 and a tap at (200, 300), the ring's top-left
                    // goes to (160, 260).
                    ring.setTranslationX(x - (focusSize / 2.0f));
                    ring.setTranslationY(y - (focusSize / 2.0f));
                    // The ring starts 20% larger and shrinks to normal size over 500 ms. It also
                    // fades in if it is not fully opaque.
                    ring.setScaleX(1.2f);
                    ring.setScaleY(1.2f);
                    ViewPropertyAnimator alpha = ring.animate().setDuration(500).scaleX(1.0f).scaleY(1.0f);
                    if (ring.getAlpha() < 1.0f) {
                        alpha.alpha(1.0f);
                    }
                    alpha.start();
                }
                return true;
        }
        // Move, cancel and other actions are not consumed.
        return false;
    }
}
