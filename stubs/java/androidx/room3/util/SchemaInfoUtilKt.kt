// Stands in for androidx.room3.util's SchemaInfoUtil (room3-runtime, an AAR that is not served): reads a table's
// schema from the database (PRAGMA table_info, foreign_key_list, index_list, index_xinfo).
package androidx.room3.util

import androidx.sqlite.SQLiteConnection

object SchemaInfoUtilKt {
    /** readTableInfo */
    @JvmStatic
    fun e(connection: SQLiteConnection, tableName: String): TableInfo =
        TableInfo(tableName, readColumns(connection, tableName), readForeignKeys(connection, tableName), readIndices(connection, tableName))

    private fun readColumns(connection: SQLiteConnection, tableName: String): Map<String, TableInfo.Column> =
        connection.prepare("PRAGMA table_info(`$tableName`)").use {
            val name = SQLiteStatementUtil.b(it, "name")
            val type = SQLiteStatementUtil.b(it, "type")
            val notNull = SQLiteStatementUtil.b(it, "notnull")
            val pk = SQLiteStatementUtil.b(it, "pk")
            val default = SQLiteStatementUtil.b(it, "dflt_value")
            val columns = LinkedHashMap<String, TableInfo.Column>()
            while (it.step()) {
                val column = it.getText(name)
                columns[column] = TableInfo.Column(
                    column, it.getText(type), it.getLong(notNull) != 0L, it.getLong(pk).toInt(),
                    if (it.isNull(default)) null else it.getText(default), TableInfo.CREATED_FROM_DATABASE
                )
            }
            columns
        }

    private fun readForeignKeys(connection: SQLiteConnection, tableName: String): Set<TableInfo.ForeignKey> =
        connection.prepare("PRAGMA foreign_key_list(`$tableName`)").use {
            val rows = ArrayList<Array<String>>()
            while (it.step()) {
                rows.add(Array(it.getColumnCount()) { i -> if (it.isNull(i)) "" else it.getText(i) })
            }
            val names = it.getColumnNames()
            val id = names.indexOf("id")
            val seq = names.indexOf("seq")
            rows.groupBy { row -> row[id] }.values.mapTo(LinkedHashSet()) { group ->
                val sorted = group.sortedBy { row -> row[seq].toInt() }
                val first = sorted[0]
                TableInfo.ForeignKey(
                    first[names.indexOf("table")], first[names.indexOf("on_delete")], first[names.indexOf("on_update")],
                    sorted.map { row -> row[names.indexOf("from")] }, sorted.map { row -> row[names.indexOf("to")] }
                )
            }
        }

    private fun readIndices(connection: SQLiteConnection, tableName: String): Set<TableInfo.Index> {
        val indices = connection.prepare("PRAGMA index_list(`$tableName`)").use {
            val name = SQLiteStatementUtil.b(it, "name")
            val origin = SQLiteStatementUtil.b(it, "origin")
            val unique = SQLiteStatementUtil.b(it, "unique")
            buildList { while (it.step()) if (it.getText(origin) == "c") add(it.getText(name) to (it.getLong(unique) == 1L)) }
        }
        return indices.mapTo(LinkedHashSet()) { (name, unique) ->
            connection.prepare("PRAGMA index_xinfo(`$name`)").use {
                val seqno = SQLiteStatementUtil.b(it, "seqno")
                val cid = SQLiteStatementUtil.b(it, "cid")
                val column = SQLiteStatementUtil.b(it, "name")
                val desc = SQLiteStatementUtil.b(it, "desc")
                val rows = ArrayList<Triple<Int, String, String>>()
                while (it.step()) {
                    if (it.getLong(cid) < 0) continue
                    rows.add(Triple(it.getLong(seqno).toInt(), it.getText(column), if (it.getLong(desc) > 0) "DESC" else "ASC"))
                }
                rows.sortBy { row -> row.first }
                TableInfo.Index(name, unique, rows.map { row -> row.second }, rows.map { row -> row.third })
            }
        }
    }
}
