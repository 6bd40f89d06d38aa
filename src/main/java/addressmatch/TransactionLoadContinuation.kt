/*
 * Runs database.commitLoad in one exclusive transaction, so the commit applies or rolls back as a
 * whole.
 */
package addressmatch

import androidx.room3.Transactor
import com.ixnevel.data.db.AddrDatabase
import app.search.AddressRepository
import app.search.LocationLayerPresenter

/**
 * Runs the commit for [repository] in an exclusive Room transaction.
 */
internal suspend fun Transactor.TransactionLoadContinuation(
    database: AddrDatabase, repository: AddressRepository, time: Long,
    presenter: LocationLayerPresenter, writer: CacheWriter, error: Throwable?
) =
    withTransaction(Transactor.SQLiteTransactionType.EXCLUSIVE) {
        // error is passed through unchanged; this wrapper neither checks nor rethrows it.
        database.commitLoad(repository, time, presenter, writer, error)
    }
