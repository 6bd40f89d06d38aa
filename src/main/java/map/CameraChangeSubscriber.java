/*
 * Subscribes a callback to coalesced map camera changes and returns a handle that can cancel the
 * subscription.
 */
package map;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.CameraChangedCoalescedCallback;

public interface CameraChangeSubscriber {
    Cancelable subscribeCameraChangedCoalesced(CameraChangedCoalescedCallback cameraChangedCoalescedCallback);
}
