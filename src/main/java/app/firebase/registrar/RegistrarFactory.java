/*
 * Maps a fixed index to one static factory call on a Firebase registrar class, so a single
 * ComponentFactory type can stand for twelve component constructors. The container given to create
 * is forwarded unchanged to the selected call.
 */
package app.firebase.registrar;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class RegistrarFactory implements ComponentFactory {
    /**
     * Indexes 0 to 10 each select their own branch in create. Every other value, including
     * negatives and 11 or more, falls to the default ExecutorsRegistrar call.
     */
    public final int registrarIndex;

    public RegistrarFactory(int registrarIndex) {
        this.registrarIndex = registrarIndex;
    }

    // Factory.create() is called to get the instance for a particular registrar.
    @Override
    public final Object create(ComponentContainer container) {
        // Several branches share a class but call different methods on it, so only the index tells
        // them apart.
        switch (registrarIndex) {
            case 0:
                return TransportRegistrar.c(container);
            case 1:
                return TransportRegistrar.b(container);
            case 2:
                return TransportRegistrar.a(container);
            case 3:
                return FirebaseInstallationsRegistrar.a(container);
            case 4:
                return DefaultUserAgentPublisher.a(container);
            case 5:
                return FirebaseSessionsRegistrar.b(container);
            case 6:
                return FirebaseSessionsRegistrar.a(container);
            case 7:
                return AbtRegistrar.a(container);
            case 8:
                return ExecutorsRegistrar.g(container);
            case 9:
                return ExecutorsRegistrar.e(container);
            case 10:
                return ExecutorsRegistrar.a(container);
            default:
                return ExecutorsRegistrar.d(container);
        }
    }
}
