/*
 * Immutable name and value pair whose value is converted to a native Value once, at construction,
 * through RequestUtils.wrapValue. toString prints it as "name: value".
 */
package mapbox.properties;

import com.mapbox.bindgen.Value;

import app.network2.RequestUtils;

public final class PropertyValue {
    public final String name;
    public final Object value;
    public final Value nativeValue;

    public PropertyValue(String name, Object value) {
        this.name = name;
        this.value = value;
        Value wrapValue;
        try {
            // A null value fails here with NullPointerException, before any wrapping.
            value.getClass();
            wrapValue = RequestUtils.wrapValue(value);
        } catch (IllegalArgumentException e) {
            StringBuilder message = new StringBuilder("Incorrect property value for ");
            message.append(this.name);
            message.append(": ");
            message.append(e.getMessage());
            // A rejected value is rethrown with the property name prefixed, carrying e's cause
            // rather than e itself.
            throw new IllegalArgumentException(message.toString(), e.getCause());
        }
        this.nativeValue = wrapValue;
    }

    @Override
    public final String toString() {
        return String.format("%s: %s", this.name, this.value);
    }
}
