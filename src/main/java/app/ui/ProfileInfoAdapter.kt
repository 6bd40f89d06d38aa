/*
 * Binds an array of Option records to list rows of three kinds: a label-plus-switch row (type 0),
 * a label-plus-spinner row (type 1) and a placeholder (type 2). getItemViewType and getView each
 * derive the type from the option's values and names with the same test, so the two must be
 * changed together. Rows are recycled by caching their child views in a holder stored as the row's
 * tag. items is lateinit and must be assigned before the list asks for counts or views. A failed
 * inflation is logged, reported to the hosting ProfileInfoActivity and answered with a
 * placeholder.
 */
package app.ui

import activities.ProfileInfoActivity
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.sound.Constants
import app.util2.ErrorReporter
import app.util2.Marker
import app.util2.TypefaceHelper
import app.model2.Option
import app.res.ids.DimenIds
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.ViewIds
import util.ProfileInfoListLayout
import util.XSpinner

/**
 * Adapter for profile option rows: a switch row, a spinner row, or a placeholder.
 */
class ProfileInfoAdapter(
    activity: Activity,
    itemLayout: Int,
    objects: Array<out Any?>,
    flag: Boolean
) : SpinnerAdapterBase(activity, itemLayout, objects, flag) {

    /**
     * Null entries are allowed and are drawn as placeholders.
     */
    lateinit var items: Array<Option?>

    override fun getCount(position: Int): Int {
        return items.size
    }

    override fun getItem(position: Int): Any? {
        // Out-of-range positions yield null instead of throwing.
        return items.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Must cover the three values getItemViewType returns, 0 through 2.
     */
    override fun getViewTypeCount(): Int {
        return 3
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * A spinner row needs a values list with more than two entries, or any non-empty names list; a
     * null values list always gives a switch row. For example, values [0, 1] without names give 0,
     * values [0, 1, 2] give 1, and values [0, 1] with names ["Off", "On"] give 1.
     */
    override fun getItemViewType(position: Int): Int {
        val opt = items.getOrNull(position)
        if (opt == null) {
            return 2 // No data or placeholder state
        }

        val groups = opt.values
        if (groups != null) {
            if (groups.size > 2) {
                return 1 // List drop down element
            }
            val comments = opt.names
            if (comments != null && !comments.isEmpty()) {
                return 1 // List drop down element
            }
        }
        return 0 // Standard switch/check element
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup, recycled: Boolean): View? {
        val opt = items.getOrNull(position)
        var view = convertView

        if (opt == null) {
            return createPlaceholderView(parent)
        }

        val s = opt.name
        val u = opt.comment
        // An option with neither a name nor a comment gets a placeholder instead of a row.
        if (s == null && u == null) {
            return createPlaceholderView(parent)
        }

        val enable = opt.enabled
        val groups = opt.values
        val type: Int
        if (groups != null) {
            val comments = opt.names
            type = if ((comments != null && !comments.isEmpty()) || groups.size > 2) 1 else 0
        } else {
            type = 0
        }

        val layoutRes = this.itemLayout
        val activity = this.inflater
        val context = this.context

        when (type) {
            0 -> {
                var nameView: TextView? = null
                var commentView: TextView? = null
                var toggle: SwitchCompat? = null

                // Only a ViewGroup convertView is reused. Its holder is taken from the tag, or
                // built from the child ids and stored in the tag the first time.
                if (convertView is ViewGroup) {
                    val holder = convertView.tag as? SwitchRowHolder
                    if (holder != null) {
                        nameView = holder.primary as TextView?
                        commentView = holder.fallback as TextView?
                        toggle = holder.toggle
                    } else {
                        nameView = convertView.findViewById(ViewIds.Name)
                        commentView = convertView.findViewById(ViewIds.Comment)
                        toggle = convertView.findViewById(ViewIds.Check)
                        convertView.tag = SwitchRowHolder(nameView, commentView, toggle)
                    }
                } else {
                    // If inflation fails, the error is logged, the activity is given this
                    // adapter's item layout id, and a placeholder is returned instead of throwing;
                    // the context must be a ProfileInfoActivity or the cast throws.
                    try {
                        view = activity.inflate(LayoutIds.profile_info_item_check, parent, false)
                    } catch (t: Throwable) {
                        ErrorReporter.logException(t)
                        (context as ProfileInfoActivity).setValue(layoutRes)
                        return createPlaceholderView(parent)
                    }
                    nameView = view!!.findViewById(ViewIds.Name)
                    commentView = view.findViewById(ViewIds.Comment)
                    toggle = view.findViewById(ViewIds.Check)
                    view.tag = SwitchRowHolder(nameView, commentView, toggle)
                    TypefaceHelper.resetRegularTypefaces(nameView, commentView)
                }

                // The non-null assertions here and below assume the layout contains the Check,
                // Name and Comment ids. The switch is on for any value above zero.
                toggle!!.isEnabled = enable
                ErrorReporter.setChecked(toggle, opt.value > 0)

                val optId = opt.id
                // The toggle's tag records which option id owns the row's click listener. A row
                // rebound to the same option keeps its listener, and only a different id installs
                // a new ActionClickListener2.
                if (toggle.tag as? String != optId) {
                    view!!.setOnClickListener(ActionClickListener2(6, toggle, opt))
                    toggle.tag = optId
                }

                // Inline binding for labels
                if (s != null && s.isNotEmpty()) {
                    ErrorReporter.setVisibility(View.VISIBLE, nameView!!)
                    if (nameView.text != s) {
                        nameView.text = s
                    }
                } else {
                    ErrorReporter.setVisibility(View.GONE, nameView!!)
                }
                if (u != null && u.isNotEmpty()) {
                    ErrorReporter.setVisibility(View.VISIBLE, commentView!!)
                    if (commentView.text != u) {
                        commentView.text = u
                    }
                } else {
                    ErrorReporter.setVisibility(View.GONE, commentView!!)
                }
            }
            1 -> {
                var nameView: TextView? = null
                var commentView: TextView? = null
                var spinner: XSpinner? = null

                if (convertView is ViewGroup) {
                    val holder = convertView.tag as? SpinnerTextHolder
                    if (holder != null) {
                        nameView = holder.primary as TextView?
                        commentView = holder.fallback as TextView?
                        spinner = holder.spinner
                    } else {
                        nameView = convertView.findViewById(ViewIds.Name)
                        commentView = convertView.findViewById(ViewIds.Comment)
                        spinner = convertView.findViewById(ViewIds.List)
                        convertView.tag = SpinnerTextHolder(nameView, commentView, spinner)
                    }
                } else {
                    try {
                        view = activity.inflate(LayoutIds.profile_info_item_list, parent, false)
                    } catch (t: Throwable) {
                        ErrorReporter.logException(t)
                        (context as ProfileInfoActivity).setValue(layoutRes)
                        return createPlaceholderView(parent)
                    }
                    nameView = view!!.findViewById(ViewIds.Name)
                    commentView = view.findViewById(ViewIds.Comment)
                    spinner = view.findViewById(ViewIds.List)
                    // The spinner's host is the adapter's context, cast to Marker.
                    spinner!!.host = context as Marker?

                    val listLayout = view as ProfileInfoListLayout
                    val space = view.findViewById<View>(ViewIds.Space)
                    // The inflated row must be a ProfileInfoListLayout; it is handed its name,
                    // comment, spacer and spinner children.
                    listLayout.valueView = nameView
                    listLayout.titleView = commentView
                    listLayout.extraView = space
                    listLayout.spinner = spinner

                    // The first spinner inflation reads the dimension once and stores it in the
                    // shared companion field.
                    var margin = commentBelowMargin
                    if (margin == Integer.MIN_VALUE) {
                        margin = this.context.resources.getDimensionPixelOffset(DimenIds.add_price_comment_below_margin)
                        commentBelowMargin = margin
                    }
                    listLayout.spinnerMargin = margin
                    // The spacer's height is set to the spinner's top padding.
                    space.layoutParams.height = spinner.paddingTop
                    view.tag = SpinnerTextHolder(nameView, commentView, spinner)
                    TypefaceHelper.resetRegularTypefaces(nameView, commentView)
                }

                val numbers = opt.values!!
                val names = opt.names
                val value = opt.value
                val key = opt.id
                val optId = opt.id

                val adapter = spinner!!.adapter
                // Selection falls back to the position of 0, then to the first entry. With values
                // [5, 10, 20], a value of 10 selects 1, and a value of 7 selects 0 because neither
                // 7 nor 0 is present; with values [-1, 0, 1], a value of 7 selects 1.
                var offset = numbers.indexOf(value)
                if (offset < 0) {
                    offset = numbers.indexOf(0)
                    if (offset < 0) {
                        offset = 0
                    }
                }

                // An existing ChoiceSpinnerAdapter bound to another option is refilled in place.
                // Otherwise a new adapter is built, with the old listener cleared first.
                if (adapter is ChoiceSpinnerAdapter && key != adapter.label) {
                    adapter.numbers = numbers
                    adapter.cache = names
                    adapter.notifyDataSetChanged()
                    adapter.label = optId
                    spinner.setAdapter(adapter)
                } else {
                    // Because the listener is cleared here, the check below finds none and
                    // attaches a fresh SpinnerSelectionListener.
                    spinner.setOnItemSelectedListener(null)
                    val labelName = opt.id
                    val innerContext = context as ProfileInfoActivity
                    val emptyArr = Constants.EMPTY_STRING_ARRAY
                    val numAdapter = ChoiceSpinnerAdapter(innerContext, 0, emptyArr)
                    numAdapter.numbers = numbers
                    numAdapter.cache = names
                    numAdapter.label = labelName
                    spinner.setAdapter(numAdapter)
                }

                // The selection is set only when the position differs, so a spinner that is
                // already correct is not reselected.
                if (spinner.selectedItemPosition != offset) {
                    spinner.setSelection(offset)
                }

                // An existing SpinnerSelectionListener is retargeted rather than replaced, so a
                // recycled spinner reports changes for the option it now shows.
                val listener = spinner.onItemSelectedListener
                if (listener is SpinnerSelectionListener) {
                    listener.owner = opt
                } else {
                    val newListener = SpinnerSelectionListener()
                    newListener.owner = opt
                    spinner.setOnItemSelectedListener(newListener)
                }

                spinner.isEnabled = enable

                // Inline binding for labels
                if (s != null && s.isNotEmpty()) {
                    ErrorReporter.setVisibility(View.VISIBLE, nameView!!)
                    if (nameView.text != s) {
                        nameView.text = s
                    }
                } else {
                    ErrorReporter.setVisibility(View.GONE, nameView!!)
                }
                if (u != null && u.isNotEmpty()) {
                    ErrorReporter.setVisibility(View.VISIBLE, commentView!!)
                    if (commentView.text != u) {
                        commentView.text = u
                    }
                } else {
                    ErrorReporter.setVisibility(View.GONE, commentView!!)
                }
            }
            else -> {
                view = createPlaceholderView(parent)
            }
        }

        // For switch and spinner rows, the whole row's enabled state follows the option; view is
        // convertView when a row was reused.
        view?.setEnabled(enable)

        return view
    }

    companion object {
        /**
         * Shared by all adapter instances; Integer.MIN_VALUE means the dimension has not been read
         * yet.
         */
        var commentBelowMargin = Integer.MIN_VALUE

        /**
         * Shows each label only when its text is non-null and non-empty and hides it with GONE
         * otherwise; text is written only when it differs from what the view already shows. The
         * inline label blocks in getView follow the same rules.
         */
        fun bindTextViews(
            name: String?,
            nameView: TextView,
            comment: String?,
            commentView: TextView
        ) {
            if (name != null && name.isNotEmpty()) {
                ErrorReporter.setVisibility(View.VISIBLE, nameView)
                if (nameView.text != name) {
                    nameView.text = name
                }
            } else {
                ErrorReporter.setVisibility(View.GONE, nameView)
            }
            if (comment != null && comment.isNotEmpty()) {
                ErrorReporter.setVisibility(View.VISIBLE, commentView)
                if (commentView.text != comment) {
                    commentView.text = comment
                }
            } else {
                ErrorReporter.setVisibility(View.GONE, commentView)
            }
        }
    }
}
