// Stand-in for the Coil image loader's request builder (ImageRequest.Builder), with the fields the
// country-flag list sets.
package app.ui

import android.content.Context
import app.lifecycle2.CacheMode
import requests.ImageJob

class RequestBuilder {
    var context: Context? = null
    var defaults: Any? = null
    var data: Any? = null
    var listener: Any? = null
    var parameters: Map<*, *>? = null
    /** A Pair of a fetcher and the class of data it fetches. */
    var fetcherFactory: Any? = null
    var memoryCacheMode: CacheMode? = null
    var diskCacheMode: CacheMode? = null
    var networkCacheMode: CacheMode? = null
    var sizeResolver: Any? = null
    var scale: Any? = null
    var precision: Any? = null
    var components: Any? = null

    fun build(): ImageJob = ImageJob(context, data, listener, fetcherFactory, memoryCacheMode, diskCacheMode, networkCacheMode)
}
