// Stands in for androidx.room3.util.DBUtil (room3-runtime, an AAR that is not served): runs a DAO's block on the
// database's connection, a write in a transaction; dropping the FTS sync triggers before a migration.
package androidx.room3.util

import androidx.room3.RoomDatabase
import androidx.room3.Transactor
import androidx.room3.inTransaction
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.coroutines.Continuation

object DBUtil {
    /** dropFtsSyncTriggers */
    @JvmStatic
    fun a(connection: SQLiteConnection) {
        val triggers = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use {
            buildList { while (it.step()) add(it.getText(0)) }
        }
        for (trigger in triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) connection.execSQL("DROP TRIGGER IF EXISTS $trigger")
        }
    }

    /** performSuspending, for Java callers: the block gets the connection and the caller's continuation. */
    @JvmStatic
    fun c(db: RoomDatabase, block: Function2<Any?, Any?, Any?>, continuation: Continuation<*>?, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        db.useConnection { connection ->
            if (inTransaction) inTransaction(connection, Transactor.SQLiteTransactionType.IMMEDIATE) { block.invoke(connection, continuation) }
            else block.invoke(connection, continuation)
        }
}

suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: suspend (SQLiteConnection) -> R): R =
    db.useConnection { connection ->
        if (inTransaction) inTransaction(connection, Transactor.SQLiteTransactionType.IMMEDIATE) { block(connection) }
        else block(connection)
    }
