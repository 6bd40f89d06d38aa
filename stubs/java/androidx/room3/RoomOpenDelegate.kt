// Stands in for androidx.room3.RoomOpenDelegate (room3-runtime, an AAR that is not served): what a generated _Impl
// tells the database about its schema (version, identity hashes, creating, dropping, validating), under the
// member names the generated delegates use.
package androidx.room3

import androidx.sqlite.SQLiteConnection

interface RoomOpenDelegateMarker

abstract class RoomOpenDelegate(
    @JvmField val version: Int,
    @JvmField val identityHash: String,
    @JvmField val legacyIdentityHash: String,
) : RoomOpenDelegateMarker {
    abstract fun createAllTables(connection: SQLiteConnection)

    abstract fun dropAllTables(connection: SQLiteConnection)

    /** onCreate */
    abstract fun c()

    /** onPostMigrate */
    abstract fun e()

    abstract suspend fun onOpen(connection: SQLiteConnection)

    abstract suspend fun onPreMigrate(connection: SQLiteConnection)

    abstract suspend fun onValidateSchema(connection: SQLiteConnection): ValidationResult

    /** onValidateSchema, under the name the delegates' continuations resume it by */
    suspend fun g(connection: SQLiteConnection): ValidationResult = onValidateSchema(connection)

    class ValidationResult(@JvmField val isValid: Boolean, @JvmField val expectedFoundMsg: String?)
}
