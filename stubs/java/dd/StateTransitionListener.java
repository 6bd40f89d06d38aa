// Stand-in for Mapbox Navigation's camera state listener: the camera is in the progress state while a transition runs
// and in the final state once it ends; the outside listener hears the end.
package dd;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import puck.PuckController;

public class StateTransitionListener extends AnimatorListenerAdapter {
    public final PuckController camera;
    public final int progressState;
    public final int finalState;
    public final Animator.AnimatorListener listener;
    private boolean canceled;

    public StateTransitionListener(PuckController camera, int progressState, int finalState,
                                   Animator.AnimatorListener listener) {
        this.camera = camera;
        this.progressState = progressState;
        this.finalState = finalState;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        camera.state = progressState;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A canceled transition leaves the state to whoever canceled it.
        if (!canceled) {
            camera.state = finalState;
        }
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }
}
