package androidx.compose.runtime;

/**
 * Stand-in for Compose's RememberObserver (runtime): a remembered value that is told when it enters
 * and leaves the composition (effects use it).
 */
public interface RememberObserver {
    void onRemembered();

    void onForgotten();

    void onAbandoned();
}
