// Stand-in for the Mapbox gestures plugin (a plain stand-in: no gestures are detected): the plugin's handler with its
// options and gesture manager (its touch, tap and move detectors), as the app's map set-ups read them.
package gestures

interface GestureHandler

open class DefaultGestureHandler : GestureHandler {
    var options = GestureOptions()
    val gesturesManager = GesturesManager()
}

data class GestureOptions(val multiGestureEnabled: Boolean = true)

class GesturesManager {
    val detector: Any = detectors.TouchDetector()
    var tapHandler: Any? = null
    var moveHandler: Any? = null
}
