/*
 * Fills the rows of a country list: position 0 and below form a disabled heading, and each later
 * position shows a CountryItem's name and flag. Rows are reused through a TextIconHolder kept in
 * the row's tag, and when a row is inflated, z selects the dropdown layout or the spinner layout.
 * A flag is drawn at once when drawableCache already holds a drawable for its URL; otherwise the
 * icon is hidden and a request goes to a process-wide loader, which fetches through
 * FileLoader.FileSource with cacheDir and cacheName and reports to ObjectHolder. selectedState
 * switches the whole list to the subtle colors and disables every row.
 */
package app.ui

import app.lifecycle2.CacheMode
import app.tasks.CoroutineTask
import app.tasks.SwitchFunction
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util2.ErrorReporter
import app.util2.TypefaceHelper
import app.lazy.Components
import app.lazy.Loader
import app.lazy.LoaderDefaults
import app.lazy.LoaderImpl
import app.lazy.LoaderSingleton
import app.lazy.Loaders
import app.res.ids.StringRes as StringIds
import app.connection.CountryItem
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.request.RequestDefaults
import app.model2.FileWithHash
import fileload.FileLoader
import coroutines.CoroutineLauncher
import java.io.File
import kotlin.coroutines.CoroutineContext

class CountryAdapter(
    val activity: Activity,
    val cacheDir: File,
    array: Array<CountryItem>,
    f: Float,
    val cacheName: String?,
    val centered: Boolean
) : HeaderListAdapter(activity, 3, array, f) {

    /**
     * In a dropdown with this set, a hidden flag is INVISIBLE (4) and keeps its space; otherwise
     * it is GONE (8).
     */
    var useSmallIcons: Boolean = false
    /**
     * Drawables keyed by flag URL; getView only reads from it.
     */
    val drawableCache: LinkedHashMap<String, Drawable> = LinkedHashMap()

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup, z: Boolean): View {
        val context: Context = this.context
        val viewGroup2: ViewGroup
        val textView: TextView
        val imageView: ImageView
        if (view is ViewGroup) {
            viewGroup2 = view
            val holder = viewGroup2.getTag() as? TextIconHolder
            if (holder == null) {
                textView = viewGroup2.findViewById(ViewIds.Name)
                imageView = viewGroup2.findViewById(ViewIds.Flag)
                viewGroup2.setTag(TextIconHolder(textView, imageView))
            } else {
                textView = holder.label
                imageView = holder.icon
            }
        } else {
            // If inflation throws, the error is reported, the context, which must implement
            // StateCallback, receives itemLayout, and a placeholder row is returned.
            viewGroup2 = try {
                val layoutId = if (z) LayoutIds.country_item_dropdown else LayoutIds.country_item_spinner
                inflater.inflate(layoutId, viewGroup, false) as ViewGroup
            } catch (e: Throwable) {
                ErrorReporter.reportError(e)
                (context as StateCallback).setValue(itemLayout)
                return createPlaceholderView(viewGroup)
            }
            textView = viewGroup2.findViewById(ViewIds.Name)
            imageView = viewGroup2.findViewById(ViewIds.Flag)
            viewGroup2.setTag(TextIconHolder(textView, imageView))
            // The typeface is applied only to freshly inflated rows; reused rows keep the one they
            // have.
            TypefaceHelper.scaleWithRegularTypeface(this.textSize, textView)
        }
        if (this.centered) {
            // Gravity is set only when centered and is never reset here.
            textView.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
        val z2: Boolean = this.selectedState
        val colors: ColorStateList?
        if (i <= 0) {
            if (z2) {
                colors = subtleColors2
            } else {
                colors = subtleColors
            }
            // The heading reads Country when centered and CountryOfResidence otherwise, and it
            // shows no flag.
            textView.setText(if (this.centered) StringRes.Country else StringRes.CountryOfResidence)
            ErrorReporter.applyVisibility(View.GONE, imageView)
            viewGroup2.setEnabled(false)
        } else {
            // While selectedState is set, country rows are disabled as well.
            if (z2) {
                colors = subtleColors2
                viewGroup2.setEnabled(false)
            } else {
                colors = primaryColors
                viewGroup2.setEnabled(true)
            }
            val item = getItem(i) as CountryItem?
            if (item == null) {
                // The text is cleared only when it is not already empty.
                if (textView.length() > 0) {
                    textView.setText("")
                }
                imageView.setImageDrawable(null)
                ErrorReporter.applyVisibility(if (z && this.useSmallIcons) 4 else 8, imageView)
            } else {
                val name: String? = item.name
                var str: String?
                if (name?.length == 0) {
                    str = null
                } else {
                    str = name
                }
                if (str == null) {
                    str = context.getString(StringIds.CountryFmt, item.id)
                }
                // The text is set only when it differs, which avoids a needless relayout.
                if (!str.contentEquals(textView.text)) {
                    textView.setText(str)
                }
                val flag: FileWithHash? = item.flag
                val url: String? = flag?.url
                if (url == null || url.length == 0) {
                    ErrorReporter.applyVisibility(if (z && this.useSmallIcons) 4 else 8, imageView)
                } else {
                    // A tag equal to the URL means this view already shows that flag.
                    if (imageView.getTag() == url) {
                        ErrorReporter.applyVisibility(View.VISIBLE, imageView)
                    } else {
                        val drawable: Drawable? = this.drawableCache[url]
                        if (drawable == null) {
                            // The icon stays hidden until the load completes; its tag is not set
                            // here, so the next bind checks the cache again.
                            ErrorReporter.applyVisibility(if (z && this.useSmallIcons) 4 else 8, imageView)
                            val activity = this.activity
                            val applicationContext: Context? = activity.getApplicationContext()
                            val appContext: Context =
                                if (applicationContext == null) activity.getApplication() else applicationContext
                            // Obtain the shared loader, creating it on first use
                            val reference = LoaderSingleton.reference
                            var loader: Loader? = reference.get() as? Loader
                            if (loader == null) {
                                var created: Loader? = null
                                // Installs the loader with compare-and-set so that concurrent
                                // callers share one; if another thread got there first, its loader
                                // is taken, and a loader created here is kept for retries rather
                                // than built again.
                                outer@ while (true) {
                                    val current = reference.get()
                                    if (current is Loader) {
                                        loader = current
                                    } else {
                                        if (created == null) {
                                            val loaderContext = appContext.getApplicationContext()
                                            val defaultFactory = LoaderDefaults.factory
                                            created = Loaders.create(loaderContext)
                                        }
                                        loader = created
                                        created = loader
                                    }
                                    do {
                                        // The inner loop retries while the reference still holds
                                        // current; once it changes, the outer loop reads it again.
                                        if (reference.compareAndSet(current, loader)) {
                                            break@outer
                                        }
                                    } while (reference.get() === current)
                                }
                            }
                            // Every builder field is set to a default first, and then data is set
                            // to the flag.
                            val builder = RequestBuilder()
                            builder.context = activity
                            builder.defaults = RequestDefaults.DEFAULT
                            builder.data = null
                            builder.listener = null
                            builder.parameters = emptyMap<Any?, Any?>()
                            builder.fetcherFactory = null
                            // The same mode is used for memory, disk and network.
                            val cacheMode = CacheMode.ENABLED
                            builder.memoryCacheMode = cacheMode
                            builder.diskCacheMode = cacheMode
                            builder.networkCacheMode = cacheMode
                            builder.sizeResolver = null
                            builder.scale = null
                            builder.precision = null
                            builder.components = Components.EMPTY
                            builder.data = flag
                            val firstFunction = SwitchFunction(8)
                            val secondFunction = SwitchFunction(9)
                            val fileSource = FileLoader.FileSource(
                                appContext,
                                this.cacheDir,
                                this.cacheName,
                                firstFunction,
                                secondFunction
                            )
                            // Pairs the file source with FileWithHash, which is the type of the
                            // data set above.
                            builder.fetcherFactory = Pair(fileSource, FileWithHash::class)
                            builder.listener = ObjectHolder(this, flag, activity, 0)
                            val request = builder.build()
                            val loaderImpl = loader as LoaderImpl
                            // The request runs in the loader's scope on the loader's dispatcher.
                            CoroutineLauncher.launch(
                                loaderImpl.scope,
                                loaderImpl.options.dispatcherContext.value as CoroutineContext,
                                CoroutineTask(loaderImpl, request, null, 23),
                                2
                            )
                        } else {
                            imageView.setImageDrawable(drawable)
                            ErrorReporter.applyVisibility(View.VISIBLE, imageView)
                            imageView.setTag(url)
                        }
                    }
                }
            }
        }
        // The colors are applied only when a different instance is current.
        if (colors != null && colors !== textView.getTextColors()) {
            textView.setTextColor(colors)
        }
        return viewGroup2
    }
}
