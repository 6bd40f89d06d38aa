/*
 * Three suspending helpers: one sets a flag after a delay, one reads coordinate pairs from SQLite,
 * and one restarts an update service's check job after a delay.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.coroutineScope
import androidx.sqlite.SQLiteConnection
import app.search.IntPair
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import update.BaseUpdateService

private suspend inline fun showAfterDelay(key: Long, target: MutableState<Boolean>) {
    delay(key)
    target.value = true
}

private suspend inline fun SQLiteConnection.queryCoordinates(
    key: Long,
    step: Int,
): List<IntPair> {
    // Only rows whose postfix is null match; a null lat or lon stays null in its pair, and a
    // non-null one is narrowed to Int.
    val statement = this.prepare("SELECT lat, lon FROM h WHERE id_s=? AND num=? AND postfix IS null")
    val list = ArrayList<IntPair>()
    try {
        statement.bindLong(1, key)
        statement.bindLong(2, step.toLong())
        while (statement.step()) {
            list.add(
                IntPair(
                    if (statement.isNull(0)) null else statement.getLong(0).toInt(),
                    if (statement.isNull(1)) null else statement.getLong(1).toInt(),
                )
            )
        }
    } finally {
        // Closing in finally frees the statement even when binding or stepping throws.
        statement.close()
    }
    return list
}

private suspend inline fun BaseUpdateService.restartUpdateJob(key: Long) {
    delay(key)
    // Cancelling and relaunching under scheduleLock keeps two concurrent callers from each
    // launching a job while only one stays referenced.
    synchronized(scheduleLock) {
        pendingCheckJob?.cancel(null)
        pendingCheckJob = lifecycle.coroutineScope.launch { performCheckInternal() }
    }
}
