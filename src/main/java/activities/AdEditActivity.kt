/*
 * Runs the screen that creates or edits an ad: it builds the form, takes photos from the capture
 * base class, shows up to three thumbnails, checks the fields and then saves, uploads and
 * publishes in turn. The draft's images array holds one key per photo. Local photos use a key
 * starting with a slash and keep their bytes in pendingImages and their preview in imageDrawables;
 * other keys are resolved through the shared cache and a posted loader. saveAd sends the form
 * through the save callbacks, and onUploadFinished uploads one local photo per call and, when none
 * is left, publishes or opens the ad. The saving, uploading and publishing flags, together with
 * lockEditing and unlockEditing, keep the form from changing while a request runs. The companion
 * keeps values shared by all instances and moves image bytes to and from disk, falling back to a
 * backup directory.
 */
package activities

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.ArraySet
import androidx.lifecycle.coroutineScope
import ads.AdItem
import app.tasks.ApiClient
import app.ui.AdEditClickListener
import app.ui.ActionClickListener2
import app.ui.AdEditRestorer
import app.ui.saveState
import app.ui.AdSaveCallback
import app.ui.AdSaveCallback2
import app.ui.AdSaveRequest
import app.ui.AdEditCallback
import app.ui.DispatchRunnable
import app.ui.TaskRunner2
import app.ui.WhatSpinnerListener
import app.sound.DialogParamsPool
import app.map.util.pendingText
import app.ui.CameraCaptureBase
import app.ui.CategoriesLoader
import app.ui.CharCounterWatcher
import app.ui.ImageDeleteListener
import app.ui.DialogClickListener
import common.NameEditorListener
import app.ui.PhotosRemovalListener
import app.ui.PostFormViews
import common.PriceEditorListener
import app.ui.SpinnerItemAdapter
import app.ui.TextBuffers
import app.AppState
import app.sound.Globals
import app.sound.DialogParams
import app.sound.FeatureFlags
import app.sound.CountryFlag
import app.util2.DateTimeUtils
import app.util2.MainThread
import app.util2.PlaceholderDrawable
import app.util2.AdPosition
import app.util2.StringPair
import app.util2.ToastUtils
import app.util2.ErrorReporter as Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.model2.Product
import kotlin.jvm.internal.Ref.ObjectRef as ValueHolder
import app.res.ids.R
import util.XSpinner
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import app.R as L10n

/**
 * Editor screen built on the capture base class. The form views exist only between onPostCreate
 * and onDestroy, so the methods that read views check it for null first.
 */
class AdEditActivity : CameraCaptureBase() {
    /**
     * Ad being edited. It stays null until it is restored or the first photo arrives, and in that
     * case onImageReady creates an empty one.
     */
    @JvmField var draft: AdItem? = null
    @JvmField var views: PostFormViews? = null
    /**
     * saveAd and confirmDeletePhoto return at once while saving, uploading or publishing is set.
     * Each phase of the save path sets one of these flags and clears the others.
     */
    @JvmField var saving = false
    @JvmField var uploading = false
    @JvmField var publishing = false
    /**
     * Read by setProgressVisibility and confirmDeletePhoto. While busy is set, photos cannot be
     * deleted and the progress indicator stays shown.
     */
    @JvmField var busy = false
    var loading = false
    var paused2 = false
    /**
     * Passed to the ad screen by openAd when set.
     */
    @JvmField var lastCategory: Product? = null
    /**
     * saveAd refuses to run until setupCategorySpinner has created this adapter.
     */
    @JvmField var categoryAdapter: SpinnerItemAdapter? = null
    /**
     * Raised by one for every categories request that loadCategories sends.
     */
    @JvmField var categoriesRequestId = 0
    /**
     * Thumbnail views still waiting for a drawable, recorded by showThumbnails. onDrawableLoaded
     * and reloadThumbnails null out the slots they serve and drop the array once nothing is
     * waiting.
     */
    var thumbViews: Array<ImageView?>? = null
    /**
     * Maps a local photo key to the pair of the mime value and the image bytes. onUploadFinished
     * uploads from it and onImageReady checks it for duplicates.
     */
    @JvmField val pendingImages = HashMap<String, Pair<String?, ByteArray?>>()
    /**
     * Maps a local photo key to its preview drawable. showThumbnails drops a local key from the
     * draft when it has no entry here.
     */
    @JvmField val imageDrawables = HashMap<String, BitmapDrawable?>()
    /**
     * Handed to each AdEditCallback created for an upload.
     */
    @JvmField var nextImageIndex = 1
    /**
     * Refs whose upload has already started once. onUploadFinished uses it to tell a first upload
     * from a repeat for the same ref.
     */
    @JvmField val uploadingPaths = ArraySet<String>(3)

    /**
     * Keeps the form clear of the system bars. The base class handles the insets first; then the
     * content gets bottom padding and the scroll view gets side margins.
     */
    override fun applyInsets(bottomInset: Int, topInset: Int, leftMargin: Int, imeInset: Int, rightMargin: Int) {
        super.applyInsets(bottomInset, topInset, leftMargin, imeInset, rightMargin)
        val pf = views ?: return
        val content = pf.content
        // While the keyboard is shown it already covers the bottom inset
        if (imeInset > bottomInset) {
            content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, 0)
        } else {
            content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, bottomInset)
        }
        // The scroll view takes the left and right insets as margins. The layout params are set
        // back so that the change takes effect.
        val scroll = pf.scroll
        val params = scroll.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = leftMargin
        params.rightMargin = rightMargin
        scroll.layoutParams = params
    }

    /**
     * Thumbnails are retried only when the permission is held, the layout exists and the screen is
     * not closing, because reloadThumbnails works on the views it tagged.
     */
    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        if (hasPermission && contentViewSet && !isFinishing) reloadThumbnails()
    }

    override fun getStatus(): Int = 13
    override fun getContainerId(): Int = R.id.Container

    /**
     * The layout is set only when the screen is not already finishing. onPostCreate checks
     * contentViewSet and closes with an error toast if the layout was not set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isFinishing) setContentViewSafe(R.layout.ad_edit)
    }

    /**
     * Releases the draft, the adapter and the form views, and empties both image maps. After this
     * the screen no longer holds the bitmaps of thumbnails or pending photos.
     */
    override fun onDestroy() {
        super.onDestroy()
        draft = null
        lastCategory = null
        categoryAdapter = null
        val v = views
        if (v != null) {
            v.image1.let { if (it.drawable != null) it.setImageDrawable(null) }
            v.image2.let { if (it.drawable != null) it.setImageDrawable(null) }
            v.image3.let { if (it.drawable != null) it.setImageDrawable(null) }
            views = null
        }
        thumbViews = null
        pendingImages.clear()
        imageDrawables.clear()
    }

    override fun setValue(status: Int) {
        super.setValue(status)
        // Status 1 hides the category spinner. Other status values only reach the base class.
        if (status == 1) {
            val v = views ?: return
            val spinner = v.categories
            Utils.setVisibility(View.GONE, spinner)
            // Its open list, shown as the screen's dialog when the native popup fails, goes too.
            dismissDialogs()
        }
    }

    /**
     * Wires up the form once the layout exists. It aligns labels with their fields, chains editor
     * actions from name to price to comment, installs the character counters, sizes the category
     * spinner and then starts the restore step.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!contentViewSet) {
            ToastUtils.showToastRes(this, L10n.string.ErrorTryAgain, false)
            finish()
            return
        }
        val pf = PostFormViews(findViewById<ViewGroup>(R.id.Container))
        views = pf

        val etSpace = pf.what
        val padLeft = etSpace.paddingLeft
        val padRight = etSpace.paddingRight
        pf.cancel.setOnClickListener(AdEditClickListener(this, 0))
        val nameLabel = pf.whatLabel
        // Each label takes the horizontal padding of the field below it, so the label text starts
        // where the typed text starts.
        nameLabel.setPadding(padLeft, nameLabel.paddingTop, padRight, nameLabel.paddingBottom)
        val priceEdit = pf.amount
        val priceLabel = pf.amountLabel
        priceLabel.setPadding(priceEdit.paddingLeft, priceLabel.paddingTop, priceEdit.paddingRight, priceLabel.paddingBottom)
        val tmpPopupHolder = ValueHolder<Any?>()
        val commentEdit = pf.comment
        val commentLabel = pf.commentLabel
        commentLabel.setPadding(commentEdit.paddingLeft, commentLabel.paddingTop, commentEdit.paddingRight, commentLabel.paddingBottom)

        // The name field's editor actions and key events go to NameEditorListener, which also
        // receives the price and comment fields.
        val nameListener = NameEditorListener(priceEdit, commentEdit, 0)
        etSpace.setOnEditorActionListener(nameListener)
        etSpace.setOnKeyListener(nameListener)
        // The counter limits of 200 and 2000 match the name and comment lengths that saveAd
        // accepts.
        etSpace.addTextChangedListener(CharCounterWatcher(pf.whatCounter, pf.whatCounterLabel, 200))
        commentEdit.addTextChangedListener(CharCounterWatcher(pf.commentCounter, pf.commentCounterLabel, 2000))
        val dateLayout = pf.time
        // Tapping the date row runs ActionClickListener2 with action 1 on this form.
        dateLayout.setOnClickListener(ActionClickListener2(1, this, pf))
        val imeBack = PriceEditorListener(0, commentEdit)
        priceEdit.setOnEditorActionListener(imeBack)
        priceEdit.setOnKeyListener(imeBack)
        // Measuring with a zero (unspecified) spec gives the price field a height before layout.
        // The spinner uses that height as its minimum so that both rows line up.
        priceEdit.measure(0, 0)
        val spinner = pf.categories
        // The spinner gets this activity as its host and the category string as the prompt of its
        // list.
        spinner.host = this
        spinner.prompt = getString(L10n.string.Category)
        spinner.minimumHeight = priceEdit.measuredHeight
        // Restoration runs as a coroutine on the main dispatcher, tied to the lifecycle, so it is
        // cancelled if the screen is destroyed first. AdEditRestorer receives the saved bundle,
        // which is null on a fresh start.
        lifecycle.coroutineScope.launch(
            Dispatchers.Main,
            block = { AdEditRestorer(
                savedInstanceState, this@AdEditActivity, etSpace, tmpPopupHolder, priceEdit, commentEdit,
                pf, priceLabel, dateLayout, spinner
            )(this) }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // runBlocking makes the suspend saveState finish before this method returns, since the
        // system reads outState right afterwards. The main thread is blocked for that time.
        runBlocking { saveState(outState, this@AdEditActivity) }
    }

    override fun isMultiWindowAllowed(): Boolean {
        // Multi-window is allowed while the draft has no images array or at most two photos.
        val ad = draft
        val images = ad?.images
        return images == null || images.size <= 2
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        super.onServiceConnected(name, service)
        if (contentViewSet) reloadThumbnails()
    }

    override fun getPreviewSize(resources: Resources): Point {
        // The preview size is computed once and kept in the companion for every instance. It is a
        // square twice the ad_item_image dimension, for example 96 by 96 pixels for a 48 pixel
        // dimension.
        var size = imageSize
        if (size == null) {
            size = Point()
            val dim = resources.getDimensionPixelSize(R.dimen.ad_item_image) shl 1
            size.x = dim
            size.y = dim
            imageSize = size
        }
        return size
    }

    override fun isRootScreen(): Boolean = false

    override fun getOutputName(): String = "ad_image"

    /** A photo taken or picked for the ad is processed (the base leaves others to App.captureEnabled). */
    override fun prepareCapture(tag: String?, app: CountryFlag?, uri: android.net.Uri?, deleteUnused: Boolean, minMp: Float, maxMp: Float,
                                fromApp: Boolean, flags: Int, extra: String?): Boolean = true

    override fun onImageReady(
        path: String?, loaderResult: Bitmap?, drawable: BitmapDrawable?,
        imageBytes: ByteArray?, mimeType: String?, status: CountryFlag?, progress: Float,
        secondary: Float, iterations: Int, token: String?
    ) {
        // A new image is rejected when its mimeType value equals the first element of any pending
        // pair, which is where this method stores that value.
        for (pair in pendingImages.values) {
            if (mimeType == pair.first) { showMessage(L10n.string.ThisPhotoIsAlreadyAddedToAdvertisement); return }
        }
        // showThumbnails also uses this shared builder, so it is cleared before use.
        val sb = TextBuffers.builder
        sb.setLength(0)
        // Local keys are "/" followed by uptime millis. The leading slash is what showThumbnails,
        // confirmDeletePhoto and onUploadFinished use to tell a not-yet-uploaded photo from a server
        // one.
        val key = sb.append('/').append(SystemClock.uptimeMillis()).toString()
        // The key is appended to the draft's images, creating the draft or the array if either is
        // missing. copyOf(oldLen + 1) grows the array by one, so with two photos already present
        // the new key lands at index 2.
        var ad = draft
        val images: Array<String?>
        if (ad == null) {
            ad = AdItem()
            draft = ad
            images = arrayOf<String?>(key)
            ad.images = images
        } else {
            val old = ad.images
            if (old != null) {
                val oldLen = old.size
                images = old.copyOf(oldLen + 1)
                ad.images = images
                images[oldLen] = key
            } else {
                images = arrayOf<String?>(key)
                ad.images = images
            }
        }
        // The bytes and mime value are kept for the upload, and the drawable for the thumbnail,
        // both under the new key.
        pendingImages[key] = Pair(mimeType, imageBytes)
        imageDrawables[key] = drawable
        val v = views
        if (v != null) {
            // showThumbnails may compact the array and drop entries. Its result replaces the
            // draft's images when it is a different array, and that result may be null.
            val result = showThumbnails(v, ad.id, images, false)
            if (result !== images) ad.images = result
        }
    }

    /**
     * Hands a loaded drawable to every waiting thumbnail whose tag has path as its first value. A
     * null or placeholder drawable shows the loading image instead.
     */
    override fun onDrawableLoaded(drawable: Drawable?, qualifier: String, path: String) {
        val ad = draft
        val thumbs = thumbViews
        val len = if (thumbs != null) thumbs.size else 0
        if (destroyed || ad == null || qualifier.isEmpty() || qualifier == ad.id) return
        if (thumbs == null || len <= 0) return
        // allNull stays true only if every remaining view was served by this call. Any view
        // waiting for another path keeps the array alive.
        var allNull = true
        for (i in 0 until len) {
            val view = thumbs[i] ?: continue
            val tagPair = view.tag as? StringPair
            if (tagPair == null || path != tagPair.first) { allNull = false; continue }
            // The served slot is cleared so that reloadThumbnails does not request it again.
            thumbs[i] = null
            if (drawable != null && drawable !is PlaceholderDrawable) {
                view.setImageDrawable(drawable)
            } else {
                view.setImageResource(if (darkTheme) R.drawable.loading_image_white else R.drawable.loading_image)
            }
        }
        if (allNull) thumbViews = null
    }

    /**
     * Shows up to three thumbnails, compacts [images] in place and returns the
     * remaining entries (null when none is left).
     */
    fun showThumbnails(
        pf: PostFormViews, qualifier: String?, images: Array<String?>, clearAll: Boolean
    ): Array<String?>? {
        // slotCount is both the next compacted index and the number of kept entries. loadingSlot
        // counts the views recorded in thumbArray, and filledCount counts the thumbnail slots
        // used, at most three.
        var slotCount = 0
        var loadingSlot = 0
        var filledCount = 0
        // The qualifier suffix string is looked up once and then cached in pendingText.
        var qualifierSuffix = pendingText
        if (qualifierSuffix == null) {
            qualifierSuffix = getString(R.string.ad_qualifier)
            pendingText = qualifierSuffix
        }
        val cache = AppState.getCacheMap()
        val thumbArray = arrayOfNulls<ImageView>(3)
        val len = images.size
        val sb = TextBuffers.builder
        for (idx in 0 until len) {
            val path = images[idx] ?: continue
            // Empty entries are removed, as are paths with no slash or ending in one. For example,
            // "a/" and "abc" are both set to null.
            if (path.isEmpty()) { images[idx] = null; continue }
            val slashIdx = path.indexOf('/')
            if (slashIdx < 0 || slashIdx >= path.length - 1) {
                images[idx] = null
                continue
            }
            // Kept entries move down to the next free index. ["/1", "", "x/y"] becomes ["/1",
            // "x/y", null], and slotCount ends at 2.
            if (slotCount < idx) { images[slotCount] = path; images[idx] = null }
            slotCount++
            if (filledCount > 2) continue
            // Entries after the third still count and stay in the array but get no thumbnail.
            // Filling the third slot hides the add button.
            val thumbView: ImageView = when (filledCount) {
                0 -> pf.image1.also { pf.container1.visibility = View.VISIBLE }
                1 -> pf.image2.also { pf.container2.visibility = View.VISIBLE }
                else -> pf.image3.also { pf.container3.visibility = View.VISIBLE; pf.add.visibility = View.GONE }
            }
            // "/<key>" marks a photo picked locally and not uploaded yet
            val isPending = slashIdx == 1 && path[0] == '/'
            // Paths with text before the slash go through the cache. The cache key is the part
            // after the slash plus the suffix, and the URL is the whole path plus the suffix, so
            // "x/y" gives "y" plus the suffix and "x/y" plus the suffix.
            if (!isPending && slashIdx != 0) {
                sb.setLength(0)
                sb.append(path.substring(slashIdx + 1))
                sb.append(qualifierSuffix)
                val cacheKey = sb.toString()
                val cached = cache[cacheKey] as Drawable?
                val placeholder = cached as? PlaceholderDrawable
                // A cached drawable is shown directly. A placeholder that has not failed means a
                // load is already under way, so only the loading image appears. In both cases the
                // view is recorded with no URL in its tag.
                if (cached != null && (placeholder == null || !placeholder.isFailed())) {
                    thumbArray[loadingSlot] = thumbView
                    thumbView.tag = StringPair(cacheKey, null)
                    if (placeholder != null) {
                        thumbView.setImageResource(if (darkTheme) R.drawable.loading_image_white else R.drawable.loading_image)
                    } else {
                        thumbView.setImageDrawable(cached)
                    }
                } else {
                    // When nothing usable is cached, the tag gets both the key and the URL. A load
                    // is posted only when qualifier is non-empty; without one, the unknown image
                    // is shown and no load starts.
                    thumbArray[loadingSlot] = thumbView
                    sb.setLength(0)
                    sb.append(path)
                    sb.append(qualifierSuffix)
                    val url = sb.toString()
                    thumbView.tag = StringPair(cacheKey, url)
                    if (qualifier != null && qualifier.isNotEmpty()) {
                        thumbView.setImageResource(if (darkTheme) R.drawable.loading_image_white else R.drawable.loading_image)
                        MainThread.post2(DispatchRunnable(this, qualifier, url, cacheKey, 1))
                    } else {
                        thumbView.setImageResource(if (darkTheme) R.drawable.unknown_image_white else R.drawable.unknown_image)
                    }
                }
                loadingSlot++
            } else {
                // Keys starting with a slash need both pending bytes and a drawable. Otherwise
                // slotCount steps back and the entry just written is set to null, which removes
                // the photo from the result.
                if (!isPending && pendingImages[path] == null) { slotCount--; images[slotCount] = null; continue }
                val imgDrawable = imageDrawables[path]
                if (imgDrawable == null) { slotCount--; images[slotCount] = null; continue }
                thumbArray[loadingSlot] = thumbView
                thumbView.setImageDrawable(imgDrawable)
                loadingSlot++
            }
            filledCount++
        }
        // thumbViews keeps only the recorded views, trimmed to their count. It is cleared when no
        // view was recorded and clearAll is set.
        if (loadingSlot > 0) {
            thumbViews = if (loadingSlot < 3) thumbArray.copyOf(loadingSlot) else thumbArray
        } else if (clearAll) {
            thumbViews = null
        }
        // More than two kept entries hide the add button, even when the third was not drawn.
        if (slotCount > 2) pf.add.visibility = View.GONE
        // With clearAll, the first slot after the drawn ones is emptied and hidden. When that is
        // the third slot the add button returns, as happens after deleting one of three photos.
        if (clearAll) {
            when (filledCount) {
                0 -> { Utils.setVisibility(View.GONE, pf.container1); val img = pf.image1; img.setImageDrawable(null); img.tag = null }
                1 -> { Utils.setVisibility(View.GONE, pf.container2); val img = pf.image2; img.setImageDrawable(null); img.tag = null }
                2 -> { Utils.setVisibility(View.GONE, pf.container3); val img = pf.image3; img.setImageDrawable(null); img.tag = null; Utils.setVisibility(View.VISIBLE, pf.add) }
            }
        }
        // The result is trimmed to slotCount. It is the same array when nothing was removed, and
        // null when no entry remains.
        return if (slotCount > 0) {
            if (slotCount < len) images.copyOf(slotCount) else images
        } else null
    }

    /**
     * The directory is the ad_edit folder inside the cache directory from AppState, kept in the
     * companion after the first success. It returns null when the cache directory is unavailable,
     * and later calls try again. The folder itself is not created here.
     */
    suspend fun getAdEditDir(): File? {
        val cached = adEditDir
        if (cached != null) return cached
        val file = AppState.ensureCacheDirectory(this)
        if (file != null) {
            val dir = File(file, "ad_edit")
            adEditDir = dir
            return dir
        }
        return null
    }

    /**
     * Retries the waiting thumbnails of a draft that has a non-empty id. Each view is handled by
     * the key and URL in its tag, so views tagged without a URL are skipped.
     */
    fun reloadThumbnails() {
        val thumbs = thumbViews
        val ad = draft
        val qualifier = ad?.id
        val len = if (thumbs != null) thumbs.size else 0
        if (thumbs != null && len > 0 && qualifier != null && qualifier.isNotEmpty()) {
            val cache = AppState.getCacheMap()
            var allLoaded = true
            for (i in 0 until len) {
                val view = thumbs[i]
                val keyHolder = ValueHolder<Any?>()
                val urlHolder = ValueHolder<Any?>()
                if (view == null) continue
                val tagPair = view.tag as? StringPair ?: continue
                keyHolder.element = tagPair.first
                urlHolder.element = tagPair.second
                val key = keyHolder.element as CharSequence?
                if (key == null || key.length == 0) continue
                val url = urlHolder.element as CharSequence?
                if (url == null || url.length == 0) continue
                val drawable = cache[keyHolder.element] as Drawable?
                val placeholder = drawable as? PlaceholderDrawable
                // A cached real drawable is shown and its slot is freed. A pending placeholder is
                // left to finish. A missing or failed entry posts a new DispatchRunnable that gets
                // the key and URL holders.
                if (drawable != null && (placeholder == null || !placeholder.isFailed())) {
                    if (placeholder == null) {
                        view.setImageDrawable(drawable)
                        thumbs[i] = null
                        continue
                    }
                } else {
                    MainThread.post2(DispatchRunnable(this, qualifier, urlHolder, keyHolder, 2))
                }
                allLoaded = false
            }
            // Views skipped for missing tags do not keep the array alive. The array is dropped
            // when no slot is still waiting.
            if (allLoaded) thumbViews = null
        }
    }

    /**
     * Fills the spinner from the loaded categories and shapes the form for the chosen one: the
     * photo group, price fields, name label and hint, date row and comment hint.
     */
    fun setupCategorySpinner(
        itemsS: Array<Product>, spinner: XSpinner, category: Product?,
        ad: AdItem?, pf: PostFormViews
    ) {
        // Category loading is done here, so the indicator stays only if loading or busy is set.
        setProgressVisibility(false)
        val adapter = SpinnerItemAdapter(this, 1, itemsS)
        categoryAdapter = adapter
        spinner.adapter = adapter
        var target = category
        val index: Int
        val found: Boolean
        if (category == null) {
            index = -1
            found = false
        } else {
            index = itemsS.indexOf(category)
            found = index >= 0
        }
        // Spinner positions are one lower than indices in itemsS, matching saveAd's
        // getEntry(selectedPos + 1), so a category at index 3 is selected as position 2. Without a
        // match, itemsS[1], shown at position 0, shapes the form.
        if (found) {
            target = itemsS[index]
            spinner.setSelection(index - 1)
        } else if (itemsS.size > 1) {
            target = itemsS[1]
        }
        spinner.onItemSelectedListener = WhatSpinnerListener(this)
        val dateLayout = pf.time
        val photos = pf.images
        // With no category at all, the photo group is shown and the date row is hidden.
        if (target == null) {
            photos.visibility = View.VISIBLE; Utils.setVisibility(View.GONE, dateLayout); return
        }
        // A category with an images value of zero or less still shows the photo group when the ad
        // already has photos. saveAd then asks before removing them.
        if (target.images <= 0) {
            val images = ad?.images
            if (images != null && images.isNotEmpty()) photos.visibility = View.VISIBLE
        } else {
            photos.visibility = View.VISIBLE
        }
        // A price value of zero or less hides the price field and its label. Bit 1 of flags
        // controls whether the date row is shown.
        if (target.price <= 0) { Utils.setVisibility(View.GONE, pf.amountLabel); Utils.setVisibility(View.GONE, pf.amount) }
        val res = resources
        val topic = target.what
        if (topic != null && topic.isNotEmpty()) {
            val sb = TextBuffers.builder
            sb.setLength(0)
            // The name label becomes the category's what text followed by the cln string.
            sb.append(topic).append(res.getString(L10n.string.cln))
            pf.whatLabel.text = sb.toString()
        }
        val example = target.example
        if (example != null && example.isNotEmpty()) pf.what.hint = res.getString(L10n.string.ForExampleFmt, example)
        Utils.setVisibility(if ((target.flags and 1) == 0) View.GONE else View.VISIBLE, dateLayout)
        val commentHint = target.hint
        if (commentHint != null && commentHint.isNotEmpty()) pf.comment.hint = commentHint
    }

    /**
     * The indicator follows loading or busy only; the visible argument is not used, so callers set
     * those flags first.
     */
    override fun setProgressVisibility(visible: Boolean) {
        super.setProgressVisibility(loading || busy)
    }

    /**
     * Asks before deleting the photo at position. Nothing happens while saving, uploading,
     * publishing or busy is set, or when the position holds no key with a slash.
     */
    fun confirmDeletePhoto(position: Int) {
        val ad = draft
        val images = ad?.images
        val path = if (images != null && position < images.size) images[position] else null
        val slashIdx = if (path != null) path.indexOf('/') else -1
        if (saving) return
        if (uploading) return
        if (publishing) return
        if (busy) return
        if (ad == null || images == null || position >= images.size) return
        if (path == null || path.isEmpty() || slashIdx < 0) return
        // A key starting with a slash goes to DialogClickListener. Any other key needs a non-empty
        // draft id and goes to ImageDeleteListener together with the slash position.
        val deleteAction: DialogInterface.OnClickListener = if (slashIdx == 0) {
            DialogClickListener(0, this, path)
        } else {
            val qualifier = ad.id
            if (qualifier == null || qualifier.isEmpty()) return
            ImageDeleteListener(this, qualifier, slashIdx, path)
        }
        val rsrc = resources
        val params = DialogParamsPool.obtain(rsrc.getString(L10n.string.ConfirmDeleteImageQst))
        params.positiveText = rsrc.getString(R.string.Delete)
        params.negativeText = rsrc.getString(L10n.string.Cancel)
        params.positiveListener = deleteAction
        params.titleRes = -2
        showDialog(params)
    }

    /**
     * Checks the form in order: category, photos, name, date, price, comment. On the first failure
     * it shows a message and focuses that field. Otherwise it locks the form and sends either an
     * edit of the existing ad or a request that reserves a new one.
     */
    fun saveAd(publish: Boolean) {
        if (saving) return
        if (uploading) return
        if (publishing) return
        val ad = draft
        val pf = views
        if (pf == null) { ToastUtils.showToastRes(this, L10n.string.ErrorTryAgain, false); return }
        val groupOpts = pf.images
        val catSpinner = pf.categories
        val specSpinner = pf.time
        val catAdapter = categoryAdapter
        if (catAdapter == null) { ToastUtils.showToastRes(this, L10n.string.ErrorTryAgain, false); return }
        val selectedPos = catSpinner.selectedItemPosition
        // Adapter entries are one ahead of spinner positions, so position 0 reads entry 1. A
        // negative position, or a category without an id, stops the save.
        val product = catAdapter.getEntry(selectedPos + 1) as Product?
        val category = product?.id
        if (selectedPos < 0 || product == null || category == null || category.isEmpty()) {
            if (catSpinner.visibility == View.VISIBLE) catSpinner.requestFocus()
            showMessage(L10n.string.SelectAdvertisementsCategory)
            return
        }
        // An images value above one demands at least one photo. A value of zero or less, with
        // photos present and the group visible, asks to confirm their removal, and
        // PhotosRemovalListener carries the publish choice forward.
        val nPhotos = product.images
        if (nPhotos > 1) {
            val ads = ad?.images
            if (ad == null || ads == null || ads.isEmpty()) {
                if (groupOpts.visibility == View.VISIBLE) {
                    val c = pf.add
                    if (c.visibility == View.VISIBLE) c.requestFocus()
                }
                showMessage(L10n.string.AddAtLeastOnePhoto)
                return
            }
        } else if (nPhotos <= 0 && ad != null) {
            val adsB = ad.images
            if (adsB != null && adsB.isNotEmpty() && groupOpts.visibility == View.VISIBLE) {
                val msg = getString(L10n.string.PhotosForAdvertisementWillBeDeletedMsg)
                val dlg = DialogParams(msg)
                dlg.positiveText = getString(L10n.string.OK)
                dlg.negativeText = getString(L10n.string.Cancel)
                dlg.positiveListener = PhotosRemovalListener(this, ad, pf, publish)
                showDialog(dlg)
                return
            }
        }
        val qualifier = ad?.id
        val priceType = product.price
        val dateOpts = product.flags
        val name = pf.what
        val nameText = name.text
        val matcher = AdPosition.getFirstMatcher()
        matcher.reset(nameText)
        // The shared matcher strips every match from the name. What is left must be 1 to 200
        // characters, the same limit as the name counter.
        val trimmed = if (matcher.find()) matcher.replaceAll("") else (nameText as? String ?: nameText.toString())
        val len = trimmed.length
        if (len <= 0) {
            name.setSelection(name.length()); name.requestFocus()
            showMessage(L10n.string.SpecifyAdvertisementNameMsg); return
        }
        if (len > 200) {
            name.setSelection(name.length()); name.requestFocus()
            showMessage(L10n.string.SpecifyShorterAdvertisementNameMsg); return
        }
        // A date is sent only when bit 1 of the category flags is set and the date row is visible.
        // If no time was chosen, bit 4 makes the date required, and bit 2 selects the
        // date-and-time message.
        val dateStr = if ((dateOpts and 1) != 0 && specSpinner.visibility == View.VISIBLE) {
            val tag = pf.timeText.tag
            // The tag holds the chosen time in epoch millis. It is sent as "yyyy-MM-dd HH:mm:ss"
            // in DateTimeUtils.utcZone, using a formatter cached per pattern.
            if (tag is Long) {
                val cal = DateTimeUtils.utcCalendar
                cal.timeInMillis = tag
                val tl = DateTimeUtils.formatCache
                var df: DateFormat? = tl.get("yyyy-MM-dd HH:mm:ss") as SimpleDateFormat?
                if (df == null) {
                    val locale = Utils.currentLocale()
                    df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
                    df.timeZone = DateTimeUtils.utcZone
                    tl.put("yyyy-MM-dd HH:mm:ss", df)
                }
                df.format(cal.time)
            } else {
                if ((dateOpts and 4) != 0) {
                    hideKeyboard()
                    showMessage(
                        if ((dateOpts and 2) == 0) L10n.string.SpecifyDate
                        else L10n.string.SpecifyDateAndTime
                    )
                    pf.scroll.smoothScrollTo(0, 0)
                    return
                }
                null
            }
        } else null

        // Price stays 0 when the category takes no price, or when the field is empty and the price
        // value is 1. Above 1 an empty field is refused, and so is text that does not parse as a
        // base-10 Int, such as "12.5".
        var price = 0
        if (priceType > 0) {
            val priceEt = pf.amount
            val priceStr = Utils.trimmedText(priceEt.text)
            if (priceStr.isNotEmpty()) {
                try {
                    price = priceStr.toInt(10)
                } catch (e: Throwable) {
                    Utils.logError(e)
                    if (priceEt.visibility == View.VISIBLE) { priceEt.setSelection(priceEt.length()); priceEt.requestFocus() }
                    showMessage(L10n.string.SpecifyPrice); return
                }
            } else if (priceType > 1) {
                if (priceEt.visibility == View.VISIBLE) { priceEt.setSelection(priceEt.length()); priceEt.requestFocus() }
                showMessage(L10n.string.SpecifyPrice); return
            }
        }

        val commentEt = pf.comment
        val commentText = commentEt.text
        val commentMatcher = AdPosition.getFirstMatcher()
        commentMatcher.reset(commentText)
        // The comment is stripped the same way and must be 1 to 2000 characters.
        val comment = if (commentMatcher.find()) commentMatcher.replaceAll("") else (commentText as? String ?: commentText.toString())
        val commentLen = comment.length
        if (commentLen == 0) {
            commentEt.setSelection(commentEt.length()); commentEt.requestFocus()
            showMessage(L10n.string.InputAdvertisementComment); return
        }
        if (commentLen > 2000) {
            commentEt.setSelection(commentEt.length()); commentEt.requestFocus()
            showMessage(L10n.string.SpecifyShorterAdvertisementCommentMsg); return
        }

        // Save phase: only saving is set, the form is locked and replaced by the progress view,
        // and cancel is hidden.
        saving = true; uploading = false; publishing = false; lockEditing()
        Utils.setVisibility(View.GONE, pf.content)
        Utils.setVisibility(View.VISIBLE, pf.progress)
        pf.progressText.setText(L10n.string.SavingAdvertisement)
        Utils.setVisibility(View.GONE, pf.cancel)
        // A draft with a non-empty id is edited in place; otherwise AdSaveCallback sends
        // ad_reserve for a new ad. Both paths take the draft's currency through
        // Globals.orDefaultValue.
        if (ad != null && qualifier != null && qualifier.isNotEmpty()) {
            val request = AdSaveCallback2(this, qualifier, product, publish)
            val details = ad.details
            request.sendAdEdit(qualifier, category, trimmed, dateStr, price, Globals.orDefaultValue(details?.currency), comment)
            return
        }
        val details = ad?.details
        val currency = Globals.orDefaultValue(details?.currency)
        AdSaveCallback(this, product, category, trimmed, dateStr, price, currency, comment, publish).send(0, "ad_reserve", "")
    }

    /**
     * Runs the steps after a save. It uploads the first local photo among the first three that has
     * pending bytes, then returns. Once no such photo remains, it publishes the ad if asked, or
     * unlocks the form and leaves the screen.
     */
    fun onUploadFinished(
        qualifier: String, ref: String, category: Product?,
        mustPublish: Boolean, invalidate: Boolean
    ) {
        // Set before any upload or publish step.
        setResult(Activity.RESULT_OK)
        val ad = draft
        val photos = ad?.images
        val photoCount = photos?.size ?: 0
        // Photos are uploaded only when the category is null or takes photos. A key must start
        // with exactly one slash and have a pending entry.
        if ((category == null || category.images > 0) && ad != null && photos != null && photoCount > 0) {
            for (i in 0 until photoCount) {
                if (i > 2) break
                val photoKey = photos[i] ?: continue
                if (photoKey.length <= 1 || photoKey[0] != '/' || photoKey[1] == '/') continue
                val pending = pendingImages[photoKey] ?: continue
                val imageBytes = pending.second
                val mimeType = pending.first
                // Upload phase: only uploading is set, the form is locked and cancel is shown.
                saving = false; uploading = true; publishing = false; lockEditing()
                val pf = views
                if (pf != null) {
                    Utils.setVisibility(View.GONE, pf.content)
                    Utils.setVisibility(View.VISIBLE, pf.progress)
                    pf.progressText.setText(L10n.string.UploadingImages)
                    Utils.setVisibility(View.VISIBLE, pf.cancel)
                }
                // A ref already in uploadingPaths is a repeat. With invalidate, the upload is sent
                // without bytes and with a final true; otherwise the bytes are sent again. A new
                // ref is recorded before its first upload.
                if (uploadingPaths.contains(ref)) {
                    if (invalidate) {
                        AdEditCallback(this, qualifier, ref, photoKey, category, mustPublish, nextImageIndex, true)
                            .uploadImage(ref, mimeType, null, i)
                        return
                    }
                    AdEditCallback(this, qualifier, ref, photoKey, category, mustPublish, nextImageIndex, false)
                        .uploadImage(ref, mimeType, imageBytes, i)
                    return
                }
                uploadingPaths.add(ref)
                val upload = AdEditCallback(this, qualifier, ref, photoKey, category, mustPublish, nextImageIndex, false)
                upload.uploadImage(ref, mimeType, imageBytes, i)
                return
            }
        }
        // No local photo is left, so the save and upload phases both end here.
        saving = false; uploading = false
        val pf = views
        if (mustPublish) {
            // Publish phase: only publishing is set and, unlike the upload phase, cancel is
            // hidden.
            publishing = true; lockEditing()
            if (pf != null) {
                Utils.setVisibility(View.GONE, pf.content); Utils.setVisibility(View.VISIBLE, pf.progress)
                pf.progressText.setText(L10n.string.PublishingAdvertisement); Utils.setVisibility(View.GONE, pf.cancel)
            }
            AdSaveRequest(this).publish(ref, false)
        } else {
            unlockEditing()
            if (pf != null) {
                Utils.setVisibility(View.VISIBLE, pf.content); Utils.setVisibility(View.INVISIBLE, pf.progress); MainThread.post2(pf)
            }
            publishing = false
            // An empty qualifier closes the screen with a saved toast. Otherwise the ad is opened,
            // which also closes the editor.
            if (qualifier.isEmpty()) { closeScreen(); ToastUtils.showToastRes(this, L10n.string.AdvertisementIsSaved, false) }
            else openAd(qualifier)
        }
    }

    /** Leaves the editor; its result (RESULT_OK once something was saved) goes back to the caller. */
    fun closeScreen() {
        finish()
    }

    /** Shows the saved ad as its owner sees it, in place of the editor. */
    fun openAd(id: String) {
        // The ad screen starts only when id matches the draft's id. It receives the draft, the
        // mine flag and lastCategory when set. The editor closes in both cases.
        val ad = draft
        if (ad != null && id == ad.id) {
            val intent = Intent(this, AdActivity::class.java)
            intent.putExtra("item", ad)
            intent.putExtra("mine", true)
            lastCategory?.let { intent.putExtra("category", it) }
            startActivitySafe(intent, false)
        }
        closeScreen()
    }

    /**
     * Forces progress on through the base class. Categories are requested only once
     * AppState.serverTime is above 1; otherwise the same call is retried through TaskRunner2 after
     * one second. Each request gets the next categoriesRequestId.
     */
    fun loadCategories(spinner: XSpinner, category: Product?, ad: AdItem?, pf: PostFormViews) {
        super.setProgressVisibility(true)
        if (AppState.serverTime > 1L) {
            categoriesRequestId = 1 + categoriesRequestId
            CategoriesLoader(this, categoriesRequestId, spinner, category, ad, pf).send(0, "ad_categories", "")
            return
        }
        MainThread.postDelayed2(1000L, TaskRunner2(this, spinner, category, ad, pf, 0))
    }

    /**
     * Disables every form control and puts the adapter into its selected state; unlockEditing
     * reverses exactly these changes.
     */
    fun lockEditing() {
        setProgressVisibility(false)
        views?.let { pf ->
            with(pf) {
                button1.isEnabled = false; button1.isEnabled = false; button2.isEnabled = false
                button3.isEnabled = false; add.isEnabled = false; categories.isEnabled = false
                whatLabel.isEnabled = false; what.isEnabled = false; time.isEnabled = false
                amountLabel.isEnabled = false; amount.isEnabled = false; commentLabel.isEnabled = false
                comment.isEnabled = false; publish.isEnabled = false; save.isEnabled = false
            }
        }
        categoryAdapter?.setSelectedState(true)
    }

    /**
     * Re-enables the same controls that lockEditing disables, and clears the adapter's selected
     * state.
     */
    fun unlockEditing() {
        setProgressVisibility(false)
        views?.let { pf ->
            with(pf) {
                button1.isEnabled = true; button1.isEnabled = true; button2.isEnabled = true
                button3.isEnabled = true; add.isEnabled = true; categories.isEnabled = true
                whatLabel.isEnabled = true; what.isEnabled = true; time.isEnabled = true
                amountLabel.isEnabled = true; amount.isEnabled = true; commentLabel.isEnabled = true
                comment.isEnabled = true; publish.isEnabled = true; save.isEnabled = true
            }
        }
        categoryAdapter?.setSelectedState(false)
    }

    companion object {
        /**
         * Preview size shared by all instances, set by getPreviewSize.
         */
        @JvmField
        var imageSize: Point? = null
        /**
         * Cached ad_edit directory, set by getAdEditDir on its first success.
         */
        @JvmField
        var adEditDir: File? = null
        @JvmField
        val sharedBuilder = StringBuilder()
        /**
         * Boxed resource ids of the set-date strings.
         */
        @JvmField
        val setDateFlag = Integer(L10n.string.SetDate)
        @JvmField
        val setDateAndTimeFlag = Integer(L10n.string.SetDateAndTime)
        /**
         * IO dispatcher view that runs at most two tasks at once.
         */
        @JvmField
        val ioScope = Dispatchers.IO.limitedParallelism(2)

        /**
         * Reads a saved image from [dir] or, failing that, from [backupDir]; both files are
         * deleted afterwards. Without [mimeType] the files are only deleted.
         */
        @JvmStatic
        fun readImage(
            activity: AdEditActivity, dir: File, backupDir: File?, fileName: String, mimeType: String?,
            factory: (String, ByteArray) -> Pair<*, *>?
        ): Pair<*, *>? {
            // Both files are deleted whether or not they were read, so a saved image can be read
            // only once.
            val file = File(dir, fileName)
            var pair: Pair<*, *>? = null
            val backupFile = if (backupDir == null) null else File(backupDir, fileName)
            if (mimeType == null) {
                Utils.deleteFile(file)
                if (backupFile != null) Utils.deleteFile(backupFile)
            } else {
                var bytes: ByteArray? = null
                var stream: FileInputStream? = null
                try {
                    if (file.exists() && file.isFile) {
                        val length = file.length()
                        // A file that is empty, or too large for an Int size, is skipped and
                        // leaves bytes null.
                        if (length > 0L && length < 2147483647L) {
                            val size = length.toInt()
                            val buffer = ByteArray(size)
                            bytes = buffer
                            val input = FileInputStream(file)
                            stream = input
                            var offset = 0
                            // Reads until the buffer is full; a read of zero tries again, and
                            // reaching the end of the stream early sets bytes to null. A 10-byte
                            // file read as 6 and then 4 bytes ends with offset 10.
                            while (true) {
                                val remaining = size - offset
                                if (remaining > 0) {
                                    val read = input.read(buffer, offset, remaining)
                                    if (read >= 0) {
                                        if (read > 0) offset += read
                                        continue
                                    }
                                }
                                if (offset < size) bytes = null
                                break
                            }
                        }
                    }
                } catch (e: Throwable) {
                    bytes = null
                    Utils.logError(e)
                } finally {
                    Utils.closeQuietly(stream)
                    Utils.deleteFile(file)
                }
                // The backup is read only when the primary file gave no bytes, and it is deleted
                // in every case.
                if (backupFile != null) {
                    if (bytes == null) {
                        try {
                            if (backupFile.exists() && backupFile.isFile) {
                                val length = backupFile.length()
                                if (length > 0L && length < 2147483647L) {
                                    val size = length.toInt()
                                    val buffer = ByteArray(size)
                                    bytes = buffer
                                    val input = FileInputStream(backupFile)
                                    stream = input
                                    var offset = 0
                                    while (true) {
                                        val remaining = size - offset
                                        if (remaining > 0) {
                                            val read = input.read(buffer, offset, remaining)
                                            if (read >= 0) {
                                                if (read > 0) offset += read
                                                continue
                                            }
                                        }
                                        if (offset < size) bytes = null
                                        break
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            bytes = null
                            Utils.logError(e)
                        } finally {
                            Utils.closeQuietly(stream)
                            Utils.deleteFile(backupFile)
                        }
                    } else {
                        Utils.deleteFile(backupFile)
                    }
                }
                // factory runs only with non-empty bytes; otherwise the result is null.
                if (bytes != null && bytes.size != 0) {
                    pair = factory(mimeType, bytes)
                }
            }
            return pair
        }

        /**
         * Writes [bytes] to [dir], falling back to [backupDir]; returns [pair] when the
         * image was stored and null when both writes failed.
         */
        @JvmStatic
        fun writeImage(
            activity: AdEditActivity, context: Context, dir: File, backupDir: File?, fileName: String,
            bytes: ByteArray, pair: Pair<*, *>?
        ): Pair<*, *>? {
            // The primary write needs the directory to exist or to be created. A successful write
            // deletes the backup file of the same name.
            val file = File(dir, fileName)
            val backupFile = if (backupDir == null) null else File(backupDir, fileName)
            var written = false
            var spaceError: Throwable? = null
            var stream: FileOutputStream? = null
            try {
                if (dir.exists() || dir.mkdirs()) {
                    // With the space check enabled, twice the byte count plus 9216 is reserved
                    // first. For 1000 bytes that is (1000 + 9216) times 2, which is 20432.
                    spaceError = if (FeatureFlags.spaceCheckEnabled) {
                        Utils.reserveSpace(context, file, (bytes.size + 9216).toLong() shl 1)
                    } else null
                    val output = FileOutputStream(file)
                    stream = output
                    output.write(bytes)
                    output.flush()
                    written = true
                }
            } catch (e: Throwable) {
                // The reservation error is logged instead when the thrown error has no cause and
                // the reservation error has one.
                Utils.logError(if (e.cause == null && spaceError != null && spaceError.cause != null) spaceError else e)
            } finally {
                Utils.closeQuietly(stream)
            }
            if (written) {
                if (backupFile != null) Utils.deleteFile(backupFile)
            } else {
                // A failed write deletes the partial primary file and retries in backupDir the
                // same way. The result is pair only when that backup copy was written.
                Utils.deleteFile(file)
                if (backupDir != null && backupFile != null) {
                    var backupError: Throwable? = null
                    var saved = false
                    try {
                        if (!backupDir.exists() && !backupDir.mkdirs()) {
                            Utils.deleteFile(backupFile)
                        } else {
                            backupError = if (FeatureFlags.spaceCheckEnabled) {
                                Utils.reserveSpace(context, backupFile, (bytes.size + 9216).toLong() shl 1)
                            } else null
                            val output = FileOutputStream(backupFile)
                            stream = output
                            output.write(bytes)
                            output.flush()
                            saved = true
                        }
                    } catch (e: Throwable) {
                        Utils.deleteFile(backupFile)
                        Utils.logError(if (e.cause == null && backupError != null && backupError.cause != null) backupError else e)
                    } finally {
                        Utils.closeQuietly(stream)
                    }
                    return if (saved) pair else null
                }
                // Without a backup directory, a failed primary write returns null.
                return null
            }
            return pair
        }
    }
}
