// Stand-in for CameraX's ResolvedFeatureGroup (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.featuregroup.impl;

public class ResolvedFeatureGroup {

    public Object a;
}
