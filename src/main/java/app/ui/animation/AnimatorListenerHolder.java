package app.ui.animation;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import app.map.animation.AnimatorAction;
import app.map.animation.CameraProperty;

import com.mapbox.maps.CameraState;
import com.mapbox.maps.threading.AnimationThreadController;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stands in for the Mapbox Maps camera animation plugin's CameraAnimator: a ValueAnimator over one
 * camera property. Starting, cancelling, ending and every listener change are posted to the animator
 * thread as the deferred actions AnimatorAction, AnimatorListenerBinding and
 * AnimatorUpdateListenerBinding; the static helpers below are what those actions call. User
 * listeners reach the animator only once the camera plugin has attached its internal listener.
 */
public abstract class AnimatorListenerHolder extends ValueAnimator {
    public final String owner;
    public final Object[] targets;
    public boolean registered;
    public boolean cancelRequested;
    public boolean endRequested;
    public Animator.AnimatorListener internalListener;
    public final CopyOnWriteArraySet<Animator.AnimatorListener> userListeners = new CopyOnWriteArraySet<>();
    public ValueAnimator.AnimatorUpdateListener internalUpdateListener;
    public final CopyOnWriteArraySet<ValueAnimator.AnimatorUpdateListener> userUpdateListeners = new CopyOnWriteArraySet<>();

    protected AnimatorListenerHolder(TypeEvaluator<?> evaluator, String owner, Object... targets) {
        this.owner = owner;
        this.targets = targets;
        setObjectValues(targets);
        setEvaluator(evaluator);
    }

    public abstract CameraProperty animatorType();

    /**
     * The value this property starts from when the animator gives no start value of its own.
     */
    protected abstract Object currentValue(CameraState state);

    public String getLabel() {
        return owner;
    }

    /**
     * The animated value at the given fraction, computed ahead of time from the camera state.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object valueAt(float fraction, CameraState state) {
        Object start = targets.length > 1 ? targets[0] : currentValue(state);
        if (start == null) throw new UnsupportedOperationException("no start value for " + animatorType().name());
        return ((TypeEvaluator) evaluator).evaluate(fraction, start, targets[targets.length - 1]);
    }

    private TypeEvaluator<?> evaluator;

    @Override
    public void setEvaluator(TypeEvaluator value) {
        evaluator = value;
        super.setEvaluator(value);
    }

    @Override
    public void start() {
        AnimationThreadController.INSTANCE.postOnAnimatorThread(new AnimatorAction(this, 6));
    }

    @Override
    public void cancel() {
        AnimationThreadController.INSTANCE.postOnAnimatorThread(new AnimatorAction(this, 2));
    }

    @Override
    public void end() {
        AnimationThreadController.INSTANCE.postOnAnimatorThread(new AnimatorAction(this, 3));
    }

    @Override
    public void addListener(Animator.AnimatorListener listener) {
        AnimationThreadController.INSTANCE.postOnAnimatorThread(new AnimatorListenerBinding(this, listener));
    }

    @Override
    public void removeListener(Animator.AnimatorListener listener) {
        AnimationThreadController.INSTANCE.postOnAnimatorThread(new AnimatorListenerBinding(listener, this));
    }

    @Override
    public void removeAllListeners() {
        AnimationThreadController.INSTANCE.postOnAnimatorThread(new AnimatorAction(this, 4));
    }

    @Override
    public void addUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        AnimationThreadController.INSTANCE.postOnAnimatorThread(new AnimatorUpdateListenerBinding(this, listener));
    }

    @Override
    public void removeUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        AnimationThreadController.INSTANCE.postOnAnimatorThread(new AnimatorUpdateListenerBinding(listener, this));
    }

    @Override
    public void removeAllUpdateListeners() {
        AnimationThreadController.INSTANCE.postOnAnimatorThread(new AnimatorAction(this, 5));
    }

    /**
     * Called by the camera plugin when it takes the animator: its own listener goes first, then the
     * user listeners added so far.
     */
    public void addInternalListener(Animator.AnimatorListener listener) {
        internalListener = listener;
        super.addListener(listener);
        for (Animator.AnimatorListener user : userListeners) super.addListener(user);
    }

    public void addInternalUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        internalUpdateListener = listener;
        super.addUpdateListener(listener);
        for (ValueAnimator.AnimatorUpdateListener user : userUpdateListeners) super.addUpdateListener(user);
    }

    public void releaseListeners() {
        super.removeAllListeners();
        super.removeAllUpdateListeners();
        internalListener = null;
        internalUpdateListener = null;
    }

    public void markUnregistered() {
        registered = false;
    }

    public static void attachListener(Animator.AnimatorListener listener, AnimatorListenerHolder animator) {
        animator.superAddListener(listener);
    }

    public static void detachListener(Animator.AnimatorListener listener, AnimatorListenerHolder animator) {
        animator.superRemoveListener(listener);
    }

    public static void attachInternalListener(Animator.AnimatorListener listener, AnimatorListenerHolder animator) {
        animator.superAddListener(listener);
    }

    public static void detachListeners(AnimatorListenerHolder animator) {
        animator.superRemoveAllListeners();
    }

    public static void attachUpdateListener(ValueAnimator.AnimatorUpdateListener listener, AnimatorListenerHolder animator) {
        animator.superAddUpdateListener(listener);
    }

    public static void detachUpdateListener(ValueAnimator.AnimatorUpdateListener listener, AnimatorListenerHolder animator) {
        animator.superRemoveUpdateListener(listener);
    }

    public static void attachInternalUpdateListener(ValueAnimator.AnimatorUpdateListener listener, AnimatorListenerHolder animator) {
        animator.superAddUpdateListener(listener);
    }

    public static void detachUpdateListeners(AnimatorListenerHolder animator) {
        animator.superRemoveAllUpdateListeners();
    }

    public static void dispatchCancel(AnimatorListenerHolder animator) {
        animator.superCancel();
    }

    public static void dispatchEnd(AnimatorListenerHolder animator) {
        animator.superEnd();
    }

    public static void performStart(AnimatorListenerHolder animator) {
        animator.superStart();
    }

    private void superAddListener(Animator.AnimatorListener listener) {
        super.addListener(listener);
    }

    private void superRemoveListener(Animator.AnimatorListener listener) {
        super.removeListener(listener);
    }

    private void superRemoveAllListeners() {
        super.removeAllListeners();
    }

    private void superAddUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        super.addUpdateListener(listener);
    }

    private void superRemoveUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        super.removeUpdateListener(listener);
    }

    private void superRemoveAllUpdateListeners() {
        super.removeAllUpdateListeners();
    }

    private void superCancel() {
        super.cancel();
    }

    private void superEnd() {
        super.end();
    }

    private void superStart() {
        super.start();
    }
}
