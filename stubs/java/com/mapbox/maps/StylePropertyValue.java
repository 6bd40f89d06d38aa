// Stand-in for Mapbox Maps' StylePropertyValue: only the members the app's code calls.
package com.mapbox.maps;

public class StylePropertyValue {
    private final com.mapbox.bindgen.Value value;
    private final StylePropertyValueKind kind;

    public StylePropertyValue(com.mapbox.bindgen.Value value, StylePropertyValueKind kind) {
        this.value = value;
        this.kind = kind;
    }

    public com.mapbox.bindgen.Value getValue() {
        return value;
    }

    public StylePropertyValueKind getKind() {
        return kind;
    }
}
