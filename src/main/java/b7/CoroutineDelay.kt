/*
 * Applies one batch of pending row changes from the presenter to the "s", "h" and "a" tables
 * through the address DAO, in that order, but only while the repository revision still equals
 * expectedRev. A mismatch returns false before any write. A write failure is reported and stops
 * the batch early, returning true or the shouldFallback result. A full pass saves the presenter's
 * revision and returns false. Every exit releases the cache writer and runs the database cleanup.
 */
package b7

import androidx.room3.TransactionScope
import androidx.room3.a
import com.ixnevel.data.db.AddrDatabase
import app.search.AddressRepository
import app.search.LocationLayerPresenter
import app.text2.TrackExceptionProvider
import app.text2.ExceptionUtils
import java.util.concurrent.CancellationException

class CoroutineDelay(
    private val database: AddrDatabase,
    private val repository: AddressRepository,
    private val expectedRev: Long,
    private val presenter: LocationLayerPresenter,
    private val cacheWriter: CacheWriter,
    private val initialError: Throwable?,
) {

    suspend operator fun invoke(scope: TransactionScope): Boolean {
        val dao = database.addressDao()
        try {
            val rev = repository.revision
            // A null revision counts as a mismatch. The finally block still runs on this early
            // return.
            if (rev == null || rev != expectedRev) {
                return false
            }

            // Rows with a single value are deletions, longer rows are replacements.
            val sRows = presenter.sRows
            if (sRows != null && sRows.isNotEmpty()) {
                for (row in sRows) {
                    // Null or empty rows are skipped without error.
                    if (row == null || row.isEmpty()) continue
                    if (row.size == 1) {
                        val id = row[0]
                        // A single-cell row whose id is null or empty is ignored rather than
                        // deleted.
                        if (id != null && id.isNotEmpty()) {
                            try {
                                dao.deleteFromS(id)
                            } catch (e: Throwable) {
                                report("delete from \"s\" ", rev, e)
                                // Returning here skips the remaining rows and tables and does not
                                // save the revision.
                                return ExceptionUtils.shouldFallback(e)
                            }
                        }
                    } else {
                        var col0: String? = null
                        var col1: String? = null
                        var col2: String? = null
                        var col3: String? = null
                        var col4: String? = null
                        try {
                            // Copies at most five cells. Missing cells stay null and extra ones
                            // are dropped: a three-cell row passes null for col3 and col4.
                            for (index in row.indices) {
                                when (index) {
                                    0 -> col0 = row[index]
                                    1 -> col1 = row[index]
                                    2 -> col2 = row[index]
                                    3 -> col3 = row[index]
                                    4 -> col4 = row[index]
                                }
                            }
                            dao.replaceIntoS(col0, col1, col2, col3, col4)
                        } catch (e: Throwable) {
                            report("replace from \"s\" ", rev, e)
                            // Unlike a failed delete, a failed replace always returns true.
                            return true
                        }
                    }
                }
            }

            val hRows = presenter.hRows
            if (hRows != null && hRows.isNotEmpty()) {
                for (row in hRows) {
                    // Rows with three or four cells are only deleted by their first three cells.
                    // Rows with five or more are deleted and then re-inserted with cells 3 and 4.
                    if (row != null && row.size > 2) {
                        val first = row[0]
                        val second = row[1]
                        val third = row[2]
                        try {
                            dao.deleteFromH(first, second, third)
                        } catch (e: Throwable) {
                            report("delete from \"h\" ", rev, e)
                            return ExceptionUtils.shouldFallback(e)
                        }
                        if (row.size > 4) {
                            try {
                                dao.insertIntoH(first, second, third, row[3], row[4])
                            } catch (e: Throwable) {
                                report("insert from \"h\" ", rev, e)
                                return true
                            }
                        }
                    }
                }
            }

            val aRows = presenter.aRows
            if (aRows != null && aRows.isNotEmpty()) {
                for (row in aRows) {
                    if (row == null || row.isEmpty()) continue
                    if (row.size == 1) {
                        val id = row[0]
                        if (id != null && id.isNotEmpty()) {
                            try {
                                dao.deleteFromA(id)
                            } catch (e: Throwable) {
                                report("delete from \"a\" ", rev, e)
                                return ExceptionUtils.shouldFallback(e)
                            }
                        }
                    } else {
                        var col0: String? = null
                        var col1: String? = null
                        var col2: String? = null
                        var col3: String? = null
                        var col4: String? = null
                        var col5: String? = null
                        var col6: String? = null
                        try {
                            // Same mapping as the "s" rows but over seven columns. A two-cell row
                            // leaves col2 through col6 null.
                            for (index in row.indices) {
                                when (index) {
                                    0 -> col0 = row[index]
                                    1 -> col1 = row[index]
                                    2 -> col2 = row[index]
                                    3 -> col3 = row[index]
                                    4 -> col4 = row[index]
                                    5 -> col5 = row[index]
                                    6 -> col6 = row[index]
                                }
                            }
                            dao.replaceIntoA(col0, col1, col2, col3, col4, col5, col6)
                        } catch (e: Throwable) {
                            report("replace from \"a\" ", rev, e)
                            return true
                        }
                    }
                }
            }

            // Reached only when all three tables were processed without an early return.
            cacheWriter.saveRevision(repository, presenter.revision)
            return false
        } catch (e: Throwable) {
            if (e !is CancellationException) {
                // The rethrown Throwable keeps only e's message when wrapping. Its cause becomes
                // initialError, not e.
                throw if (initialError != null) Throwable(e.message, initialError) else e
            }
            throw e
        } finally {
            // Runs on every exit, including early returns and thrown errors.
            cacheWriter.release()
            // runCatching discards any failure from the cleanup call, so it cannot replace the
            // method's result or exception.
            runCatching { database.a(DatabaseCleanup()) }
        }
    }

    private fun report(action: String, rev: Long, e: Throwable) {
        // Rethrowing cancellation here lets it pass through invoke's outer catch unchanged instead
        // of being reported.
        if (e is CancellationException) {
            throw e
        }
        // Builds text such as "delete from "s" " + name + ", rev = 5, new rev = 6", with ", locale
        // = x" added only for a non-empty locale.
        val builder = StringBuilder()
        builder.append(action)
        builder.append(repository.name)
        builder.append(", rev = ")
        builder.append(rev)
        builder.append(", new rev = ")
        builder.append(presenter.revision)
        val locale = repository.locale
        if (locale != null && locale.isNotEmpty()) {
            builder.append(", locale = ")
            builder.append(locale)
        }
        val error = Throwable(builder.toString(), e)
        // If no provider is set, this IllegalStateException reaches invoke's outer catch and is
        // rethrown, wrapped when initialError exists, instead of a boolean being returned.
        val provider = TrackExceptionProvider.trackException
            ?: throw IllegalStateException("TrackExceptionProvider wasn't initialized")
        provider.invoke(error)
    }
}
