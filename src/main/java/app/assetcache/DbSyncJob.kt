/*
 * Runs one of two coroutine bodies chosen by kind. Kind 0 reads a stored timestamp and the rule
 * list from a RulesDatabase, then switches to the main dispatcher to pass them to a
 * BackgroundTask. Any other kind wraps the two constructor values in a ResultPair and emits it on
 * ResourceLookup.fontTable. The two Any-typed values are cast differently in each branch, so a
 * caller must pass the types that its kind expects.
 */
package app.assetcache

import android.database.Cursor
import app.connection.Disposable
import app.connection.ResourceLookup
import app.tasks.BackgroundTask
import app.tasks.ConfigData
import app.tasks.ResultPair
import app.util2.ErrorReporter
import app.model2.NoticeRule
import kotlin.jvm.internal.Ref.LongRef as LongHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import service.DriverService
import java.lang.ref.WeakReference

class DbSyncJob(
    private val kind: Int,
    private val serviceRef: Any,
    private val input: Any
) : suspend (CoroutineScope) -> Unit {
    /** The launch form: the two values, the (unused) completion and the kind. */
    constructor(serviceRef: Any, input: Any, completion: Continuation<*>?, kind: Int) : this(kind, serviceRef, input)

    /**
     * Lets the job be launched directly as a coroutine block; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val ref = serviceRef as WeakReference<DriverService>
            // Returns before reading or posting anything if the service has already been
            // collected.
            if (ref.get() == null) return
            val timestamp = LongHolder()
            val list = ArrayList<NoticeRule>()
            val inputDb = input as RulesDatabase
            var cursor: Cursor? = null
            try {
                cursor = inputDb.query("SELECT `timestamp` FROM `meta`", null)
                if (cursor != null) {
                    // Rules are read only when meta has a row; with an empty meta table the list
                    // stays empty and the timestamp keeps LongRef's default of 0.
                    if (cursor.moveToFirst()) {
                        timestamp.element = cursor.getLong(0)
                        // The first cursor is closed before the variable is reassigned, so the
                        // finally block is left with only the second cursor to close.
                        ErrorReporter.closeQuietly(cursor)
                        cursor = inputDb.query("SELECT `id`,`title` FROM `rules` ORDER BY `rowid`", null)
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                list.add(NoticeRule(cursor.getLong(0), cursor.getString(1)))
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Errors are reported only while the service is still alive; in either case the
                // task below still runs with whatever was read before the failure.
                if (ref.get() != null) {
                    ErrorReporter.report(e)
                }
            } finally {
                ErrorReporter.closeQuietly(cursor)
            }
            // Runs even after a failed read, so BackgroundTask may get a partial or empty list.
            withContext(Dispatchers.Main) {
                BackgroundTask(ref, timestamp, list).run()
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            val value = ResourceLookup.fontTable.value as MutableSharedFlow<Any?>
            val result = ResultPair(serviceRef as Disposable, input as ConfigData)
            // emit may suspend until subscribers can take the value, depending on how the flow is
            // buffered.
            value.emit(result)
        }
    }
}
