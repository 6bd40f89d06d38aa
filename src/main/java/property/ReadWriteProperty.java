/*
 * Extends the read contract with writing a new value for the owning object and property.
 */
package property;

import app.marker.PropertyContext;

public interface ReadWriteProperty extends ReadOnlyProperty {

    void setValue(Object obj, PropertyContext property, Object value);

}
