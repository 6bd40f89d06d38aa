/*
 * Reads rule and coordinate data from SQLite and passes the results on. queryLatLon turns the
 * matching rows of table h into coordinate pairs. loadNotice reads the meta timestamp and one
 * rule's title and text, then hands both to ActivityNotifyTask on the main thread. The small
 * helpers either delay a task or wrap rules into LinkedValue or RuleBatch before emitting them to
 * a flow.
 */
package app.db

import android.database.Cursor
import androidx.sqlite.SQLiteConnection
import app.assetcache.RulesDatabase
import app.model2.LinkedValue
import app.model2.NoticeRule
import app.model2.RuleBatch
import app.search.IntPair
import app.assetcache.ActivityNotifyTask
import app.util2.ErrorReporter
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun queryLatLon(conn: SQLiteConnection, db: Long, num: Int, postfix: String): List<IntPair> {
  // All three keys are bound by position. A full match can return several rows, and no match gives
  // an empty list.
  val query = conn.prepare("SELECT lat, lon FROM h WHERE id_s=? AND num=? AND postfix=?")
  try {
    query.bindLong(1, db)
    query.bindLong(2, num.toLong())
    query.bindText(3, postfix)
    val data = ArrayList<IntPair>()
    while (query.step()) {
      // A null column stays null in the pair. A non-null value is read as a Long and narrowed with
      // toInt, so a value outside the Int range wraps.
      data += IntPair(
        if (query.isNull(0)) null else query.getLong(0).toInt(),
        if (query.isNull(1)) null else query.getLong(1).toInt()
      )
    }
    return data
  } finally {
    // Closing in finally releases the statement even when a bind or a step throws.
    query.close()
  }
}

suspend fun CoroutineScope.runAfterDelay(delayMillis: Long, task: suspend CoroutineScope.() -> Unit) {
  delay(delayMillis)
  task()
}

inline suspend fun FlowCollector<Any?>.emitLinked(oldDb: Long, linked: NoticeRule) {
  emit(LinkedValue(oldDb, linked))
}

inline suspend fun FlowCollector<Any?>.emitBatch(currentDb: Long, newRules: ArrayList<NoticeRule>) {
  // The list is copied into a new array, so later changes to newRules do not alter the emitted
  // batch.
  emit(RuleBatch(currentDb, newRules.toTypedArray()))
}

inline suspend fun loadNotice(
  weakSelf: WeakReference<Any?>,
  db: RulesDatabase,
  currentDb: Long,
) {
  // If the referent has already been collected, nothing is queried or posted.
  val model = weakSelf.takeIf { it.get() != null } ?: return
  var version = 0L
  var value: NoticeRule? = null
  var cursor: Cursor? = null
  try {
    try {
      cursor = db.query("SELECT `timestamp` FROM `meta`", null)
      if (cursor == null) {
        // placeholder rule marked with an invalid id
        value = NoticeRule().apply { ruleId = Long.MIN_VALUE }
      } else if (cursor.moveToNext()) {
        version = cursor.getLong(0)
        ErrorReporter.closeQuietly(cursor)
        cursor = db.query("SELECT `title`,`text` FROM `rules` WHERE `id`=?", arrayOf(currentDb.toString()))
        if (cursor != null && cursor.moveToNext()) {
          value = NoticeRule(currentDb, cursor.getString(0), cursor.getString(1))
        } else {
          value = NoticeRule().apply { ruleId = Long.MIN_VALUE }
        }
      }
    } catch (t: Throwable) {
      ErrorReporter.report(t)
    }
  } finally {
    ErrorReporter.closeQuietly(cursor)
  }
  // The results are placed in holders before they are handed to the main-thread task.
  val versionHolder = kotlin.jvm.internal.Ref.LongRef().apply { element = version }
  val ruleHolder = kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = value }
  @Suppress("UNCHECKED_CAST")
  withContext(Dispatchers.Main, ActivityNotifyTask(model, versionHolder, currentDb, ruleHolder, null)
    as suspend CoroutineScope.() -> Unit)
}
