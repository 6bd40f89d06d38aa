// Stand-in for Mapbox Maps' CameraChanged event.
package com.mapbox.maps;

public class CameraChanged {
    private final CameraState cameraState;
    private final java.util.Date timestamp;

    public CameraChanged(CameraState cameraState, java.util.Date timestamp) {
        this.cameraState = cameraState;
        this.timestamp = timestamp;
    }

    public CameraState getCameraState() {
        return cameraState;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }
}
