// Stand-in for the Coil image loader's request: what to load, from where, and who hears the result.
package requests

import android.content.Context
import app.lifecycle2.CacheMode

class ImageJob(
    val context: Context?,
    val data: Any?,
    val listener: Any?,
    val fetcherFactory: Any?,
    val memoryCacheMode: CacheMode?,
    val diskCacheMode: CacheMode?,
    val networkCacheMode: CacheMode?
)
