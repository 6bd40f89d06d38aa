// Stand-in for CameraX's GroupableFeature (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.featuregroup;

public class GroupableFeature {
}
