/*
 * Keeps one final DispatcherHolder reference, set once by the constructor.
 */
package mapbox.gesture;

public final class RotateStateHolder {
    public final DispatcherHolder state;

    public RotateStateHolder(DispatcherHolder dispatcherHolder) {
        this.state = dispatcherHolder;
    }
}
