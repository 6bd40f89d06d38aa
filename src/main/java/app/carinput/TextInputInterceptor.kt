/*
 * Blocks the soft keyboard for Compose text fields when enabled, and otherwise passes each request
 * straight through.
 */
package app.carinput

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.PlatformTextInputInterceptor
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.platform.PlatformTextInputSession
import kotlinx.coroutines.awaitCancellation

@OptIn(ExperimentalComposeUiApi::class)
internal class TextInputInterceptor(private val enabled: Boolean) :
    PlatformTextInputInterceptor {

    override suspend fun interceptStartInputMethod(
        request: PlatformTextInputMethodRequest,
        session: PlatformTextInputSession,
    ): Nothing {
        // When enabled, this suspends until the session is cancelled and never starts an input
        // method. Neither branch returns normally.
        if (enabled) awaitCancellation()
        else session.startInputMethod(request)
    }
}
