/*
 * Reads a property's value given the owning object and the property context.
 */
package property;

import app.marker.PropertyContext;

public interface ReadOnlyProperty {

    Object getValue(Object obj, PropertyContext property);

}
