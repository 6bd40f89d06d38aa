// Stand-in for the Mapbox gestures plugin's settings builder (GesturesSettings.Builder), under the
// shortened name its copied attribute parser (app/ui5/Configurator) uses, with the builder's property names.
package mb;

import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.ScrollMode;

public class Do {
    public boolean rotateEnabled, pinchToZoomEnabled, scrollEnabled, simultaneousRotateAndPinchToZoomEnabled, pitchEnabled;
    public ScrollMode scrollMode;
    public boolean doubleTapToZoomInEnabled, doubleTouchToZoomOutEnabled, quickZoomEnabled;
    public ScreenCoordinate focalPoint;
    public boolean pinchToZoomDecelerationEnabled, rotateDecelerationEnabled, scrollDecelerationEnabled,
            increaseRotateThresholdWhenPinchingToZoom, increasePinchToZoomThresholdWhenRotating;
    public float zoomAnimationAmount;
    public boolean pinchScrollEnabled;
}
