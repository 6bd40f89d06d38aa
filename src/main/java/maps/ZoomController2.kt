package maps

/**
 * Runs when the camera has reached the overview of a route (kind 0) or of an order (kind 1): the
 * map is drawn anew with the overview.
 */
class ZoomController2(@JvmField val controller: MapController2, @JvmField val kind: Int) : Runnable {
    override fun run() {
        controller.invalidate()
    }
}
