/*
 * Firebase component factory whose create call is routed by kind to one of three static builders,
 * each given the stored target and the container.
 */
package app.firebase2;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class ComponentFactories implements ComponentFactory {
    public final int kind;
    public final Object target;

    public ComponentFactories(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        Object result;
        // kind 0 uses Component.b, 1 uses Component.a, and any other value takes the Crashlytics
        // path.
        switch (kind) {
            case 0:
                result = Component.b(target, componentContainer);
                break;

            case 1:
                result = Component.a(target, componentContainer);
                break;

            default:
                // target must be a CrashlyticsRegistrar here, or the cast throws
                // ClassCastException.
                result = CrashlyticsRegistrar.a((CrashlyticsRegistrar) target, componentContainer);
                break;
        }
        return result;
    }
}
