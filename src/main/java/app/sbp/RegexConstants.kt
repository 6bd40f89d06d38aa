package app.sbp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.tasks.ConfigData
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RegexConstants(val configData: ConfigData, val viewModel: ScreenViewModel, val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits ten seconds when the request is flagged for a long delay, one second otherwise
        val wait = if (configData.vibrate) {
            10.toDuration(DurationUnit.SECONDS)
        } else {
            1.toDuration(DurationUnit.SECONDS)
        }
        delay(wait)
        // Index 0 reloads the data; any other index only flags a refresh.
        when (index) {
            0 -> viewModel.reload()
            else -> viewModel.refreshPhoneList(true)
        }
    }
}
