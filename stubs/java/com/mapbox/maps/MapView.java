// Stand-in for Mapbox Maps' MapView: a plain FrameLayout, nothing is rendered; only the camera and location component plugins are registered: only the members the app's code calls.
package com.mapbox.maps;

public class MapView extends android.widget.FrameLayout {
    private final MapboxMap mapboxMap;
    private final MapInitOptions mapInitOptions;
    private final java.util.HashMap<String, Object> plugins = new java.util.HashMap<>();

    public MapView(android.content.Context context) {
        this(context, new MapInitOptions(context));
    }

    public MapView(android.content.Context context, MapInitOptions mapInitOptions) {
        super(context);
        this.mapInitOptions = mapInitOptions;
        this.mapboxMap = new MapboxMap(this);
        plugins.put("MAPBOX_CAMERA_PLUGIN_ID", new app.map.animation.DefaultCacheSettings(mapboxMap));
        plugins.put("MAPBOX_LOCATION_COMPONENT_PLUGIN_ID", new com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin());
        CameraOptions start = mapInitOptions.getCameraOptions();
        if (start != null) {
            mapboxMap.setCamera(start);
        }
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    public MapInitOptions getMapInitOptions() {
        return mapInitOptions;
    }

    /** The plugin registered under id, or null: the stand-in registers only the camera and location component plugins. */
    @SuppressWarnings("unchecked")
    public <T> T getPlugin(String id) {
        return (T) plugins.get(id);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }
}
