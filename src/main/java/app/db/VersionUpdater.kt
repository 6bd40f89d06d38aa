/*
 * Moves every row of table c whose ver equals oldVersion to newVersion. It returns how many rows
 * changed, read from changes() on the same connection straight after the update steps.
 */
package app.db

import androidx.sqlite.SQLiteConnection

class VersionUpdater(private val newVersion: Long, private val oldVersion: Long) {
  suspend fun run(payload: SQLiteConnection): Int {
    val changes: Int
    val update = payload.prepare("UPDATE c SET ver=? where ver=?")
    try {
      update.bindLong(1, newVersion)
      update.bindLong(2, oldVersion)
      update.step()

      // number of rows touched by the update above
      val countQuery = payload.prepare("SELECT changes()")
      changes = countQuery.use {
        it.step()
        it.getLong(0).toInt()
      }
    } finally {
      update.close()
    }
    return changes
  }
}
