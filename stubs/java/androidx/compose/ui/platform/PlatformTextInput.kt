package androidx.compose.ui.platform

// Stand-in for Compose's PlatformTextInputInterceptor and PlatformTextInputSession (ui): an interceptor
// decides whether a text field may start the platform's input method; the session starts it (here, a field
// takes its text through the stand-in's text input, so the session just waits until it is cancelled).

interface PlatformTextInputInterceptor {
    suspend fun interceptStartInputMethod(
        request: PlatformTextInputMethodRequest,
        session: PlatformTextInputSession
    ): Nothing
}

interface PlatformTextInputSession {
    suspend fun startInputMethod(request: PlatformTextInputMethodRequest): Nothing
}
