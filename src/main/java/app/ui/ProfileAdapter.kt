/*
 * Adapts ProfileItem rows for the profile screen. Each item becomes a row with a title, an
 * optional alert icon, a leading icon and, for some kinds, a summary; null items and items with
 * titleRes 0 become non-clickable separators. getItemViewType, getView's layout choice and
 * getViewTypeCount agree on three types, so recycled views come back with the matching layout.
 * Holders live in each row's tag, and tags on the bound views store the value last shown, so
 * rebinding skips text and images that have not changed. Snapshot fields of App state let
 * refreshIfChanged redraw only when something shown has changed.
 */
package app.ui

import activities.BaseDriverActivity
import activities.ProfileActivity
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import app.App
import app.compat.TextBuilderHelper
import app.map.util.needsInitialization
import app.model2.ProfileItem
import app.util2.ErrorReporter
import app.util2.TypefaceHelper
import app.res.ids.StringRes as StringIds
import app.res.ids.DrawableResources
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds

class ProfileAdapter(activity: ProfileActivity, items : ArrayList<*>, val lightTheme : Boolean) : SpinnerAdapterBase(activity, 1, items) {
    @Suppress("UNCHECKED_CAST")
    val tintLazy: Lazy<ColorStateList> = lazy(LazyThreadSafetyMode.NONE, TaggedInvoker(this, 5)) as Lazy<ColorStateList>

    private val count : Int = items.size
    /**
     * Snapshots of the App values the rows show; refreshIfChanged compares them with the current
     * values, and the Car row reads its summary from cachedText rather than from App.myStatus.
     */
    var cachedTime : Long = App.loginPhone
    var cachedFlag : Boolean = needsInitialization()
    var cachedText : String? = App.myStatus
    var cachedMask1: Long = App.profileFlags and 4L
    var cachedMask2: Long = App.profileFlags and 0x20L

    override fun getCount(i: Int) : Int {
        return count
    }

    /**
     * Returning false makes the list ask isEnabled for each row, and isEnabled rejects separators.
     */
    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    override fun getView(i: Int, convertView: View?, group: ViewGroup?, reused: Boolean) : View? {
        val item : ProfileItem? = this.getItem(i) as ProfileItem?
        val noTintIcon = item?.noTint ?: false
        val kind : Int
        val enabled : Boolean
        val statusIconRes : Int
        if (item == null) {
            kind = 0
            enabled = false
            statusIconRes = 0
        } else {
            kind = item.titleRes
            // A Car row is enabled only when needsInitialization() is true; every other
            // kind is enabled.
            enabled = kind != StringRes.Car || needsInitialization()
            val flags = item.flags
            // The alert appears when the item's flags share a bit with App.alertFlags; for
            // example, flags 6 and alertFlags 2 share bit 2. The light or disabled variant follows
            // the theme and the enabled state.
            statusIconRes = if (flags != 0 && (flags and App.alertFlags) != 0) {
                if (enabled) {
                    if (lightTheme) DrawableResources.alert_light else DrawableResources.alert
                } else {
                    if (lightTheme) DrawableResources.alert_disabled_white else DrawableResources.alert_disabled
                }
            } else {
                0
            }
        }

        var holder : ItemViewHolder
        val view : View
        // Only a ViewGroup convertView is rebound; any other one is reused only for a separator
        // whose id is EmptyProfileItem, and otherwise a new view is inflated.
        when (convertView) {
            is ViewGroup -> {
                view = convertView
                val tag = convertView.tag
                if (tag is ItemViewHolder) {
                    holder = tag
                } else {
                    holder = ItemViewHolder(
                        convertView.findViewById(ViewIds.Icon),
                        convertView.findViewById(ViewIds.Name),
                        convertView.findViewById(ViewIds.Summary),
                        convertView.findViewById(ViewIds.Divider)
                    )
                    convertView.tag = holder
                }
            }
            else -> {
                if (kind == 0 && convertView != null && convertView.id == ViewIds.EmptyProfileItem) {
                    return convertView
                }

                val inflatedView : View
                try {
                    // Layouts match getItemViewType: the empty layout for type 2, profile_item for
                    // type 0, and profile_item_disabled for a disabled Car row (type 1).
                    inflatedView = inflater.inflate(
                        if (kind == 0) LayoutIds.profile_item_empty else if (enabled) LayoutIds.profile_item else LayoutIds.profile_item_disabled,
                        group,
                        false
                    )
                } catch (throwable : Throwable) {
                    // On an inflation failure the error is reported, the activity gets itemLayout
                    // through setValue, and a placeholder view stands in for the row.
                    ErrorReporter.reportError(throwable)
                    (context as BaseDriverActivity).setValue(itemLayout)
                    return createPlaceholderView(group)
                }

                view = inflatedView
                if (kind == 0) {
                    return view
                }

                holder = ItemViewHolder(
                    view.findViewById(ViewIds.Icon),
                    view.findViewById(ViewIds.Name),
                    view.findViewById(ViewIds.Summary),
                    view.findViewById(ViewIds.Divider)
                )
                view.tag = holder
                // Typefaces and text size are applied only on fresh inflation; a recycled row
                // keeps the ones set when it was made.
                val size = textSize
                if (lightTheme) {
                    TypefaceHelper.scaleWithRegularTypeface(size, holder.title)
                    TypefaceHelper.scaleWithMediumTypeface(size, holder.subtitle)
                } else {
                    TypefaceHelper.scaleWithRegularTypeface(size, holder.title, holder.subtitle)
                }
            }
        }

        val iconView = holder.icon
        val titleView = holder.title
        val subtitleView = holder.subtitle
        val divider = holder.container

        // The title's tag is its string resource id, so a recycled row of the same kind is not
        // given its text again.
        val titleTag = titleView.tag as? Int
        if (titleTag == null || titleTag != kind) {
            titleView.setText(kind)
        }
        titleView.requestLayout()
        titleView.tag = kind

        // holder.position here stores the alert drawable last set on the title, 0 for none, so the
        // compound drawable is replaced only when it changes.
        if (statusIconRes != holder.position) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, statusIconRes, 0)
            holder.position = statusIconRes
        }

        val summaryVisibilityFlag : Boolean
        var selectedFlag = false
        // Setting the text directly clears the tag, so a later kind that compares tags will
        // rewrite the text.
        if (kind == StringRes.Car) {
            val summary = cachedText
            if (summary == null || summary.length == 0) {
                summaryVisibilityFlag = false
            } else {
                if (!summary.contentEquals(subtitleView.text)) {
                    subtitleView.text = summary
                    subtitleView.tag = null
                }
                summaryVisibilityFlag = true
            }
        } else if (kind == StringIds.PhoneNumber) {
            val phone = App.phone
            if (phone == null || phone.length == 0) {
                summaryVisibilityFlag = false
            } else {
                val time = App.loginPhone
                // A positive App.loginPhone is formatted and remembered as a Long tag; otherwise
                // the not-specified string is shown, checked by tag identity.
                if (time > 0) {
                    val tagLong = subtitleView.tag as? Long
                    if (tagLong == null || tagLong != time) {
                        subtitleView.text = ErrorReporter.formatPhone(time.toString())
                        subtitleView.tag = time
                    }
                } else if (subtitleView.tag !== phoneNotSpecifiedTag) {
                    TextBuilderHelper.setTextAndTag(phoneNotSpecifiedTag, subtitleView, phoneNotSpecifiedTag)
                }
                summaryVisibilityFlag = true
            }
        } else if (kind == StringRes.SberbankProfileItem) {
            // Bit 4 of profileFlags switches this row to the specified summary and marks the
            // subtitle selected; without it the row shows its own summary. The next branch does
            // the same with bit 0x20.
            val hasSberbankTag = (App.profileFlags and 4L) != 0L
            val targetTag : Int?
            if (hasSberbankTag) {
                targetTag = phoneSpecifiedTag
                selectedFlag = true
            } else {
                targetTag = sberbankTag
            }
            if (subtitleView.tag !== targetTag) {
                TextBuilderHelper.setTextAndTag(targetTag, subtitleView, targetTag)
            }
            summaryVisibilityFlag = true
        } else if (kind == StringRes.SbpProfileItem) {
            val hasSbpTag = (App.profileFlags and 0x20L) != 0L
            val targetTag : Int?
            if (hasSbpTag) {
                targetTag = phoneSpecifiedTag
                selectedFlag = true
            } else {
                targetTag = sbpTag
            }
            if (subtitleView.tag !== targetTag) {
                TextBuilderHelper.setTextAndTag(targetTag, subtitleView, targetTag)
            }
            summaryVisibilityFlag = true
        } else {
            summaryVisibilityFlag = false
        }

        if (item != null && item.iconRes != 0) {
            val iconRes = item.iconRes
            val tag = iconView.tag as? Int
            if (tag == null || tag != iconRes) {
                iconView.setImageResource(iconRes)
                // Alpha is 0.8 only in the light theme and only for the two icons named in the
                // condition; every other case gets 1.0.
                iconView.alpha = if (!lightTheme || iconRes != DrawableResources.sbp && iconRes != DrawableResources.sberbank) {
                    1.0f
                } else {
                    0.8f
                }
                // The tint is touched only for enabled rows whose icon changed; a disabled row's
                // icon keeps whatever tint list the view already had.
                if (enabled) {
                    if (noTintIcon) {
                        iconView.imageTintList = null
                    } else {
                        iconView.imageTintList = tintLazy.value
                    }
                }
                iconView.tag = iconRes
            }
        } else if (iconView.tag != null) {
            iconView.setImageDrawable(null)
            iconView.tag = null
        }

        subtitleView.isSelected = selectedFlag
        ErrorReporter.setVisibility(if (summaryVisibilityFlag) View.VISIBLE else View.GONE, subtitleView)
        // The divider is hidden after the last row and above a separator; for example, with 5
        // rows, row 4 has none.
        ErrorReporter.setVisibility(if (i >= count - 1 || this.getItemViewType(i + 1) == 2) View.GONE else View.VISIBLE, divider)
        return view
    }

    /**
     * Type 0 is an enabled row, type 1 is a Car row while needsInitialization() is false, and type
     * 2 is a separator; getViewTypeCount must stay at 3 to cover them.
     */
    override fun getItemViewType(position: Int): Int {
        val item = this.getItem(position)
        val profileItem = item as ProfileItem?
        return when {
            profileItem == null -> 2
            profileItem.titleRes != 0 -> {
                if (profileItem.titleRes != StringRes.Car || needsInitialization()) 0 else 1
            }
            else -> 2
        }
    }

    override fun getViewTypeCount(): Int {
        return 3
    }

    /**
     * A null status and an empty status count as the same, so a change from "" to null does not
     * redraw; any change in the other fields does.
     */
    fun refreshIfChanged() {
        val enabled = needsInitialization()
        val phoneTime = App.loginPhone
        val status = App.myStatus
        val flags = App.profileFlags
        val sberbankMask = flags and 4L
        val sbpMask = flags and 0x20L

        val changed = cachedFlag != enabled ||
                phoneTime != cachedTime ||
                (if (status == null || status.length == 0) cachedText != null && cachedText!!.isNotEmpty() else status != cachedText) ||
                sberbankMask != cachedMask1 ||
                sbpMask != cachedMask2

        if (changed) {
            cachedFlag = enabled
            cachedTime = phoneTime
            cachedText = status
            cachedMask1 = sberbankMask
            cachedMask2 = sbpMask
            // Calls the base method directly, skipping the override below; all five snapshots are
            // already current at this point.
            super.notifyDataSetChanged()
        }
    }

    override fun isEnabled(i: Int): Boolean {
        val item = this.getItem(i)
        return item != null && (item as ProfileItem).titleRes != 0
    }

    /**
     * An outside refresh updates only the flag and time snapshots; cachedText and both masks keep
     * their old values until refreshIfChanged sees a change.
     */
    override fun notifyDataSetChanged() {
        cachedFlag = needsInitialization()
        cachedTime = App.loginPhone
        super.notifyDataSetChanged()
    }

    companion object {
        // Separate boxed instances: summary tags are compared by identity
        @JvmField val phoneSpecifiedTag: Int? = StringRes.PhoneSpecifiedStr
        @JvmField val phoneNotSpecifiedTag: Int? = StringRes.PhoneNotSpecifiedStr
        @JvmField val sberbankTag: Int? = StringRes.SberbankProfileSummary
        @JvmField val sbpTag: Int? = StringRes.SbpProfileSummary
    }
}
