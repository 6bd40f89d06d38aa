package app.ui.animation;

import android.animation.TypeEvaluator;

import java.io.Serializable;

/**
 * An evaluator of a camera animator that can also tell whether it gives the same value for every
 * fraction (see app.map.animation.ZoomEvaluator).
 */
public interface CameraTypeEvaluator extends TypeEvaluator<Object> {
    boolean matchesAll(Serializable serializable, Object value, Object[] values);
}
