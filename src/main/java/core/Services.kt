package core

import android.content.Context
import api.PlaceDto
import app.connection.ResourceLookup
import app.download2.AddressApi
import app.download2.AddressSettings
import java.util.Locale

/**
 * The app's way to the address library: one instance, made on first use and kept in AddressSettings. The places it
 * searches are the cities of the server's list (ResourceLookup's current table).
 */
object Services {
    @JvmStatic
    fun api(context: Context): AddressApi =
        AddressSettings.coroutineScope ?: AddressApi(context.applicationContext, ::cityPlaces).also { AddressSettings.coroutineScope = it }

    /** The server's cities as places: the name (with the region), its upper-case form for matching, the centre. */
    @JvmStatic
    fun cityPlaces(): Array<PlaceDto>? = ResourceLookup.getTableItems()?.filterNotNull()?.filter { it.id != 0 }?.map {
        val name = it.name
        PlaceDto(
            name, if (it.region.isNullOrEmpty()) name else "$name, ${it.region}", name?.uppercase(Locale.ROOT),
            it.latitude, it.longitude, cityId = it.id, cityName = name, region = it.region
        )
    }?.toTypedArray()
}
