package app.data

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's language as a flow (Globals.getSettings()): the screens that show texts from the server collect it
 * and load them again when the driver switches the language.
 */
class Settings : Flow<Locale> {
    private val changes = MutableSharedFlow<Locale>(extraBufferCapacity = 1)

    /** Tells the collecting screens that the language is now [locale]. */
    fun localeChanged(locale: Locale) {
        changes.tryEmit(locale)
    }

    override suspend fun collect(collector: FlowCollector<Locale>) {
        changes.collect(collector)
    }
}
