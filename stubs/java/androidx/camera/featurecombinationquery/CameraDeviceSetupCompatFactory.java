// Stand-in for CameraX's CameraDeviceSetupCompatFactory (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.featurecombinationquery;

public class CameraDeviceSetupCompatFactory {
}
