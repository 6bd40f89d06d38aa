// Stand-in for CameraX's CamcorderProfileResolutionQuirk (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.compat.quirk;

public class CamcorderProfileResolutionQuirk {
    /** The camera's stream configurations: the output sizes of a format (none without a device). */
    public StreamConfigurations a;

    public CamcorderProfileResolutionQuirk(Object streamConfigurations) {
        this.a = streamConfigurations instanceof StreamConfigurations ? (StreamConfigurations) streamConfigurations : new StreamConfigurations();
    }

    public static class StreamConfigurations {
        public android.util.Size[] a(int format) {
            return null;
        }
    }
}
