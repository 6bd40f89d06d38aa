/*
 * Zooms a Mapbox map by one level from its current camera state, in for kind 0 and out for any
 * other kind, and passes the new camera options to MapController2.flyTo.
 */
package app.ui

import android.view.View
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.toCameraOptions

class ZoomClickListener2(
    private val mapboxMap: MapboxMap,
    private val controller: MapController2,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val camera = mapboxMap.cameraState
                val zoom = camera.zoom + 1
                // Zooming in stops short of 18: at zoom 17.5 the target of 18.5 is rejected and
                // the click does nothing.
                if (zoom < 18.0) {
                    val cameraOptionsBuilder = camera.toCameraOptions().toBuilder()
                    cameraOptionsBuilder.zoom(zoom)
                    controller.flyTo(cameraOptionsBuilder.build())
                }
            }
            else -> {
                val camera = mapboxMap.cameraState
                val zoom = camera.zoom - 1
                // Zooming out needs a target above 0, so from zoom 1.0 the click does nothing.
                if (zoom > 0.0) {
                    val cameraOptionsBuilder = camera.toCameraOptions().toBuilder()
                    cameraOptionsBuilder.zoom(zoom)
                    controller.flyTo(cameraOptionsBuilder.build())
                }
            }
        }
    }
}
