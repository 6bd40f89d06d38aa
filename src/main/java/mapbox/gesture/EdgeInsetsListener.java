package mapbox.gesture;

/**
 * Holds the DispatcherHolder whose insetsChanged flag it sets on each update.
 */
public final class EdgeInsetsListener {
    public final DispatcherHolder owner;

    public EdgeInsetsListener(DispatcherHolder dispatcherHolder) {
        this.owner = dispatcherHolder;
    }

    // Receives the updated EdgeInsets and flags the change on the holder.
    public final void applyEdgeInsets(Object insets) {
        owner.insetsChanged = true;
    }
}
