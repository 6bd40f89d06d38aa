// Stand-in for the bundled offline address library's instance (its address database and search engine, not rebuilt):
// the members the map and desired-address screens call. It holds no address data: a point resolves to no place, a
// search around a point finds nothing, and an area has no addresses to load.
package app.download2

import android.content.Context
import api.PlaceDto

class AddressApi(val context: Context) {
    /** The place at the point in the area (the app wraps it in a RequestHolder); null: none known. */
    suspend fun load(latitude: Double, longitude: Double, areaId: Int): Any? = null

    /** The places around the point in the city with that id; null: the search gave nothing. */
    suspend fun searchPlaces(latitude: Double, longitude: Double, cityId: Int): Array<PlaceDto>? = null

    /** Loads the area's addresses into the database; the stand-in has none to load. */
    suspend fun requestAddress(areaId: Int) {
    }
}
