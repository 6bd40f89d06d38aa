package app.connection

import android.location.Location
import android.util.SparseArray
import com.google.gson.annotations.SerializedName

/**
 * The regions the service works in, as the server's config sends them ("regions"): the cities,
 * the countries drivers log in from (by phone code) and the language their names are in.
 */
class Disposable {
    @JvmField @SerializedName("cities") var items: Array<City?>? = null
    @JvmField @SerializedName("countries") var countryList: Array<CountryItem>? = null
    @JvmField @SerializedName("lang") var languageTag: String? = null

    /** The countries by phone code, in the order of the list; built by prepare(). */
    @JvmField @Transient var byCode: SparseArray<CountryItem>? = null

    /** City groups by id, and the per-city entries by index, filled where the app keeps them. */
    @JvmField @Transient var groups: SparseArray<Any?> = SparseArray()
    @JvmField @Transient var charTable: SparseArray<Any?>? = null

    /** Indexes the countries by code; Gson leaves transient fields unset. */
    fun prepare() {
        val list = countryList ?: emptyArray()
        val table = SparseArray<CountryItem>(list.size)
        for (country in list) table.append(country.id, country)
        byCode = table
    }

    /** The countries in the order of byCode, which prepare() builds when it is still missing. */
    fun countries(): Array<CountryItem> {
        val table = byCode ?: run {
            prepare()
            byCode!!
        }
        return Array(table.size()) { table.valueAt(it) }
    }

    /**
     * The driver moved: of the cities, the one closest to the newer fix (the other one when it is missing)
     * becomes the current city (ClosestIdFinder), which keeps the one chosen while it is among the allowed ids.
     */
    fun update(first: Location?, second: Location?) {
        val location = first ?: second ?: return
        val cities = items ?: return
        val id = ClosestIdFinder.findNearestId(location.latitude, location.longitude, ClosestIdFinder.getPrimaryIndex(), cities)
        val city = cities.firstOrNull { it != null && it.id == id } ?: return
        ClosestIdFinder.stateFlow.value = city
    }
}
