// Stand-in for Mapbox Maps' MapboxStyleManager: layers, sources and images kept in memory: only the members the app's code calls.
package com.mapbox.maps;

public class MapboxStyleManager {
    protected final java.util.LinkedHashMap<String, java.util.HashMap<String, com.mapbox.bindgen.Value>> layers = new java.util.LinkedHashMap<>();
    protected final java.util.HashMap<String, java.util.HashMap<String, com.mapbox.bindgen.Value>> sources = new java.util.HashMap<>();
    protected final java.util.HashMap<String, Image> images = new java.util.HashMap<>();
    private final MapLoadingErrorDelegate errorDelegate = error -> {
    };

    public MapLoadingErrorDelegate getMapLoadingErrorDelegate() {
        return errorDelegate;
    }

    public com.mapbox.bindgen.Expected<String, com.mapbox.bindgen.None> addStyleCustomLayer(String layerId, CustomLayerHost host, LayerPosition position) {
        if (layers.containsKey(layerId)) return com.mapbox.bindgen.ExpectedFactory.createError("Layer " + layerId + " already exists");
        java.util.HashMap<String, com.mapbox.bindgen.Value> props = new java.util.HashMap<>();
        props.put("type", new com.mapbox.bindgen.Value("custom"));
        layers.put(layerId, props);
        return com.mapbox.bindgen.ExpectedFactory.createNone();
    }

    @SuppressWarnings("unchecked")
    public com.mapbox.bindgen.Expected<String, com.mapbox.bindgen.None> setStyleLayerProperties(String layerId, com.mapbox.bindgen.Value properties) {
        java.util.HashMap<String, com.mapbox.bindgen.Value> props = layers.get(layerId);
        if (props == null) return com.mapbox.bindgen.ExpectedFactory.createError("Layer " + layerId + " is not in style");
        if (properties.getContents() instanceof java.util.Map) props.putAll((java.util.Map<String, com.mapbox.bindgen.Value>) properties.getContents());
        return com.mapbox.bindgen.ExpectedFactory.createNone();
    }

    public StylePropertyValue getStyleLayerProperty(String layerId, String property) {
        java.util.HashMap<String, com.mapbox.bindgen.Value> props = layers.get(layerId);
        com.mapbox.bindgen.Value value = props == null ? null : props.get(property);
        return value == null ? new StylePropertyValue(com.mapbox.bindgen.Value.nullValue(), StylePropertyValueKind.UNDEFINED)
                : new StylePropertyValue(value, StylePropertyValueKind.CONSTANT);
    }

    public com.mapbox.bindgen.Expected<String, com.mapbox.bindgen.Value> getStyleLayerProperties(String layerId) {
        java.util.HashMap<String, com.mapbox.bindgen.Value> props = layers.get(layerId);
        if (props == null) return com.mapbox.bindgen.ExpectedFactory.createError("Layer " + layerId + " is not in style");
        return com.mapbox.bindgen.ExpectedFactory.createValue(new com.mapbox.bindgen.Value(new java.util.HashMap<>(props)));
    }

    public StylePropertyValue getStyleSourceProperty(String sourceId, String property) {
        java.util.HashMap<String, com.mapbox.bindgen.Value> props = sources.get(sourceId);
        com.mapbox.bindgen.Value value = props == null ? null : props.get(property);
        return value == null ? new StylePropertyValue(com.mapbox.bindgen.Value.nullValue(), StylePropertyValueKind.UNDEFINED)
                : new StylePropertyValue(value, StylePropertyValueKind.CONSTANT);
    }

    public com.mapbox.bindgen.Expected<String, com.mapbox.bindgen.None> setStyleGeoJSONSourceData(String sourceId, String dataId, GeoJSONSourceData data) {
        java.util.HashMap<String, com.mapbox.bindgen.Value> props = sources.get(sourceId);
        if (props == null) return com.mapbox.bindgen.ExpectedFactory.createError("Source " + sourceId + " is not in style");
        props.put("data", new com.mapbox.bindgen.Value(data));
        return com.mapbox.bindgen.ExpectedFactory.createNone();
    }

    public com.mapbox.bindgen.Expected<String, com.mapbox.bindgen.None> addStyleLayer(com.mapbox.bindgen.Value properties, LayerPosition position) {
        @SuppressWarnings("unchecked")
        java.util.Map<String, com.mapbox.bindgen.Value> given = (java.util.Map<String, com.mapbox.bindgen.Value>) properties.getContents();
        String layerId = String.valueOf(given.get("id"));
        if (layers.containsKey(layerId)) return com.mapbox.bindgen.ExpectedFactory.createError("Layer " + layerId + " already exists");
        layers.put(layerId, new java.util.HashMap<>(given));
        return com.mapbox.bindgen.ExpectedFactory.createNone();
    }

    public com.mapbox.bindgen.Expected<String, com.mapbox.bindgen.None> setStyleLayerProperty(String layerId, String property, com.mapbox.bindgen.Value value) {
        java.util.HashMap<String, com.mapbox.bindgen.Value> props = layers.get(layerId);
        if (props == null) return com.mapbox.bindgen.ExpectedFactory.createError("Layer " + layerId + " is not in style");
        props.put(property, value);
        return com.mapbox.bindgen.ExpectedFactory.createNone();
    }

    public com.mapbox.bindgen.Expected<String, com.mapbox.bindgen.None> addStyleSource(String sourceId, com.mapbox.bindgen.Value properties) {
        if (sources.containsKey(sourceId)) return com.mapbox.bindgen.ExpectedFactory.createError("Source " + sourceId + " already exists");
        @SuppressWarnings("unchecked")
        java.util.Map<String, com.mapbox.bindgen.Value> given = (java.util.Map<String, com.mapbox.bindgen.Value>) properties.getContents();
        sources.put(sourceId, new java.util.HashMap<>(given));
        return com.mapbox.bindgen.ExpectedFactory.createNone();
    }

    public Image getStyleImage(String imageId) {
        return images.get(imageId);
    }
}
