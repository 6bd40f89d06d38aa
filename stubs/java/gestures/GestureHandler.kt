// Stand-in for the Mapbox gestures plugin (a plain stand-in: no gestures are detected): the plugin's handler with its
// options and gesture manager, as the app's map set-up reads them.
package gestures

interface GestureHandler

class DefaultGestureHandler : GestureHandler {
    var options = GestureOptions()
    val gesturesManager = GesturesManager()
}

data class GestureOptions(val multiGestureEnabled: Boolean = true)

class GesturesManager {
    val detector: Any = detectors.TouchDetector()
}
