// Stand-in for CameraX's Config (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class Config {
    public static class Option {
    }

    public enum OptionPriority {
        ALWAYS_OVERRIDE, REQUIRED, OPTIONAL
    }
}
