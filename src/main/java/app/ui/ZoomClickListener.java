/*
 * Map zoom buttons: mode 0 zooms in and any other mode zooms out, by one step within 0 to 20. In
 * the plain case the step starts from the camera's current zoom. When the host is MainActivity and
 * the tracking mode is 3, the click instead changes the controller's baseZoom and saves it through
 * MapZoomPresenter.saveZoom. Unless zoom is locked, the new camera zoom comes from zoomForSpeed,
 * with baseZoom stepped until that zoom passes the current one. Every result goes to
 * applyCameraZoom with the camera state read at click time.
 */
package app.ui;

import activities.MainActivity;

import android.view.View;

import com.mapbox.maps.CameraState;
import com.mapbox.maps.MapboxMap;

public final class ZoomClickListener implements View.OnClickListener {

    /**
     * 0 zooms in; any other value zooms out.
     */
    public final int mode;

    public final maps.MapController2 controller;
    public final MapboxMap map;
    public final MapBaseActivity host;
    public final MapZoomPresenter callback;

    public ZoomClickListener(maps.MapController2 controller, MapboxMap map, MapBaseActivity host, MapZoomPresenter callback, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.map = map;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CameraState cameraState = this.map.getCameraState();
                double zoom = cameraState.getZoom();
                maps.MapController2 controller = this.controller;
                double baseZoom = controller.baseZoom;
                // At 20 or above the click does nothing.
                if (zoom < 20.0) {
                    double newZoom;
                    if (this.host instanceof MainActivity && controller.trackingState.trackingMode == 3) {
                        MapZoomPresenter callback = this.callback;
                        if (!controller.zoomLocked) {
                            // baseZoom goes up by one first only while 13.05 above it stays under
                            // 20, that is below 6.95. For example, 5 becomes 6, while 7 stays 7
                            // until the loop.
                            if (13.05 + baseZoom < 20.0) {
                                baseZoom += 1.0;
                            }
                            controller.baseZoom = baseZoom;
                            // Raise the base zoom until the speed-based zoom is above the current one
                            while (true) {
                                // Stops once zoomForSpeed reaches 20 or rises above the current
                                // zoom. The loop ends only if that happens as baseZoom grows.
                                newZoom = controller.zoomForSpeed(controller.currentSpeed, zoom, baseZoom);
                                if (!(newZoom < 20.0) || !(newZoom <= zoom)) {
                                    break;
                                }
                                baseZoom += 1.0;
                                controller.baseZoom = baseZoom;
                            }
                            // Saves baseZoom, not the camera zoom that is applied.
                            callback.saveZoom(baseZoom);
                        } else {
                            // With zoom locked, baseZoom itself steps by one, capped at 20, and
                            // becomes the camera zoom directly.
                            newZoom = Math.min(baseZoom + 1, 20.0);
                            controller.baseZoom = newZoom;
                            callback.saveZoom(newZoom);
                        }
                    } else {
                        // Plain step from the camera zoom. For example, 19.4 gives 20 after the
                        // cap, and 12 gives 13.
                        newZoom = Math.min(zoom + 1, 20.0);
                    }
                    controller.applyCameraZoom(newZoom, cameraState);
                }
                return;
            }
            default: {
                CameraState cameraState = this.map.getCameraState();
                double zoom = cameraState.getZoom();
                maps.MapController2 controller = this.controller;
                double baseZoom = controller.baseZoom;
                // At zero or below the click does nothing.
                if (zoom > 0.0) {
                    double newZoom;
                    if (this.host instanceof MainActivity && controller.trackingState.trackingMode == 3) {
                        MapZoomPresenter callback = this.callback;
                        if (!controller.zoomLocked) {
                            // baseZoom goes down by one first only while 16.05 above it stays
                            // positive, that is above -16.05.
                            if (16.05 + baseZoom > 0.0) {
                                baseZoom += -1.0;
                            }
                            controller.baseZoom = baseZoom;
                            // Lower the base zoom until the speed-based zoom is below the current one
                            while (true) {
                                // Stops once zoomForSpeed reaches 0 or falls below the current
                                // zoom. The loop ends only if that happens as baseZoom falls.
                                newZoom = controller.zoomForSpeed(controller.currentSpeed, zoom, baseZoom);
                                if (!(newZoom > 0.0) || !(newZoom >= zoom)) {
                                    break;
                                }
                                baseZoom += -1.0;
                                controller.baseZoom = baseZoom;
                            }
                            callback.saveZoom(baseZoom);
                        } else {
                            // With zoom locked, baseZoom steps down by one, floored at 0, and
                            // becomes the camera zoom directly.
                            newZoom = Math.max(controller.baseZoom - 1, 0.0);
                            controller.baseZoom = newZoom;
                            callback.saveZoom(newZoom);
                        }
                    } else {
                        // Plain step down from the camera zoom. For example, 0.6 gives 0 after the
                        // floor.
                        newZoom = Math.max(cameraState.getZoom() - 1, 0.0);
                    }
                    controller.applyCameraZoom(newZoom, cameraState);
                }
                return;
            }
        }
    }
}
