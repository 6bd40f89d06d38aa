/*
 * Holds three untyped slots whose meaning depends on an integer kind fixed at construction. Each
 * constructor fills the slots for one use: a socket wrapper (16), an exchange upgraded to a socket
 * (17), a wheel (10), a context with defaults and a cache (8), an image row (6), and text with
 * progress views (2). The Socket members pick their slots by kind, onResult reads slots filled
 * through the four-argument constructor, and bindViews overwrites slots from a view tree.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.lazy.CacheMap
import app.model2.FileWithHash
import app.request.RequestDefaults
import app.lazy.OptionsAccessor
import app.request.RequestResult
import app.request.ResultCallback
import app.res.ids.ViewIds
import app.util2.TypefaceHelper
import kankan.wheel.widget.WheelView
import okhttp3.internal.connection.Exchange
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Socket
import okio.Source
import okio.buffer

class ObjectHolder : ResultCallback, Socket {

    /**
     * Only the Socket members read kind; onResult and bindViews ignore it.
     */
    val kind: Int
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) : this(kind) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Kind 16 keeps the original socket in primary so cancel can reach it, and wraps its source
     * and sink in buffered ends.
     */
    constructor(socket: Socket) : this(
        socket,
        socket.source.buffer(),
        socket.sink.buffer(),
        16
    )

    constructor(wheelView: WheelView) : this(wheelView, null, null, 10)

    constructor(context: Context) : this(null, null, null, 8) {
        this.primary = context.applicationContext
        this.secondary = RequestDefaults.DEFAULT
        this.tertiary = CacheMap()
    }

    /**
     * Kind 17 keeps the exchange in tertiary for cancel and puts the upgraded sink in primary and
     * the source in secondary, the reverse of kind 16's layout.
     */
    constructor(delegate: Exchange) : this(null, null, delegate, 17) {
        val streams = delegate.upgradeToSocket()
        this.primary = streams.sink
        this.secondary = streams.source
    }

    /**
     * Child 0 must be an ImageView or the cast throws, while child 1 is stored as any view, or as
     * null when the group has fewer children.
     */
    constructor(view: ViewGroup) : this(view, null, null, 6) {
        val child = view.getChildAt(0)
        this.secondary = child as ImageView
        this.tertiary = view.getChildAt(1)
    }

    constructor(fontScale: Float, container: ViewGroup) : this(container, null, null, 2) {
        lateinit var text: TextView
        lateinit var progressBar: View

        // Children are scanned last to first, so with duplicate ids the lowest-index match wins;
        // if either id is absent, reading its lateinit local below throws.
        for (i in (container.childCount - 1) downTo 0) {
            val child = container.getChildAt(i)
            val id = child.id
            if (id == ViewIds.ProgressBar) {
                progressBar = child
            } else if (id == ViewIds.TextProgress) {
                text = child as TextView
                TypefaceHelper.scaleWithRegularTypeface(fontScale, *arrayOf<TextView>(text))
            }
        }

        this.secondary = text
        this.tertiary = progressBar
    }

    /**
     * Expects a CountryAdapter, a FileWithHash and an Activity in the three slots. Small icons are
     * switched on even when the url is null and nothing loads; otherwise the bitmap is cached
     * under the url and the adapter refreshed.
     */
    override fun onResult(result: RequestResult) {
        val adapter = this.primary as CountryAdapter
        adapter.useSmallIcons = true
        val url = (this.secondary as FileWithHash).url
        if (url != null) {
            val bitmap = OptionsAccessor.load(result.value, (this.tertiary as Activity).getResources())
            adapter.drawableCache.put(url, bitmap)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only kinds 16 and 17 serve as a Socket. Every other kind is treated as 17.
     */
    override val source: Source
        get() = if (this.kind == 16) {
            this.secondary as BufferedSource
        } else {
            this.secondary as Source
        }

    override fun cancel() {
        if (this.kind == 16) {
            (this.primary as Socket).cancel()
        } else {
            (this.tertiary as Exchange).cancel()
        }
    }

    override val sink: Sink
        get() = if (this.kind == 16) {
            this.tertiary as BufferedSink
        } else {
            this.primary as Sink
        }

    /**
     * Searches the tree depth first and descends only into groups that carry none of the three
     * ids; when an id occurs more than once, the last match visited overwrites earlier ones.
     */
    fun bindViews(fontScale: Float, container: ViewGroup) {
        for (i in (container.childCount - 1) downTo 0) {
            val child = container.getChildAt(i)
            val id = child.id
            if (id == ViewIds.Top) {
                val textView = child as TextView
                TypefaceHelper.scaleWithMediumTypeface(
                    fontScale,
                    *arrayOf<TextView>(textView)
                )
                this.primary = textView
            } else if (id == ViewIds.Bottom) {
                val bottomText = child as TextView
                TypefaceHelper.scaleWithRegularTypeface(
                    fontScale,
                    *arrayOf<TextView>(bottomText)
                )
                this.secondary = bottomText
            } else if (id == ViewIds.Progress) {
                this.tertiary = child
            } else if (child is ViewGroup) {
                bindViews(fontScale, child)
            }
        }
    }
}
