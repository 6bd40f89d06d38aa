/*
 * Holds a single DispatcherHolder, fixed when the instance is created.
 */
package mapbox.gesture;

public final class ZoomStateHolder {
    public final DispatcherHolder state;

    public ZoomStateHolder(DispatcherHolder dispatcherHolder) {
        this.state = dispatcherHolder;
    }
}
