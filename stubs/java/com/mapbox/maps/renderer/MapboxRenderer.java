// Stand-in for Mapbox's MapboxRenderer (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps.renderer;

public class MapboxRenderer {

    /** The snapshot hand-over on the render thread: nothing is rendered, so no image; the waiter is woken. */
    public static void a(java.util.concurrent.locks.ReentrantLock lock, kotlin.jvm.internal.Ref.ObjectRef result,
                         MapboxRenderer renderer, boolean fullSnapshot, java.util.concurrent.locks.Condition done) {
        lock.lock();
        try {
            done.signal();
        } finally {
            lock.unlock();
        }
    }

    public static void c(com.mapbox.maps.renderer.MapboxRenderer a0, com.mapbox.maps.RenderFrameFinished a1) {
    }
}
