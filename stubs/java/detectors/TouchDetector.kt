// Stand-in for the Mapbox gestures plugin's touch detector (a plain stand-in: nothing is detected): its listener.
package detectors

class TouchDetector {
    var listener: Any? = null
}
