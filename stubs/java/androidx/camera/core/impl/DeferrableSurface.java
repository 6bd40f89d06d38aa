// Stand-in for CameraX's DeferrableSurface (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class DeferrableSurface {

    public static final boolean k = false;

    public static final java.util.concurrent.atomic.AtomicInteger l = new java.util.concurrent.atomic.AtomicInteger();

    public static final java.util.concurrent.atomic.AtomicInteger m = new java.util.concurrent.atomic.AtomicInteger();

    public final Object a = new Object();

    public int b;

    public boolean c;

    public final java.util.concurrent.CompletableFuture<Void> e = new java.util.concurrent.CompletableFuture<>();

    public void a() {
    }

    public void b() {
    }

    public void e(int surfaceCount, int useCount, String message) {
    }
}
