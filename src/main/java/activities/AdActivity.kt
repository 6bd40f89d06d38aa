package activities

import android.animation.AnimatorSet
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import app.model2.Dialog2
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.coroutineScope
import androidx.viewpager.widget.ViewPager
import app.App
import app.AppState
import app.LocalizedApplication
import app.check.MultiCallback
import com.markupartist.android.widget.ActionBar
import app.compat.ParcelableExtras
import app.sound.Globals as CurrencyDefaults
import app.sound.DialogParamsPool
import app.sound.FeatureFlags
import app.model2.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import drivers.DriverServiceCoroutine
import app.gesture.OverlayListener
import app.gesture.PhotoZoomer
import app.util2.DateTimeUtils
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.PlaceholderDrawable
import app.util2.MainMenuItem
import app.util2.StringPair
import app.util2.TextTools
import app.util2.ToastUtils
import app.util2.TypefaceHelper
import app.map.util.pendingText
import ads.AdItem
import service.DriverService
import app.ui.ActionClickListener2
import app.ui.ActionItem2
import app.ui.AdActionClickListener
import app.ui.AdActionRunnable
import app.ui.AdPagerAdapter
import app.ui.CacheCoroutine
import app.ui.DownloadClickListener
import app.ui.FadeInRunnable
import app.ui.HashtagClickListener
import app.ui.MarginUpdateCallback
import app.ui.MultiDialogClickListener
import app.ui.PageIdleListener
import app.ui.TextBuffers
import app.ui.TouchUpTimestampListener
import app.res.ids.StringRes as StringIds
import coroutines.CoroutineLauncher
import app.res.ids.ColorResources
import app.res.ids.DimenIds
import app.res.ids.DrawableResources
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.XScrollView

/**
 * The activity is its own click listener, so any view given this listener, such as the preview
 * background set up in onPostCreate, runs the back action.
 */
class AdActivity : BaseDriverActivity(), OverlayListener, View.OnClickListener {
    /**
     * Set only in onCreate, and only once the ad has a non-empty id; onDestroy clears it, so every
     * callback reads it again and null-checks it.
     */
    @JvmField var adItem: AdItem? = null
    @JvmField var category: Product? = null
    /**
     * Chooses between the ad_mine and ad layouts and between the owner and visitor actions; it is
     * saved under "mine" and restored on recreation.
     */
    @JvmField var isMine = false

    private var imagesScroll: HorizontalScrollView? = null
    private var imagesContainer: ViewGroup? = null

    /**
     * Thumbnail ImageViews that still show a placeholder, each tagged StringPair(cache key, fetch
     * name); null when nothing is pending or the strip has been torn down.
     */
    private var pendingImageViews: MutableList<ImageView>? = null

    /**
     * Kept only for the owner's ads so that setButtonsEnabled can toggle them; prolongButton is
     * stored only when a listener was attached to it.
     */
    private var editButton: Button? = null
    private var prolongButton: Button? = null
    private var cancelButton: Button? = null

    @JvmField var contentView: View? = null
    @JvmField var backgroundView: View? = null

    /**
     * Built only for visitor ads in onPostCreate; it holds the preview's firstView, back icon and
     * pager. For owner ads it stays null, so every preview path skips.
     */
    @JvmField var previewHolder: MarginUpdateCallback? = null
    @JvmField var animatorSet: AnimatorSet? = null
    /**
     * File names of full-size downloads in flight; created on demand by getPendingImages and used
     * to skip duplicate starts.
     */
    private var pendingImages: ArrayList<String>? = null
    private var scrollView: XScrollView? = null
    private var actionsView: View? = null
    /**
     * onDragReleased sets this to true at the end of both of its branches.
     */
    @JvmField var isPreviewVisible = true

    override fun handlesWindowInsets(): Boolean = true

    override fun getSnackBarContainerId(): Int = ViewIds.SnackBarContainer

    /**
     * The scroll view takes the side insets as margins and the actions row takes them as padding,
     * keeping its own vertical padding; the preview holder receives all five values.
     */
    override fun applyPaddings(top: Int, bottom: Int, left: Int, middle: Int, right: Int) {
        super.applyPaddings(top, bottom, left, middle, right)
        val view = scrollView
        if (view != null) {
            val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = left
            layoutParams.rightMargin = right
            view.setLayoutParams(layoutParams)
        }
        val actions = actionsView
        if (actions != null) {
            actions.setPadding(left, actions.paddingTop, right, actions.paddingBottom)
        }
        previewHolder?.setMargins(top, bottom, left, middle, right)
    }

    /**
     * Copies the inset height from the base class into the preview's firstView and writes the
     * layout params only when the height changed, so a repeated inset pass with the same value
     * does not request another layout.
     */
    override fun applyTopInset(view: View, enabled: Boolean): Int {
        val height = super.applyTopInset(view, enabled)
        val preview = previewHolder
        if (preview != null) {
            val firstView = preview.firstView
            val layoutParams = firstView.getLayoutParams()
            if (layoutParams.height != height) {
                layoutParams.height = height
                firstView.setLayoutParams(layoutParams)
            }
        }
        return height
    }

    override fun isBackHandlingEnabled(): Boolean = false

    /**
     * Takes the part after the first slash as the file name, e.g. "a/b/c.jpg" gives index 1 and
     * "b/c.jpg". It ignores empty strings, strings with no slash and ads without an id.
     */
    fun preloadImage(str: String) {
        val adItem = adItem
        if (adItem != null) {
            val id = adItem.id
            if (id != null && id.length != 0 && str.length > 0) {
                val index = str.indexOf('/', 0)
                if (index >= 0 && index < str.length) {
                    startImageDownload(id, str, str.substring(index + 1))
                }
            }
        }
    }

    /**
     * For each pending thumbnail it looks up the cache key (the tag's first) in the AppState cache
     * map. A missing entry posts AdActionRunnable kind 0 with the fetch name, a failed placeholder
     * posts kind 1, and a real drawable is set on the view, which then leaves the list.
     */
    fun loadPendingImages() {
        val list = this.pendingImageViews
        if (list != null && !list.isEmpty()) {
            val adItem = this.adItem
            if (adItem != null) {
                val id = adItem.id
                if (id != null && id.length != 0) {
                    val map = AppState.getCacheMap()

                    // Walks backwards so that removeAt(index) never shifts an entry that has not been
                    // visited yet.
                    for (index in list.lastIndex downTo 0) {
                        val view = list.get(index)
                        val tag = view.getTag()
                        val asStringPairOrNull: StringPair? = if (tag is StringPair) tag else null
                        if (asStringPairOrNull != null) {
                            val first = asStringPairOrNull.first
                            if (first != null && first.length != 0) {
                                val second = asStringPairOrNull.second
                                if (second != null && second.length != 0) {
                                    // Entries in the cache map are either real drawables or
                                    // PlaceholderDrawable markers for downloads that were started.
                                    val drawable = map.get(first) as Drawable?

                                    when (drawable) {
                                        null -> {
                                            MainThread.post2(
                                                AdActionRunnable(
                                                    this,
                                                    id,
                                                    second,
                                                    first,
                                                    0
                                                )
                                            )
                                        }

                                        is PlaceholderDrawable -> {
                                            // A placeholder whose download is still under way is
                                            // left in the list untouched.
                                            if (drawable.isFailed()) {
                                                MainThread.post2(
                                                    AdActionRunnable(
                                                        this,
                                                        id,
                                                        second,
                                                        first,
                                                        1
                                                    )
                                                )
                                            }
                                        }

                                        else -> {
                                            view.setImageDrawable(drawable)
                                            list.removeAt(index)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Once every pending view has been filled, the containers are scanned from
                    // last to first. The first visible one ends the scan and keeps the strip; the
                    // strip is hidden only if none is visible.
                    if (list.isEmpty()) {
                        val scrollView = imagesScroll
                        val linearLayout = imagesContainer
                        if (scrollView != null && linearLayout != null) {
                            var index = linearLayout.getChildCount() - 1
                            while (true) {
                                if (index < 0) {
                                    // No thumbnail slot is visible any more
                                    ErrorReporter.applyVisibility(View.GONE, scrollView)
                                    this.imagesScroll = null
                                    this.imagesContainer = null
                                    break
                                }
                                val childAt = linearLayout.getChildAt(index)
                                if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                                    break
                                }
                                index--
                            }
                        }
                        // Cleared whether or not the strip was hidden, so later calls here and in
                        // onThumbnailLoaded return at the null check.
                        this.pendingImageViews = null
                    }
                }
            }
        }
    }

    /**
     * Drops fileName from the in-flight set so that a later startImageDownload can fetch it again.
     * While bound to the driver service it launches DriverServiceCoroutine on the service's
     * lifecycle scope with the Main dispatcher. scheduleUpdate runs even if the name was not
     * pending.
     */
    fun removePendingImage(fileName: String) {
        val list = getPendingImages()
        if (list.contains(fileName)) {
            list.remove(fileName)
            val client = this.driverService
            if (client != null) {
                val driver = client as DriverService
                CoroutineLauncher.launch(
                    driver.lifecycle.coroutineScope,
                    Dispatchers.Main,
                    null,
                    DriverServiceCoroutine(driver, fileName, null),
                    2
                )
            }
        }
        scheduleUpdate()
    }

    /**
     * Ignores results that arrive after destroy, that belong to another ad (the id match is
     * case-sensitive because ignoreCase is false), or whose file is no longer pending. A match
     * removes the file from the pending set and dismisses open dialogs before anything is shown.
     */
    override fun onImageDownloaded(str: String, url: String, fileName: String, drawable: Drawable?, errorCode: Int) {
        val adItem = this.adItem
        val list = getPendingImages()
        if (!destroyed && adItem != null) {
            val id = adItem.id
            if (id.equals(str, false)) {
                if (list.contains(fileName)) {
                    list.remove(fileName)
                    dismissDialogs()

                    // A failed download becomes a dialog: errorCode 1 gives OutOfMemory, 2
                    // ErrorSaveImage, 3 ErrorDecodeImage, and any other code the generic message.
                    // The Repeat button uses MultiDialogClickListener kind 1 with the same
                    // arguments.
                    if (drawable == null) {
                        val resources = this.resources

                        val dialogParams = DialogParamsPool.obtain(
                            resources.getString(
                                when (errorCode) {
                                    1 -> StringIds.OutOfMemory
                                    2 -> StringIds.ErrorSaveImage
                                    3 -> StringIds.ErrorDecodeImage
                                    else -> StringIds.ImageDownloadErrorMsg
                                }
                            )
                        )
                        dialogParams.neutralText = resources.getString(StringIds.Back)
                        dialogParams.positiveText = resources.getString(StringIds.DoRepeat)
                        dialogParams.positiveListener = MultiDialogClickListener(
                            this,
                            str,
                            url,
                            fileName,
                            1
                        )
                        dialogParams.titleRes = -2
                        enqueueDialog(dialogParams)
                        return
                    }
                    scheduleUpdate()
                    val preview = previewHolder
                    if (preview != null) {
                        // With no adapter, the preview is being opened for the first time. The
                        // window goes full screen, the back bar and pager become visible at full
                        // alpha, and the content is hidden at alpha 0 before the pages are built.
                        val adPagerAdapter = preview.pager.getAdapter() as AdPagerAdapter?
                        if (adPagerAdapter == null) {
                            setFullscreen(true, false)
                            ErrorReporter.applyVisibility(View.VISIBLE, preview.firstView)
                            val imageView = preview.imageView
                            if (imageView.getDrawable() == null) {
                                val ndChevronLeft = DrawableResources.nd_chevron_left
                                val tag: Any? = imageView.getTag()
                                // The image view's tag holds the resource id already set, so the
                                // chevron is loaded only once even when this path runs again.
                                if (tag !is Int || tag != ndChevronLeft) {
                                    imageView.setTag(ndChevronLeft)
                                    imageView.setImageResource(ndChevronLeft)
                                }
                            }
                            val imagePreviewPager: ViewPager = preview.pager
                            ErrorReporter.applyVisibility(View.VISIBLE, imagePreviewPager)
                            imagePreviewPager.alpha = 1.0f
                            val view = this.contentView
                            if (view != null) {
                                setViewVisibility(view, View.INVISIBLE, true)
                                view.alpha = 0.0f
                            }
                            // Only entries with a slash become pages, and each is passed to
                            // preloadImage. startIndex takes i, the position in ad.images; for
                            // example, with ["a/1.jpg", "a/2.jpg"] and fileName "2.jpg" the pager
                            // opens on page 1. With no match it stays 0.
                            val imageUrlList = adItem.images
                            val arrayList = ArrayList<String>()
                            if (imageUrlList != null && imageUrlList.size != 0) {
                                val length = imageUrlList.size
                                var startIndex: Int = 0

                                var i = 0
                                while (i < length) {
                                    val cString = imageUrlList[i]
                                    if (cString != null && cString.length != 0) {
                                        val indexOfSlash: Int = cString.indexOf('/', 0)
                                        if (indexOfSlash >= 0 && indexOfSlash < cString.length) {

                                            preloadImage(cString)

                                            val substringAfter =
                                                cString.substring(indexOfSlash + 1)
                                            arrayList.add(cString)
                                            if ((fileName == substringAfter)) {
                                                startIndex = i
                                            }
                                        }
                                    }
                                    i++
                                }
                                // The adapter receives the drawable just downloaded together with
                                // the start page, and the pager jumps there without animation.
                                imagePreviewPager.setAdapter(
                                    AdPagerAdapter(
                                        this,
                                        arrayList,
                                        drawable,
                                        startIndex
                                    )
                                )
                                imagePreviewPager.setCurrentItem(startIndex, false)
                                return
                            }
                        } else {

                            // With the preview already open, the page is found by url. In its
                            // FrameLayout, child 0 is hidden and child 1, when it is an ImageView,
                            // receives the drawable.
                            val indexOf =
                                adPagerAdapter.urls.indexOf(url)
                            if (indexOf >= 0) {

                                val group: ViewGroup? =
                                    adPagerAdapter.pageHolders.get(indexOf) as FrameLayout?
                                if (group != null) {

                                    val childAt = group.getChildAt(1)
                                    var imageView: ImageView? = null
                                    if (childAt is ImageView) {
                                        imageView = childAt
                                    }
                                    if (imageView != null) {
                                        group.getChildAt(0).setVisibility(View.GONE)
                                        imageView.setImageDrawable(drawable)
                                        // An untagged image view gets zoom set up for the first
                                        // time. Otherwise the PhotoZoomer bound to that view in
                                        // loaders is stopped, reset, and its scales rebased on its
                                        // current scale.
                                        if (imageView.getTag() == null) {
                                            adPagerAdapter.setupZoom(imageView)
                                            return
                                        }

                                        val list2 = adPagerAdapter.loaders
                                        val size = list2.size
                                        for (index in 0 until size) {
                                            val zoomer = list2[index] as PhotoZoomer
                                            if (zoomer.imageView == imageView) {

                                                zoomer.stopAnimation()
                                                zoomer.resetMatrix()
                                                val currentScale = zoomer.scale

                                                // Worked example: at current scale 0.5 the max
                                                // becomes max(1.5, 3) = 3, the mid max(1, 2) = 2 and
                                                // the min 0.5. At scale 2 they become 6, 4 and 2.
                                                val maxScale =
                                                    Math.max(3 * currentScale, 3.0f)
                                                PhotoZoomer.clamp(
                                                    zoomer.minScale,
                                                    zoomer.midScale,
                                                    maxScale
                                                )
                                                zoomer.maxScale = maxScale
                                                val midScale =
                                                    Math.max(2 * currentScale, 2.0f)
                                                PhotoZoomer.clamp(
                                                    zoomer.minScale,
                                                    midScale,
                                                    zoomer.maxScale
                                                )
                                                zoomer.midScale = midScale
                                                PhotoZoomer.clamp(
                                                    currentScale,
                                                    midScale,
                                                    zoomer.maxScale
                                                )
                                                zoomer.minScale = currentScale
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts only thumbnails for this ad. Every pending view whose cache key equals url leaves
     * the list and gets the drawable, or the loading image (white in the dark theme) when the
     * drawable is null or a placeholder.
     */
    override fun onThumbnailLoaded(drawable: Drawable?, adId: String, url: String) {

        val adItem = this.adItem
        val list = this.pendingImageViews

        if (!destroyed && adItem != null && adId.length != 0 && adId == adItem.id) {
            if (list != null && !list.isEmpty()) {
                // Stays true only while every remaining view belongs to this url
                var allLoaded = true
                for (index in list.lastIndex downTo 0) {
                    val imageView = list.get(index)
                    val tag = imageView.getTag()
                    var asStringPairOrNull: StringPair? = null
                    if (tag is StringPair) {
                        asStringPairOrNull = tag
                    }
                    if (asStringPairOrNull != null && url == asStringPairOrNull.first) {
                        list.removeAt(index)
                        if ((drawable != null) && drawable !is PlaceholderDrawable) {
                            imageView.setImageDrawable(drawable)
                        } else {
                            imageView.setImageResource(
                                if (darkTheme) DrawableResources.loading_image_white else DrawableResources.loading_image
                            )
                        }
                    } else if (allLoaded) {
                        allLoaded = false
                    }
                }
                // Every pending view matched this url, so the list is dropped. The strip is hidden
                // only when no container child is still visible; with any visible thumbnail it
                // stays.
                if (allLoaded) {
                    pendingImageViews = null
                    val scrollView = imagesScroll
                    val linearLayout = imagesContainer
                    if (scrollView != null && linearLayout != null) {
                        for (index in linearLayout.getChildCount() - 1 downTo 0) {
                            val childAt = linearLayout.getChildAt(index)
                            if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                                allLoaded = false
                                break
                            }
                        }
                        if (allLoaded) {
                            ErrorReporter.applyVisibility(View.GONE, scrollView)
                            imagesScroll = null
                            pendingImageViews = null
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Owner ads get an extra action bar item, ActionItem2 kind 0.
     */
    override fun setupHomeAction(actionBar: ActionBar) {
        super.setupHomeAction(actionBar)
        if (isMine) {
            actionBar.addAction(ActionItem2(this, 0))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 1 returning RESULT_OK passes OK on to the caller and closes this screen; any
        // other result is ignored here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Every click delivered here acts like back: it closes the screen or, while the preview is
     * open, closes the preview.
     */
    override fun onClick(view: View?) {
        performBackAction()
    }


    /**
     * A fresh start reads "item", "mine" and "category" from the intent; a recreation reads the
     * same keys that onSaveInstanceState writes. FeatureFlags.useParcelableExtras switches between
     * the ParcelableExtras helpers and plain getParcelable. Any exception is reported and treated
     * as a missing value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isFinishing) {
            return
        }
        val ad: AdItem?
        val mine: Boolean
        if (savedInstanceState == null) {
            val intent = this.intent
            ad =
                if (intent != null) runCatching {
                    // The safe cast turns a parcelable of the wrong type into null, which leads to
                    // the error toast rather than a crash.
                    if (FeatureFlags.useParcelableExtras) ParcelableExtras.getItemExtra(intent) as AdItem? else intent.getParcelableExtra<Parcelable>(
                        "item"
                    ) as? AdItem
                }.getOrElse {
                    ErrorReporter.report(it)
                    null
                }
                else {
                    null
                }
            if (ad == null) {
                ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, false)
                finish()
                return
            }
            mine = intent.getBooleanExtra("mine", false)
            // A category that fails to load is reported but does not stop the screen; it just
            // stays null.
            this.category = runCatching {
                if (FeatureFlags.useParcelableExtras) ParcelableExtras.getCategoryExtra(intent) as Product? else intent.getParcelableExtra<Parcelable>(
                    "category"
                ) as? Product
            }.getOrElse { ex ->
                ErrorReporter.report(ex)
                null
            }
        } else {
            ad = runCatching {
                if (FeatureFlags.useParcelableExtras) ParcelableExtras.getItem(savedInstanceState) as AdItem? else savedInstanceState.getParcelable<Parcelable?>(
                    "item"
                ) as? AdItem
            }.getOrElse { ex ->
                ErrorReporter.report(ex)
                null
            }

            if (ad == null) {
                ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, false)
                finish()
                return
            }
            mine = savedInstanceState.getBoolean("mine", false)
            category = runCatching {
                if (FeatureFlags.useParcelableExtras) ParcelableExtras.getCategory(savedInstanceState) as Product? else savedInstanceState.getParcelable<Parcelable>(
                    "category"
                ) as? Product
            }.getOrElse { ex ->
                ErrorReporter.report(ex)
                null
            }
        }
        // An ad with a null or empty id is rejected just like a missing ad. Only a valid ad is
        // stored, together with its flag, before the layout is set.
        val id = ad.id
        if (id != null && id.length != 0) {
            window.setBackgroundDrawable(null)
            adItem = ad
            isMine = mine
            setContentViewSafe(if (mine) LayoutIds.ad_mine else LayoutIds.ad)
            return
        }
        ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, false)
        finish()
    }


    /**
     * Drops view and data references so that callbacks arriving after destroy find nulls or the
     * destroyed flag and return early.
     */
    override fun onDestroy() {
        super.onDestroy()
        adItem = null
        contentView = null
        backgroundView = null
        editButton = null
        prolongButton = null
        cancelButton = null
        pendingImageViews = null
        previewHolder = null
        pendingImages = null
        category = null
        animatorSet = null
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Nothing is bound unless a content view exists; an ad that lost its id clears
        // contentViewSet and closes the screen.
        if (!contentViewSet) {
            return
        }
        val ad: AdItem? = this.adItem
        val id = if (ad != null) ad.id else null
        if (ad == null || id == null || id.length == 0) {
            contentViewSet = false
            finish()
            return
        }

        val root = findViewById<View>(ViewIds.Container)
        backgroundView = findViewById(ViewIds.ContainerBackground)
        val scrollView = root.findViewById<XScrollView>(ViewIds.Scroll)
        val shadow = root.findViewById<View>(ViewIds.BottomShadow)
        val content = scrollView.findViewById<View>(ViewIds.Content)
        val imagesScroll = content.findViewById<HorizontalScrollView>(ViewIds.Images)
        val imagesContent = imagesScroll.findViewById<ViewGroup>(ViewIds.ImagesContent)

        val image1Container = imagesContent.findViewById<View>(ViewIds.Container1)
        val image1 = image1Container.findViewById<ImageView>(ViewIds.Image1)
        val image2Container = imagesContent.findViewById<View>(ViewIds.Container2)
        val image2 = image2Container.findViewById<ImageView>(ViewIds.Image2)
        val image3Container = imagesContent.findViewById<View>(ViewIds.Container3)
        val image3 = image3Container.findViewById<ImageView>(ViewIds.Image3)

        val name = content.findViewById<TextView>(ViewIds.Name)
        val date = content.findViewById<TextView>(ViewIds.DateTime)
        val amount = content.findViewById<TextView>(ViewIds.Amount)
        val comment = content.findViewById<TextView>(ViewIds.Comment)
        val status1 = content.findViewById<TextView>(ViewIds.Status)
        val status2 = content.findViewById<TextView>(ViewIds.Status2)

        val actions = root.findViewById<View>(ViewIds.Actions)
        actionsView = actions
        scrollView.setIndicator(shadow)
        this.scrollView = scrollView
        this.contentView = root
        // Without details the date, amount and comment are hidden, and ownerName stays null for
        // the message button below.
        val owner = ad.details
        setTitleRes(StringIds.Advertisement)
        val ownerName: String?
        if (owner == null) {
            date.setVisibility(View.GONE)
            amount.setVisibility(View.GONE)
            comment.setVisibility(View.GONE)
            ownerName = null
        } else {
            ownerName = owner.name
            name.text = ownerName
            val typeface = TypefaceHelper.boldTypeface
            val larger = (LocalizedApplication.fontScale as SnapshotMutableFloatStateImpl).i()
            TypefaceHelper.applyTypefaceToView(
                larger,
                false,
                false,
                typeface,
                name
            )

            var hasDate = false
            val updated = owner.time
            if (updated != null && updated.length != 0) {
                // A timestamp that cannot be parsed hides the date. Otherwise the parsed value's
                // enabled flag picks formatDateTime, and its absence picks formatFullDate.
                val saveDate = parseTimestamp(updated)
                if (saveDate == null) {
                    ErrorReporter.applyVisibility(View.GONE, date)
                } else {
                    ErrorReporter.applyVisibility(View.VISIBLE, date)
                    val dateOnly = saveDate.enabled
                    val timestamp = saveDate.timestamp
                    val dateStr = if (dateOnly) DateTimeUtils.formatDateTime(this, timestamp) else DateTimeUtils.formatFullDate(this, timestamp)

                    date.text = dateStr
                    TypefaceHelper.resetTypeface(date)
                    hasDate = true
                }
            } else {
                ErrorReporter.applyVisibility(View.GONE, date)
                hasDate = false
            }
            val price = owner.amount
            // A zero amount hides the line. Otherwise the text is read back from the shared
            // TextBuffers.builder, which is reset first, and " • " is put at position 0 whenever a
            // date is shown beside it.
            if (price == 0L) {
                amount.visibility = View.GONE
            } else {
                val builder = TextBuffers.builder
                builder.setLength(0)
                MainMenuItem.appendWhole(price, CurrencyDefaults.orDefaultValue(owner.currency))
                if (hasDate) {
                    builder.insert(0, " • ")
                }

                amount.text = builder.toString()
                TypefaceHelper.resetTypeface(amount)
            }
            val text = owner.comment
            if (text == null || text.length == 0) {
                comment.visibility = View.GONE
            } else {
                comment.text = text
                TypefaceHelper.resetRegularTypeface(comment)
                TextTools.addLinks(comment)
            }
        }
        val ownerText1 = ad.statusText
        // Each status line is shown only when its text is non-empty.
        if (ownerText1 != null && ownerText1.length != 0) {
            status1.text = ownerText1
            TypefaceHelper.resetRegularTypeface(status1)
        } else {
            status1.visibility = View.GONE
        }
        val ownerText2 = ad.statusText2
        if (ownerText2 == null || ownerText2.length == 0) {
            status2.visibility = View.GONE
        } else {
            status2.text = ownerText2
            TypefaceHelper.resetRegularTypeface(status2)
        }
        val isMine = this.isMine
        // The two lists run in parallel: slot i holds thumbnail i and its bordered container.
        val list = arrayListOf(image1, image2, image3)
        val list2 = arrayListOf<View>(image1Container, image2Container, image3Container)
        val imageUrls = ad.images
        var shown = 0
        var cache = true
        if (imageUrls != null && imageUrls.size != 0) {
            // The qualifier is computed once and kept in pendingText. Example: for
            // "x/p.jpg" with qualifier Q, the cache key is "p.jpgQ" and the fetch name is
            // "x/p.jpgQ".
            var qualifier = pendingText
            if (qualifier == null) {
                qualifier = getString(StringRes.ad_qualifier)
                pendingText = qualifier
            }

            // A cached thumbnail is removed from both lists at index shown, so the next url reuses
            // the same index, and size shrinks with it; shown counts only slots still waiting.
            // Example: with three urls and the first cached, image1 leaves the lists, image2 takes
            // url two (shown 1) and image3 takes url three (shown 2), and the loop stops.
            val cacheMap = AppState.getCacheMap()
            val length = imageUrls.size
            var size = list.size
            val builder = TextBuffers.builder
            var i = 0
            // A cached thumbnail takes its slot out of the lists; the others get a placeholder and are fetched
            while (i < length && shown < size) {
                val cString = imageUrls.get(i)
                if (cString != null && cString.length != 0) {
                    val indexOfSlash = cString.indexOf('/', 0)
                    if (indexOfSlash >= 0 && indexOfSlash < cString.length) {
                        val last = cString.substring(indexOfSlash + 1)
                        builder.setLength(0)
                        builder.append(last)
                        builder.append(qualifier)
                        val cacheFileName = builder.toString()

                        val drawable = cacheMap.get(cacheFileName) as Drawable?
                        if (drawable != null && drawable !is PlaceholderDrawable) {
                            val iView = list.removeAt(shown)
                            val removeAt = list2.removeAt(shown)
                            size--
                            iView.tag = StringPair(cacheFileName, null)
                            iView.setImageDrawable(drawable)
                            removeAt.setBackgroundResource(
                                if (darkTheme) DrawableResources.image_border_white else DrawableResources.image_border
                            )
                            // Only visitors can tap a thumbnail to start the full-size download;
                            // the owner's thumbnails have no click handler.
                            if (!isMine) {
                                iView.setOnClickListener(
                                    DownloadClickListener(this, id, cString, last)
                                )
                            }
                            // Records that at least one cached thumbnail is on screen, which keeps
                            // the strip even when nothing is pending.
                            cache = false
                        } else {
                            val iView = list[shown]
                            val next = shown + 1
                            val borderView = list2[shown]
                            builder.setLength(0)
                            builder.append(cString)
                            builder.append(qualifier)
                            val fileName = builder.toString()
                            iView.tag = StringPair(cacheFileName, fileName)
                            val loadingImage: Int
                            val imageBorder: Int
                            if (darkTheme) {
                                loadingImage = DrawableResources.loading_image_white
                                imageBorder = DrawableResources.image_border_white
                            } else {
                                loadingImage = DrawableResources.loading_image
                                imageBorder = DrawableResources.image_border
                            }
                            iView.setImageResource(loadingImage)
                            borderView.setBackgroundResource(imageBorder)
                            if (!isMine) {
                                iView.setOnClickListener(
                                    DownloadClickListener(this, id, cString, last)
                                )
                            }
                            // Any non-null drawable in this branch is a PlaceholderDrawable, so
                            // the cast holds. Only missing entries and placeholders whose download
                            // failed trigger a fetch.
                            if (drawable == null || (drawable as PlaceholderDrawable).isFailed()) {
                                MainThread.post2(
                                    AdActionRunnable(
                                        this,
                                        id,
                                        fileName,
                                        cacheFileName,
                                        2
                                    )
                                )
                            }
                            shown = next
                        }
                    }
                }
                i++
            }
        }

        // With nothing shown and nothing cached the strip is hidden. Otherwise the pending views
        // are the first shown slots, a subList view, so removals from it also shrink list. Unused
        // slots are hidden; for example, one uncached url gives subList(0, 1) and containers 2 and
        // 3 gone.
        if (shown <= 0 && cache) {
            imagesScroll.visibility = View.GONE
        } else {
            val size = list.size
            if (shown > 0) {
                this.imagesScroll = imagesScroll
                this.imagesContainer = imagesContent
                this.pendingImageViews = if (size > shown) {
                    list.subList(0, shown)
                } else {
                    list
                }
            }
            while (shown < size) {
                list2[shown].visibility = View.GONE
                shown = shown + 1
            }
            imagesScroll.setOnTouchListener(TouchUpTimestampListener())
        }
        // Owner actions. For example, flags 3 makes prolong active and shows cancel, flags 2
        // disables prolong and shows cancel, and flags 0 relabels prolong Publish and hides
        // cancel. Prolong and Publish use AdActionClickListener kind 2 and cancel uses kind 1.
        if (isMine) {
            val edit = actions.findViewById<Button>(ViewIds.Edit)
            val prolong = actions.findViewById<Button>(ViewIds.Prolong)
            val cancel = actions.findViewById<Button>(ViewIds.Cancel)
            this.editButton = edit
            edit.setOnClickListener(ActionClickListener2(0, this, ad))
            val flags = ad.flags
            if (App.sdkInt <= 1) {
                prolong.setEnabled(false)
            } else if ((flags and 2) == 0) {
                prolong.setText(StringIds.Publish)
                prolong.setOnClickListener(AdActionClickListener(this, id, 2))
                this.prolongButton = prolong
            } else if ((flags and 1) != 0) {
                prolong.setOnClickListener(AdActionClickListener(this, id, 2))
                this.prolongButton = prolong
            } else {
                prolong.setEnabled(false)
            }
            TypefaceHelper.resetMediumTypefaces(edit, prolong)

            if ((flags and 2) == 0) {
                cancel.visibility = View.GONE
                return
            } else {
                this.cancelButton = cancel
                cancel.setOnClickListener(AdActionClickListener(this, id, 1))
                TypefaceHelper.resetMediumTypeface(cancel)
                return
            }
        } else {
            // Visitor actions: call is hidden when there is no phone, and message is hidden when
            // flag bit 4 is set. Then the preview is wired up: taps on its background go to
            // onClick, the pager keeps one offscreen page on each side, and it gets a
            // dimension-based page margin.
            val call = actions.findViewById<Button>(ViewIds.Call)
            val newMessage = actions.findViewById<Button>(ViewIds.NewMessage)
            val phone = ad.phone
            if (phone != null && phone.length != 0) {
                call.setOnClickListener(AdActionClickListener(this, phone, 0))
            } else {
                call.visibility = View.GONE
            }

            if ((ad.flags and 4) == 0) {
                newMessage.setOnClickListener(HashtagClickListener(this, id, ownerName))
            } else {
                newMessage.visibility = View.GONE
            }
            TypefaceHelper.resetMediumTypefaces(call, newMessage)

            val previewContainer = findViewById<View>(ViewIds.PreviewBack)
            previewContainer.setOnClickListener(this)
            val previewPager = findViewById<ViewPager>(ViewIds.viewpager)
            previewPager.setOffscreenPageLimit(1)
            val imageWidth = previewPager.getResources().getDimensionPixelOffset(DimenIds.ad_viewPager_margin)
            previewPager.setPageMargin(imageWidth)
            previewPager.addOnPageChangeListener(PageIdleListener(previewPager))
            this.previewHolder = MarginUpdateCallback(
                previewContainer,
                previewContainer.findViewById<ImageView>(ViewIds.PreviewBackIcon),
                previewPager
            )
            setFullscreen(true, false)
            return
        }
    }


    /**
     * Writes the keys that onCreate reads on recreation. The pending lists are not saved;
     * onPostCreate rebuilds them from the cache.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("item", adItem)
        outState.putBoolean("mine", this.isMine)
        outState.putParcelable("category", category)
    }

    /**
     * Pending thumbnails are retried once the service binds, but only after the content view
     * exists.
     */
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        super.onServiceConnected(name, binder)
        if (contentViewSet) {
            loadPendingImages()
        }
    }

    /**
     * Installs the MultiCallback(2) insets listener on the view and asks the decor view for a
     * fresh insets dispatch, so it runs without waiting for the next system change.
     */
    fun setupImageViewInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, MultiCallback(2))
        val window = window
        if (window != null) {
            val decorView = window.decorView
            decorView?.requestApplyInsets()
        }
    }

    /**
     * With the content visible, back closes the screen. With the preview open, every zoomer is
     * reset, the content is shown without the status bar change, and tryCloseOnDrag(0.1f), which
     * is below its 0.4 threshold, runs the closing path. With no content view nothing happens.
     */
    override fun performBackAction() {
        val view = this.contentView
        if (view != null) {
            if (view.visibility == View.VISIBLE) {
                finish()
                return
            }
            val preview = this.previewHolder
            var adapter: AdPagerAdapter? = null
            val imagePreviewPager: ViewPager? = preview?.pager
            val previewAdapter = imagePreviewPager?.getAdapter()
            if (previewAdapter is AdPagerAdapter) {
                adapter = previewAdapter
            }

            if (adapter != null) {
                val list = adapter.loaders
                val size = list.size
                for (i in 0 until size) {
                    (list[i] as PhotoZoomer).reset()
                }
            }
            setViewVisibility(view, 0, false)
            tryCloseOnDrag(0.1f)
        }
    }

    override fun tryCloseOnDrag(translation: Float): Boolean {
        // Below 0.4 the content comes back, and if the pager is fully visible a FadeInRunnable is
        // posted to the content view; the call returns true. At 0.4 or more nothing changes and it
        // returns false.
        if (translation < 0.4f) {

            val view = this.contentView
            if (view != null) {
                setViewVisibility(view, 0, true)
            }
            val preview: MarginUpdateCallback? = this.previewHolder
            if (preview != null) {
                val imagePreviewPager: ViewPager = preview.pager
                if (imagePreviewPager.visibility == View.VISIBLE && imagePreviewPager.alpha == 1.0f) {
                    setFullscreen(true, false)
                    val backgroundView = this.backgroundView
                    if (backgroundView != null && view != null) {
                        view.post(
                            FadeInRunnable(
                                this,
                                view,
                                backgroundView,
                                imagePreviewPager,
                                preview.firstView
                            )
                        )
                    }
                }
            }
            return true
        }
        return false
    }

    override fun checkAppUpdateState() {
        // paused is sampled before super runs, so pending thumbnails are retried only when this
        // call brings the screen back from a pause.
        val wasPaused = paused
        super.checkAppUpdateState()
        if (wasPaused && contentViewSet && !isFinishing) {
            loadPendingImages()
        }
    }

    /**
     * A release at or beyond the drag-to-close dimension closes the preview: the pager loses its
     * adapter and is hidden, and the content and background return at alpha 1. For example, with
     * that dimension at 120 px a release at -150 closes. A shorter drag snaps back: the content
     * stays hidden at alpha 0 and the current page's translation is reset.
     */
    override fun onDragReleased(translation: Float) {
        val preview = previewHolder
        if (preview != null) {
            val abs = Math.abs(translation)
            val dimension = resources.getDimension(DimenIds.ad_viewPager_drag_to_close)
            val view = contentView
            if (abs >= dimension) {
                if (view != null) {
                    val holder = previewHolder
                    if (holder != null) {
                        val imagePreviewPager2 = holder.pager
                        if (imagePreviewPager2.visibility == View.VISIBLE) {
                            imagePreviewPager2.setAdapter(null)

                            setFullscreen(true, false)
                            ErrorReporter.applyVisibility(View.GONE, imagePreviewPager2)
                            ErrorReporter.applyVisibility(View.INVISIBLE, holder.firstView)
                        }
                        view.alpha = 1.0f
                        val backgroundView = this.backgroundView
                        if (backgroundView != null) {
                            backgroundView.alpha = 1.0f
                        }
                    }
                    setViewVisibility(view, 0, true)
                }
            } else if (view != null) {

                setViewVisibility(view, View.INVISIBLE, true)
                view.alpha = 0.0f
                val backgroundView = this.backgroundView
                if (backgroundView != null) {
                    backgroundView.alpha = 0.0f
                }
                val imagePreviewPager = preview.pager
                val adPagerAdapter =
                    imagePreviewPager.getAdapter()!! as AdPagerAdapter

                (adPagerAdapter.pageHolders[imagePreviewPager.currentItem] as FrameLayout).translationY = 0.0f
                imagePreviewPager.alpha = 1.0f
            }
            preview.firstView.alpha = 1.0f
            isPreviewVisible = true
        }
    }

    /**
     * The background and the view always get the same visibility. The status bar appearance
     * changes only when animate is set and night mode is off, and setContentHidden is told whether
     * the content is now hidden.
     */
    fun setViewVisibility(view: View, visibility: Int, animate: Boolean) {
        val backgroundView = this.backgroundView
        if (backgroundView != null) {
            ErrorReporter.applyVisibility(visibility, backgroundView)
        }
        ErrorReporter.applyVisibility(visibility, view)
        if (animate && !App.nightMode) {
            setStatusBarAppearance(visibility != View.VISIBLE)
        }
        setContentHidden(visibility != View.VISIBLE)
    }

    /**
     * isDark true turns light status bar appearance off, and false turns it on.
     */
    fun setStatusBarAppearance(isDark: Boolean) {
        val window = this.window
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).setAppearanceLightStatusBars(!isDark)
    }

    /**
     * In full screen the status bar placeholder is shown with a black background, and with
     * updateDar the preview bar is shown too. Otherwise the placeholder and the preview bar are
     * set invisible.
     */
    fun setFullscreen(full: Boolean, updateDar: Boolean) {
        val window = this.window
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.d()
        if (full) {
            controller.hide(519)
            val statusBarPlaceholder = statusBarPlaceholder
            if (statusBarPlaceholder != null) {
                statusBarPlaceholder.setVisibility(View.VISIBLE)
                statusBarPlaceholder.setBackgroundResource(ColorResources.background_black)
            }
            if (updateDar) {
                val preview = previewHolder
                if (preview != null) {
                    ErrorReporter.applyVisibility(View.VISIBLE, preview.firstView)
                    return
                }
            }
        } else {
            controller.a()
            val statusBarPlaceholder = statusBarPlaceholder
            if (statusBarPlaceholder != null) {
                statusBarPlaceholder.setVisibility(View.INVISIBLE)
            }
            val preview = previewHolder
            if (preview != null) {
                ErrorReporter.applyVisibility(View.INVISIBLE, preview.firstView)
            }
        }
    }

    /**
     * The ad's message button (HashtagClickListener): opens the chat room "#<ad id>" titled with the
     * owner's name, the way the chat screen takes a room from its "room" extra.
     */
    fun openHashtag(room: String, ownerName: String?) {
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("room", Dialog2(room, ownerName))
        // When launchIntent reports failure, the generic try-again message is shown instead.
        if (!launchIntent(intent)) {
            showStringResource(StringIds.ErrorTryAgain)
        }
    }

    /**
     * Does nothing after destroy or while no driver service is bound; otherwise it forwards all
     * four arguments to sendCommand.
     */
    fun notifyDriverService(category: String?, id: String?, owner: String?, flag: Boolean) {
        if (!destroyed) {
            val driverService = this.driverService
            if (driverService != null) {
                (driverService as DriverService).sendCommand(category, id, owner, flag)
            }
        }
    }

    /**
     * Deduplicates by file name. A second call with "p.jpg" starts nothing until onImageDownloaded
     * or removePendingImage removes the name.
     */
    fun startImageDownload(adId: String, url: String, fileName: String) {
        val list = getPendingImages()
        if (!list.contains(fileName)) {
            list.add(fileName)
            downloadImage(adId, url, fileName, false)
        }
    }

    /**
     * Fetches fileName (already in pendingImages) on the IO pool: from the cache, else from url. The
     * retry dialog (MultiDialogClickListener kind 1) passes retry = true; the sources show nothing
     * that it changes.
     */
    fun downloadImage(adId: String, url: String, fileName: String, retry: Boolean) {
        // Launched on the activity's lifecycle coroutine scope, so the download is cancelled when
        // the activity is destroyed.
        lifecycle.coroutineScope.launch(
            Dispatchers.IO,
            block = CacheCoroutine(
                fileName,
                this,
                adId,
                url,
                null
            )
        )
    }

    /**
     * The progress indicator shows while the buttons are disabled. Buttons that were never stored,
     * as on visitor ads or an inactive prolong, are skipped.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        setProgressVisibility(!enabled)
        val cancelButton = this.cancelButton
        if (cancelButton != null) {
            cancelButton.setEnabled(enabled)
        }
        val editButton = this.editButton
        if (editButton != null) {
            editButton.setEnabled(enabled)
        }
        val prolongButton = this.prolongButton
        if (prolongButton != null) {
            prolongButton.setEnabled(enabled)
        }
    }

    /**
     * Created on first use and then reused; after onDestroy clears it, the next call starts a new
     * empty list.
     */
    fun getPendingImages(): MutableList<String> {
        var arrayList = this.pendingImages
        if (arrayList == null) {
            arrayList = ArrayList<String>()
            this.pendingImages = arrayList
        }
        return arrayList
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
