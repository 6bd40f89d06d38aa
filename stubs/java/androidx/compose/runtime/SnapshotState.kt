@file:JvmName("SnapshotStateKt")

package androidx.compose.runtime

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

// Stand-in for Compose's SnapshotStateKt (runtime): making states. Shortened names as the
// decompiled callers use them: e mutableStateOf, d mutableStateOf with a policy, f neverEqualPolicy,
// c derivedStateOf, j rememberUpdatedState; and the readable ones the Kotlin callers use.

fun <T> e(value: T): SnapshotMutableStateImpl<T> = SnapshotMutableStateImpl(value, null)

fun <T> d(value: T, policy: SnapshotMutationPolicy<T>?): SnapshotMutableStateImpl<T> =
    SnapshotMutableStateImpl(value, policy)

@Suppress("UNCHECKED_CAST")
fun <T> f(): SnapshotMutationPolicy<T> = SnapshotMutableStateImpl.NEVER_EQUAL as SnapshotMutationPolicy<T>

/** A state computed from others; read, it computes its value anew. */
fun <T> c(calculation: kotlin.jvm.functions.Function0<T>): State<T> = object : State<T> {
    override fun getValue(): T = calculation.invoke()
}

/** Remembers a state and gives it the newest value on every pass. */
@Suppress("UNCHECKED_CAST")
fun <T> j(value: T, composer: Composer): MutableState<T> {
    val c = composer as ComposerImpl
    var state = c.L()
    if (state === Composer.Companion.a) {
        state = e(value)
        c.h0(state)
    }
    (state as MutableState<T>).value = value
    return state
}

fun <T> mutableStateOf(value: T): MutableState<T> = e(value)

fun mutableFloatStateOf(value: Float): MutableFloatState = SnapshotMutableFloatStateImpl(value)

fun mutableIntStateOf(value: Int): MutableIntState = SnapshotMutableIntStateImpl(value)

/** Emits the block's value now and again after each state write that changes it. */
fun <T> snapshotFlow(block: () -> T): Flow<T> = flow {
    val writes = Channel<Unit>(Channel.CONFLATED)
    val listener = Runnable { writes.trySend(Unit) }
    Recomposer.addWriteListener(listener)
    try {
        emit(block())
        for (unit in writes) {
            emit(block())
        }
    } finally {
        Recomposer.removeWriteListener(listener)
    }
}.distinctUntilChanged()
