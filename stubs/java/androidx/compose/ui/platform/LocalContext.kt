package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.StaticProvidableCompositionLocal

/** Stand-in for Compose's LocalContext (ui): the Context local, the one ComposeView provides at its root. */
val LocalContext: StaticProvidableCompositionLocal<Context> get() = AndroidCompositionLocals_androidKt.b
