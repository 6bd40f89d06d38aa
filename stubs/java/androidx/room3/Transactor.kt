// Stands in for androidx.room3.Transactor, TransactionScope and useWriterConnection (room3-runtime, an AAR that is
// not served): a connection lent to a block, with prepared statements and transactions run as SQL on it.
package androidx.room3

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL

interface Transactor {
    suspend fun <R> usePrepared(sql: String, block: (SQLiteStatement) -> R): R

    suspend fun <R> withTransaction(type: SQLiteTransactionType, block: suspend TransactionScope.() -> R): R

    enum class SQLiteTransactionType { DEFERRED, IMMEDIATE, EXCLUSIVE }
}

interface TransactionScope : Transactor

/** useWriterConnection: lends the block the database's connection. */
suspend fun <R> RoomDatabase.a(block: suspend (Transactor) -> R): R =
    useConnection { connection -> block(ConnectionTransactor(connection)) }

/** Runs the block in a transaction of the given type; inside a transaction already open it joins that one. */
internal inline fun <R> inTransaction(connection: SQLiteConnection, type: Transactor.SQLiteTransactionType, block: () -> R): R {
    if (connection.inTransaction()) return block()
    connection.execSQL("BEGIN ${type.name} TRANSACTION")
    val result = try {
        block()
    } catch (t: Throwable) {
        connection.execSQL("ROLLBACK TRANSACTION")
        throw t
    }
    connection.execSQL("END TRANSACTION")
    return result
}

private class ConnectionTransactor(private val connection: SQLiteConnection) : TransactionScope {
    override suspend fun <R> usePrepared(sql: String, block: (SQLiteStatement) -> R): R = connection.prepare(sql).use(block)

    override suspend fun <R> withTransaction(type: Transactor.SQLiteTransactionType, block: suspend TransactionScope.() -> R): R =
        inTransaction(connection, type) { block() }
}
