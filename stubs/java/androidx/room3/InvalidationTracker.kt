// Stands in for androidx.room3.InvalidationTracker (room3-runtime, an AAR that is not served): it holds the tables a
// database tracks; nothing in the app observes them, so it keeps no change log.
package androidx.room3

import androidx.sqlite.SQLiteConnection

class InvalidationTracker(
    @JvmField val database: RoomDatabase,
    @JvmField val shadowTablesMap: Map<String, String>,
    @JvmField val viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) {
    @JvmField val tableNames: Array<out String> = tableNames

    /** internalInit, told when the database opens */
    fun a(connection: SQLiteConnection) {
    }
}
