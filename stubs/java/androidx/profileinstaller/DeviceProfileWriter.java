// Stand-in for AndroidX ProfileInstaller's DeviceProfileWriter (no ART profile is written here): its diagnostics
// callback, the one member the app's code calls.
package androidx.profileinstaller;

public class DeviceProfileWriter {
    public interface Diagnostics {
        /** A result of the install (code, data). */
        void b(int code, Object data);
    }

    public final Diagnostics b;

    public DeviceProfileWriter(Diagnostics diagnostics) {
        this.b = diagnostics;
    }
}
