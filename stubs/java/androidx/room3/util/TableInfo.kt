// Stands in for androidx.room3.util.TableInfo (room3-runtime, an AAR that is not served): a table's columns, foreign
// keys and indices, as an entity declares them or as the database reports them, compared as Room compares them.
// Its text helpers (a, b, c, d in TableInfoKt) and comparators are the app's own copies under androidx/room3/util.
package androidx.room3.util

import java.util.Locale

class TableInfo(
    @JvmField val name: String,
    @JvmField val columns: Map<String, Column>,
    @JvmField val foreignKeys: Set<ForeignKey>,
    @JvmField val indices: Set<Index>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableInfo) return false
        if (name != other.name || columns != other.columns || foreignKeys != other.foreignKeys) return false
        return indices == null || other.indices == null || indices == other.indices
    }

    override fun hashCode(): Int = (name.hashCode() * 31 + columns.hashCode()) * 31 + foreignKeys.hashCode()

    override fun toString(): String =
        "TableInfo {\n    name = '$name',\n    columns = {" + columns.values.sortedWith(TableColumnComparator()).d() +
            "\n    foreignKeys = {" + foreignKeys.d() +
            "\n    indices = {" + (indices?.sortedWith(TableIndexComparator()) ?: emptyList()).d() + "\n}"

    class Column(
        name: String,
        @JvmField val type: String,
        @JvmField val notNull: Boolean,
        @JvmField val primaryKeyPosition: Int,
        @JvmField val defaultValue: String?,
        @JvmField val createdFrom: Int,
    ) {
        /** the column's name */
        @JvmField val a: String = name

        /** SQLite's type affinity of the declared type */
        @JvmField val affinity: Int = type.uppercase(Locale.US).let {
            when {
                "INT" in it -> 3
                "CHAR" in it || "CLOB" in it || "TEXT" in it -> 2
                "BLOB" in it -> 5
                "REAL" in it || "FLOA" in it || "DOUB" in it -> 4
                else -> 1
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Column) return false
            if (primaryKeyPosition != other.primaryKeyPosition || a != other.a || notNull != other.notNull) return false
            // A default value is compared only when the entity declares one.
            if (createdFrom == CREATED_FROM_ENTITY && other.createdFrom == CREATED_FROM_DATABASE &&
                defaultValue != null && !defaultValue.c(other.defaultValue)) return false
            if (createdFrom == CREATED_FROM_DATABASE && other.createdFrom == CREATED_FROM_ENTITY &&
                other.defaultValue != null && !other.defaultValue.c(defaultValue)) return false
            if (createdFrom != CREATED_FROM_UNKNOWN && createdFrom == other.createdFrom &&
                (if (defaultValue != null) !defaultValue.c(other.defaultValue) else other.defaultValue != null)) return false
            return affinity == other.affinity
        }

        override fun hashCode(): Int = ((a.hashCode() * 31 + affinity) * 31 + (if (notNull) 1231 else 1237)) * 31 + primaryKeyPosition

        override fun toString(): String =
            "Column {\n   name = '$a',\n   type = '$type',\n   affinity = '$affinity',\n   notNull = '$notNull',\n" +
                "   primaryKeyPosition = '$primaryKeyPosition',\n   defaultValue = '${defaultValue ?: "undefined"}'\n}"
    }

    class ForeignKey(
        @JvmField val referenceTable: String,
        @JvmField val onDelete: String,
        @JvmField val onUpdate: String,
        @JvmField val columnNames: List<String>,
        @JvmField val referenceColumnNames: List<String>,
    ) {
        override fun equals(other: Any?): Boolean =
            other is ForeignKey && referenceTable == other.referenceTable && onDelete == other.onDelete &&
                onUpdate == other.onUpdate && columnNames == other.columnNames && referenceColumnNames == other.referenceColumnNames

        override fun hashCode(): Int = (referenceTable.hashCode() * 31 + columnNames.hashCode()) * 31 + referenceColumnNames.hashCode()

        override fun toString(): String =
            "ForeignKey {\n   referenceTable = '$referenceTable',\n   onDelete = '$onDelete',\n   onUpdate = '$onUpdate',\n" +
                "   columnNames = {" + b(columnNames) + "\n   referenceColumnNames = {" + a(referenceColumnNames) + "\n}"
    }

    class Index(name: String, @JvmField val unique: Boolean, @JvmField val columns: List<String>, orders: List<String>) {
        /** the index's name */
        @JvmField val a: String = name

        @JvmField val orders: List<String> = orders.ifEmpty { List(columns.size) { "ASC" } }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Index || unique != other.unique || columns != other.columns || orders != other.orders) return false
            // Room's own names for indices ("index_...") may differ in their ends.
            return if (a.startsWith("index_")) other.a.startsWith("index_") else a == other.a
        }

        override fun hashCode(): Int =
            (((if (a.startsWith("index_")) "index_".hashCode() else a.hashCode()) * 31 + (if (unique) 1 else 0)) * 31 +
                columns.hashCode()) * 31 + orders.hashCode()

        override fun toString(): String =
            "Index {\n   name = '$a',\n   unique = '$unique',\n   columns = {" + b(columns) + "\n   orders = {" + a(orders) + "\n}"
    }

    companion object {
        const val CREATED_FROM_UNKNOWN = 0
        const val CREATED_FROM_ENTITY = 1
        const val CREATED_FROM_DATABASE = 2
    }
}
