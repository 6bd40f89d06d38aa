// Stand-in for the bundled offline address library's instance (its address database and search engine are not in the
// sources): it searches the places the app hands it (core.Services gives the server's city list) by name, by distance
// from a point, and finds the one nearest to a point.
package app.download2

import android.content.Context
import api.PlaceDto
import server.RequestType
import java.util.Locale
import kotlin.math.sqrt

class AddressApi(val context: Context, private val source: () -> Array<PlaceDto>?) {
    /** The places of the last load (requestAddress); read from the app on first use. */
    @Volatile
    private var loaded: Array<PlaceDto>? = null

    private fun places(): Array<PlaceDto> = loaded ?: (source() ?: PlaceDto.VALUES).also { if (it.isNotEmpty()) loaded = it }

    /** The place nearest to the point (the app wraps it in a RequestHolder); null: no place known. */
    suspend fun load(latitude: Double, longitude: Double, areaId: Int): Any? =
        places().minByOrNull { distance(it, latitude, longitude) }?.let { RequestHolder(it) }

    /** The places by distance from the point, the one of the city with that id first; null: no place known. */
    suspend fun searchPlaces(latitude: Double, longitude: Double, cityId: Int): Array<PlaceDto>? {
        val found = places()
        if (found.isEmpty()) return null
        return found.sortedWith(compareBy<PlaceDto>({ it.cityId != cityId }, { distance(it, latitude, longitude) })).toTypedArray()
    }

    /** Loads the area's places afresh from the app. */
    suspend fun requestAddress(areaId: Int) {
        loaded = source()
    }

    /**
     * The text search of the address field in the area: the places whose name holds [query] (or its normalized
     * form [filter]), the area's own first, then those that start with it, then by name; one page.
     */
    suspend fun request(areaId: Int, query: String?, filter: String?, type: RequestType): SearchResult {
        val key = (filter ?: query)?.trim()?.uppercase(Locale.ROOT)
        if (key.isNullOrEmpty()) return SearchResult(PlaceDto.VALUES, null, false)
        val found = places().filter { normalized(it).contains(key) }
            .sortedWith(compareBy<PlaceDto>({ it.cityId != areaId }, { !normalized(it).startsWith(key) }, { normalized(it) }))
        return SearchResult(found.toTypedArray(), null, false)
    }

    /** A page of found places, the cursor of the next page and whether there is one. */
    class SearchResult(val addresses: Array<PlaceDto>?, val cursor: String?, val hasMore: Boolean)

    private fun normalized(place: PlaceDto): String =
        place.normalizedName ?: (place.name ?: "").uppercase(Locale.ROOT)

    private fun distance(place: PlaceDto, latitude: Double, longitude: Double): Double {
        val dLat = place.lat - latitude
        val dLng = place.lng - longitude
        return sqrt(dLat * dLat + dLng * dLng)
    }
}
