// Stand-in for CameraX's BackportedFixQuirk (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.internal.compat.quirk;

public class BackportedFixQuirk {

    public static Object a;
}
