package app.text2

import app.download2.TrackExceptionReference

/** Where the address helpers hand the failures they catch: the app's error report. */
object TrackExceptionProvider {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var trackException: ((Throwable) -> Unit)? = TrackExceptionReference.instance as (Throwable) -> Unit
}
