// Stands in for androidx.room3.RoomRawQuery (room3-runtime, an AAR that is not served): SQL with the block that binds
// its arguments.
package androidx.room3

import androidx.sqlite.SQLiteStatement

class RoomRawQuery(val sql: String, @JvmField val b: (SQLiteStatement) -> Unit = {})
