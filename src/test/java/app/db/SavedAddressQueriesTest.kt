package app.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The rules by which the saved addresses (table f: favorites, table h: history) are cleaned up. */
class SavedAddressQueriesTest {
    private lateinit var connection: SQLiteConnection

    @Before
    fun open() {
        connection = BundledSQLiteDriver().open(":memory:")
        for (table in listOf("f", "h")) {
            connection.execSQL("CREATE TABLE $table (rowid INTEGER PRIMARY KEY, city INTEGER NOT NULL, id TEXT, name_u TEXT)")
        }
    }

    private fun add(table: String, city: Int, id: String?, nameU: String?) {
        connection.prepare("INSERT INTO $table (city, id, name_u) VALUES (?, ?, ?)").use {
            it.bindLong(1, city.toLong())
            if (id == null) it.bindNull(2) else it.bindText(2, id)
            if (nameU == null) it.bindNull(3) else it.bindText(3, nameU)
            it.step()
        }
    }

    private fun rows(table: String): List<String> =
        connection.prepare("SELECT city, id, name_u FROM $table ORDER BY rowid").use {
            buildList { while (it.step()) add("${it.getLong(0)} ${it.getText(1)} ${it.getText(2)}") }
        }

    @Test
    fun sameNameInTheCityIsDeletedExceptTheEntryKept() {
        add("h", 1, "a", "ЛЕНИНА 1")
        add("h", 1, null, "ЛЕНИНА 1")
        add("h", 1, "b", "ЛЕНИНА 1")
        add("h", 1, "c", "МИРА 2")
        add("h", 2, "d", "ЛЕНИНА 1")

        DeleteCityNameQuery(1, "a", "ЛЕНИНА 1", null, 1).invoke(connection, null)

        assertEquals(listOf("1 a ЛЕНИНА 1", "1 c МИРА 2", "2 d ЛЕНИНА 1"), rows("h"))
    }

    @Test
    fun namelessFavoritesOfTheCityAreDeletedExceptTheEntryKept() {
        add("f", 1, "a", null)
        add("f", 1, null, "")
        add("f", 1, "b", null)
        add("f", 1, "c", "МИРА 2")
        add("f", 2, "d", "")

        DeleteStaleRows(1, "a", null, 0).invoke(connection, null)

        assertEquals(listOf("1 a null", "1 c МИРА 2", "2 d "), rows("f"))
    }
}
