// Stands in for androidx.room3.migration.Migration (room3-runtime, an AAR that is not served): one step from a
// schema version to another, run on the connection while the database opens.
package androidx.room3.migration

import androidx.sqlite.SQLiteConnection

abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(connection: SQLiteConnection)
}
