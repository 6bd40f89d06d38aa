// Stand-in for CameraX's observer of a camera's state (a camera stand-in: no device is opened): only the members the app's code uses.
package state;

public class CameraStateObserver {
}
