/*
 * Shows the details of one fare in an activity and keeps them current. onCreate reads the fare
 * from the launch intent, or from the saved state on recreation, and stores it in isProcessing. It
 * then uses the fare's amounts and flags to choose one of three layouts that subclasses supply.
 * bindItem fills a DetailsViewHolder from the fare, and it stores the last bound value in many
 * views' tags so that a repeated bind skips unchanged text. Tariff badges it creates carry a
 * TypedItemRef tag, which onClick and onLongClick turn into formatted tariff text. The map button
 * opens OrderMapActivity, and onActivityResult copies the returned route points back into the held
 * fare.
 */
package activities

import app.compat.ParcelableExtras
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import app.App
import app.TariffFormatter
import app.LocalizedApplication
import app.ui.DetailsViewHolder
import app.ui.DispatchingFunction
import app.ui.TaskRunner
import app.ui.TextBuffers
import app.ui.TypedItemRef
import kotlin.jvm.internal.Ref.ObjectRef as ResponseHolder
import app.util2.ErrorReporter
import app.util2.MainMenuItem
import app.util2.AppHelpers
import app.util2.TimestampedLabel
import app.util2.ToastUtils
import app.util2.TypefaceHelper
import app.sound.Globals
import app.sound.FeatureFlags
import app.res.ids.StringRes as StringIds
import app.model2.AreaInfo
import app.model2.ColoredAmount
import app.model2.Currency
import app.ui.AreaSectionHolder
import app.res.ids.ColorResources
import app.res.ids.DimenIds
import app.res.ids.DrawableResources
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.model2.Fare
import app.model2.PriceIcons
import app.model2.StyledRange
import kotlin.math.abs
import kotlin.math.max

/**
 * Subclasses provide only the three layout ids. The activity registers itself as click and
 * long-click listener on the badges it inflates, so both handlers must tell the map button apart
 * from tariff badges, which they do by the view id or by the view's tag.
 */
abstract class BaseOrderActivity : BaseDriverActivity(), View.OnClickListener, View.OnLongClickListener {
    /**
     * Holds the fare being shown, whatever its name suggests. onCreate sets it before choosing a
     * layout, onSaveInstanceState writes it under "item", and the click handlers, finishIfMatches
     * and onActivityResult read it. It stays null only if onCreate finished early.
     */
    @JvmField
    var isProcessing: Fare? = null

    @JvmField
    var viewHolder: DetailsViewHolder? = null

    /**
     * Does nothing when root_container is missing or no root insets are available. In multi-window
     * mode each side takes the larger of the two inset sets, otherwise one fixed type mask is
     * used. The result is stored through setWindowInsets and then passed to applyPaddings in the
     * order top, left, bottom, right after a leading 0.
     */
    fun applyWindowInsets() {
        val s = findViewById<ViewGroup>(ViewIds.root_container)
        if (s != null) {
            val includeIme = ViewCompat.getRootWindowInsets(s)
            if (includeIme != null) {
                val insets: Insets = if (multiWindow) {
                    Insets.max(includeIme.getInsets(519), includeIme.getInsetsIgnoringVisibility(128))
                } else {
                    includeIme.getInsetsIgnoringVisibility(647)
                }
                setWindowInsets(insets)
                applyPaddings(0, insets.top, insets.left, insets.bottom, insets.right)
                return
            }
        }
    }

    final override fun isTransparent(): Boolean {
        return false
    }

    final override fun getStatus(): Int {
        return 2
    }

    /**
     * Finishes when no fare is held or when the fare's id equals extra, and returns whether it
     * finished. For example, with a held fare of id "a", the extra "b" returns false and leaves
     * the activity open, while "a" finishes it.
     */
    final override fun finishIfMatches(extra: String?): Boolean {
        val current = isProcessing
        if (current != null && current.id != extra) {
            return false
        }
        finish()
        return true
    }

    /**
     * Request code 1 is the one onClick uses to start OrderMapActivity. Points are copied back
     * only when the held fare has none yet, so points that are already set are never replaced. Any
     * failure while reading is reported, and the fare is then left unchanged.
     */
    public final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            val fare = isProcessing
            if (fare != null && fare._points == null) {
                var areas: Array<AreaInfo?>? = null
                try {
                    // runCatching traps failures inside the extra lookup. The cast of its result
                    // to Fare sits outside that block, so the surrounding try also reports a
                    // returned object of another type.
                    val result = runCatching<Any?> {
                        if (FeatureFlags.useCompat) {
                            ParcelableExtras.getItemInfoExtra(data)
                        } else {
                            data.getParcelableExtra<Parcelable>("item") as? Fare
                        }
                    }
                    result.exceptionOrNull()?.let { ErrorReporter.report(it) }
                    val returned = result.getOrNull() as Fare?
                    if (returned != null) {
                        areas = returned._points
                    }
                } catch (e2: Throwable) {
                    ErrorReporter.report(e2)
                }

                if (areas != null) {
                    fare._points = areas
                }
            }
        }
    }

    /**
     * The map button opens the map for the held fare. Any other view is handled only if bindItem
     * tagged it with a TypedItemRef. Such a badge has its tariff formatted with colour ranges and
     * shown as a message, and a tariff with no name shows nothing.
     */
    override fun onClick(v: View?) {
        v ?: return

        if (v.id == ViewIds.Map) {
            ToastUtils.cancelLastToast()

            val fare = isProcessing
            if (fare != null) {
                val startIntent = Intent(this, OrderMapActivity::class.java)
                startIntent.putExtra("item", fare)
                // When the activity cannot be started, the user sees the try-again string instead.
                if (!startActivityForResultSafe(1, startIntent)) {
                    showStringResource(StringIds.ErrorTryAgain)
                }
            }
        } else {
            val itemRef = v.tag as? TypedItemRef

            if (itemRef != null) {
                val order = isProcessing
                val tariff = itemRef.item
                val tariffName = tariff.name
                if (!tariffName.isNullOrEmpty()) {
                    // TextBuffers.buffer is shared with bindItem and the other binders. It is
                    // cleared before writing, and it is copied to a String right after formatting
                    // so that later writes to it cannot change the message.
                    val sb = TextBuffers.buffer
                    sb.setLength(0)
                    val spans = ArrayList<StyledRange>()
                    TariffFormatter.appendFormattedEntry(
                        tariff, tariffName, itemRef.index, sb,
                        false, true,
                        Globals.orDefaultValue(order?.currencyData),
                        spans
                    )

                    // The message shown is whatever callback.element holds once every colour range
                    // has been applied. It starts as the plain formatted text, so with no ranges
                    // that plain text is shown.
                    val callback = ResponseHolder<Any?>()
                    callback.element = sb.toString()
                    val rangeCount = spans.size
                    if (rangeCount > 0) {
                        val internalCallback = ResponseHolder<Any?>()
                        for (i in 0 until rangeCount) {
                            spans[i].applyColor(
                                darkTheme,
                                DispatchingFunction(internalCallback, callback)
                            )
                        }
                    }
                    showMessage(callback.element as CharSequence?)
                }
            }
        }
    }

    /**
     * When super.onCreate already finished the activity, the method returns without reading any
     * fare. A fare that cannot be read from either source is reported and the activity finishes,
     * so the code after the null check always has a fare.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) {
            return
        }

        var fare: Fare? = null
        if (savedInstanceState == null) {
            val launchIntent = intent
            if (launchIntent != null) {
                val result = runCatching<Any?> {
                    if (FeatureFlags.useCompat) {
                        ParcelableExtras.getItemInfoExtra(launchIntent)
                    } else {
                        launchIntent.getParcelableExtra<Parcelable>("item") as? Fare
                    }
                }
                result.exceptionOrNull()?.let { ErrorReporter.report(it) }
                fare = result.getOrNull() as Fare?
            }
        } else {
            val result = runCatching<Any?> {
                if (FeatureFlags.useCompat) {
                    ParcelableExtras.getItemInfo(savedInstanceState)
                } else {
                    savedInstanceState.getParcelable<Parcelable>("item") as? Fare
                }
            }
            result.exceptionOrNull()?.let { ErrorReporter.report(it) }
            fare = result.getOrNull() as Fare?
        }

        if (fare == null) {
            finish()
            return
        }

        isProcessing = fare
        // lC is the cash part, kept at 0 or above, and hC is the bonus part. With flag 0x8000
        // clear, amount 500 and bonus 200 give lC 300 and hC 200, which selects the mixed layout.
        // With that flag set, the whole larger value becomes bonus, so 500 and 200 give hC 500 and
        // lC 0, which selects the bonus layout. A bonus of 700 on 500 gives lC 0, which also
        // selects the bonus layout.
        val cost = fare.flags
        var lC = max(0L, fare.amount)
        var hC = fare.bonusAmount
        if ((cost and 0x8000L) == 0L) {
            if (hC > 0L) {
                lC = max(0L, lC - hC)
            }
        } else {
            hC = max(lC, hC)
            lC = 0L
        }
        val resId = if (hC > 0L && lC > 0L) {
            mixedLayoutRes()
        } else if (hC <= 0L && (cost and 0x40008100L) == 0L) {
            cashLayoutRes()
        } else {
            bonusLayoutRes()
        }

        setContentViewSafe(resId)
    }

    /**
     * bindItem passes the bonus amount as lowCost and the payment flags as cost. The card label is
     * used, unhighlighted, only when lowCost is 0 or below and flag 0x8000 is clear. In every
     * other case the bonus label is used and highlighted. The tag records which label object was
     * last written, so a repeat bind with the same label skips setting text and requesting layout,
     * and only updates the highlight.
     */
    fun bindBonusLabel(lowCost: Long, cost: Long, viewHolder: DetailsViewHolder) {
        val paramInt: Int?
        val bool: Boolean
        if (lowCost <= 0L && (cost and 0x8000L) == 0L) {
            paramInt = BaseDriverActivity.paymentToCardLabel
            bool = false
        } else {
            paramInt = BaseDriverActivity.bonusLabel
            bool = true
        }
        val priceView = viewHolder.priceView
        if (priceView != null) {
            if (priceView.tag !== paramInt) {
                val localSpannableStringBuilder = TextBuffers.buffer
                localSpannableStringBuilder.setLength(0)
                priceView.text =
                    localSpannableStringBuilder.append(Typography.nbsp).append(getString(paramInt!!))
                        .toString()
                priceView.tag = paramInt
                priceView.requestLayout()
            }
            ErrorReporter.setHighlighted(priceView, bool)
        }
    }

    /**
     * A view without a TypedItemRef, such as the map button, gets a popup whose label depends on
     * whether the fare type is "service". That path consumes the long click even when the label is
     * empty. A tariff with no name returns false, so the long click is not consumed. Any other
     * tariff is formatted without colour ranges, because null is passed in place of the range
     * list.
     */
    final override fun onLongClick(v: View?): Boolean {
        v ?: return false

        val itemRef = v.tag as? TypedItemRef
        val order = isProcessing
        if (itemRef == null) {
            val labelName = if (order?.type == "service") {
                StringRes.OrderMap
            } else {
                StringRes.RideMap
            }
            val text = resources.getString(labelName)
            if (text.isNotEmpty()) {
                showPopupAt(v, text, true)
            }
            return true
        }

        val tariff = itemRef.item
        val tariffName = tariff.name
        if (tariffName.isNullOrEmpty()) {
            return false
        }

        val buffer = TextBuffers.buffer
        buffer.setLength(0)
        TariffFormatter.appendFormattedEntry(
            tariff, tariffName, itemRef.index, buffer, false, true,
            Globals.orDefaultValue(order?.currencyData), null
        )
        showPopupAt(v, buffer.toString(), false)
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same "item" key that onCreate reads from the saved state on recreation.
        outState.putParcelable("item", isProcessing)
    }

    final override fun onUserInteraction() {
        super.onUserInteraction()
        // max keeps lastTickTime from moving backwards if some other code stored a later value.
        BaseActivity.lastTickTime = max(BaseActivity.lastTickTime, SystemClock.elapsedRealtime())
    }

    /**
     * A timestamp of 0 hides the label. The tag stores the delta from server time, and the text is
     * formatted again only when the delta has moved by more than 10. For example, target 1000 at
     * server time 900 stores 100; at 905 the delta is 95 and the text is left alone; at 915 the
     * delta is 85, so the text is rebuilt. When flag bit 1 is clear, the text also includes the
     * fare type.
     */
    fun bindTimeLabel(fare: Fare, holder: DetailsViewHolder) {
        val targetTimeSeconds = fare.timestamp
        val timeLabel = holder.dateView
        if (targetTimeSeconds == 0L) {
            ErrorReporter.setVisibility(View.GONE, timeLabel)
            return
        }

        val oldTarget = timeLabel.tag as? Long
        val serverNow = AppHelpers.getServerTimeSeconds()
        val delta = targetTimeSeconds - serverNow

        if (oldTarget == null || abs(oldTarget - delta) > 10L) {
            timeLabel.text = if ((fare.flags and 1L) == 0L) {
                AppHelpers.formatRelativeTimeWithName(this, targetTimeSeconds, serverNow, fare.type)
            } else {
                AppHelpers.formatRelativeTime(targetTimeSeconds, serverNow, this)
            }
            timeLabel.tag = delta
        }

        ErrorReporter.setVisibility(View.VISIBLE, timeLabel)
    }

    /**
     * onCreate picks one of these three layouts. The cash layout is used when there is no bonus
     * part and none of the 0x40008100 bits are set. The mixed layout is used when both cash and
     * bonus are positive. The bonus layout is used otherwise.
     */
    abstract fun cashLayoutRes(): Int

    abstract fun mixedLayoutRes(): Int

    abstract fun bonusLayoutRes(): Int

    /**
     * Binds the holder in a fixed order: time label, distance badge, tariff badges or price text,
     * address spans, total amount, markup row, "from" title, the cash and bonus split, markup, and
     * the area section. Most steps compare against a value cached in a view tag, so the method can
     * be called repeatedly on the same holder. The caller supplies the cost split and payment
     * flags; they are not derived from the fare here.
     */
    @Suppress("UNCHECKED_CAST")
    fun bindItem(
        fare: Fare, holder: DetailsViewHolder,
        totalCost: Long, bonusCost: Long, cashCost: Long, paymentFlags: Long,
        sa: ForegroundColorSpan, spans: Array<ParcelableSpan>?
    ) {
        // The companion builder is shared by all instances and is used here to build badge labels.
        // Each use clears it first.
        val builder = altCameraApps

        bindTimeLabel(fare, holder)

        val flags = fare.flags
        val badge = holder.titleView
        val shadow = holder.subtitleView
        if (badge != null || shadow != null) {
            val distance = max(fare.length, fare.roadDistance)
            // The badge and its companion view are shown only when 0 < max(length, roadDistance) ≤
            // App.nearRadius and flag 0x80000 is clear. For example, with a radius of 500, the
            // values 300 and 420 give 420, and the badge is shown; the values 0 and 0 hide both
            // views.
            if (distance > 0 && distance <= App.nearRadius && (flags and 0x80000L) == 0L) {
                if (badge != null) {
                    ErrorReporter.setVisibility(View.VISIBLE, badge)
                    TextBuffers.applyBadge(distance, badge, null)
                }
                if (shadow != null) {
                    ErrorReporter.setVisibility(View.VISIBLE, shadow)
                }
            } else {
                if (badge != null) {
                    ErrorReporter.setVisibility(View.GONE, badge)
                }
                if (shadow != null) {
                    ErrorReporter.setVisibility(View.GONE, shadow)
                }
            }
        }

        val areaInfo = fare._points
        val priceTitle = holder.commentView2
        val priceHost = priceTitle.parent as ViewGroup

        val routeTariffs = fare.addPrices
        // Holds the text for the price area. It starts as the fare comment and is later replaced
        // by the tariff description, the fare comment, or buildDescription's text.
        val routeRef = ResponseHolder<Any?>()
        routeRef.element = fare.comment

        // The result is 0 when flag 0x8000 is clear and the bonus is below the total, and 3
        // otherwise. For example, bonus 200 on 500 gives 0, while bonus 500 on 500 gives 3. A
        // non-zero value skips route codes whose tariff values contain it, and it is also passed
        // to buildDescription.
        val priceRows = if ((flags and 0x8000L) == 0L && bonusCost < totalCost) 0 else 3
        val isDarkTheme = darkTheme
        val displayCurrency = Globals.orDefaultValue(fare.currencyData)
        val res = resources
        val themeRef = theme
        // There are three outcomes. When the route codes are unchanged, both flags are cleared and
        // the existing badges are kept. After a successful rebuild, only updateText stays true.
        // With no codes, no tariffs or an exception, the code falls back to buildDescription.
        var useCostTier = true
        var updateText = true
        var holdPrice: List<StyledRange>? = null
        val tariffs = App.tariffs
        if (routeTariffs != null && routeTariffs.isNotEmpty() && tariffs != null && tariffs.isNotEmpty()) {
            val oldValue = priceTitle.tag as? IntArray
            // The title's tag holds the route codes from the last rebuild. When the contents are
            // equal, the badges already in the container are still correct, so they are only made
            // visible and the price text is not touched.
            if (oldValue != null && routeTariffs.contentEquals(oldValue)) {
                routeRef.element = null
                holder.addPricesContainer?.also {
                    ErrorReporter.setVisibility(View.VISIBLE, it)
                }
                useCostTier = false
                updateText = false
            } else {
                var priceBox: ViewGroup? = holder.addPricesContainer
                try {
                    // Old badges are removed before rebuilding, so a rebuild never duplicates
                    // them.
                    priceBox?.removeAllViews()

                    // Rows of three: price code, light icon, dark icon
                    val iconTable = (PriceIcons.table as Lazy<*>).value as IntArray

                    var iconPack: LayoutInflater? = null
                    var description: StringBuilder? = null
                    // Each named tariff produces at most one badge or one line of description,
                    // because every path ends with continue@tariffLoop. A route code whose values
                    // contain a non-zero priceRows is skipped, and the next code is tried.
                    tariffLoop@ for (tariffCell in tariffs) {
                        if (tariffCell == null) continue
                        val subTypeText = tariffCell.name
                        if (subTypeText.isNullOrEmpty()) continue
                        val tariffTypeId = tariffCell.tariffId

                        for (packed in routeTariffs) {
                            // Route codes carry the tariff type in the last two digits
                            if (tariffTypeId != packed % 100) continue

                            // For example, the code 1207 matches tariffId 7 and gives entry 12.
                            val tariffEntry = packed / 100
                            val percentList = tariffCell.values
                            val colorList = tariffCell.colorIds
                            val indexing = tariffCell.iconIds
                            if (percentList != null && percentList.isNotEmpty() && indexing != null && indexing.isNotEmpty()) {
                                if (priceRows != 0 && percentList.indexOf(priceRows) >= 0) continue

                                // A single value applies to every entry. Otherwise the entry's
                                // position in iconIds selects the value. For example, iconIds [3,
                                // 12] with values [-5, 150] and entry 12 gives index 1, which is
                                // 150, the passengers badge. A missing entry gives -1, so the code
                                // falls through to the description.
                                val lookupIndex = if (percentList.size == 1) 0 else indexing.indexOf(tariffEntry)

                                if (lookupIndex >= 0 && lookupIndex < percentList.size) {
                                    val changePct = percentList[lookupIndex]
                                    if (changePct != 0) {
                                        if (changePct < 0) {
                                            val changeToday = -changePct
                                            // The colour comes from colorIds with its alpha forced
                                            // to opaque. For example, 0x336699 becomes 0xff336699.
                                            // A missing index, or a failure while reading the
                                            // colour, falls back to primary_white.
                                            val colorCode = if (colorList != null && lookupIndex <= colorList.size - 1) {
                                                try {
                                                    (colorList[lookupIndex].toLong() or 0xff000000L).toInt()
                                                } catch (_: Throwable) {
                                                    res.getColor(ColorResources.primary_white, themeRef)
                                                }
                                            } else {
                                                res.getColor(ColorResources.primary_white, themeRef)
                                            }

                                            val rate = displayCurrency.currency
                                            val iconLeft = (displayCurrency.currencyFlags and 1) != 0
                                            // The inflater is fetched once per bind, and the
                                            // container is created on the first badge. A non-null
                                            // iconPack after the loop therefore means at least one
                                            // badge was inflated, and this decides whether the
                                            // container is shown.
                                            val inflater = iconPack ?: layoutInflater.also { iconPack = it }
                                            val box = priceBox ?: holder.ensureAddPricesContainer(inflater).also { priceBox = it }
                                            val changeEntry = inflater.inflate(
                                                LayoutIds.add_price_change, box, false
                                            )
                                            val changeCol = changeEntry.findViewById<View>(ViewIds.Left) as TextView
                                            val changeText = changeEntry.findViewById<View>(ViewIds.Text) as TextView
                                            val changeCol2 = changeEntry.findViewById<View>(ViewIds.Right) as TextView

                                            // Labels are cached on the tariff in an array the size
                                            // of its values, so each label text is built only
                                            // once. A negative value shows its absolute value, so
                                            // -15 becomes "15".
                                            val priceLabels: Array<String?> = tariffCell.labels
                                                ?: arrayOfNulls<String>(percentList.size).also { tariffCell.labels = it }
                                            val sortedText = priceLabels[lookupIndex]
                                                ?: changeToday.toString().also { priceLabels[lookupIndex] = it }
                                            changeText.text = sortedText
                                            changeText.setBackgroundColor(colorCode)

                                            // With no currency symbol, both sides get a
                                            // non-breaking space. Otherwise both sides carry the
                                            // symbol, and the side not picked by currencyFlags bit
                                            // 1 is given colour 0, which is fully transparent.
                                            if (rate == null) {
                                                changeCol.text = "\u00a0"
                                                changeCol2.text = "\u00a0"
                                            } else {
                                                changeCol.text = rate
                                                changeCol2.text = rate
                                                if (iconLeft) {
                                                    changeCol.setTextColor(res.getColor(ColorResources.primary, themeRef))
                                                    changeCol2.setTextColor(0)
                                                } else {
                                                    changeCol.setTextColor(0)
                                                    changeCol2.setTextColor(res.getColor(ColorResources.primary, themeRef))
                                                }
                                            }

                                            TypefaceHelper.applyTypefaceToViews(
                                                1.0f, false, TypefaceHelper.condensedTypeface,
                                                changeCol, changeText, changeCol2
                                            )

                                            box.addView(changeEntry)
                                            changeEntry.setOnClickListener(this)
                                            changeEntry.setOnLongClickListener(this)
                                            changeEntry.tag = TypedItemRef(tariffCell, tariffEntry)
                                            continue@tariffLoop
                                        } else if (changePct >= 100 && changePct < 200) {
                                            val inflater = iconPack ?: layoutInflater.also { iconPack = it }
                                            val box = priceBox ?: holder.ensureAddPricesContainer(inflater).also { priceBox = it }
                                            val barEntry = inflater.inflate(
                                                LayoutIds.add_price_value_icon, box, false
                                            )
                                            val barLabel = barEntry.findViewById<View>(ViewIds.Text) as TextView
                                            val barIcon = barEntry.findViewById<View>(ViewIds.Icon) as ImageView
                                            val barStates = getColorStateList(
                                                if (isDarkTheme) ColorResources.red_light else ColorResources.red
                                            )
                                            barIcon.setImageResource(DrawableResources.passengers)
                                            barIcon.imageTintList = barStates
                                            barIcon.imageTintMode = PorterDuff.Mode.SRC_IN
                                            barLabel.setTextColor(barStates)
                                            val priceLabels: Array<String?> = tariffCell.labels
                                                ?: arrayOfNulls<String>(percentList.size).also { tariffCell.labels = it }
                                            // The label is the value modulo 100 followed by a hair
                                            // space, so 150 becomes "50".
                                            val sortedText = priceLabels[lookupIndex] ?: run {
                                                builder.setLength(0)
                                                builder.append(changePct % 100)
                                                builder.append('\u200a')
                                                builder.toString()
                                            }.also {
                                                priceLabels[lookupIndex] = it
                                            }
                                            barLabel.text = sortedText
                                            TypefaceHelper.scaleWithBaseTypeface(1.0f, barLabel)
                                            box.addView(barEntry)
                                            barEntry.setOnClickListener(this)
                                            barEntry.setOnLongClickListener(this)
                                            barEntry.tag = TypedItemRef(tariffCell, tariffEntry)
                                            continue@tariffLoop
                                        } else if (changePct < 200 || changePct >= 300) {
                                            // The icon table has rows of three: a code, a
                                            // light-theme icon and a dark-theme icon. When no row
                                            // matches, the loop ends without a badge, and the
                                            // tariff is described in the text instead.
                                            for (key in 0 until iconTable.size step 3) {
                                                if (iconTable[key] != changePct) continue

                                                val inflater = iconPack ?: layoutInflater.also { iconPack = it }
                                                val box = priceBox ?: holder.ensureAddPricesContainer(inflater).also { priceBox = it }
                                                val priceIcon = inflater.inflate(
                                                    LayoutIds.add_price, box, false
                                                ) as ImageView
                                                priceIcon.setImageResource(
                                                    iconTable[key + if (isDarkTheme) 2 else 1]
                                                )
                                                box.addView(priceIcon)
                                                priceIcon.setOnClickListener(this)
                                                priceIcon.setOnLongClickListener(this)
                                                priceIcon.tag = TypedItemRef(tariffCell, tariffEntry)
                                                continue@tariffLoop
                                            }
                                        } else {
                                            // Values from 200 to 299 show the pacifier icon with a
                                            // light-blue label. For example, 250 gives the label
                                            // "50 ".
                                            val inflater = iconPack ?: layoutInflater.also { iconPack = it }
                                            val box = priceBox ?: holder.ensureAddPricesContainer(inflater).also { priceBox = it }
                                            val tagInfoLine = inflater.inflate(
                                                LayoutIds.add_price_value_icon, box, false
                                            )
                                            val label = tagInfoLine.findViewById<View>(ViewIds.Text) as TextView
                                            val icon = tagInfoLine.findViewById<View>(ViewIds.Icon)
                                            (icon as ImageView).setImageResource(DrawableResources.pacifier)
                                            label.setTextColor(
                                                res.getColor(ColorResources.light_blue, themeRef)
                                            )
                                            val priceLabels: Array<String?> = tariffCell.labels
                                                ?: arrayOfNulls<String>(percentList.size).also { tariffCell.labels = it }
                                            val sortedText = priceLabels[lookupIndex] ?: run {
                                                builder.setLength(0)
                                                builder.append(changePct % 100)
                                                builder.append(' ')
                                                builder.toString()
                                            }.also {
                                                priceLabels[lookupIndex] = it
                                            }
                                            label.text = sortedText
                                            TypefaceHelper.scaleWithBaseTypeface(1.0f, label)
                                            box.addView(tagInfoLine)
                                            tagInfoLine.setOnClickListener(this)
                                            tagInfoLine.setOnLongClickListener(this)
                                            tagInfoLine.tag = TypedItemRef(tariffCell, tariffEntry)
                                            continue@tariffLoop
                                        }
                                    }
                                }
                            }

                            // No badge for this tariff: describe it in the price text instead
                            var text = description
                            // The first line of the description is the fare comment, when there is
                            // one. Each further tariff goes on its own line, and its colour ranges
                            // are collected in holdPrice. The description lives in the shared
                            // buffer, so it is copied to a String right after the loop.
                            if (text == null) {
                                text = TextBuffers.buffer
                                text.setLength(0)
                                val source = routeRef.element as CharSequence?
                                if (source != null && source.length != 0) {
                                    text.append(source)
                                    text.append('\n')
                                }
                                description = text
                            } else {
                                text.append('\n')
                            }
                            val priceDetails = holdPrice ?: ArrayList<StyledRange>().also {
                                holdPrice = it
                            }
                            TariffFormatter.appendFormattedEntry(
                                tariffCell, subTypeText, tariffEntry, text, true, true, displayCurrency, priceDetails
                            )
                            continue@tariffLoop
                        }
                    }

                    // The codes are remembered even when only text was produced, so an identical
                    // next bind keeps this result.
                    priceTitle.tag = routeTariffs
                    routeRef.element = description?.toString() ?: fare.comment
                    priceBox?.let {
                        ErrorReporter.setVisibility(
                            if (iconPack == null) View.GONE else View.VISIBLE, it
                        )
                    }
                    useCostTier = false
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                    useCostTier = true
                }
            }
        }

        // Clearing the tag makes the next bind rebuild the badges instead of trusting a cache left
        // by an earlier run. The badge container is hidden.
        if (useCostTier) {
            priceTitle.tag = null
            val pair = fare.buildDescription(priceRows)
            routeRef.element = pair.first
            holdPrice = pair.second as List<StyledRange>?
            holder.addPricesContainer?.also {
                ErrorReporter.setVisibility(View.GONE, it)
            }
        }

        // The comment icon is set to INVISIBLE rather than GONE when there is no comment, so it
        // keeps its space. Text is set only when its content differs from what is shown. The
        // result after all colour ranges are applied is what gets shown.
        if (updateText) {
            val priceDetails = routeRef.element as CharSequence?
            if (!priceDetails.isNullOrEmpty()) {
                val noteHost = holder.commentIconView
                val note = fare.comment
                val noteVisibility = if (!note.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                ErrorReporter.setVisibility(noteVisibility, noteHost)
                ErrorReporter.setVisibility(View.VISIBLE, priceHost)
                if (!TextUtils.equals(routeRef.element as CharSequence?, priceTitle.text)) {
                    val spannedNote = ResponseHolder<Any?>()
                    spannedNote.element = routeRef.element
                    val priceRanges = holdPrice
                    if (priceRanges != null) {
                        val rangeCount = priceRanges.size
                        if (rangeCount > 0) {
                            val applied = ResponseHolder<Any?>()
                            for (i in 0 until rangeCount) {
                                priceRanges[i].applyColor(
                                    isDarkTheme,
                                    TaskRunner(applied, routeRef, spannedNote, 0)
                                )
                            }
                        }
                    }
                    priceTitle.text = spannedNote.element as CharSequence?
                }
            } else {
                ErrorReporter.setVisibility(View.GONE, priceHost)
                // The text is cleared only when the view is not already empty, which avoids a
                // redundant update.
                if (priceTitle.length() > 0) priceTitle.text = ""
            }
        }

        holder.bindSpans(
            areaInfo, this, LayoutIds._order_address,
            LayoutIds._order_comment, sa, spans ?: arrayOf()
        )

        val amountLabel = holder.amountView
        val currencyState = amountLabel.tag as? TimestampedLabel
        val currentBinding = displayCurrency.currencyCode
        // The tag pairs the last total (stored in its timestamp field) with the currency code. The
        // amount is reformatted when either of them changes, or when no tag exists yet.
        if (currencyState == null || currencyState.timestamp != totalCost || !currencyState.label.equals(currentBinding)) {
            val totalCostText = TextBuffers.amountBuffer
            MainMenuItem.appendMoney(totalCostText, totalCost, displayCurrency, false, false)

            val totalCostTxt = SpannableString(totalCostText)
            val resLabel = resources
            val labelTheme = theme
            MainMenuItem.applySpans(
                totalCostTxt, displayCurrency, amountLabel.textSize,
                resLabel.getDimension(DimenIds.text_small),
                resLabel.getColor(
                    if (isDarkTheme) ColorResources.secondary_night else ColorResources.secondary,
                    labelTheme
                ),
                resLabel.getColor(
                    if (isDarkTheme) ColorResources.subtle_white else ColorResources.subtle,
                    labelTheme
                ),
                2, if (isDarkTheme) 1 else 0
            )
            amountLabel.text = totalCostTxt
            amountLabel.tag = TimestampedLabel(totalCost, currentBinding)
        }

        val routeRow = holder.markupPanel
        val routeRate = holder.markupPriceView
        val routeIcon = holder.markupIconView
        val routeExtra = holder.markupTextView
        val plannedInfo = fare.markup
        val plannedCost = plannedInfo?.amount ?: -1L
        // The row is filled by bindPriceRow only when a markup exists with a positive amount;
        // otherwise it is hidden. bindMarkup runs on the same panel later in this method.
        if (plannedInfo != null && plannedCost > 0L) {
            bindPriceRow(
                routeRow, routeRate, routeIcon, routeExtra,
                plannedInfo, plannedCost, displayCurrency
            )
        } else {
            ErrorReporter.setVisibility(View.GONE, routeRow)
        }

        val viewInflater = layoutInflater
        val amountTitle = holder.labelView
        val uiScale = LocalizedApplication.fontScale.floatValue
        // Flag 0x100000 asks for the "from" title. On the first such bind, the amount view is
        // moved into an inflated wrapper at its old index, and the wrapper's first child becomes
        // holder.labelView. Later binds only toggle that view's visibility. The view must be
        // removed from its parent before it is added to the wrapper, because a view can have only
        // one parent.
        if ((flags and 0x100000L) == 0L) {
            if (amountTitle != null) {
                ErrorReporter.setVisibility(View.GONE, amountTitle)
            }
        } else if (amountTitle == null) {
            // Wrap the amount label into the layout that carries the "from" title
            val totalAmount = holder.amountView
            val amountParent = totalAmount.parent as ViewGroup
            try {
                val slideLinear = viewInflater.inflate(
                    LayoutIds._order_amount_from, amountParent, false
                ) as ViewGroup
                val parentIndex = amountParent.indexOfChild(totalAmount)
                amountParent.removeView(totalAmount)
                slideLinear.addView(totalAmount)
                amountParent.addView(slideLinear, parentIndex)
                val titleView = slideLinear.getChildAt(0) as TextView
                if (isDarkTheme) {
                    TypefaceHelper.scaleWithMediumTypeface(uiScale, titleView)
                } else {
                    TypefaceHelper.scaleWithRegularTypeface(uiScale, titleView)
                }
                holder.labelView = titleView
            } catch (e1: Throwable) {
                ErrorReporter.report(e1)
            }
        } else {
            ErrorReporter.setVisibility(View.VISIBLE, amountTitle)
        }

        // With both bonus and cash positive, the split rows are filled. These views must exist in
        // that layout, because the `!!` calls throw otherwise. With only a bonus, or with no bonus
        // but some payment flags, bindBonusLabel chooses the single label. With neither, nothing
        // here changes.
        if (bonusCost > 0L) {
            if (cashCost > 0L) {
                val bonusCostDate = holder.dateView2!!
                val bonusCostStatus = holder.statusView!!
                val bonusCostValue = holder.amountView2!!
                val bonusCostLabel = holder.noteView!!

                val prevCash = bonusCostDate.tag as? Long
                if (prevCash == null || prevCash != cashCost) {
                    val statusBuffer = TextBuffers.buffer
                    statusBuffer.setLength(0)
                    MainMenuItem.appendMoney(statusBuffer, cashCost, null, false, false)
                    bonusCostDate.text = statusBuffer
                    bonusCostDate.tag = cashCost
                    bonusCostDate.requestLayout()
                }

                // The card label is used when any bit of 0x40000100 is set; otherwise the
                // bonus-offer label is used.
                val statusLabel: Int? = if ((paymentFlags and 0x40000100L) != 0L) {
                    BaseDriverActivity.paymentToCardLabel
                } else {
                    BaseDriverActivity.bonusOfferToPayLabel
                }
                if (bonusCostStatus.tag !== statusLabel) {
                    val labelBuffer = TextBuffers.buffer
                    labelBuffer.setLength(0)
                    bonusCostStatus.text = labelBuffer.append('\u00a0').append(getString(statusLabel!!))
                    bonusCostStatus.tag = statusLabel
                }

                val prevBonus = bonusCostValue.tag as? Long
                if (prevBonus == null || prevBonus != bonusCost) {
                    val valueBuffer = TextBuffers.buffer
                    valueBuffer.setLength(0)
                    MainMenuItem.appendMoney(valueBuffer, bonusCost, null, false, false)
                    bonusCostValue.text = valueBuffer
                    bonusCostValue.tag = bonusCost
                    bonusCostValue.requestLayout()
                }

                // The note text does not depend on the fare, so it is written only while the view
                // is still empty.
                if (bonusCostLabel.length() <= 0) {
                    bonusCostLabel.text = getString(StringRes.bonusLabelFmt, '\u00a0')
                }
            } else {
                bindBonusLabel(bonusCost, paymentFlags, holder)
            }
        } else if (paymentFlags != 0L) {
            bindBonusLabel(bonusCost, paymentFlags, holder)
        }

        bindMarkup(holder, fare.markup, viewInflater, isDarkTheme, uiScale)

        val oldAdapter = holder.adapter
        // An adapter is assigned only when bindAreaSection returns a different instance, so an
        // adapter that is reused stays in place.
        val locationsAdapter = bindAreaSection(
            fare._points, holder.addPricesContainer, viewInflater,
            LocalizedApplication.fontScale.floatValue,
            0, if (isDarkTheme) 2 else 0,
            oldAdapter, true, true,
            false, -2,
            DimenIds.padding_right, 0
        )
        if (locationsAdapter != oldAdapter) {
            holder.adapter = locationsAdapter
        }
    }

    /** The markup of an order's price (an amount with its text) on the row's markup panel, or the panel hidden. */
    fun bindMarkup(holder: DetailsViewHolder, markup: ColoredAmount?, inflater: LayoutInflater, dark: Boolean, scale: Float) {
        val panel = holder.markupPanel
        if (markup == null || markup.amount == 0L) {
            ErrorReporter.setVisibility(View.GONE, panel)
            return
        }
        // The amount buffer is shared, so it is cleared before the markup amount is formatted.
        val price = TextBuffers.amountBuffer
        price.setLength(0)
        MainMenuItem.appendMoney(price, markup.amount, null, true, false)
        holder.markupPriceView.text = price.toString()
        holder.markupTextView.text = markup.text ?: ""
        val color = if (dark) markup.colorDark else markup.color
        // A colour of 0 leaves the previous text colour in place. Any other colour gets its alpha
        // forced to opaque, so 0x336699 becomes 0xff336699.
        if (color != 0) holder.markupPriceView.setTextColor(color or -0x1000000)
        ErrorReporter.setVisibility(View.VISIBLE, panel)
    }

    /**
     * altCameraApps is one builder shared by every instance. bindItem clears it each time before
     * building a badge label.
     */
    companion object {
        @JvmField
        val altCameraApps = StringBuilder()
    }
}
