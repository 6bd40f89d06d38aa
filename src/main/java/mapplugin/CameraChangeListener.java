/*
 * Plugin that MapCameraManager calls with center, padding, zoom, pitch and bearing on camera
 * changes.
 */
package mapplugin;

import com.mapbox.geojson.Point;
import com.mapbox.maps.EdgeInsets;

public interface CameraChangeListener extends MapPlugin {
    void onCameraChanged(Point cameraCenter, EdgeInsets padding,double zoom, double pitch, double bearing

    );
}
