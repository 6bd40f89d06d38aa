package core

import android.content.Context
import app.download2.AddressApi
import app.download2.AddressSettings

/** The app's way to the address search: one instance, made on first use and kept in AddressSettings. */
object Services {
    @JvmStatic
    fun api(context: Context): AddressApi =
        AddressSettings.coroutineScope ?: AddressApi(context.applicationContext).also { AddressSettings.coroutineScope = it }
}
