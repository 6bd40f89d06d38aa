package app.tiles

import java.lang.ref.WeakReference

/**
 * The last screen that handed the app a value (DispatchRunnable kind 2), kept weakly, with that value.
 * It is a task of the main thread's queue; what it runs there is not in the sources.
 */
class TileHolder : Runnable {
    @JvmField var ref: WeakReference<Any?> = WeakReference(null)
    @JvmField var value = 0

    override fun run() {
    }
}
