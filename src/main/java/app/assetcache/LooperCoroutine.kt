package app.assetcache

import android.os.HandlerThread
import android.os.Looper
import android.os.Message

/**
 * Body of the "distance-helper" worker that RouteService.startWorker launches: it gives the thread
 * a looper with a RouteHandler for job jobId, hands the handler an IdleWaiter on its own thread
 * (message 20, which registers the handler with RouteService through the main thread), and runs
 * the loop until message 10 quits it.
 */
fun LooperCoroutine(jobId: Int) {
    Looper.prepare()
    val handler = RouteHandler(Looper.myLooper()!!, jobId)
    val waiterThread = HandlerThread("distance-waiter")
    waiterThread.start()
    handler.sendMessage(Message.obtain(handler, 20, IdleWaiter(waiterThread.looper)))
    Looper.loop()
}
