/*
 * Wraps a DispatcherHolder given at construction; the reference never changes afterward.
 */
package mapbox.gesture;

public final class ScaleStateHolder {
    public final DispatcherHolder state;

    public ScaleStateHolder(DispatcherHolder dispatcherHolder) {
        this.state = dispatcherHolder;
    }
}
