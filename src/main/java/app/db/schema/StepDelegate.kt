package app.db.schema

import androidx.room3.RoomOpenDelegate
import androidx.room3.util.DBUtil
import androidx.room3.util.SchemaInfoUtilKt
import androidx.room3.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.ixnevel.data.db.AddrDatabase_Impl

/**
 * Schema version 2 of the address database, with the columns its queries read and write: `a`
 * named places, `c` the one row of version, cooldown and position, `h` houses, `s` streets.
 * createAllTables and onValidateSchema must describe the same tables, validated in that order.
 */
internal class StepDelegate(
  val database: AddrDatabase_Impl,
) : RoomOpenDelegate(
  version = 2,
  identityHash = "1f8113d63a0c9fed0c680b57e27d82ac",
  legacyIdentityHash = "43d99c77b51f85d72c71fb99333cdc50",
) {
  override fun createAllTables(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `a` (`id` INTEGER, `name` TEXT, `id_s` INTEGER, `num` INTEGER, `postfix` TEXT, `name_u` TEXT, `syn` TEXT, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `c` (`rowid` INTEGER, `ver` INTEGER, `cooldown` INTEGER, `lat` REAL, `lon` REAL, PRIMARY KEY(`rowid`))")
    // House coordinates are read without a NULL check, so they are required.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `h` (`rowid` INTEGER, `id_s` INTEGER, `num` INTEGER, `postfix` TEXT, `lat` INTEGER NOT NULL, `lon` INTEGER NOT NULL, PRIMARY KEY(`rowid`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `s` (`id` INTEGER, `name` TEXT, `name_u` TEXT, `syn` TEXT, `names` TEXT, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1f8113d63a0c9fed0c680b57e27d82ac')")
  }

  override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `a`")
    connection.execSQL("DROP TABLE IF EXISTS `c`")
    connection.execSQL("DROP TABLE IF EXISTS `h`")
    connection.execSQL("DROP TABLE IF EXISTS `s`")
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
    val tables = listOf(
      TableInfo("a", columns(
        TableInfo.Column(name = "id", type = "INTEGER", notNull = false, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "id_s", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "num", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "postfix", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "name_u", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "syn", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
      ), mutableSetOf(), mutableSetOf()),
      TableInfo("c", columns(
        TableInfo.Column(name = "rowid", type = "INTEGER", notNull = false, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "ver", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "cooldown", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "lat", type = "REAL", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "lon", type = "REAL", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
      ), mutableSetOf(), mutableSetOf()),
      TableInfo("h", columns(
        TableInfo.Column(name = "rowid", type = "INTEGER", notNull = false, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "id_s", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "num", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "postfix", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "lat", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "lon", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
      ), mutableSetOf(), mutableSetOf()),
      TableInfo("s", columns(
        TableInfo.Column(name = "id", type = "INTEGER", notNull = false, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "name_u", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "syn", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column(name = "names", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY),
      ), mutableSetOf(), mutableSetOf()),
    )
    // The first table that differs fails validation with the expected schema, then the found one.
    for (expected in tables) {
      val existing: TableInfo = SchemaInfoUtilKt.e(connection, expected.name)
      if (!expected.equals(existing)) {
        return ValidationResult(false, expected.name + "\n Expected:\n" + expected + "\n Found:\n" + existing)
      }
    }
    return ValidationResult(true, null)
  }

  private fun columns(vararg columns: TableInfo.Column): MutableMap<String, TableInfo.Column> =
    columns.associateByTo(mutableMapOf()) { it.a }
}
