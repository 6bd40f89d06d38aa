/*
 * Shows a rating and review form for the current order and keeps its input in one Filter: the
 * amount (fromTime), the base amount (toTime), the rating (limit), the comment (title), the chosen
 * negative option ids (items) and the chosen positive choice ids (extraItems). onCreate sets the
 * layout. onPostCreate fills that Filter from saved state or the launch intent, or from App's
 * order amounts, then wires the holder's views. bindViews rebuilds either the negative item rows
 * or the positive choice tabs for a rating. showItemMenu and toggleItem change single rows and
 * tabs and the Filter lists. onSaveInstanceState writes the text fields back into the Filter and
 * parcels it, and updateWindowFlags closes the screen once the current order changes.
 */
package activities

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Checkable
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import animators.TextViewUpdater
import app.App
import app.AppState
import app.ui.ClickHandler
import app.ui.ConstantsProvider
import app.ui.DispatchRunnable
import app.ui.FocusReleaseTask
import app.ui.InputTextWatcher
import app.ui.PassengerReviewLazyProvider
import app.ui.TabFadeListener
import app.ui.TextBuffers
import app.sound.FeatureFlags as SdkLevel
import app.model2.Filter
import app.model2.ImageChoice
import app.model2.Labeled
import app.model2.ItemSet
import model.OrderTitles
import app.util.CommonUtils as Amounts
import app.compat.ParcelableExtras as TypedParcels
import app.review.PassengerReviewTagListener
import app.review.ReviewChildrenApplier
import app.review.ReviewClickListener
import app.review.ReviewMenuItemClickListener
import app.review.ReviewViewHolder
import app.res.ids.StringRes as StringIds
import app.callback.TaskRunner
import app.res.ids.LayoutRes as Layouts
import app.res.ids.StringRes
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.MainMenuItem as MoneyFormat
import app.util2.MultiTextWatcher
import app.util2.PlaceholderDrawable
import app.util2.TypefaceHelper

class PassengerReviewActivity : BaseDriverActivity() {
    /**
     * Each Lazy here uses LazyThreadSafetyMode.NONE, so its provider runs on the first read
     * without locking and later reads return the same value; reads must stay on one thread. The
     * casts at the use sites fix their types: maxMegapixels is the ReviewViewHolder, pendingError
     * and captureFlags are the checked and unchecked icons, cameraApps, altCameraApps, minimalMode
     * and minMegapixels are ForegroundColorSpans, launchFailed and pendingPermissionRetry are hint
     * strings, waitingForCamera is a label length threshold, and selectedApp and requestTag are
     * click listeners.
     */
    @JvmField
    val cameraApps: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 11))
    @JvmField
    val altCameraApps: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 12))
    @JvmField
    val darkThemeColor: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 13))
    @JvmField
    val maxMegapixels: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 2))
    @JvmField
    val pendingError: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 4))
    /**
     * Created on the first rating-4 pass of bindViews and reused on later passes, so each pass
     * registers the same listener object on the tabs.
     */
    @JvmField
    var outputFile: TabFadeListener? = null
    @JvmField
    val lightThemeColor: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 6))
    @JvmField
    val minMegapixels: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 1))
    @JvmField
    val captureFlags: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 3))
    /**
     * The order id seen in onPostCreate; updateWindowFlags compares the current order against it.
     */
    @JvmField
    var pathMatcher: String? = null
    @JvmField
    val selectedApp: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 7))
    @JvmField
    val minimalMode: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 0))
    @JvmField
    val launchFailed: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 9))
    /**
     * The provider is not tied to this activity, but the lazy caches its result, so every read of
     * filter in one activity instance returns the same Filter that onSaveInstanceState parcels.
     */
    @JvmField
    val waitingForPleaseWait: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, ConstantsProvider(9))
    @JvmField
    val waitingForCamera: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 10))
    @JvmField
    val requestTag: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 5))
    @JvmField
    val pendingPermissionRetry: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PassengerReviewLazyProvider(this, 8))
    override fun isBackHandlingEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A finishing activity never sets its content, and onPostCreate then returns at its
        // contentViewSet check.
        if (!isFinishing) {
            setContentViewSafe(Layouts.passenger_review)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!contentViewSet) {
            return
        }
        // Without a current order the method stops before pathMatcher is set, so it stays null and
        // the next updateWindowFlags call finishes the screen.
        val orderId = AppState.currentOrder().second ?: return
        pathMatcher = orderId
        val filter = filter
        var title: String? = null
        // Saved state comes first, the launch intent is the fallback
        var parcelable: Filter? = null
        if (savedInstanceState != null) {
            // A failed read is reported and treated as no saved state. Without typedParcelables
            // the untyped getter is used, and its "as? Filter" turns a value of any other type
            // into null.
            val parcelable2: Result<Parcelable?> = runCatching {
                if (SdkLevel.typedParcelables) {
                    TypedParcels.getPassengerReview(savedInstanceState) as Parcelable?
                } else {
                    savedInstanceState.getParcelable<Parcelable>("passenger_review") as? Filter
                }
            }
            val runtimeCause5 = parcelable2.exceptionOrNull()
            if (runtimeCause5 != null) {
                ErrorReporter.report(runtimeCause5)
            }
            parcelable = parcelable2.getOrNull() as Filter?
        }
        if (parcelable == null) {
            val intent = intent
            if (intent != null) {
                val parcelable3: Result<Parcelable?> = runCatching {
                    if (SdkLevel.typedParcelables) {
                        TypedParcels.getPassengerReviewExtra(intent) as Parcelable?
                    } else {
                        intent.getParcelableExtra<Parcelable>("passenger_review") as? Filter
                    }
                }
                val runtimeCause2 = parcelable3.exceptionOrNull()
                if (runtimeCause2 != null) {
                    ErrorReporter.report(runtimeCause2)
                }
                parcelable = parcelable3.getOrNull() as Filter?
            }
        }
        // j becomes the amount shown in tailEdit and i the rating, both taken from the restored
        // Filter or from defaults.
        val j: Long
        val i: Int
        if (parcelable != null) {
            filter.items = parcelable.items
            filter.extraItems = parcelable.extraItems
            title = parcelable.title
            filter.title = title
            j = parcelable.fromTime
            filter.fromTime = j
            filter.toTime = parcelable.toTime
            i = parcelable.limit
            filter.limit = i
        } else {
            // With no restored Filter the amount is the order total minus the base amount, floored
            // at zero: total 1500 and base 1000 give 500, base 0 gives 1500, base 2000 gives 0.
            // The rating i is -1, so no stars or rating views are bound.
            val timeBias = App.orderBaseAmount
            filter.toTime = timeBias
            val total = App.orderTotalAmount
            j = Math.max(0L, if (timeBias > 0L) total - timeBias else total)
            i = -1
        }
        // Fills the title format with the string resource that OrderTitles returns for index 3 and
        // the current App.orderKind.
        setTitleText(getString(StringRes.CloseOrderFmt, getString(OrderTitles.titleRes(3, App.orderKind, true))))
        val maxMegapixels = maxMegapixels.value as ReviewViewHolder
        // The amount input is only offered while this flag bit is clear
        if (App.featureFlags and 0x8000L == 0L) {
            ErrorReporter.setVisibility(View.VISIBLE, maxMegapixels.maxHeightFrame)
            ErrorReporter.setVisibility(View.VISIBLE, maxMegapixels.ratingRow)
            val tailEdit = maxMegapixels.tailEdit
            val buffer = TextBuffers.shared
            MoneyFormat.appendMoney(buffer, j, null, false, false)
            val amountText = buffer.toString()
            val positiveButton = maxMegapixels.positiveButton
            // Text already in tailEdit at this point gets the cursor at its end; an empty field
            // disables the positive button until the watcher reacts to typed text.
            val length = tailEdit.length()
            if (length > 0) {
                tailEdit.setSelection(length)
            } else {
                positiveButton.setEnabled(false)
            }
            // The watcher is added before setText, so it also sees the initial amount and not only
            // the user's edits.
            tailEdit.addTextChangedListener(
                InputTextWatcher(
                    0L,
                    tailEdit,
                    TextViewUpdater(positiveButton, 3),
                    1
                )
            )
            tailEdit.setText(amountText)
            tailEdit.setOnEditorActionListener(FocusReleaseTask(this, tailEdit))
        } else {
            ErrorReporter.setVisibility(View.GONE, maxMegapixels.maxHeightFrame)
            ErrorReporter.setVisibility(View.GONE, maxMegapixels.ratingRow)
        }
        val commentEdit = maxMegapixels.commentEdit
        commentEdit.addTextChangedListener(MultiTextWatcher(commentEdit, 1))
        // All stars share one click listener, and each star gets the whole stars array.
        val theme = maxMegapixels.stars
        val onClickListener = ReviewClickListener(this, maxMegapixels)
        for (ratingStar in theme) {
            ratingStar.setOnClickListener(onClickListener)
            ratingStar.stars = theme
        }
        maxMegapixels.scrollView.setIndicator(maxMegapixels.frame)
        maxMegapixels.negativeButton.setOnClickListener(ClickHandler(this, 8))
        maxMegapixels.positiveButton.setOnClickListener(ReviewClickListener(maxMegapixels, this))
        // The keyboard starts hidden, and the window resizes when it opens so the form stays
        // reachable.
        this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Only a restored Filter with a rating of 0 or more binds the rating views. previousRating
        // -1 means reused negative rows are treated as coming from no rating, and the comment is
        // set after the hint has been chosen.
        if (i >= 0) {
            bindViews(maxMegapixels, i, -1)
            commentEdit.setText(title)
        }
    }

    /**
     * Null and placeholder drawables are ignored. The drawable goes to the first tab whose icon
     * tag equals requestId, which is the lastSegment file name set by bindViews or toggleItem.
     */
    public override fun onImageLoaded(drawable: Drawable?, imageId: String?, requestId: String?) {
        if (drawable == null || drawable is PlaceholderDrawable) {
            return
        }
        val tabLayout = (maxMegapixels.value as ReviewViewHolder).tabs
        // Hidden tabs are searched as well, and the search stops at the first tab whose icon tag
        // matches requestId.
        for (i in 0 until tabLayout.getTabCount()) {
            val customView = tabLayout.getTabAt(i)?.customView as ViewGroup?
            if (customView != null) {
                val imageView = customView.getChildAt(0) as ImageView
                val str = imageView.getTag() as? String
                if (str != null && str == requestId) {
                    imageView.setImageDrawable(drawable)
                    return
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val filter = filter
        val maxMegapixels = maxMegapixels.value as ReviewViewHolder
        // The rating and the chosen ids are already in the Filter, because bindViews, showItemMenu
        // and toggleItem write them directly. Only the two text fields are copied here.
        filter.title = maxMegapixels.commentEdit.getText().toString()
        val timeBias = filter.toTime
        // A negative parse result falls back to the same default as onPostCreate: with total 1200
        // and base 200 the saved amount is 1000.
        val parseAmount = Amounts.parseAmount(maxMegapixels.tailEdit.getText().toString(), null, this, timeBias, false)
        filter.fromTime = if (parseAmount < 0L) {
            Math.max(
                0L,
                if (timeBias > 0L) {
                    App.orderTotalAmount - timeBias
                } else {
                    App.orderTotalAmount
                }
            )
        } else {
            parseAmount
        }
        outState.putParcelable("passenger_review", filter)
    }

    override fun updateWindowFlags(f: Int) {
        super.updateWindowFlags(f)
        val orderId = AppState.currentOrder().second
        // The screen finishes when there is no current order or when its id differs from the one
        // captured in onPostCreate.
        if (orderId != null && orderId == pathMatcher) {
            return
        }
        finish()
    }

    /** The amount field's send action (IME action 4, FocusReleaseTask) submits like the positive button. */
    fun onReviewInputDone() {
        val positiveButton = (maxMegapixels.value as ReviewViewHolder).positiveButton
        if (positiveButton.isEnabled) {
            positiveButton.performClick()
        }
    }

    /**
     * These two icons are the fallback images for selected and unselected positive tabs whose own
     * drawable is not cached.
     */
    fun checkedIcon(): Drawable? = pendingError.value as Drawable?

    fun uncheckedIcon(): Drawable? = captureFlags.value as Drawable?

    val filter: Filter
        get() = waitingForPleaseWait.value as Filter

    /**
     * Forwards the inset values to the holder as well, so its views get the same margins as the
     * base layout.
     */
    public override fun applyPaddings(left: Int, top: Int, right: Int, bottom: Int, navBarHeight: Int) {
        super.applyPaddings(left, top, right, bottom, navBarHeight)
        (maxMegapixels.value as ReviewViewHolder).setMargins(left, top, right, bottom, navBarHeight)
    }

    /**
     * rating is the index of the highest selected star, or -1 for none, and it is stored in
     * filter.limit. previousRating only matters for reused negative rows. Rows and tabs are
     * matched to data by position, reused when they exist, and any extra ones are hidden rather
     * than removed.
     */
    fun bindViews(holder: ReviewViewHolder, rating: Int, previousRating: Int) {
        val filter = filter
        val priceRow = holder.commentEdit
        val footer = holder.buttonRow
        val selection = holder.footerFrame
        ErrorReporter.setVisibility(View.VISIBLE, priceRow)
        val stars = holder.stars
        val len = stars.size
        // With 5 stars and rating 2, stars 0 to 2 are selected and stars 4 down to 3 are cleared;
        // rating -1 skips the first loop and clears all of them.
        if (rating >= 0) {
            for (index in 0..rating) {
                stars[index].isSelected = true
            }
        }
        for (index in len - 1 downTo rating + 1) {
            stars[index].isSelected = false
        }
        filter.limit = rating
        val tagCursor: String
        // Rating 4 shows the positive choices as tabs, any other rating the negative items
        if (rating != 4) {
            // The hint is only set when it differs from the current one, which avoids relayout
            // when bindViews runs again for the same kind of rating.
            tagCursor = launchFailed.value as String
            val currentHint = priceRow.getHint()
            if (currentHint == null || !tagCursor.contentEquals(currentHint)) {
                priceRow.setHint(tagCursor)
            }
            ErrorReporter.setVisibility(View.GONE, selection)
            val itemList = App.negativeItemSets
            // The child count is read before any inflation. shown counts the rows placed so far,
            // so a row is reused while shown is below the old count and appended otherwise.
            val driverCount = footer.getChildCount()
            var shown = 0
            if (itemList != null && itemList.size != 0) {
                ErrorReporter.setVisibility(View.VISIBLE, footer)
                val today = App.enabledNegativeIds
                for (item in itemList) {
                    val str = item.id
                    val filterItems = item.items
                    // Without an allow list everything is shown
                    val isVisible: Boolean
                    // A set with an id is shown only when that id is allowed. A set without an id
                    // is shown when any of its options has an allowed id, and a set with neither
                    // is hidden.
                    if (today == null) {
                        isVisible = true
                    } else if (str != null && str.length != 0) {
                        isVisible = str in today
                    } else if (filterItems != null) {
                        var found = false
                        for (allowedId in today) {
                            for (filterItem in filterItems) {
                                if (filterItem != null && filterItem.id == allowedId) {
                                    found = true
                                    break
                                }
                            }
                        }
                        isVisible = found
                    } else {
                        isVisible = false
                    }
                    // Sets with no id and no options are skipped even when the allow list is null.
                    if (!isVisible ||
                        !((str != null && str.length != 0) || (filterItems != null && filterItems.size != 0))
                    ) {
                        continue
                    }
                    val groupView: ViewGroup
                    if (driverCount <= shown) {
                        groupView = layoutInflater.inflate(Layouts.passenger_review_negative_item, footer, false) as ViewGroup
                        groupView.setOnClickListener(selectedApp.value as PassengerReviewTagListener)
                        groupView.tag = item
                        // A new row shows the first option, in the order of filter.items, that
                        // belongs to this set. It is then checked, and its label's tag holds that
                        // option's id.
                        var labeled: Labeled? = null
                        if (filterItems != null && filterItems.size > 0) {
                            val tags = filter.items
                            if (tags != null) {
                                search@ for (index in 0 until tags.size) {
                                    val id = tags[index]
                                    if (id.length > 0) {
                                        for (filterItem in filterItems) {
                                            if (id == filterItem?.id) {
                                                labeled = filterItem
                                                break@search
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        val selectButton = groupView.getChildAt(0) as TextView
                        if (labeled == null) {
                            val label = item.name
                            // The text is only replaced when it differs. A null label clears the
                            // field and also clears the tag.
                            if (if (label == null) selectButton.length() > 0 else !selectButton.getText().contentEquals(label)) {
                                selectButton.setText(label ?: "")
                                selectButton.setTag(null)
                            }
                        } else {
                            val tag = labeled.name
                            if (if (tag == null) selectButton.length() > 0 else !selectButton.getText().contentEquals(tag)) {
                                selectButton.setText(tag ?: "")
                                selectButton.setTag(labeled.id)
                            }
                            (groupView.getChildAt(1) as Checkable).setChecked(true)
                        }
                        TypefaceHelper.resetRegularTypeface(selectButton)
                        // The row is added at index shown, so the rows keep the order of
                        // App.negativeItemSets.
                        footer.addView(groupView, shown)
                    } else {
                        groupView = footer.getChildAt(shown) as ViewGroup
                        val tagName = groupView.tag as? ItemSet
                        if (tagName != null) {
                            if (tagName.id != str) {
                                groupView.setTag(item)
                            }
                            // Checked rows are only reset when the previous rating was not 0 to 3,
                            // that is -1 or 4. Moving between negative ratings keeps the choices,
                            // while returning from rating 4 clears them.
                            val isPerTagEdit =
                                if (!(previousRating >= 0 && previousRating < 4)) {
                                    groupView.getChildAt(1) as Checkable
                                } else {
                                    null
                                }
                            if (isPerTagEdit != null && isPerTagEdit.isChecked()) {
                                isPerTagEdit.setChecked(false)
                                val label = item.name
                                val orderId = groupView.getChildAt(0) as TextView
                                if (if (label == null) orderId.length() > 0 else !orderId.getText().contentEquals(label)) {
                                    orderId.setText(label ?: "")
                                    orderId.setTag(item.id)
                                }
                                // Walks filter.items from the end so removeAt does not shift
                                // indexes still to be visited. Every id that belongs to this set's
                                // options is dropped.
                                if (filterItems != null && filterItems.size > 0) {
                                    val tags = filter.items
                                    if (tags != null) {
                                        for (index in tags.size - 1 downTo 0) {
                                            val id = tags[index]
                                            if (id.length > 0) {
                                                for (filterItem in filterItems) {
                                                    if (id == filterItem?.id) {
                                                        tags.removeAt(index)
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ErrorReporter.setVisibility(View.VISIBLE, groupView)
                    shown += 1
                }
            } else {
                ErrorReporter.setVisibility(View.GONE, footer)
            }
            // Rows left over from an earlier pass with more visible sets are hidden, and this also
            // covers the case where no sets are shown at all.
            while (shown < driverCount) {
                ErrorReporter.setVisibility(View.GONE, footer.getChildAt(shown))
                shown += 1
            }
        } else {
            tagCursor = pendingPermissionRetry.value as String
            val currentHint = priceRow.getHint()
            if (currentHint == null || !tagCursor.contentEquals(currentHint)) {
                priceRow.setHint(tagCursor)
            }
            ErrorReporter.setVisibility(View.GONE, footer)
            val label = App.positiveChoices
            if (label != null && label.size != 0) {
                ErrorReporter.setVisibility(View.VISIBLE, selection)
                val viewPager = holder.tabs
                val startPadding = holder.topDivider
                val endPadding = holder.bottomDivider
                ErrorReporter.setVisibility(View.VISIBLE, startPadding)
                ErrorReporter.setVisibility(View.VISIBLE, endPadding)
                // The listener is created once, but it is registered for scroll and layout changes
                // on every rating-4 pass.
                var tabFadeListener = outputFile
                if (tabFadeListener == null) {
                    tabFadeListener = TabFadeListener(viewPager, startPadding, endPadding, 1)
                    outputFile = tabFadeListener
                }
                viewPager.setOnScrollChangeListener(tabFadeListener)
                viewPager.addOnLayoutChangeListener(tabFadeListener)
                // The tab count is read before any tab is added, so idx marks where reuse ends and
                // new tabs begin.
                val count = viewPager.getTabCount()
                val itemList = App.enabledPositiveIds
                // Choices whose icons are not cached yet
                val q = ArrayList<ImageChoice>()
                val cacheMap = AppState.getCacheMap()
                var idx = 0
                for (choice in label) {
                    val id = choice.id
                    if (id == null || id.length == 0) {
                        continue
                    }
                    // A null App.enabledPositiveIds shows every choice that has an id; a non-null
                    // list shows only the ids it contains.
                    if (itemList != null && id !in itemList) {
                        continue
                    }
                    if (count <= idx) {
                        val posChildViews = layoutInflater.inflate(Layouts.passenger_review_positive_item, viewPager, false) as ViewGroup
                        posChildViews.setOnClickListener(requestTag.value as ReviewChildrenApplier)
                        posChildViews.tag = choice
                        // A new tab counts as chosen when its id is already in filter.extraItems,
                        // as happens after a restore.
                        val isPerTagEdit = filter.extraItems
                        var selectedTab = false
                        if (isPerTagEdit != null) {
                            for (index in 0 until isPerTagEdit.size) {
                                if (id == isPerTagEdit[index]) {
                                    selectedTab = true
                                    break
                                }
                            }
                        }
                        val tabLabel = posChildViews.getChildAt(1) as TextView
                        tabLabel.setText(choice.name)
                        TypefaceHelper.resetRegularTypeface(tabLabel)
                        val newTab = viewPager.newTab()
                        newTab.setCustomView(posChildViews)
                        viewPager.addTab(newTab, false)
                        if (selectedTab) {
                            // toggleItem selects the fresh tab and sets its icon. Its contains
                            // check keeps the id from being added to extraItems twice.
                            toggleItem(posChildViews)
                        } else {
                            // The icon tag is set even when the drawable is not cached yet, so
                            // onImageLoaded can fill it in later.
                            val oldTag = lastSegment(choice.image)
                            if (oldTag != null && oldTag.length != 0) {
                                val drawable = cacheMap[oldTag] as Drawable?
                                val imageView = posChildViews.getChildAt(0) as ImageView
                                if (drawable != null && drawable !is PlaceholderDrawable) {
                                    imageView.setImageDrawable(drawable)
                                } else {
                                    q.add(choice)
                                }
                                imageView.setTag(oldTag)
                            }
                        }
                    } else {
                        val customView = viewPager.getTabAt(idx)?.customView as ViewGroup?
                        if (customView != null) {
                            ErrorReporter.setVisibility(View.VISIBLE, customView)
                            val tag2 = customView.tag as? ImageChoice
                            if (tag2 == null || tag2.id != id) {
                                customView.tag = choice
                            }
                            // A reused tab keeps its selected state, and its icon path follows
                            // that state: imageSelect when selected, image otherwise.
                            val path =
                                if (customView.isSelected) {
                                    choice.imageSelect
                                } else {
                                    choice.image
                                }
                            val oldTag = lastSegment(path)
                            if (oldTag != null && oldTag.length != 0) {
                                val imageView = customView.getChildAt(0) as ImageView
                                val drawable = cacheMap[oldTag] as Drawable?
                                if (drawable != null && drawable !is PlaceholderDrawable) {
                                    // The drawable is only set again when the icon's tag is not
                                    // already this file name.
                                    val iViewGroup = imageView.getTag() as? String
                                    if (iViewGroup == null || iViewGroup != oldTag) {
                                        imageView.setImageDrawable(drawable)
                                    }
                                } else {
                                    // On a cache miss the choice is queued and the stock icon
                                    // matching the selection is shown, while the tag below still
                                    // gets the file name.
                                    q.add(choice)
                                    imageView.setImageDrawable(
                                        if (customView.isSelected()) {
                                            checkedIcon()
                                        } else {
                                            uncheckedIcon()
                                        }
                                    )
                                }
                                imageView.setTag(oldTag)
                            }
                            val label2 = customView.getChildAt(1) as TextView
                            val tag = choice.name
                            if (if (tag == null) label2.length() > 0 else !label2.getText().contentEquals(tag)) {
                                label2.setText(tag ?: "")
                            }
                        }
                    }
                    idx += 1
                }
                // The queue of uncached choices is posted to the main thread together with this
                // activity, even when it is empty.
                MainThread.post2(TaskRunner(23, this, q))
                // When more tabs were shown than existed before, remaining is zero or negative and
                // no tab is hidden.
                val remaining = count - idx
                for (offset in 0 until remaining) {
                    val group = viewPager.getTabAt(idx + offset)?.customView as ViewGroup?
                    if (group != null) {
                        ErrorReporter.setVisibility(View.GONE, group)
                    }
                }
            } else {
                ErrorReporter.setVisibility(View.GONE, selection)
            }
        }
        // Runs on both branches after the hint and the visible rows or tabs have changed.
        priceRow.requestLayout()
    }

    /**
     * A set that has options opens a popup menu, and a set without options toggles its row's
     * checkbox directly. Both paths keep filter.items in step with what the row shows.
     */
    fun showItemMenu(group: ViewGroup) {
        val tag = group.tag as? ItemSet
        val items = tag?.items
        val length = items?.size ?: 0
        if (items != null && length > 0) {
            val itemId = PopupMenu(this, group)
            val menu = itemId.getMenu()
            val allowedIds = App.enabledNegativeIds
            val regularSpan = TypefaceHelper.regularSpan
            val mediumSpan = TypefaceHelper.mediumSpan
            for (i in 0 until length) {
                val clipView = items[i]
                if (clipView != null) {
                    val label = clipView.name
                    val optionId = clipView.id
                    // A non-empty allow list hides every option not on it
                    var isExcluded = false
                    if (allowedIds != null && allowedIds.size != 0) {
                        isExcluded = true
                        for (allowedId in allowedIds) {
                            if (optionId == allowedId) {
                                isExcluded = false
                                break
                            }
                        }
                    }
                    if (!isExcluded) {
                        val labelLength = label?.length ?: 0
                        // Labels at least as long as the waitingForCamera threshold get the
                        // regular span, and shorter ones the medium span; with a threshold of 20,
                        // a 25-character label is regular.
                        val span = if (labelLength >= (waitingForCamera.value as Number).toInt()) {
                            regularSpan
                        } else {
                            mediumSpan
                        }
                        val spannable = SpannableString(label ?: "")
                        // Text typed at either edge does not extend the span.
                        spannable.setSpan(span, 0, labelLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val menuItem = menu.add(spannable)
                        // Options with an empty id or label still appear but get no click
                        // listener, so choosing them only closes the menu.
                        if (optionId != null && optionId.length != 0 && label != null && label.length != 0) {
                            menuItem.setOnMenuItemClickListener(ReviewMenuItemClickListener(clipView, this, group))
                        }
                    }
                }
            }
            // darkTheme picks the colour spans: minimalMode and minMegapixels when true,
            // cameraApps and altCameraApps otherwise.
            val isPerTagEdit = darkTheme
            // Remove is only offered while the row is checked. It gets a
            // ReviewMenuItemClickListener with a null option.
            if ((group.getChildAt(1) as Checkable).isChecked()) {
                val removeText = SpannableString(getString(StringIds.Remove))
                val removeLength = removeText.length
                removeText.setSpan(if (isPerTagEdit) {
                    minimalMode.value as ForegroundColorSpan
                } else {
                    cameraApps.value as ForegroundColorSpan
                }, 0, removeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                removeText.setSpan(mediumSpan, 0, removeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                menu.add(removeText).setOnMenuItemClickListener(ReviewMenuItemClickListener(null, this, group))
            }
            val spannableString = SpannableString(getString(StringIds.Back))
            val backLength = spannableString.length
            spannableString.setSpan(if (isPerTagEdit) {
                minMegapixels.value as ForegroundColorSpan
            } else {
                altCameraApps.value as ForegroundColorSpan
            }, 0, backLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(mediumSpan, 0, backLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Back gets no listener, so choosing it only closes the menu.
            menu.add(spannableString)
            itemId.show()
            return
        }
        // From here on the set has no options, so the row itself is the choice and the set's own
        // id is what gets recorded.
        val v = group.getChildAt(1) as Checkable
        val isPerTagEdit = v.isChecked()
        v.setChecked(!isPerTagEdit)
        val itemId = tag?.id
        if (itemId != null && itemId.length != 0) {
            val filter = filter
            var list2 = filter.items
            if (list2 == null) {
                list2 = ArrayList()
                filter.items = list2
            }
            val textView = group.getChildAt(0) as TextView
            // Checking adds the set id and removes the id previously held in the label's tag.
            // Unchecking removes the set id and clears the tag, so onSaveInstanceState parcels the
            // current choice.
            if (!isPerTagEdit) {
                val itemId2 = textView.tag as? String
                if (itemId2 == null || itemId2 != itemId) {
                    list2.add(itemId)
                    (list2 as MutableCollection<String?>).remove(itemId2)
                    textView.tag = itemId
                }
            } else {
                list2.remove(itemId)
                textView.tag = null
            }
        }
    }

    companion object {
        const val tempFile = 0

        // Returns the text after the last '/', or null when there is none
        @JvmStatic
        fun lastSegment(str: String?): String? {
            // With "a/b/c.png" the result is "c.png". "a/b/" gives null because the slash is the
            // last character, and "c.png" gives null because it has no slash.
            if (str != null && str.length != 0) {
                val index = str.lastIndexOf('/')
                if (index >= 0 && index < str.length - 1) {
                    return str.substring(index + 1)
                }
            }
            return null
        }
    }

    /**
     * Flips the tab's selection, updates its icon and adds or removes the choice id in
     * filter.extraItems. The icon's tag is set to the file name only when that name can later
     * match onImageLoaded; otherwise the tag is cleared.
     */
    fun toggleItem(group: ViewGroup) {
        val selected = group.isSelected
        group.isSelected = !selected
        val tagId = group.tag as? ImageChoice
        val driverService = driverService
        // A tab without an ImageChoice tag only gets the stock icon. Its selection still flips,
        // but no id is recorded.
        if (tagId == null) {
            val imageView = group.getChildAt(0) as ImageView
            imageView.setImageDrawable(if (!selected) checkedIcon() else uncheckedIcon())
            imageView.setTag(null)
        } else if (driverService == null) {
            val imagePath = lastSegment(if (!selected) tagId.imageSelect else tagId.image)
            if (imagePath != null && imagePath.length != 0) {
                val drawable = AppState.getCacheMap()[imagePath] as Drawable?
                if (drawable != null && drawable !is PlaceholderDrawable) {
                    val imageView = group.getChildAt(0) as ImageView
                    val oldTag = imageView.getTag() as? String
                    if (oldTag == null || oldTag != imagePath) {
                        imageView.setImageDrawable(drawable)
                        imageView.setTag(imagePath)
                    }
                } else {
                    val imageView = group.getChildAt(0) as ImageView
                    imageView.setImageDrawable(if (!selected) checkedIcon() else uncheckedIcon())
                    imageView.setTag(null)
                }
            } else {
                val imageView = group.getChildAt(0) as ImageView
                imageView.setImageDrawable(if (!selected) checkedIcon() else uncheckedIcon())
                imageView.setTag(null)
            }
        } else {
            // selected is the state before the flip, so a tab becoming selected uses imageSelect
            // and a tab being cleared uses image.
            val imagePath2 =
                if (!selected) {
                    tagId.imageSelect
                } else {
                    tagId.image
                }
            val fileName = lastSegment(imagePath2)
            if (fileName != null && fileName.length != 0) {
                val cached = AppState.getCacheMap()[fileName] as Drawable?
                val imageView = group.getChildAt(0) as ImageView
                if (cached != null && cached !is PlaceholderDrawable) {
                    val oldTag = imageView.getTag() as? String
                    if (oldTag == null || oldTag != fileName) {
                        imageView.setImageDrawable(cached)
                        imageView.setTag(fileName)
                    }
                } else {
                    // The stock icon is shown while the request is posted. The tag is set to the
                    // file name that onImageLoaded matches against.
                    imageView.setImageDrawable(if (!selected) checkedIcon() else uncheckedIcon())
                    val imagePath = tagId.id
                    // A request is posted only when both the choice id and the full path are
                    // non-empty. Otherwise the stock icon stays and the previous tag is left
                    // unchanged.
                    if (imagePath != null && imagePath.length != 0 && imagePath2 != null && imagePath2.length != 0) {
                        MainThread.post2(DispatchRunnable(driverService, imagePath, imagePath2, fileName, 4))
                        imageView.setTag(fileName)
                    }
                }
            } else {
                val imageView = group.getChildAt(0) as ImageView
                imageView.setImageDrawable(if (!selected) checkedIcon() else uncheckedIcon())
                imageView.setTag(null)
            }
        }
        val filter = filter
        var itemTag = filter.extraItems
        if (itemTag == null) {
            itemTag = ArrayList()
            filter.extraItems = itemTag
        }
        // The contains check keeps extraItems free of duplicates when toggleItem is called for a
        // tab whose id was restored there.
        if (!selected) {
            val tags2 = tagId?.id
            if (tags2 != null && tags2.length != 0 && !itemTag.contains(tags2)) {
                itemTag.add(tags2)
            }
        } else {
            val tags2 = tagId?.id
            if (tags2 != null && tags2.length != 0) {
                itemTag.remove(tags2)
            }
        }
    }

}
