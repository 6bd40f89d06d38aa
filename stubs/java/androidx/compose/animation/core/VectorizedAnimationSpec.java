package androidx.compose.animation.core;

/**
 * Stand-in for Compose's VectorizedAnimationSpec (animation), under its callers' short names: b = duration in
 * nanoseconds, f = value and c = velocity at a play time (arguments: play time, initial value, target, initial velocity).
 */
public interface VectorizedAnimationSpec {
    long b(Object initial, Object target, Object initialVelocity);

    Object f(long playTimeNanos, Object initial, Object target, Object initialVelocity);

    Object c(long playTimeNanos, Object initial, Object target, Object initialVelocity);
}
