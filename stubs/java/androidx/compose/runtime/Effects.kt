@file:JvmName("EffectsKt")

package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// Stand-in for Compose's EffectsKt (runtime): d and e are LaunchedEffect with one and two keys,
// b DisposableEffect, g the scope behind rememberCoroutineScope. Effects start once the pass that
// remembered them has ended, and stop when they leave the composition or their keys change.

internal class LaunchedEffectImpl(private val block: Function2<Any?, Any?, Any?>) : RememberObserver {
    private var job: Job? = null

    @Suppress("UNCHECKED_CAST")
    override fun onRemembered() {
        job?.cancel()
        val task = block as suspend CoroutineScope.() -> Unit
        job = CoroutineScope(Dispatchers.Main).launch(block = task)
    }

    override fun onForgotten() {
        job?.cancel()
        job = null
    }

    override fun onAbandoned() {
        onForgotten()
    }
}

internal class DisposableEffectImpl(private val effect: Function1<Any?, Any?>) : RememberObserver {
    private var result: DisposableEffectResult? = null

    override fun onRemembered() {
        result = effect.invoke(DisposableEffectScope()) as DisposableEffectResult?
    }

    override fun onForgotten() {
        result?.dispose()
        result = null
    }

    override fun onAbandoned() {
    }
}

internal class CompositionScope(context: CoroutineContext) : RememberObserver, CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob() + context

    override fun onRemembered() {
    }

    override fun onForgotten() {
        cancel()
    }

    override fun onAbandoned() {
        cancel()
    }
}

private fun keyed(composer: Composer, changed: Boolean, make: () -> Any) {
    val c = composer as ComposerImpl
    val value = c.L()
    if (changed || value === Composer.Companion.a) {
        c.h0(make())
    }
}

fun d(composer: Composer, key: Any?, block: Function2<*, *, *>) {
    val changed = (composer as ComposerImpl).f(key)
    @Suppress("UNCHECKED_CAST")
    keyed(composer, changed) { LaunchedEffectImpl(block as Function2<Any?, Any?, Any?>) }
}

fun e(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) {
    val c = composer as ComposerImpl
    val changed = c.f(key1) or c.f(key2)
    @Suppress("UNCHECKED_CAST")
    keyed(composer, changed) { LaunchedEffectImpl(block as Function2<Any?, Any?, Any?>) }
}

fun b(key: Any?, effect: Function1<*, *>, composer: Composer) {
    val changed = (composer as ComposerImpl).f(key)
    @Suppress("UNCHECKED_CAST")
    keyed(composer, changed) { DisposableEffectImpl(effect as Function1<Any?, Any?>) }
}

/** A scope for the caller to remember: it is cancelled when it leaves the composition. */
fun g(context: CoroutineContext, composer: Composer): CoroutineScope = CompositionScope(context)
