/*
 * Stores the DispatcherHolder passed to its constructor in a final field.
 */
package mapbox.gesture;

public final class ShoveStateHolder {
    public final DispatcherHolder state;

    public ShoveStateHolder(DispatcherHolder dispatcherHolder) {
        this.state = dispatcherHolder;
    }
}
