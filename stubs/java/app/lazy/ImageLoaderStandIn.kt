// Stand-in for the Coil image loader (singleton holder, loader, component registry, image accessors)
// whose request/loader internals the country-flag list copied. Only what the callers use: a request
// (requests.ImageJob) is fetched through its fetcher (a Loader.Fetcher that matches the data's
// class), decoded with BitmapFactory, kept in a memory cache when the request allows it, and the
// result is handed to the request's listener (app.request.ResultCallback) on the main thread.
package app.lazy

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import app.lifecycle2.CacheMode
import app.request.RequestResult
import app.request.ResultCallback
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import requests.ImageJob

/** An image loader. */
interface Loader {
    /** Fetches the file behind a request's data (the disk cache is the fetcher's). */
    interface Fetcher {
        suspend fun fetch(data: Any): File?
    }
}

/** Holds the process-wide loader. */
object LoaderSingleton {
    @JvmField
    val reference: AtomicReference<Any?> = AtomicReference(null)
}

/** Builds loaders. */
object Loaders {
    @JvmStatic
    fun create(context: Context): Loader = LoaderImpl(context)
}

/** The factory used when the application supplies none. */
object LoaderDefaults {
    @JvmField
    val factory: Loaders = Loaders
}

/** The registry of fetchers and decoders a request adds to the loader's own: none. */
class Components private constructor() {
    companion object {
        @JvmField
        val EMPTY = Components()
    }
}

class LoaderImpl(val context: Context) : Loader {

    class Options {
        /** The context the requests run in. */
        val dispatcherContext: Lazy<CoroutineContext> = lazyOf(Dispatchers.IO)
    }

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val options = Options()
    val memoryCache = HashMap<Any, Bitmap>()

    companion object {
        private val main = Handler(Looper.getMainLooper())

        /** Runs one request; a failed fetch or undecodable file gives no result. */
        @JvmStatic
        suspend fun execute(loader: LoaderImpl, job: ImageJob) {
            val data = job.data ?: return
            var bitmap = if (job.memoryCacheMode == CacheMode.ENABLED) synchronized(loader.memoryCache) { loader.memoryCache[data] } else null
            if (bitmap == null) {
                val factory = job.fetcherFactory as? Pair<*, *> ?: return
                val fetcher = factory.first as? Loader.Fetcher ?: return
                if (!(factory.second as KClass<*>).isInstance(data)) return
                val file = fetcher.fetch(data) ?: return
                bitmap = BitmapFactory.decodeFile(file.path) ?: return
                if (job.memoryCacheMode == CacheMode.ENABLED) synchronized(loader.memoryCache) { loader.memoryCache[data] = bitmap }
            }
            val result = RequestResult(bitmap)
            val listener = job.listener as? ResultCallback ?: return
            main.post { listener.onResult(result) }
        }
    }
}

/** Conversions of loaded images. */
object OptionsAccessor {
    /** The image as a drawable for the given resources. */
    @JvmStatic
    fun load(image: Any?, resources: Resources): Drawable =
        image as? Drawable ?: BitmapDrawable(resources, image as Bitmap)
}
