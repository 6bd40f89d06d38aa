/*
 * Checks the rules database against an expected timestamp, loads the title and text of each
 * requested rule id, and hands the outcome to the main thread through a SuspendTask. When the
 * stored meta timestamp is missing or differs, 0 is passed on as the timestamp and no rules are
 * read. Ids without a row are removed from the id array that is passed on. After a reported error,
 * the main-thread step still runs with whatever the holders contain.
 */
package app.assetcache

import android.database.Cursor
import app.model2.NoticeRule
import service.DriverService
import app.tasks.SuspendTask
import app.util2.ErrorReporter as Utils

suspend fun loadRules(lastCheckTimestamp: Long, requestedIds: LongArray, database: RulesDatabase, rulesService: DriverService) {
    // The Ref holders carry the outcome into the SuspendTask. resultRules is set only after the id
    // loop ends, so an error inside the loop sends null rules and the original ids.
    val resultRules = kotlin.jvm.internal.Ref.ObjectRef<MutableList<NoticeRule>?>()
    val storedTimestampHolder = kotlin.jvm.internal.Ref.LongRef()
    storedTimestampHolder.element = lastCheckTimestamp
    val idsToLoadHolder = kotlin.jvm.internal.Ref.ObjectRef<LongArray?>()
    idsToLoadHolder.element = requestedIds

    var dbCursor: Cursor? = null
    try {
        dbCursor = database.query("SELECT `timestamp` FROM `meta`", null)
        // Rules are read only when the first meta row matches lastCheckTimestamp. Otherwise the
        // ids are passed on unchanged.
        if (dbCursor == null || !dbCursor.moveToNext() || dbCursor.getLong(0) != storedTimestampHolder.element) {
            storedTimestampHolder.element = 0L
            Utils.closeQuietly(dbCursor)
        } else {
            Utils.closeQuietly(dbCursor)
            dbCursor = null

            var remainingIdsToLoad: LongArray? = idsToLoadHolder.element
            val loadedRules = ArrayList<NoticeRule>()

            for (loopIndex in requestedIds.indices) {
                val ruleId = requestedIds[loopIndex]
                dbCursor = database.query("SELECT `title`,`text` FROM `rules` WHERE `id`=?", arrayOf(ruleId.toString()))
                // A null cursor stops the loop, and the rules found so far are still passed on.
                if (dbCursor == null) {
                    break
                }
                if (dbCursor.moveToNext()) {
                    val title = dbCursor.getString(0)
                    var text = dbCursor.getString(1)
                    if (text == null) text = ""
                    loadedRules.add(NoticeRule(ruleId, title, text))
                    Utils.closeQuietly(dbCursor)
                    dbCursor = null
                } else {
                    Utils.closeQuietly(dbCursor)
                    dbCursor = null
                    if (remainingIdsToLoad == null) continue
                    // Drop ids that no longer exist in the rules table
                    val index = remainingIdsToLoad.indexOf(ruleId)
                    if (index < 0) continue
                    val oldSize = remainingIdsToLoad.size
                    // Removing the last remaining id leaves null rather than an empty array, and
                    // no further requested ids are queried.
                    if (oldSize < 2) {
                        remainingIdsToLoad = null
                        break
                    }
                    val newSize = oldSize - 1
                    // For example, removing index 1 from [a, b, c] gives [a, c]. First and last
                    // positions keep a range through copyOfRange.
                    remainingIdsToLoad = when (index) {
                        0 -> remainingIdsToLoad.copyOfRange(1, oldSize)
                        newSize -> remainingIdsToLoad.copyOfRange(0, newSize)
                        else -> {
                            val shrunk = LongArray(newSize)
                            for (arrayIndex in 0 until newSize) {
                                shrunk[arrayIndex] = remainingIdsToLoad[if (arrayIndex < index) arrayIndex else arrayIndex + 1]
                            }
                            shrunk
                        }
                    }
                }
            }

            resultRules.element = loadedRules
            idsToLoadHolder.element = remainingIdsToLoad
            Utils.closeQuietly(dbCursor)
        }
    } catch (exception: Throwable) {
        try {
            Utils.reportError(exception)
        } finally {
            Utils.closeQuietly(dbCursor)
        }
    }

    // Runs the SuspendTask on the main dispatcher and suspends until it finishes.
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main, SuspendTask(rulesService, storedTimestampHolder, idsToLoadHolder, resultRules, null, 9))
}
