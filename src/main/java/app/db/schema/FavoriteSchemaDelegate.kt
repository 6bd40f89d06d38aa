/*
 * Creates, drops and checks the SQLite layout of a database with one table, f, plus
 * room_master_table. createAllTables builds f and its three city-led indexes, then stores the
 * identity hash. onValidateSchema builds the expected layout in memory and compares it with what
 * the open connection reports. Both methods describe the same schema separately, so a change in
 * one must be copied into the other or validation fails.
 */
package app.db.schema

import androidx.room3.RoomOpenDelegate
import androidx.room3.util.DBUtil
import androidx.room3.util.SchemaInfoUtilKt
import androidx.room3.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.ixnevel.data.db.FavoriteDatabase_Impl

/**
 * The identityHash here matches the string createAllTables writes to room_master_table, and the
 * two must stay equal.
 */
internal class FavoriteSchemaDelegate(
  val database: FavoriteDatabase_Impl,
) : RoomOpenDelegate(
  version = 1,
  identityHash = "a259ba63f147b412b6176a99e6a47450",
  legacyIdentityHash = "c7c8d74c59d4e9f5cd5c49c40367a0aa",
) {
  override fun createAllTables(connection: SQLiteConnection) {
    // rowid is the INTEGER primary key, which in SQLite makes it an alias of the table's own
    // rowid, so a row inserted with a null rowid gets a new key. The DEFAULT 0 on city, lat and
    // lon must match the defaultValue "0" expected in onValidateSchema.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `f` (`rowid` INTEGER, `city` INTEGER NOT NULL DEFAULT 0, `id` TEXT, `name` TEXT NOT NULL, `name_u` TEXT NOT NULL, `comment` TEXT, `lat` REAL NOT NULL DEFAULT 0, `lon` REAL NOT NULL DEFAULT 0, `favorite_name` TEXT, `note` TEXT, PRIMARY KEY(`rowid`))")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `f5` ON `f` (`city`, `id`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `f6` ON `f` (`city`, `name`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `f7` ON `f` (`city`, `name_u`)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, even if createAllTables
    // runs twice.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a259ba63f147b412b6176a99e6a47450')")
  }

  override fun dropAllTables(connection: SQLiteConnection) {
    // Only f is dropped. room_master_table and its hash row stay.
    connection.execSQL("DROP TABLE IF EXISTS `f`")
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
    val _columnsF: MutableMap<String, TableInfo.Column> = mutableMapOf(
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
      "favorite_name" to TableInfo.Column(
        name = "favorite_name",
        type = "TEXT",
        notNull = false,
        primaryKeyPosition = 0,
        defaultValue = null,
        createdFrom = TableInfo.CREATED_FROM_ENTITY
      ),
      "note" to TableInfo.Column(
        name = "note",
        type = "TEXT",
        notNull = false,
        primaryKeyPosition = 0,
        defaultValue = null,
        createdFrom = TableInfo.CREATED_FROM_ENTITY
      ),
    )
    val _foreignKeysF: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesF: MutableSet<TableInfo.Index> = mutableSetOf()
    // The CREATE INDEX statements give no sort order, which SQLite treats as ascending, so every
    // column is listed with "ASC". The orders list has one entry per indexed column.
    _indicesF.add(TableInfo.Index(name = "f5", unique = false,
        columns = listOf("city", "id"), orders = listOf("ASC", "ASC")))
    _indicesF.add(TableInfo.Index(name = "f6", unique = false,
        columns = listOf("city", "name"), orders = listOf("ASC", "ASC")))
    _indicesF.add(TableInfo.Index(name = "f7", unique = false,
        columns = listOf("city", "name_u"), orders = listOf("ASC", "ASC")))
    val _infoF: TableInfo = TableInfo("f", _columnsF, _foreignKeysF, _indicesF)
    val _existingF: TableInfo = SchemaInfoUtilKt.e(connection, "f")
    // The expected table has no foreign keys and exactly these columns and indexes, so any
    // difference from them in the file makes this check return false.
    if (!_infoF.equals(_existingF)) {
      // The message has four parts: "f(com.ixnevel.data.entity.FavoriteEntity).", then "
      // Expected:" with the expected TableInfo, then a blank line, then " Found:" with the
      // existing one. trimMargin cuts each line up to its "|", so the single space before Expected
      // and Found stays.
      return ValidationResult(false,
          """
          |f(com.ixnevel.data.entity.FavoriteEntity).
          | Expected:
          |""".trimMargin() + _infoF + """
          |
          | Found:
          |""".trimMargin() + _existingF)
    }
    return ValidationResult(true, null)
  }
}
