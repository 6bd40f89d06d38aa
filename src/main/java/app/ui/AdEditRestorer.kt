/*
 * Rebuilds the ad editor form when the activity starts. On a fresh start it reads the launching
 * intent, and on recreation it reads the saved-instance Bundle. Either way it fills the what,
 * amount and comment inputs, the currency holder and the activity's draft. It then sets the price
 * label, the date row, the title, the category spinner and the button listeners from that state.
 * The category, timestamp, hasTime and bitmapCount fields are written early in invoke and read
 * later in it, and restoreBitmaps depends on bitmapCount being set first. Four helpers read
 * Parcelables under a feature flag; each one reports a failure and returns null.
 */
package app.ui

import activities.AdEditActivity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.App
import ads.AdItem
import app.model2.Product
import app.model2.TimedState
import app.db.WriteRecord
import kotlin.jvm.internal.Ref.ObjectRef as ResponseHolder
import app.sound.Globals
import app.LocalizedApplication
import app.sound.FeatureFlags
import app.res.ids.StringRes as Strings
import app.util2.MainMenuItem
import app.util2.ErrorReporter as Common
import app.util2.DateTimeUtils
import app.util2.LocaleNumberFormatter as NumberSymbols
import app.util2.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import java.io.File
import java.util.Calendar
import java.util.Collections
import app.res.ids.StringRes as UiStrings
import util.XSpinner

// Restores the ad editor's state from the saved instance state or, on a fresh start,
// from the category and item passed in the launching intent.
class AdEditRestorer(
        private val savedState: Bundle?,
        private val activity: AdEditActivity,
        private val whatInput: EditText,
        private val currencyHolder: ResponseHolder<Any?>,
        private val amountInput: EditText,
        private val commentInput: EditText,
        private val views: PostFormViews,
        private val priceView: TextView,
        private val container: ViewGroup,
        private val spinner: XSpinner) {
    /**
     * Category taken from the intent or the Bundle. When it is null, an unset date hides the date
     * container, a set date shows it, and the time-of-day view depends only on hasTime.
     */
    private var category: Product? = null
    /**
     * Date in epoch milliseconds, which is how the restored branch feeds it into
     * Calendar.timeInMillis. A value of 0 means no date is set, and the date-row logic below
     * branches on that.
     */
    private var timestamp: Long = 0
    /**
     * True when the date carries a time of day. It comes from TimedState.enabled on a fresh start,
     * or from the seconds check on restore; the code only ever sets it to true.
     */
    private var hasTime: Boolean = false
    /**
     * Count read from the "bitmaps" key; restoreBitmaps walks indices 0 until this value.
     */
    private var bitmapCount: Int = 0
    /**
     * The scope is used only for restoreBitmaps' async tasks. The method returns early and
     * finishes the activity when the cached category list is empty, so in that case no button
     * listeners are wired.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        var draft: AdItem? = null
        var isNewAd = true
        if (savedState == null) {
            val extras = activity.intent
            // With no intent, the holder and draft stay untouched and the form opens as a new ad
            // with no date.
            if (extras == null) {
                timestamp = 0
                isNewAd = true
            } else {
                val intentCategory = getCategoryExtra(extras)
                category = intentCategory
                if (intentCategory != null) {
                    activity.lastCategory = intentCategory
                }
                draft = getItemExtra(extras)
                val itemId = draft?.id
                // The draft counts as an existing ad only when it has a non-null, non-empty id.
                // Otherwise it is dropped and the form opens as a new ad.
                if (draft != null && itemId != null && itemId.length != 0) {
                    val photo = draft.details
                    if (photo != null) {
                        whatInput.setText(photo.name)
                        whatInput.setSelection(whatInput.length())
                        val ts = photo.time
                        var parsed: TimedState? = null
                        if (ts != null) {
                            parsed = activity.parseTimestamp(ts)
                        }
                        // The date stays unset when the time string is null or empty, or when
                        // parseTimestamp returns null.
                        if (ts == null || ts.length == 0 || parsed == null) {
                            timestamp = 0
                        } else {
                            hasTime = parsed.enabled
                            timestamp = parsed.timestamp
                        }
                        val priceStr = photo.amount
                        val amountValue = photo.currency
                        val currency = Globals.orDefaultValue(amountValue)
                        currencyHolder.element = currency.currencyCode
                        // An amount of 0 leaves the amount input empty. The buffer is shared
                        // (restoreBitmaps uses it too), so it is cleared before appendMoney writes
                        // into it.
                        if (priceStr != 0L) {
                            val sb = TextBuffers.buffer
                            sb.setLength(0)
                            MainMenuItem.appendMoney(sb, priceStr, null, false, false)
                            amountInput.setText(sb)
                            amountInput.setSelection(amountInput.text.length)
                        }
                        commentInput.setText(photo.comment)
                    }
                    // The draft is handed to the activity even when details is null; its
                    // thumbnails are shown under its id.
                    activity.draft = draft
                    val d = draft.images
                    if (d != null) {
                        val newList = activity.showThumbnails(views, itemId, d, false)
                        // showThumbnails may hand back a different list; the draft is updated only
                        // when the identity changed.
                        if (newList !== d) {
                            draft.images = newList
                        }
                    }
                    isNewAd = false
                } else {
                    timestamp = 0
                    isNewAd = true
                    draft = null
                }
            }
        } else {
            val restoredCategory = getSavedCategory(savedState)
            category = restoredCategory
            if (restoredCategory != null) {
                activity.lastCategory = restoredCategory
            }
            // Missing key yields 0, which skips bitmap restoration entirely.
            bitmapCount = savedState.getInt("bitmaps", 0)
            // restoreBitmaps awaits every task it starts. So imageDrawables and pendingImages are
            // filled before showThumbnails runs below.
            if (bitmapCount > 0) {
                val dir = File(activity.getFilesDir(), "ad_edit")
                restoreBitmaps(scope, dir)
            }
            // Paths saved as already tried for upload are appended to, not replacing, the
            // activity's uploadingPaths.
            val tried = savedState.getStringArray("tried_to_upload")
            if (tried != null) {
                Collections.addAll(activity.uploadingPaths, *tried)
            }
            draft = getSavedItem(savedState)
            if (draft != null) {
                activity.draft = draft
                val d = draft.images
                if (d != null) {
                    val newList = activity.showThumbnails(views, draft.id, d, false)
                    if (newList !== d) {
                        draft.images = newList
                    }
                }
            }
            // Defaults to false, so a Bundle without "new" restores as an edit.
            isNewAd = savedState.getBoolean("new", false)
            whatInput.setText(savedState.getCharSequence("what", null))
            whatInput.setSelection(whatInput.length())
            timestamp = savedState.getLong("timestamp", 0L)
            // Timestamps are read in UTC. For example, a value whose UTC second is 1 keeps hasTime
            // false, and one whose second is 0 sets it true.
            if (timestamp != 0L) {
                val calendar = DateTimeUtils.utcCalendar
                calendar.timeInMillis = timestamp
                // A seconds field of 1 marks a timestamp stored without a time of day.
                if (calendar.get(Calendar.SECOND) != 1) {
                    hasTime = true
                }
            }
            val amountField = views.amountWatcher
            val amountText = savedState.getCharSequence("amount", "").toString()
            // The amount is saved as digits without a separator, and the separator goes in two
            // characters from the end. For example, "12345" with '.' becomes "123.45".
            if (amountText.isNotEmpty()) {
                val amountView = amountField.input
                if (amountView != null) {
                    val sb = amountField.auxView as StringBuilder
                    sb.setLength(0)
                    sb.append(amountText)
                    sb.insert(amountText.length - 2, (amountField.auxHolder as NumberSymbols).decimalSeparator)
                    amountView.setText(sb.toString())
                }
            }
            // The selection is placed on amountInput whether or not the amount watcher's view was
            // filled.
            amountInput.setSelection(amountInput.length())
            commentInput.setText(savedState.getCharSequence("comment", null))
            currencyHolder.element = savedState.getString("currency", null)
        }
        // If neither the intent nor the Bundle supplied a currency, the application's default
        // currency code is stored in the holder.
        var priceCode = currencyHolder.element as String?
        if (priceCode == null) {
            priceCode = LocalizedApplication.scope.currencyCode
            currencyHolder.element = priceCode
        }
        // An empty or null code gives the plain "Price:" label with a null tag. Otherwise the
        // label includes the code and the tag holds it.
        if (priceCode != null && priceCode.length != 0) {
            priceView.text = activity.getString(Strings.PriceColonCurrencyFmt, currencyHolder.element)
            priceView.tag = currencyHolder.element
        } else {
            priceView.setText(UiStrings.PriceColon)
            priceView.tag = null
        }
        val timeListView = views.timeText
        // With no date, the container is visible only when the category has bit 1 set. The label
        // is SetDate when bit 2 is clear and SetDateAndTime when it is set. For example, flags 3
        // show "SetDateAndTime", while flags 2 hide the row. The time-of-day view is always hidden
        // here.
        if (timestamp == 0L) {
            val currentCategory = category
            val flags = if (currentCategory != null) currentCategory.flags else 0
            if (currentCategory != null && (flags and 1) != 0) {
                Common.setVisibility(0, container)
                timeListView.setText(if ((flags and 2) == 0) Strings.SetDate else Strings.SetDateAndTime)
            } else {
                Common.setVisibility(8, container)
            }
            Common.setVisibility(8, views.timeLocal)
        } else {
            val currentCategory = category
            // The full date-time and time-of-day view appear only when hasTime is true and there
            // is no category or its bit 2 is set; otherwise only the date is shown. Below, the
            // container is hidden only when a category exists with bit 1 clear.
            if (hasTime && (currentCategory == null || (currentCategory.flags and 2) != 0)) {
                Common.setVisibility(0, views.timeLocal)
                timeListView.setText(DateTimeUtils.formatDateTime(activity, timestamp))
            } else {
                Common.setVisibility(8, views.timeLocal)
                timeListView.setText(DateTimeUtils.formatFullDate(activity, timestamp))
            }
            // The tag carries the timestamp as a Long for later reads of the chosen date.
            timeListView.setTag(java.lang.Long.valueOf(timestamp))
            Common.setVisibility(if (currentCategory == null || (currentCategory.flags and 1) != 0) 0 else 8, container)
        }
        // The title and paused2 both follow isNewAd.
        val titleRes = if (isNewAd) Strings.NewAdvertisement else Strings.EditAdvertisement
        activity.setTitleRes(titleRes)
        activity.paused2 = isNewAd
        val categories = App.adCategories
        // A null category cache means the categories are not loaded yet, so they are fetched. An
        // empty cache is treated as an error: a toast is shown and the activity finishes.
        if (categories == null) {
            activity.loadCategories(spinner, category, draft, views)
        } else {
            if (categories.size == 0) {
                ToastUtils.showToastRes(activity, Strings.ErrorTryAgain, false)
                activity.finish()
                return
            } else {
                activity.setupCategorySpinner(categories, spinner, category, draft, views)
            }
        }
        // Each listener gets an action code (1–4 here, 5 for publish); save uses a different
        // adapter with code 0.
        views.button1.setOnClickListener(AdEditClickListener(activity, 1))
        views.button2.setOnClickListener(AdEditClickListener(activity, 2))
        views.button3.setOnClickListener(AdEditClickListener(activity, 3))
        views.add.setOnClickListener(AdEditClickListener(activity, 4))
        views.save.setOnClickListener(ClickListenerAdapter(activity, 0))
        // Publishing is wired only for user levels above 1; otherwise the button is disabled and
        // has no listener.
        val pubVisible = App.userLevel
        val pub = views.publish
        if (pubVisible > 1) {
            pub.setOnClickListener(AdEditClickListener(activity, 5))
        } else {
            pub.isEnabled = false
        }
    }
    /**
     * Requires a non-null savedState (asserted with !!) and bitmapCount set by invoke. All
     * thumbnail and checksum tasks are started on ioScope before any is awaited, so they run
     * concurrently; results are then collected in index order.
     */
    internal suspend fun restoreBitmaps(scope: CoroutineScope, dir: File) {
        val state = savedState!!
        val file = activity.getAdEditDir()
        val drawables = activity.imageDrawables
        val resources = activity.getResources()
        // Bundle keys are built by appending the index to a fixed prefix and truncating back to
        // the prefix length. For example, index 2 reads "bitmap_id2" and names the file
        // "2.thumbnail".
        val sb = TextBuffers.buffer
        sb.setLength(0)
        sb.append("bitmap_id")
        val idTemplateLen = sb.length
        val nameBuf = TextBuffers.sharedBuilder
        nameBuf.setLength(0)
        val pairs = mutableListOf<Deferred<Pair<Any?, Bitmap>?>>()
        val checksums = mutableListOf<Deferred<Pair<Any?, Any?>?>>()
        val scopeDispatcher = AdEditActivity.ioScope
        for (idx in 0 until bitmapCount) {
            nameBuf.setLength(0)
            nameBuf.append(idx)
            nameBuf.append(".thumbnail")
            sb.append(idx)
            val restored = state.getString(sb.toString(), null)
            val fileName = nameBuf.toString()
            sb.setLength(idTemplateLen)
            val task = scope.async(scopeDispatcher) {
                (AdTaskCoroutine(activity, dir, file, fileName, restored, null) as suspend CoroutineScope.() -> Pair<Any?, Bitmap>?)(this)
            }
            pairs.add(task)
        }
        val images = activity.pendingImages
        sb.setLength(0)
        sb.append("bitmap_data_id")
        val dataIdLength = sb.length
        nameBuf.setLength(0)
        nameBuf.append("bitmap_checksum")
        val checksumTemplateLen = nameBuf.length
        // The second pass reads "bitmap_data_id<i>" and "bitmap_checksum<i>"; the fallback name is
        // the bare index, for example "3".
        for (idx in 0 until bitmapCount) {
            sb.append(idx)
            val dataId = state.getString(sb.toString(), null)
            sb.setLength(dataIdLength)
            val fallbackFile = idx.toString()
            nameBuf.append(idx)
            val checksum = state.getString(nameBuf.toString(), null)
            nameBuf.setLength(checksumTemplateLen)
            // Indices without a checksum start no task, so checksums can hold fewer entries than
            // bitmapCount.
            if (checksum != null && checksum.length != 0) {
                val task = scope.async(scopeDispatcher) {
                    (WriteRecord(activity, dir, file, fallbackFile, dataId, checksum, null) as suspend CoroutineScope.() -> Pair<Any?, Any?>?)(this)
                }
                checksums.add(task)
            }
        }
        // Null results are skipped. Each other result is keyed by its first element as a String
        // and wrapped in a BitmapDrawable using the activity's resources.
        val pairIterator = pairs.iterator()
        while (pairIterator.hasNext()) {
            val pairTask = pairIterator.next()
            val pair = pairTask.await()
            if (pair != null) {
                drawables.put(pair.first as String, BitmapDrawable(resources, pair.second))
            }
        }
        // Each non-null result is stored in pendingImages under its String key, with the value
        // cast to a pair of name and bytes.
        val checksumIterator = checksums.iterator()
        while (checksumIterator.hasNext()) {
            val task = checksumIterator.next()
            val pair = task.await()
            if (pair != null) {
                @Suppress("UNCHECKED_CAST")
                images.put(pair.first as String, pair.second as Pair<String?, ByteArray?>)
            }
        }
    }
    /**
     * The flag picks either the typed getParcelableExtra overload (Android 13 and later) or the
     * untyped one with a safe cast, which yields null on a type mismatch. Any exception is
     * reported and turned into a null result.
     */
    private fun getCategoryExtra(intent: Intent): Product? {
        val result = runCatching {
            if (FeatureFlags.useParcelableExtras) {
                intent.getParcelableExtra("category", Product::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("category") as? Product
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Common.reportError(error)
        }
        return result.getOrNull()
    }
    /**
     * Same pattern as getCategoryExtra, for the "item" extra.
     */
    private fun getItemExtra(intent: Intent): AdItem? {
        val result = runCatching {
            if (FeatureFlags.useParcelableExtras) {
                intent.getParcelableExtra("item", AdItem::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("item") as? AdItem
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Common.reportError(error)
        }
        return result.getOrNull()
    }
    /**
     * Reads "category" from the saved Bundle with the same flag choice and error handling.
     */
    private fun getSavedCategory(bundle: Bundle): Product? {
        val result = runCatching {
            if (FeatureFlags.useParcelableExtras) {
                bundle.getParcelable("category", Product::class.java)
            } else {
                bundle.getParcelable<Parcelable>("category") as? Product
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Common.reportError(error)
        }
        return result.getOrNull()
    }
    /**
     * Reads "item" from the saved Bundle with the same flag choice and error handling.
     */
    private fun getSavedItem(bundle: Bundle): AdItem? {
        val result = runCatching {
            if (FeatureFlags.useParcelableExtras) {
                bundle.getParcelable("item", AdItem::class.java)
            } else {
                bundle.getParcelable<Parcelable>("item") as? AdItem
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Common.reportError(error)
        }
        return result.getOrNull()
    }
}
