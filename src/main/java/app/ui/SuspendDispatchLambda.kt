package app.ui

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyListState
import app.res.ids.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * A block run in a coroutine; [kind] selects it:
 * 0 (ChatRoomController: controller, progress bar, progress text, activity): while the chat's
 *   progress bar still shows after [SLOW_LOADING_MS], the progress text says the page is loading;
 * 7 (a dropdown menu's effect: items, current value, list state, title): the list opens scrolled
 *   to the current value.
 */
class SuspendDispatchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val progressBar = second as View
                val progressText = third as TextView
                delay(SLOW_LOADING_MS)
                if (progressBar.visibility == View.VISIBLE) {
                    progressText.setText(StringRes.LoadingPageElps)
                    progressText.visibility = View.VISIBLE
                }
            }
            7 -> {
                val index = (first as List<*>).indexOf(second)
                if (index > 0) (third as LazyListState).scrollToItem(index)
            }
            else -> throw IllegalStateException("SuspendDispatchLambda kind $kind")
        }
    }

    companion object {
        const val SLOW_LOADING_MS = 3000L
    }
}
