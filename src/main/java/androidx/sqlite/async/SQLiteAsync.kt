/*
 * Prepares the SQL, steps it once, then closes the statement.
 */
@file:JvmName("SQLiteAsync")

package androidx.sqlite.async

import androidx.sqlite.SQLiteConnection

fun a(connection: SQLiteConnection, sql: String) {
  connection.prepare(sql).use { statement ->
    statement.step()
  }
}
