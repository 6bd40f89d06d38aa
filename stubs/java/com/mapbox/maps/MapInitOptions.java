// Stand-in for Mapbox Maps' MapInitOptions: only the members the app's code calls.
package com.mapbox.maps;

public class MapInitOptions {
    private final android.content.Context context;
    private MapOptions mapOptions;
    private CameraOptions cameraOptions;
    private java.util.List<Object> plugins = new java.util.ArrayList<>();
    private String styleUri = Style.MAPBOX_STREETS;
    private boolean textureView;

    public MapInitOptions(android.content.Context context) {
        this(context, getDefaultMapOptions(context));
    }

    public MapInitOptions(android.content.Context context, MapOptions mapOptions) {
        this.context = context;
        this.mapOptions = mapOptions;
    }

    public static MapOptions getDefaultMapOptions(android.content.Context context) {
        return new MapOptions(context.getResources().getDisplayMetrics().density);
    }

    public android.content.Context getContext() {
        return context;
    }

    public MapOptions getMapOptions() {
        return mapOptions;
    }

    public void setMapOptions(MapOptions mapOptions) {
        this.mapOptions = mapOptions;
    }

    public CameraOptions getCameraOptions() {
        return cameraOptions;
    }

    public void setCameraOptions(CameraOptions cameraOptions) {
        this.cameraOptions = cameraOptions;
    }

    public java.util.List<Object> getPlugins() {
        return plugins;
    }

    public void setPlugins(java.util.List<?> plugins) {
        this.plugins = new java.util.ArrayList<>(plugins);
    }

    public String getStyleUri() {
        return styleUri;
    }

    public void setStyleUri(String styleUri) {
        this.styleUri = styleUri;
    }

    public boolean getTextureView() {
        return textureView;
    }

    public void setTextureView(boolean textureView) {
        this.textureView = textureView;
    }
}
