package app.ui

import activities.BaseActivity
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.i
import app.util2.ErrorReporter
import kotlin.coroutines.Continuation
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs one of several small coroutine bodies, picked by [kind], on the values it was built with.
 */
class SuspendDispatchLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form with three captured values. */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(first, second, third, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // The chat shows its progress only when neither the rooms nor a room's messages
                // are on screen a second after it opened.
                val controller = first as ChatRoomController
                val progressBar = second as View
                val progressText = third as TextView
                delay(1.seconds)
                if (controller.roomList?.visibility != View.VISIBLE && controller.messageList?.visibility != View.VISIBLE) {
                    BaseActivity.setProgressText(fourth as BaseActivity, progressText, MessageKind.PLEASE_WAIT, false, 4)
                    ErrorReporter.setVisibility(View.VISIBLE, progressBar)
                    ErrorReporter.setVisibility(View.VISIBLE, progressText)
                }
            }
            3 -> {
                // The typed brand or model matched several entries: the screen offers them (SuggestionHelper.search).
                val viewModel = first as app.carinput.InputViewModel
                viewModel.carQueryFlow.emit(app.carinput.ShowBrandModelSuggestions(second as ArrayList<*>, third as app.carinput.CarFieldType,
                    (fourth as kotlin.jvm.internal.Ref.ObjectRef<*>).element as String))
            }
            7 -> {
                // The menu opens at the current value; a title row, when there is one, comes
                // before the entries.
                val items = first as ImmutableList<*>
                val value = second as String?
                val listState = third as LazyListState
                val title = fourth as String?
                val index = items.indexOf(value)
                if (index >= 0) {
                    listState.i(if (title.isNullOrEmpty()) index else index + 1)
                }
            }
            9 -> {
                // The SBP bank list (first) or the bank name typed (second) changed: the banks found are
                // searched again and the list shows from its top.
                (third as app.sbp.SbpViewModel).searchBanks(first as List<*>?, second as String)
                (fourth as LazyListState).i(0)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
