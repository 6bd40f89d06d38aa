package app.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL
import app.search.AddressByCoordinates
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The rules of the address database's queries on houses (h), named places (a) and its version (c). */
class HouseQueriesTest {
    private lateinit var connection: SQLiteConnection

    @Before
    fun open() {
        connection = BundledSQLiteDriver().open(":memory:")
        connection.execSQL("CREATE TABLE h (id_s INTEGER, num INTEGER, postfix TEXT, lat INTEGER, lon INTEGER)")
        connection.execSQL("CREATE TABLE a (id INTEGER PRIMARY KEY, name TEXT, id_s INTEGER, num INTEGER, postfix TEXT)")
        connection.execSQL("CREATE TABLE c (ver INTEGER)")
    }

    private fun nearest(lat: Int, lon: Int) = NearestHouseQuery(lat, lon, 0.5, null, 0).invoke(connection, null)

    @Test
    fun nearestHouseIsANumberedOneBeforeANamedPlace() {
        connection.execSQL("INSERT INTO a (id, name, id_s, num, postfix) VALUES (7, 'ТЦ Мега', 10, -1, NULL)")
        connection.execSQL("INSERT INTO h VALUES (10, -1, NULL, 1001, 2000)")
        connection.execSQL("INSERT INTO h VALUES (10, 5, '', 1030, 2000)")
        connection.execSQL("INSERT INTO h VALUES (10, 3, 'к1', 1000, 2100)")
        connection.execSQL("INSERT INTO h VALUES (10, 9, '', 1300, 2000)")

        // 30 north beats 100 east, which counts half; the named place, though nearer, comes after numbered houses.
        assertEquals(AddressByCoordinates(10, 5, "", 1030, 2000, null, null, null, null, null), nearest(1000, 2000))

        connection.execSQL("DELETE FROM h WHERE num > 0")
        assertEquals(AddressByCoordinates(10, -1, null, 1001, 2000, 7, "ТЦ Мега", null, null, null), nearest(1000, 2000))
    }

    @Test
    fun versionIsReplacedOnlyWhenItIsTheExpectedOne() = runBlocking {
        connection.execSQL("INSERT INTO c (ver) VALUES (4)")

        assertEquals(0, VersionUpdater(6, 5).run(connection))
        assertEquals(1, VersionUpdater(5, 4).run(connection))
        assertEquals(5L, connection.prepare("SELECT ver FROM c").use { it.step(); it.getLong(0) })
    }
}
