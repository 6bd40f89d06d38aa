/*
 * Reads the map's options and size, and sets the camera animation hint and the flags for gestures
 * and user animations in progress.
 */
package map;

import com.mapbox.maps.CameraAnimationHint;
import com.mapbox.maps.MapOptions;
import com.mapbox.maps.Size;

public interface MapViewState {
    MapOptions getMapOptions();

    Size getSize();

    void setCameraAnimationHint(CameraAnimationHint cameraAnimationHint);

    void setGestureInProgress(boolean inProgress);

    void setUserAnimationInProgress(boolean inProgress);

}
