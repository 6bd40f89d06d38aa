@file:JvmName("FlowExtKt")

package androidx.lifecycle.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Stand-in for androidx.lifecycle.compose's FlowExtKt: a(stateFlow, composer) is
// collectAsStateWithLifecycle, a state that follows the flow while the caller is in the
// composition; a(flow, lifecycle) is flowWithLifecycle.

private class FlowState<T>(private val flow: StateFlow<T>) : RememberObserver {
    val state = SnapshotMutableStateImpl(flow.value, null)
    private var job: Job? = null

    override fun onRemembered() {
        job = CoroutineScope(Dispatchers.Main).launch {
            flow.collect { state.value = it }
        }
    }

    override fun onForgotten() {
        job?.cancel()
        job = null
    }

    override fun onAbandoned() {
        onForgotten()
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> a(flow: StateFlow<T>, composer: Composer): State<T> {
    val c = composer as ComposerImpl
    val changed = c.h(flow)
    var holder = c.L()
    if (changed || holder === Composer.Companion.a) {
        holder = FlowState(flow)
        c.h0(holder)
    }
    return (holder as FlowState<T>).state
}

fun <T> a(flow: Flow<T>, lifecycle: Lifecycle): Flow<T> = flow
