package androidx.compose.ui

// Stand-in for Compose's ExperimentalComposeUiApi (ui): the opt-in marker of its experimental API.
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalComposeUiApi
