// Stand-in for Mapbox Maps' CameraChangedCoalesced event.
package com.mapbox.maps;

public class CameraChangedCoalesced {
    private final CameraState cameraState;
    private final java.util.Date timestamp;

    public CameraChangedCoalesced(CameraState cameraState, java.util.Date timestamp) {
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
