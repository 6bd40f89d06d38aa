/*
 * Turns the calling thread into a looper thread for a RouteHandler tagged with index. It then
 * starts work for that handler, either on one shared single-thread coroutine context or by posting
 * to the main thread, and blocks in Looper.loop. The choice depends on the CPU count, which is
 * cached in ErrorReporter.cpuCount after the first lookup.
 */
package app.ui

import android.os.Looper
import app.assetcache.RouteHandler
import app.assetcache.RouteService
import app.coroutines.AppScope
import coroutines.CoroutineLauncher
import kotlinx.coroutines.newSingleThreadContext
import app.dispatch.DispatchRunnable
import app.tasks.CoroutineTask2
import app.util2.CpuDirectoryFilter
import app.util2.ErrorReporter
import app.util2.MainThread
import java.io.File
import java.util.Objects

class DistanceWorker(private val index: Int) {
    fun run() {
        // This must run before myLooper, which otherwise returns null, so requireNonNull would
        // throw. It also throws if this thread already has a looper.
        Looper.prepare()
        val handler = RouteHandler(Objects.requireNonNull(Looper.myLooper()), index)
        var cpu: Int
        try {
            cpu = ErrorReporter.cpuCount
            // A negative cached value means the count is not known yet. If listFiles returns null,
            // cpu stays negative, nothing is cached, and the main-thread branch is taken.
            if (cpu < 0) {
                val dir = File("/sys/devices/system/cpu/")
                val dirs = dir.listFiles(CpuDirectoryFilter())
                if (dirs != null) {
                    val size = dirs.size
                    cpu = size
                    ErrorReporter.cpuCount = size
                }
            }
        } catch (t: Throwable) {
            // Any failure in the lookup falls back to the runtime's processor count.
            cpu = Runtime.getRuntime().availableProcessors()
        }
        // A dedicated coroutine thread is only used when more than one CPU is available
        if (cpu > 1) {
            RouteService.results.let {
                graphContext.let { context ->
                    CoroutineTask2(handler, null, 15).let { block ->
                        CoroutineLauncher.launch(AppScope.instance, context, null, block, 2)
                    }
                }
            }
        } else {
            RouteService.results.let {
                MainThread.post2(DispatchRunnable(index, handler, 6))
            }
        }
        // Blocks until this looper quits, so run returns only then.
        Looper.loop()
    }

    private companion object {
        // One dedicated coroutine thread is shared by all workers.
        val graphContext by lazy { newSingleThreadContext("graph-hp") }
    }
}
