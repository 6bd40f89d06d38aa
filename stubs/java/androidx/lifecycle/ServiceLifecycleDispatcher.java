// Stand-in for androidx.lifecycle:lifecycle-service (served only as an AAR): the dispatcher a
// Service uses to be a LifecycleOwner. Moves a LifecycleRegistry through the service's events.
package androidx.lifecycle;

public class ServiceLifecycleDispatcher {
    private final LifecycleRegistry registry;

    public ServiceLifecycleDispatcher(LifecycleOwner provider) {
        registry = LifecycleRegistry.Companion.createUnsafe(provider);
    }

    public void onServicePreSuperOnCreate() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public void onServicePreSuperOnBind() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void onServicePreSuperOnStart() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void onServicePreSuperOnDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public Lifecycle getLifecycle() {
        return registry;
    }
}
