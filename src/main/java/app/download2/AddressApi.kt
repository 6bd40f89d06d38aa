package app.download2

import android.content.Context
import androidx.room3.RoomDatabase
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import api.PlaceDto
import app.ServerConfig
import app.db.NearestHouseQuery
import app.db.schema.AddrDatabaseFactory
import app.search.AddressByCoordinates
import app.tasks.ApiClient
import app.text2.StringUtils
import com.ixnevel.data.db.AddrDatabase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import server.RequestType
import kotlin.math.cos

/**
 * The offline address search over the address database (addr.db: streets `s`, houses `h`, named places `a`, version
 * `c`; coordinates in degrees * 100000). The database is filled on first use from the login's address_db_url: a row a
 * line, tab-separated, the table's letter first and then its columns in order (an empty field is NULL), the version
 * (`c`) last: a database without it is loaded again.
 */
class AddressApi(val context: Context) {
    private val lock = Mutex()
    private var database: AddrDatabase? = null
    private var filled = false

    private suspend fun database(): AddrDatabase = lock.withLock {
        val db = database ?: RoomDatabase.Builder(AddrDatabase::class, "addr.db", { AddrDatabaseFactory.INSTANCE.invoke() as AddrDatabase }, context)
            .setDriver(BundledSQLiteDriver()).a().also { database = it }
        if (!filled) filled = fill(db)
        db
    }

    /** Loads the rows of address_db_url into an empty database; false while there is none to load. */
    private suspend fun fill(db: AddrDatabase): Boolean {
        if (read(db) { it.prepare("SELECT ver FROM c").use { s -> s.step() } }) return true
        val url = ServerConfig.addressDbUrl
        if (url.isNullOrEmpty()) return false
        val payload = ApiClient(context, ByteArray::class.java).requestWithDefaults(url, null)
        val body = payload.body?.takeIf { payload.meta.notifyOnChange } ?: return false
        val dao = db.addressDao()
        for (line in String(body, Charsets.UTF_8).lineSequence()) {
            val f = line.split('\t').map { it.ifEmpty { null } }
            when (f[0]) {
                "s" -> dao.executeAlternateRecordWrite(f[1], f[2], f[3], f[4], f[5])
                "h" -> dao.executeRecordWrite(f[1], f[2], f[3], f[4], f[5])
                "a" -> dao.replaceEntry(f[1], f[2], f[3], f[4], f[5], f[6], f[7])
                "c" -> performSuspending(db, false, true) { c ->
                    c.prepare("INSERT INTO c(ver, lat, lon) VALUES (?, ?, ?)").use { s ->
                        for (i in 1..3) if (f[i] == null) s.bindNull(i) else s.bindText(i, f[i]!!)
                        s.step()
                    }
                }
            }
        }
        return true
    }

    private suspend fun <R> read(db: AddrDatabase, block: (SQLiteConnection) -> R): R = performSuspending(db, true, false) { block(it) }

    /**
     * A house's place: its street and number, or the named place's name; at the house's point. City takes the first
     * three as the place's id (a named place `a<id>`, a house `h<street id>/<number><postfix>`), name and comment.
     */
    private fun place(connection: SQLiteConnection, house: AddressByCoordinates, cityId: Int): PlaceDto {
        val name = house.addressName ?: connection.prepare("SELECT name FROM s WHERE id = ?").use { s ->
            s.bindLong(1, house.streetId ?: 0L)
            val street = if (s.step() && !s.isNull(0)) s.getText(0) else ""
            if (house.houseNum == null || house.houseNum <= 0) street else "$street, ${house.houseNum}${house.housePostfix ?: ""}"
        }
        val id = house.addressId?.let { "a$it" } ?: "h${house.streetId ?: ""}/${house.houseNum ?: ""}${house.housePostfix ?: ""}"
        return PlaceDto(id, name, null, house.houseLat / E5, house.houseLon / E5, cityId = cityId)
    }

    /** The house nearest to the point (the app wraps it in a RequestHolder); null: none within the window. */
    suspend fun load(latitude: Double, longitude: Double, areaId: Int): Any? {
        val db = database()
        return read(db) { c ->
            (near(latitude, longitude, 0).invoke(c, null) as AddressByCoordinates?)?.let { RequestHolder(place(c, it, areaId)) }
        }
    }

    /** The houses and named places around the point, nearest first; null: none. */
    suspend fun searchPlaces(latitude: Double, longitude: Double, cityId: Int): Array<PlaceDto>? {
        val db = database()
        return read(db) { c ->
            @Suppress("UNCHECKED_CAST")
            (near(latitude, longitude, 1).invoke(c, null) as List<AddressByCoordinates>)
                .sortedWith(compareBy({ it.orderNum }, { it.orderLatLon }, { it.orderNameLength }))
                .map { place(c, it, cityId) }.takeIf { it.isNotEmpty() }?.toTypedArray()
        }
    }

    private fun near(latitude: Double, longitude: Double, kind: Int) =
        NearestHouseQuery((latitude * E5).toInt(), (longitude * E5).toInt(), cos(Math.toRadians(latitude)), null, kind)

    /** Opens the area's address database (filled on first use). */
    suspend fun requestAddress(areaId: Int) {
        database()
    }

    /**
     * The text search of the address field: the streets and named places whose name (or a street's other names) holds
     * the normalized [filter] (else [query]), those that start with it first, then by name; each at its first house.
     * A named place has its id; a street has none (picking it refines the search).
     */
    suspend fun request(areaId: Int, query: String?, filter: String?, type: RequestType): SearchResult {
        val key = StringUtils.simplifyChars((filter ?: query ?: "").trim())
        if (key.isEmpty()) return SearchResult(PlaceDto.VALUES, null, false)
        val db = database()
        val found = read(db) { c ->
            c.prepare("SELECT name, lat, lon, id FROM (SELECT s.name, s.name_u, h.lat, h.lon, NULL AS id, MIN(h.rowid) FROM s JOIN h ON h.id_s = s.id WHERE s.name_u LIKE ? OR s.syn LIKE ? GROUP BY s.id " +
                "UNION ALL SELECT a.name, a.name_u, h.lat, h.lon, 'a' || a.id, MIN(h.rowid) FROM a JOIN h ON h.id_s IS a.id_s AND h.num IS a.num AND h.postfix IS a.postfix WHERE a.name_u LIKE ? GROUP BY a.id) " +
                "ORDER BY name_u NOT LIKE ?, name_u LIMIT $PAGE").use { s ->
                for (i in 1..3) s.bindText(i, "%$key%")
                s.bindText(4, "$key%")
                buildList {
                    while (s.step()) {
                        val name = s.getText(0)
                        add(PlaceDto(if (s.isNull(3)) null else s.getText(3), name, null, s.getLong(1) / E5, s.getLong(2) / E5, cityId = areaId))
                    }
                }
            }
        }
        return SearchResult(found.toTypedArray(), null, false)
    }

    /** A page of found places, the cursor of the next page and whether there is one. */
    class SearchResult(val addresses: Array<PlaceDto>?, val cursor: String?, val hasMore: Boolean)

    private companion object {
        const val E5 = 100000.0
        const val PAGE = 50
    }
}
