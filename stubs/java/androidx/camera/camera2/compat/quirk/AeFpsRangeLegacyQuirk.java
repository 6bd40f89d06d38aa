// Stand-in for CameraX's AeFpsRangeLegacyQuirk (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.compat.quirk;

public class AeFpsRangeLegacyQuirk {
    public final androidx.camera.camera2.pipe.CameraMetadata metadata;

    public AeFpsRangeLegacyQuirk(androidx.camera.camera2.pipe.CameraMetadata metadata) {
        this.metadata = metadata;
    }
}
