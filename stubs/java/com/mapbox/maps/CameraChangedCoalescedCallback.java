// Stand-in for Mapbox Maps' CameraChangedCoalescedCallback.
package com.mapbox.maps;

public interface CameraChangedCoalescedCallback {
    void run(CameraChangedCoalesced event);
}
