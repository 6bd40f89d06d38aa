// Stands in for androidx.room3.RoomDatabase (room3-runtime, an AAR that is not served): a database made by its
// generated _Impl, opened on the first use through the builder's SQLiteDriver. Opening creates the schema from the
// _Impl's open delegate, or migrates it, validates it and checks the identity hash, as Room does. One connection
// serves readers and writers in turn. Shortened member names are the ones the _Impl classes and callers use.
package androidx.room3

import android.content.Context
import androidx.room3.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.execSQL
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking

abstract class RoomDatabase {
    private lateinit var builder: Builder<*>
    private lateinit var tracker: InvalidationTracker
    private lateinit var openDelegate: RoomOpenDelegate
    private var connection: SQLiteConnection? = null
    private val lock = ReentrantLock()

    /** createInvalidationTracker */
    abstract fun c(): InvalidationTracker

    /** createOpenDelegate */
    abstract fun d(): RoomOpenDelegateMarker

    /** the required type converter classes of each DAO */
    abstract fun g(): Map<KClass<*>, List<KClass<*>>>

    /** the DAO classes */
    abstract fun h(): Map<KClass<*>, List<KClass<*>>>

    /** createAutoMigrations */
    abstract fun b(map: LinkedHashMap<KClass<*>, Any>): List<Any>

    /** the auto migration spec classes */
    abstract fun f(): Set<KClass<*>>

    /** getInvalidationTracker */
    fun e(): InvalidationTracker = tracker

    /** Closes the connection; the next use opens the database again. */
    fun close() {
        lock.lock()
        try {
            connection?.close()
            connection = null
        } finally {
            lock.unlock()
        }
    }

    /** close */
    fun a() = close()

    internal fun init(builder: Builder<*>) {
        this.builder = builder
        tracker = c()
        openDelegate = d() as RoomOpenDelegate
    }

    /** Runs the block on the connection, opening the database first if this is its first use. */
    internal inline fun <R> useConnection(block: (SQLiteConnection) -> R): R {
        lock.lock()
        try {
            return block(connection ?: open())
        } finally {
            lock.unlock()
        }
    }

    @PublishedApi
    internal fun open(): SQLiteConnection {
        val name = builder.name
        val path = if (name == null) ":memory:" else builder.context.getDatabasePath(name).also { it.parentFile?.mkdirs() }.path
        val connection = checkNotNull(builder.q) { "No SQLiteDriver set on the builder" }.open(path)
        builder.h?.let { connection.execSQL("PRAGMA journal_mode = ${it.name}") }
        runBlocking { configure(connection) }
        this.connection = connection
        for (callback in builder.e) callback.a()
        return connection
    }

    private suspend fun configure(connection: SQLiteConnection) {
        val delegate = openDelegate
        val version = connection.prepare("PRAGMA user_version").use { it.step(); it.getLong(0).toInt() }
        if (version != delegate.version) {
            inTransaction(connection, Transactor.SQLiteTransactionType.EXCLUSIVE) {
                if (version == 0) {
                    delegate.createAllTables(connection)
                    delegate.c()
                } else {
                    migrate(connection, version, delegate.version)
                }
                connection.execSQL("PRAGMA user_version = ${delegate.version}")
            }
        }
        val hash = connection.prepare("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1").use {
            if (it.step()) it.getText(0) else null
        }
        check(hash == delegate.identityHash || hash == delegate.legacyIdentityHash) {
            "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version " +
                "number. Expected identity hash: ${delegate.identityHash}, found: $hash"
        }
        delegate.onOpen(connection)
    }

    private suspend fun migrate(connection: SQLiteConnection, from: Int, to: Int) {
        val delegate = openDelegate
        val path = builder.j.findPath(from, to)
        if (path != null) {
            delegate.onPreMigrate(connection)
            for (migration in path) migration.migrate(connection)
            val result = delegate.onValidateSchema(connection)
            check(result.isValid) { "Migration didn't properly handle: ${result.expectedFoundMsg}" }
            delegate.e()
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            connection.prepare("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)").use {
                it.bindText(1, delegate.identityHash)
                it.step()
            }
        } else if (builder.fallbackToDestructive) {
            delegate.dropAllTables(connection)
            delegate.createAllTables(connection)
        } else {
            throw IllegalStateException(
                "A migration from $from to $to was required but not found. Please provide the necessary Migration path " +
                    "via RoomDatabase.Builder.addMigration(...) or allow for destructive migrations via " +
                    "RoomDatabase.Builder.fallbackToDestructiveMigration(...)."
            )
        }
    }

    enum class JournalMode { TRUNCATE }

    /** Told when the database has been opened (onOpen). */
    open class Callback {
        open fun a(): Any? = Unit
    }

    /** Migrations by start and end version. */
    class MigrationContainer {
        private val migrations = HashMap<Int, java.util.TreeMap<Int, Migration>>()

        /** addMigration */
        fun a(migration: Migration) {
            migrations.getOrPut(migration.startVersion) { java.util.TreeMap() }[migration.endVersion] = migration
        }

        /** The migrations that lead from one version to the other, each step going as far as it can. */
        internal fun findPath(from: Int, to: Int): List<Migration>? {
            val path = ArrayList<Migration>()
            var current = from
            while (current != to) {
                val next = (if (to > current) migrations[current]?.headMap(to, true)?.lastEntry()
                else migrations[current]?.tailMap(to, true)?.firstEntry()) ?: return null
                path.add(next.value)
                current = next.key
            }
            return path
        }
    }

    class Builder<T : RoomDatabase>(
        klass: KClass<T>,
        @JvmField val name: String?,
        private val factory: () -> T,
        @JvmField val context: Context,
    ) {
        /** the driver */
        @JvmField var q: SQLiteDriver? = null

        /** the callbacks */
        @JvmField val e: MutableList<Callback> = ArrayList()

        /** the journal mode */
        @JvmField var h: JournalMode? = null

        /** the migrations */
        @JvmField val j = MigrationContainer()

        /** the start and end versions of the migrations */
        @JvmField val l: MutableSet<Int> = LinkedHashSet()

        internal var fallbackToDestructive = false

        fun setDriver(driver: SQLiteDriver) = apply { q = driver }

        fun addCallback(callback: Callback) = apply { e.add(callback) }

        fun setJournalMode(journalMode: JournalMode) = apply { h = journalMode }

        fun fallbackToDestructiveMigration(dropAllTables: Boolean) = apply { fallbackToDestructive = true }

        /** build */
        fun a(): T = factory().also { it.init(this) }
    }
}
