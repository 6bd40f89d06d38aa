@file:JvmName("SnapshotStateFunctionsKt")

package androidx.compose.runtime

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

// Stand-in for Compose's state functions as the Kotlin callers write them (mutableStateOf...,
// snapshotFlow). The decompiled Java callers use SnapshotStateKt.

fun <T> mutableStateOf(value: T): MutableState<T> = SnapshotMutableStateImpl(value, null)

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
