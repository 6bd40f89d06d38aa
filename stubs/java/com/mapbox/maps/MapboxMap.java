// Stand-in for Mapbox Maps' MapboxMap: keeps the camera and the style in memory, renders nothing: only the members the app's code calls.
package com.mapbox.maps;

public class MapboxMap extends MapboxStyleManager {
    private final MapView mapView;
    private CameraState cameraState = new CameraState(com.mapbox.geojson.Point.fromLngLat(0.0, 0.0), new EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0);
    private CameraBoundsOptions bounds = new CameraBoundsOptions.Builder().build();
    private Style style;
    private final java.util.List<MapLoadedCallback> mapLoaded = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.List<MapLoadingErrorCallback> loadingErrors = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.List<MapIdleCallback> idle = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.List<CameraChangedCallback> cameraChanged = new java.util.concurrent.CopyOnWriteArrayList<>();

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    public CameraState getCameraState() {
        return cameraState;
    }

    /** Moves the camera at once (no animation), within the bounds, and tells the camera listeners. */
    public void setCamera(CameraOptions options) {
        CameraState s = cameraState;
        double zoom = options.getZoom() != null ? options.getZoom() : s.getZoom();
        if (bounds.getMinZoom() != null) zoom = Math.max(zoom, bounds.getMinZoom());
        if (bounds.getMaxZoom() != null) zoom = Math.min(zoom, bounds.getMaxZoom());
        cameraState = new CameraState(
                options.getCenter() != null ? options.getCenter() : s.getCenter(),
                options.getPadding() != null ? options.getPadding() : s.getPadding(),
                zoom,
                options.getBearing() != null ? options.getBearing() : s.getBearing(),
                options.getPitch() != null ? options.getPitch() : s.getPitch());
        CameraChanged event = new CameraChanged(cameraState, new java.util.Date());
        for (CameraChangedCallback callback : cameraChanged) callback.run(event);
    }

    public void setBounds(CameraBoundsOptions options) {
        bounds = options;
    }

    public CameraBoundsOptions getBounds() {
        return bounds;
    }

    public boolean isGestureInProgress() {
        return false;
    }

    public boolean isUserAnimationInProgress() {
        return false;
    }

    public Style getStyle() {
        return style;
    }

    /** The style is "loaded" at once: an empty in-memory style under that URI. */
    public void loadStyle(String styleUri, Style.OnStyleLoaded onLoaded) {
        style = new Style(styleUri);
        if (onLoaded != null) onLoaded.onStyleLoaded(style);
        MapLoaded event = new MapLoaded(new java.util.Date());
        for (MapLoadedCallback callback : mapLoaded) callback.run(event);
    }

    public com.mapbox.common.Cancelable subscribeMapLoaded(MapLoadedCallback callback) {
        mapLoaded.add(callback);
        return () -> mapLoaded.remove(callback);
    }

    public com.mapbox.common.Cancelable subscribeMapLoadingError(MapLoadingErrorCallback callback) {
        loadingErrors.add(callback);
        return () -> loadingErrors.remove(callback);
    }

    public com.mapbox.common.Cancelable subscribeMapIdle(MapIdleCallback callback) {
        idle.add(callback);
        return () -> idle.remove(callback);
    }

    public com.mapbox.common.Cancelable subscribeCameraChanged(CameraChangedCallback callback) {
        cameraChanged.add(callback);
        return () -> cameraChanged.remove(callback);
    }

    /** Web-mercator pixel coordinates of point at the given zoom (512-pixel tiles). */
    public MercatorCoordinate project(com.mapbox.geojson.Point point, double zoomScale) {
        double scale = 512.0 * Math.pow(2.0, zoomScale);
        double x = (point.longitude() + 180.0) / 360.0 * scale;
        double sin = Math.sin(Math.toRadians(point.latitude()));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
        return new MercatorCoordinate(x, y);
    }

    /** Screen position of point for the current camera, the camera center being the view's center. */
    public ScreenCoordinate pixelForCoordinate(com.mapbox.geojson.Point point) {
        double density = mapView.getResources().getDisplayMetrics().density;
        MercatorCoordinate p = project(point, cameraState.getZoom());
        MercatorCoordinate c = project(cameraState.getCenter(), cameraState.getZoom());
        return new ScreenCoordinate(mapView.getWidth() / 2.0 + (p.getX() - c.getX()) * density,
                mapView.getHeight() / 2.0 + (p.getY() - c.getY()) * density);
    }

    /** Runs function on the camera animations plugin registered on the view. */
    public Object cameraAnimationsPlugin(kotlin.jvm.functions.Function1 function) {
        Object plugin = mapView.getPlugin("MAPBOX_CAMERA_PLUGIN_ID");
        return plugin == null ? null : function.invoke(plugin);
    }

    /** Runs function on the gestures plugin, if one is registered on the view (none is). */
    public Object gesturesPlugin(kotlin.jvm.functions.Function1 function) {
        Object plugin = mapView.getPlugin("MAPBOX_GESTURES_PLUGIN_ID");
        return plugin == null ? null : function.invoke(plugin);
    }

    public static void q(com.mapbox.maps.interactions.FeatureStateCallback a0, com.mapbox.maps.interactions.TypedFeaturesetDescriptor a1, com.mapbox.bindgen.Value a2) {
    }

    public static void r(com.mapbox.maps.interactions.FeatureStateCallback a0, com.mapbox.maps.interactions.TypedFeaturesetDescriptor a1, com.mapbox.bindgen.Expected a2) {
    }

    public static void i(com.mapbox.maps.interactions.FeatureStateCallback a0, com.mapbox.maps.interactions.FeaturesetFeature a1, com.mapbox.bindgen.Value a2) {
    }

    public static void w(com.mapbox.maps.interactions.FeatureStateCallback a0, com.mapbox.maps.interactions.FeaturesetFeature a1, com.mapbox.bindgen.Expected a2) {
    }

    public static void x(com.mapbox.maps.interactions.QueryRenderedFeaturesetFeaturesCallback a0, com.mapbox.maps.interactions.TypedFeaturesetDescriptor a1, java.util.List a2) {
    }

    public static void o(com.mapbox.maps.interactions.QueryRenderedFeaturesetFeaturesCallback a0, com.mapbox.maps.interactions.TypedFeaturesetDescriptor a1, com.mapbox.bindgen.Expected a2) {
    }

    public static void l(com.mapbox.maps.Style a0) {
    }

    public static void t(com.mapbox.maps.NativeObserver a0, com.mapbox.maps.MapLoadingError a1) {
    }

    public static void v(com.mapbox.maps.MapboxMap a0, com.mapbox.maps.MapLoadingError a1) {
    }

    public static void k(com.mapbox.bindgen.Expected a0) {
    }

    public static void m(com.mapbox.bindgen.Expected a0) {
    }

    public static void n(com.mapbox.bindgen.Expected a0) {
    }

    public static void a(com.mapbox.bindgen.Expected a0) {
    }

    public static void b(com.mapbox.bindgen.Expected a0) {
    }

    public static void u(com.mapbox.maps.MapLoadingError a0) {
    }

    public static Object f(com.mapbox.maps.MapboxMap a0, com.mapbox.maps.Style a1) {
        return null;
    }
}
