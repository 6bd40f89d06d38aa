/*
 * Shows a list of ad categories and, once one is picked, the ads cached for it in
 * App.adsByCategory. showCategories chooses between the category list and showCategoryAds, while
 * loadAds and showCategoryAds send the server requests, each tagged with a fresh requestCounter
 * value. The selected category lives in currentCategory, is saved under "item" and is restored in
 * onPostCreate. requestedIds stops a category id from being requested twice until onDestroy clears
 * it, and needsRefresh forces a reload after going back or after a successful edit result. A
 * CountdownTimer re-runs refreshes every App.refreshPeriod; onInactive and onDestroy stop it
 * through cancelRefresh.
 */
package activities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.EdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import app.App
import app.LocalizedApplication
import app.ui.ActionItemClickListener
import app.ui.AdListAdapter
import app.ui.AdListCallback
import app.ui.AdListCallback2
import app.ui.AdListItemListener
import app.ui.AdListLoader
import app.ui.AdListUpdater
import app.ui.ClickHandler
import app.ui.CountdownTimer
import app.ui.MessageKind
import app.ui.MixedListAdapter
import app.ui.SheetCallbacks
import app.ui.TextBuffers
import app.util2.AppHelpers
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.PlaceholderDrawable
import app.util2.TypefaceHelper
import ads.AdItem
import app.map.util.pendingText
import app.model2.Product
import app.AppState
import app.sound.FeatureFlags
import app.res.ids.StringRes as StringIds
import app.tasks.ConfigData
import app.tasks.QueryParams
import app.tasks.TelemetryCollector
import app.res.ids.R
import util.XListView
import util.XScrollView2

class AdListActivity : BaseDriverActivity(), SheetCallbacks {
    /**
     * When true, loadAds without a category sends "ad_count" through AdListCallback2 instead of
     * "ad_categories" through AdListLoader.
     */
    var requestAdCount: Boolean = false
    @JvmField var currentCategory: Product? = null
    /**
     * Scroll state reapplied to the category list by performBackAction when it is non-null.
     */
    @JvmField var listState: Parcelable? = null
    @JvmField var categoryAdapter: MixedListAdapter? = null
    @JvmField var adAdapter: AdListAdapter? = null
    /**
     * When true, showCategoryAds asks the server for the category's ads; performBackAction and a
     * successful onActivityResult set it.
     */
    @JvmField var needsRefresh: Boolean = false
    var refreshTask: CountdownTimer? = null
    @JvmField var categoryList: XListView? = null
    @JvmField var progressView: View? = null
    @JvmField var adList: XListView? = null
    var progressText: TextView? = null
    var emptyScrollView: XScrollView2? = null
    var addButton: View? = null
    var loadingImage: Drawable? = null
    /**
     * Category ids already sent as "ad_list"; add returning false blocks a repeat request, and
     * only onDestroy empties the set.
     */
    val requestedIds: HashSet<String> = HashSet()
    /**
     * Pre-incremented before each request, so the first loader gets 2 and every later one a new
     * number.
     */
    @JvmField var requestCounter: Int = 1
    /**
     * Removed per id in onImageLoaded and emptied whenever the activity goes inactive or is
     * destroyed.
     */
    @JvmField val pendingImageIds: HashSet<String> = HashSet()
    /**
     * Posted after 667 ms when no data is at hand; hideLoading cancels it.
     */
    val retryRunnable: AdListUpdater = AdListUpdater(this, 0)

    /**
     * Back handling is switched on exactly while a category is selected.
     */
    fun setCurrentCategory(product: Product?) {
        currentCategory = product
        updateBackHandling(product != null)
    }

    override fun onInactive() {
        super.onInactive()
        cancelRefresh()
        pendingImageIds.clear()
    }

    /**
     * getOrPut stores an empty list (capacity 1) for an unseen category, so the adapter is bound
     * to the same list instance held in the map.
     */
    fun showCategoryAds(category: Product) {
        val listView: XListView? = adList
        val categoryListView: XListView? = categoryList
        categoryListView?.let { ErrorReporter.setVisibility(View.GONE, it) }

        val actionBar = actionBar
        if (actionBar != null) {
            val title = category.name
            if (title != null && title.length != 0) {
                actionBar.setTitle(title)
            } else {
                actionBar.setTitle(StringIds.nd_Market)
            }
        }

        val ads = App.adsByCategory.getOrPut(category) { ArrayList(1) }
        val emptyState: XScrollView2? = emptyScrollView
        // With a refresh due, an empty cache also posts retryRunnable after 667 ms; the request
        // itself goes out only the first time this category id is seen.
        if (needsRefresh) {
            emptyState?.let { ErrorReporter.setVisibility(View.GONE, it) }
            if (ads.isNotEmpty()) {
                setProgressVisibility(true)
            } else {
                setProgressVisibility(false)
                MainThread.postDelayed2(667L, retryRunnable)
            }
            val categoryId = category.id
            if (categoryId != null) {
                if (requestedIds.add(categoryId)) {
                    val loader = AdListCallback(this, ++requestCounter, categoryId)
                    // The builder is shared, so it is cleared first to keep text from an earlier
                    // query out of this one.
                    val sb = TelemetryCollector.regionBuilder
                    sb.setLength(0)
                    QueryParams.appendEncodedParam("id", categoryId, sb)
                    loader.send(0x0, "ad_list", sb.toString())
                }
            }
        } else {
            // Without a refresh due, the empty view shows only for an empty cached list, and the
            // periodic timer is stopped.
            emptyState?.let { ErrorReporter.setVisibility(if (ads.isEmpty()) View.VISIBLE else View.GONE, it) }
            cancelRefresh()
        }

        var adListAdapter = adAdapter
        // A new adapter is built when none exists or when its items are not equal to the cached
        // list; the qualifier string is read from resources once and then kept in pendingText.
        if (adListAdapter == null || ads != adListAdapter.items) {
            adListAdapter = AdListAdapter(
                this,
                ads,
                (pendingText ?: getString(R.string.ad_qualifier).also { pendingText = it }),
                loadingImage,
                darkTheme
            ).also { adAdapter = it }
        }

        if (listView != null) {
            listView.adapter = adListAdapter
            ErrorReporter.setVisibility(View.VISIBLE, listView)
        }
    }

    /**
     * The bottom inset becomes the footer height of both lists and the empty view's bottom
     * padding; side values are padding on the lists but layout margins on the empty view, whose
     * parent must supply MarginLayoutParams or the cast throws.
     */
    override fun applyInsets(topInset: Int, headerHeight: Int, leftMargin: Int, bottomInset: Int, rightMargin: Int) {
        super.applyInsets(topInset, headerHeight, leftMargin, bottomInset, rightMargin)
        val categoryListView = categoryList
        if (categoryListView != null) {
            categoryListView.setFooterHeight(bottomInset)
            categoryListView.setPadding(leftMargin, categoryListView.paddingTop, rightMargin, categoryListView.paddingBottom)
        }
        val adListView = adList
        if (adListView != null) {
            adListView.setFooterHeight(bottomInset)
            adListView.setPadding(leftMargin, adListView.paddingTop, rightMargin, adListView.paddingBottom)
        }
        val scrollView: View? = emptyScrollView
        if (scrollView != null) {
            scrollView.setPadding(scrollView.paddingLeft, scrollView.paddingTop, scrollView.paddingRight, bottomInset)
            val params = scrollView.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = leftMargin
            params.rightMargin = rightMargin
            scrollView.layoutParams = params
        }
    }

    /**
     * The first child of the action bar's e container, if any, is shown or hidden together with
     * the add button.
     */
    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        val actionBar = actionBar
        val leadView = actionBar?.e?.let { container ->
            if (container.childCount > 0) container.getChildAt(0) else null
        }
        showViews(leadView, addButton)
    }

    /**
     * Cancelling first keeps at most one timer alive; the new one first fires after 100 ms, then
     * every App.refreshPeriod.
     */
    fun scheduleRefresh() {
        cancelRefresh()
        val timer = App.refreshPeriod
        val refreshTimer = CountdownTimer(this, timer)
        refreshTask = refreshTimer
        AppHelpers.schedule(refreshTimer, 100L, timer)
    }

    /**
     * Clearing refreshTask makes repeated calls no-ops.
     */
    fun cancelRefresh() {
        val timer = refreshTask
        if (timer != null) {
            timer.cancel()
            AppHelpers.purgeTimer()
            refreshTask = null
        }
    }

    /**
     * A refresh is scheduled when no category is selected, its ads are missing or empty, or
     * needsRefresh is set; while paused the adapter is also told to redraw.
     */
    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        if (contentViewSet && !isFinishing) {
            val category = currentCategory
            val ads = category?.let { App.adsByCategory[it] }

            if (category == null || ads == null || ads.isEmpty() || needsRefresh) {
                scheduleRefresh()
            }

            if (paused) {
                adAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Skipped until onPostCreate has found the progress text view.
     */
    override fun onWindowModeChanged(flag: Boolean) {
        val textView = progressText ?: return
        BaseActivity.setProgressText(this, textView, null, flag, 0x2)
    }

    /**
     * Only rows currently on screen are updated: the child index is the ad index minus the first
     * visible position, e.g. ad 7 with first visible 5 is child 2. A null or PlaceholderDrawable
     * leaves the row untouched.
     */
    override fun onImageLoaded(drawable: Drawable?, imageId: String?, requestId: String?) {
        pendingImageIds.remove(requestId)
        val ads = adAdapter?.items ?: return
        if (ads.isEmpty()) return
        val listView = adList ?: return

        // indexOf compares with equals, so the match depends on how AdItem equality treats the id
        // set on this shared key; the id is cleared again afterwards.
        adIndexKey.id = imageId
        val index = ads.indexOf(adIndexKey)
        if (index >= 0) {
            val firstVisible = listView.getFirstVisiblePosition()
            if (firstVisible <= index && listView.getLastVisiblePosition() >= index) {
                val child = listView.getChildAt(index - firstVisible)
                if (child != null) {
                    val container = child.findViewById<View>(R.id.Container)
                    if (container != null && drawable != null && drawable !is PlaceholderDrawable) {
                        ErrorReporter.setVisibility(View.VISIBLE, container)
                        val imageView = container.findViewById<ImageView>(R.id.Image)
                        imageView?.setImageDrawable(drawable)
                    }
                }
            }
        }
        adIndexKey.id = null
    }

    override fun isLoadingEnabled(): Boolean {
        return true
    }

    /**
     * The status bar always gets the dark style built from ColorKt.h(Color.f). With edge-to-edge
     * support the navigation bar uses that dark style in dark theme and the auto style otherwise;
     * without it, the legacy bars color, or a separate legacy dark color in dark theme. A
     * NullPointerException from EdgeToEdge.enable is swallowed, leaving the bars as they were.
     */
    override fun applySystemBarStyle() {
        val isDark = darkTheme
        val navigationBarColor = ColorKt.h(Color.f)
        val darkSystemBarStyle = SystemBarStyle.Companion.dark(navigationBarColor)
        val lightStyle = if (isDark) darkSystemBarStyle else SystemBarStyle.Companion.auto(navigationBarColor, navigationBarColor)

        var statusBarColor = SystemBarStyle.Companion.dark(getColor(R.color.legacy_bars_color))
        val flag = FeatureFlags.edgeToEdgeSupported
        val s = if (!flag) {
            if (isDark) {
                statusBarColor = SystemBarStyle.Companion.dark(getColor(R.color.legacy_samsung_dark_bars_color))
                statusBarColor
            } else {
                statusBarColor
            }
        } else {
            lightStyle
        }

        try {
            EdgeToEdge.enable(this, darkSystemBarStyle, s)
        } catch (e: NullPointerException) {
        }
    }

    override fun getSnackBarContainerId(): Int {
        return R.id.SnackBarContainer
    }

    /**
     * Request code 2 comes from openAddAd. On success the first category in App.adsByCategory
     * whose id is "0" is selected and shown, with needsRefresh set so its ads are requested.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if ((requestCode == 0x1 || requestCode == 0x2) && resultCode == Activity.RESULT_OK) {
            needsRefresh = true
            val adsMap = App.adsByCategory
            if (!adsMap.isEmpty()) {
                for (key in adsMap.keys) {
                    if (key != null && "0" == key.id) {
                        setCurrentCategory(key)
                        showCategoryAds(key)
                        break
                    }
                }
            }
        }
    }

    /**
     * onPostCreate checks contentViewSet, so a finishing activity skips all view setup.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (!isFinishing) {
            setContentViewSafe(R.layout.ads)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        setCurrentCategory(null)
        categoryList = null
        adList = null
        categoryAdapter = null
        adAdapter = null
        requestedIds.clear()
        pendingImageIds.clear()
        cancelRefresh()
    }

    /**
     * If the loading image cannot be read, the activity shows an error dialog and finishes before
     * touching any views.
     */
    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        if (!contentViewSet) return

        try {
            loadingImage = getDrawable(if (darkTheme) R.drawable.loading_image_white else R.drawable.loading_image)
        } catch (e: Throwable) {
            contentViewSet = false
            showErrorDialog()
            finish()
            return
        }

        val categories = App.adCategories ?: arrayOf<Product>()

        // The saved category is looked up in App.adCategories through the shared idSearchKey and
        // restored only if it is found and has a non-empty id.
        if (bundle != null) {
            val itemId = bundle.getParcelable<Product>("item")?.id
            if (itemId != null && itemId.length != 0) {
                idSearchKey.id = itemId
                val index = categories.indexOf(idSearchKey)
                if (index >= 0) {
                    val selectedCategory = categories[index]
                    val selectedId = selectedCategory.id
                    if (selectedId != null && selectedId.length != 0) {
                        setCurrentCategory(selectedCategory)
                    }
                }
            }
        }

        val categoryListView = findViewById<XListView>(R.id.Categories)
        val adListView = findViewById<XListView>(R.id.List)
        val emptyScroll = findViewById<XScrollView2>(R.id.ScrollEmptyList)
        val addButtonView = findViewById<View>(R.id.AddButton)
        val progressContainer = findViewById<View>(R.id.Progress)
        val progressTextView = findViewById<TextView>(R.id.TextProgress)

        val textViews = arrayOf(progressTextView)
        // The cast requires LocalizedApplication.fontScale to be a SnapshotMutableFloatStateImpl.
        val fontScale = (LocalizedApplication.fontScale as SnapshotMutableFloatStateImpl).i()
        TypefaceHelper.scaleViewRegular(emptyScroll, fontScale)
        TypefaceHelper.scaleWithRegularTypeface(fontScale, *textViews)

        addButtonView.setOnClickListener(ClickHandler(this, 0))

        emptyScrollView = emptyScroll
        addButton = addButtonView
        this.categoryList = categoryListView
        progressView = progressContainer
        adList = adListView
        progressText = progressTextView

        categoryListView.setOnItemClickListener(AdListItemListener(this, 0))
        adListView.setOnItemClickListener(AdListItemListener(this, 1))

        val actionBar = actionBar
        // The view returned for the action item is shown or hidden together with the add button.
        val leadView: View? = actionBar?.addAction(ActionItemClickListener(this))

        showViews(leadView, addButtonView)
        // false means no refresh is scheduled on first display.
        showCategories(false)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        val category = currentCategory
        if (category != null) {
            bundle.putParcelable("item", category)
        }
    }

    /**
     * Passing true schedules a refresh when not paused, on top of needsRefresh for the next
     * category opened.
     */
    override fun performBackAction() {
        setCurrentCategory(null)
        needsRefresh = true
        showCategories(true)
        val state = listState
        if (state != null) {
            categoryList?.onRestoreInstanceState(state)
        }
    }

    /**
     * Also cancels a pending retryRunnable so it cannot fire after the data arrived.
     */
    fun hideLoading() {
        MainThread.cancel(retryRunnable)
        progressView?.let { ErrorReporter.setVisibility(View.GONE, it) }
        progressText?.let { ErrorReporter.setVisibility(View.GONE, it) }
    }

    override fun isBackHandlingEnabled(): Boolean {
        return false
    }

    /**
     * A selected category is dropped when its id is empty or it is no longer in App.adCategories,
     * so a stale selection falls back to the category list.
     */
    fun showCategories(animated: Boolean) {
        var category = currentCategory
        if (category != null) {
            val catId = category.id
            if (catId == null || catId.length == 0 ||
                App.adCategories?.contains(category) != true) {
                setCurrentCategory(null)
                category = null
            }
        }

        actionBar?.apply {
            val title = category?.name
            if (title != null && title.length != 0) {
                setTitle(title)
            } else {
                setTitle(StringIds.nd_Market)
            }
        }

        if (category == null) {
            val categoryListView = categoryList
            val adListView = adList
            val categories = App.adCategories ?: arrayOf<Product>()

            var restoredFirstVisible = -1
            var restoredTop = 0

            // The first visible position and the top offset of its row are taken before the
            // adapter is replaced, since the new adapter resets scrolling.
            if (categories.size > 0) {
                restoredFirstVisible = Math.max(0, categoryListView?.firstVisiblePosition ?: 0)
                if ((categoryListView?.childCount ?: 0) > 0) {
                    val firstChild = categoryListView?.getChildAt(0)
                    restoredTop = firstChild?.top ?: 0
                }
            }

            val adapter = MixedListAdapter(this, 1, categories, false)
            categoryListView?.adapter = adapter
            categoryAdapter = adapter
            categoryListView?.let { ErrorReporter.setVisibility(View.VISIBLE, it) }

            // Restored only for positions 1 to size-1; position 0 needs no restore and an index
            // past the list is ignored.
            if (restoredFirstVisible in 1 until categories.size) {
                categoryListView?.setSelectionFromTop(restoredFirstVisible, restoredTop)
            }

            adListView?.adapter = null
            adListView?.let { ErrorReporter.setVisibility(View.GONE, it) }
            emptyScrollView?.let { ErrorReporter.setVisibility(View.GONE, it) }
            adAdapter = null

            if (animated && !paused) {
                scheduleRefresh()
            }
        } else {
            showCategoryAds(category)
        }
    }

    /**
     * Value 1 releases and hides the category list, 2 the ad list; other values only reach the
     * superclass.
     */
    override fun setValue(listType: Int) {
        super.setValue(listType)
        when (listType) {
            1 -> {
                categoryList?.apply {
                    TextBuffers.release(this)
                    ErrorReporter.setVisibility(View.GONE, this)
                }
            }
            2 -> {
                adList?.apply {
                    TextBuffers.release(this)
                    ErrorReporter.setVisibility(View.GONE, this)
                }
            }
        }
    }

    /**
     * Request code 2 makes onActivityResult reload the list after a successful edit; the current
     * category, if any, goes along as "category".
     */
    fun openAddAd() {
        val intent = Intent(this, AdEditActivity::class.java).apply {
            currentCategory?.let { putExtra("category", it) }
        }
        if (!startActivityForResultSafe(0x2, intent)) {
            showStringResource(StringIds.ErrorTryAgain)
        }
    }

    /**
     * data must be non-null; its vibrate flag selects SERVER_FAULT, otherwise CONNECTION_ERROR.
     */
    fun showError(data: ConfigData?) {
        val textView = progressText ?: return
        BaseActivity.setProgressText(
            this,
            textView,
            if (data!!.vibrate) MessageKind.SERVER_FAULT else MessageKind.CONNECTION_ERROR,
            false,
            0x4
        )
    }

    fun loadAds() {
        // Until the server time is known, loading is retried after 1 s through AdListUpdater with
        // mode 1.
        if (AppState.serverTime <= 1L) {
            MainThread.postDelayed2(1000L, AdListUpdater(this, 1))
            return
        }

        // With a category, "ad_list" is sent once per id, and progress display depends on whether
        // any categories are loaded. Without one, "ad_count" or "ad_categories" is sent on every
        // call, unguarded by requestedIds.
        val category = currentCategory
        if (category != null) {
            val categoryId = category.id
            if (categoryId != null && requestedIds.add(categoryId)) {
                if ((App.adCategories?.size ?: 0) > 0) {
                    setProgressVisibility(true)
                    hideLoading()
                } else {
                    setProgressVisibility(false)
                    MainThread.postDelayed2(667L, retryRunnable)
                }
                val loader = AdListCallback(this, ++requestCounter, categoryId)
                val sb = TelemetryCollector.regionBuilder
                sb.setLength(0)
                QueryParams.appendEncodedParam("id", categoryId, sb)
                loader.send(0x0, "ad_list", sb.toString())
            }
        } else {
            if ((App.adCategories?.size ?: 0) > 0) {
                setProgressVisibility(true)
                hideLoading()
            } else {
                setProgressVisibility(false)
                MainThread.postDelayed2(667L, retryRunnable)
            }
            if (requestAdCount) {
                val categoryLoader = AdListCallback2(this, ++requestCounter)
                categoryLoader.send(0x0, "ad_count", "")
            } else {
                val adListLoader = AdListLoader(this, ++requestCounter)
                adListLoader.send(0x0, "ad_categories", "")
            }
        }
    }

    /**
     * Shared across all instances; idSearchKey and adIndexKey are mutable keys whose id is set
     * just before an indexOf lookup.
     */
    companion object Helpers {
        @JvmField
        val loadedAds = arrayListOf<Any>()
        @JvmField
        val idSearchKey = Product()
        @JvmField
        val adIndexKey = AdItem()

        @JvmStatic
        fun showViews(vararg views: View?) {
            val products = App.adCategories
            // Views show only when categories exist and
            // App.userLevel is at least 2.
            val visibility = if (products != null && !products.isEmpty() && App.userLevel >= 2) View.VISIBLE else View.GONE
            // Null entries are skipped, so callers may pass an action view that does not exist.
            for (view in views) {
                view?.let { ErrorReporter.setVisibility(visibility, it) }
            }
        }
    }
}
