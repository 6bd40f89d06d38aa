/*
 * Creates, drops and checks the SQLite layout of a database with one table, h, plus
 * room_master_table. Table h holds the same location columns as a favorites-style table, plus a
 * required count and an optional wave. createAllTables issues the DDL, indexes and identity-hash
 * row. onValidateSchema compares a hand-built TableInfo for h against the one read from the
 * connection and reports any mismatch. The DDL strings and the TableInfo entries repeat one
 * schema, so columns, defaults and indexes must be kept in step in both places.
 */
package app.db.schema

import androidx.room3.RoomOpenDelegate
import androidx.room3.util.DBUtil
import androidx.room3.util.SchemaInfoUtilKt
import androidx.room3.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.ixnevel.data.db.HistoryDatabase_Impl

/**
 * The identityHash passed here is the same value stored in room_master_table by createAllTables.
 */
internal class HistorySchemaDelegate(
  val database: HistoryDatabase_Impl,
) : RoomOpenDelegate(
  version = 1,
  identityHash = "4924ab66f52c9506505422fc01db53d2",
  legacyIdentityHash = "c4881f24d34add0a9d7099cd0ff4dc02",
) {
  override fun createAllTables(connection: SQLiteConnection) {
    // count is NOT NULL DEFAULT 0, so an insert that omits it stores 0, which validation expects
    // as defaultValue "0". wave has no default and may be null. rowid, as the INTEGER primary key,
    // aliases SQLite's own rowid.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `h` (`rowid` INTEGER, `city` INTEGER NOT NULL DEFAULT 0, `id` TEXT, `name` TEXT NOT NULL, `name_u` TEXT NOT NULL, `comment` TEXT, `lat` REAL NOT NULL DEFAULT 0, `lon` REAL NOT NULL DEFAULT 0, `count` INTEGER NOT NULL DEFAULT 0, `wave` INTEGER, PRIMARY KEY(`rowid`))")
    // h4 is the only single-column index, on the nullable wave. The other three each start with
    // city.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `h4` ON `h` (`wave`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `h5` ON `h` (`city`, `id`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `h6` ON `h` (`city`, `name`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `h7` ON `h` (`city`, `name_u`)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // The hash row at id 42 is replaced, not duplicated, when this runs again.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4924ab66f52c9506505422fc01db53d2')")
  }

  override fun dropAllTables(connection: SQLiteConnection) {
    // room_master_table is left untouched, so its stored hash survives a drop of h.
    connection.execSQL("DROP TABLE IF EXISTS `h`")
  }

  override fun c() {
  }

  override suspend fun onOpen(connection: SQLiteConnection) {
    database.e().a(connection)
  }

  override fun e() {
  }

  override suspend fun onPreMigrate(connection: SQLiteConnection) = DBUtil.a(connection)

  override suspend fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
    val _columnsH: MutableMap<String, TableInfo.Column> = mutableMapOf(
      "rowid" to TableInfo.Column(
        name = "rowid",
        type = "INTEGER",
        notNull = false,
        primaryKeyPosition = 1,
        defaultValue = null,
        createdFrom = TableInfo.CREATED_FROM_ENTITY
      ),
      "city" to TableInfo.Column(
        name = "city",
        type = "INTEGER",
        notNull = true,
        primaryKeyPosition = 0,
        defaultValue = "0",
        createdFrom = TableInfo.CREATED_FROM_ENTITY
      ),
      "id" to TableInfo.Column(
        name = "id",
        type = "TEXT",
        notNull = false,
        primaryKeyPosition = 0,
        defaultValue = null,
        createdFrom = TableInfo.CREATED_FROM_ENTITY
      ),
      "name" to TableInfo.Column(
        name = "name",
        type = "TEXT",
        notNull = true,
        primaryKeyPosition = 0,
        defaultValue = null,
        createdFrom = TableInfo.CREATED_FROM_ENTITY
      ),
      "name_u" to TableInfo.Column(
        name = "name_u",
        type = "TEXT",
        notNull = true,
        primaryKeyPosition = 0,
        defaultValue = null,
        createdFrom = TableInfo.CREATED_FROM_ENTITY
      ),
      "comment" to TableInfo.Column(
        name = "comment",
        type = "TEXT",
        notNull = false,
        primaryKeyPosition = 0,
        defaultValue = null,
        createdFrom = TableInfo.CREATED_FROM_ENTITY
      ),
      "lat" to TableInfo.Column(
        name = "lat",
        type = "REAL",
        notNull = true,
        primaryKeyPosition = 0,
        defaultValue = "0",
        createdFrom = TableInfo.CREATED_FROM_ENTITY
      ),
      "lon" to TableInfo.Column(
        name = "lon",
        type = "REAL",
        notNull = true,
        primaryKeyPosition = 0,
        defaultValue = "0",
        createdFrom = TableInfo.CREATED_FROM_ENTITY
      ),
      "count" to TableInfo.Column(
        name = "count",
        type = "INTEGER",
        notNull = true,
        primaryKeyPosition = 0,
        defaultValue = "0",
        createdFrom = TableInfo.CREATED_FROM_ENTITY
      ),
      "wave" to TableInfo.Column(
        name = "wave",
        type = "INTEGER",
        notNull = false,
        primaryKeyPosition = 0,
        defaultValue = null,
        createdFrom = TableInfo.CREATED_FROM_ENTITY
      ),
    )
    val _foreignKeysH: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesH: MutableSet<TableInfo.Index> = mutableSetOf()
    // h4 has one column, so its orders list has one "ASC". The order lists for h5 to h7 have two
    // entries each, matching their two columns.
    _indicesH.add(TableInfo.Index(name = "h4", unique = false,
        columns = listOf("wave"), orders = listOf("ASC")))
    _indicesH.add(TableInfo.Index(name = "h5", unique = false,
        columns = listOf("city", "id"), orders = listOf("ASC", "ASC")))
    _indicesH.add(TableInfo.Index(name = "h6", unique = false,
        columns = listOf("city", "name"), orders = listOf("ASC", "ASC")))
    _indicesH.add(TableInfo.Index(name = "h7", unique = false,
        columns = listOf("city", "name_u"), orders = listOf("ASC", "ASC")))
    // The expected description combines all ten columns, an empty foreign-key set and the four
    // indexes built above.
    val _infoH: TableInfo = TableInfo("h", _columnsH, _foreignKeysH, _indicesH)
    val _existingH: TableInfo = SchemaInfoUtilKt.e(connection, "h")
    // A missing index, such as h4, an extra column or a changed default in the file makes this
    // comparison fail.
    if (!_infoH.equals(_existingH)) {
      // The message starts with "h(com.ixnevel.data.entity.HistoryEntity).", then gives "
      // Expected:" followed by the expected TableInfo and, after a blank line, " Found:" followed
      // by the existing one.
      return ValidationResult(false,
          """
          |h(com.ixnevel.data.entity.HistoryEntity).
          | Expected:
          |""".trimMargin() + _infoH + """
          |
          | Found:
          |""".trimMargin() + _existingH)
    }
    // Reached only when the expected and existing descriptions are equal, so no message is
    // attached.
    return ValidationResult(true, null)
  }
}
