// Stand-in for the Mapbox gestures plugin's attribute indexes (R.styleable, MapView's gesture
// attributes), under the shortened name the copied attribute parser (app/ui5/Configurator) reads.
package mapbox.gesture;

public final class this_ {
    public static final int mapbox_MapView_mapbox_gesturesRotateEnabled = 0;
    public static final int mapbox_MapView_mapbox_gesturesPinchToZoomEnabled = 1;
    public static final int mapbox_MapView_mapbox_gesturesScrollEnabled = 2;
    public static final int mapbox_MapView_mapbox_gesturesSimultaneousRotateAndPinchToZoomEnabled = 3;
    public static final int mapbox_MapView_mapbox_gesturesPitchEnabled = 4;
    public static final int mapbox_MapView_mapbox_gesturesScrollMode = 5;
    public static final int mapbox_MapView_mapbox_gesturesDoubleTapToZoomInEnabled = 6;
    public static final int mapbox_MapView_mapbox_gesturesDoubleTouchToZoomOutEnabled = 7;
    public static final int mapbox_MapView_mapbox_gesturesQuickZoomEnabled = 8;
    public static final int mapbox_MapView_mapbox_gesturesFocalPointX = 9;
    public static final int mapbox_MapView_mapbox_gesturesFocalPointY = 10;
    public static final int mapbox_MapView_mapbox_gesturesPinchToZoomDecelerationEnabled = 11;
    public static final int mapbox_MapView_mapbox_gesturesRotateDecelerationEnabled = 12;
    public static final int mapbox_MapView_mapbox_gesturesScrollDecelerationEnabled = 13;
    public static final int mapbox_MapView_mapbox_gesturesIncreaseRotateThresholdWhenPinchingToZoom = 14;
    public static final int mapbox_MapView_mapbox_gesturesIncreasePinchToZoomThresholdWhenRotating = 15;
    public static final int mapbox_MapView_mapbox_gesturesZoomAnimationAmount = 16;
    public static final int mapbox_MapView_mapbox_gesturesPinchScrollEnabled = 17;
}
