package app.ui

import activities.BaseDriverActivity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.download2.City
import app.res.ids.DimenIds
import app.res.ids.LayoutRes
import app.res.ids.ViewIds
import app.util2.ErrorReporter
import app.util2.TypefaceHelper

/**
 * The places under the search field (AddressInputPresenter): a row a place, its name and below it
 * the rest of its address; a tapped row goes to the screen (RouteCallback.onSuggestionClicked,
 * through ClickHandler kind 2). The rows of a text search (fromSearch) name the place with its city.
 */
class SearchAdapter(
    @JvmField val context: BaseDriverActivity,
    @JvmField val items: ArrayList<City>,
    @JvmField var query: String?,
    @JvmField val scale: Float,
    @JvmField var fromSearch: Boolean,
) : BaseAdapter() {
    /** The rows answer the query in the field (not the places near the driver). */
    @JvmField var queryActive = !query.isNullOrEmpty()
    @JvmField var autocompletePadding = context.resources.getDimensionPixelOffset(DimenIds.autocomplete_padding)
    /** The screen that takes a tapped place (RouteCallback). */
    @JvmField val listener: Any = context
    private val clickListener = ClickHandler(this, 2)
    /** The rows take no tap while the screen is busy (the edit screen sets it while it saves). */
    @JvmField var disabled = false
    /** The row that asks to have the place added (a tap on it asks the driver what to send). */
    @JvmField var requestItem: City? = null

    override fun isEnabled(position: Int): Boolean = !disabled

    /** The rows of a text search: they answer the query only while there is one. */
    fun applySearchMode() {
        queryActive = !query.isNullOrEmpty()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): City? = items.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: context.layoutInflater.inflate(LayoutRes.autocomplete_suggest, parent, false).also {
            it.setOnClickListener(clickListener)
            TypefaceHelper.scaleWithRegularTypeface(scale, it.findViewById(ViewIds.Name), it.findViewById(ViewIds.Comment))
        }
        row.setPadding(autocompletePadding, row.paddingTop, autocompletePadding, row.paddingBottom)
        val city = items.getOrNull(position)
        val name = row.findViewById<TextView>(ViewIds.Name)
        val address = row.findViewById<TextView>(ViewIds.Comment)
        name.text = if (city == null) "" else if (fromSearch) city.buildDisplayName(", ") else city.displayText ?: city.buildDisplayName(", ")
        val rest = if (fromSearch) city?.displayText else city?.cityName
        address.text = rest ?: ""
        ErrorReporter.setVisibility(if (rest.isNullOrEmpty()) 8 else 0, address)
        return row
    }
}
