/*
 * Creates a Firebase component by dispatching on kind. Kind 0 casts the payload to a library
 * version extractor and passes it to LibraryVersionComponent.a. Any other kind casts the payload
 * to a Component and passes it to ComponentMonitor.a. The name and the container are passed
 * through in both cases.
 */
package component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentCreator implements ComponentFactory {
    public final int kind;
    public final String name;
    public final Object payload;


    public ComponentCreator(String name, int kind, Object payload) {
        this.kind = kind;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                LibraryVersionComponent.VersionExtractor extractor = (LibraryVersionComponent.VersionExtractor) this.payload;
                return LibraryVersionComponent.a(name, extractor, container);
            default:
                Component component = (Component) this.payload;
                return ComponentMonitor.a(name, component, container);
        }
    }
}
