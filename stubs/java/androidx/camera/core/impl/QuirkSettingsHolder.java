// Stand-in for CameraX's QuirkSettingsHolder (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class QuirkSettingsHolder {
    public static QuirkSettingsHolder c = new QuirkSettingsHolder();
    /** The settings as an observable: its current value comes as a future. */
    public Observable a = new Observable();

    public static class Observable {
        public java.util.concurrent.Future<Object> c() {
            return java.util.concurrent.CompletableFuture.completedFuture(new QuirkSettings());
        }
    }
}
