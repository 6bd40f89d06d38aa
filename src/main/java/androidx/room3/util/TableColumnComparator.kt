/*
 * Orders table columns by their a values using compareValues, nulls first.
 */
package androidx.room3.util

import java.util.Comparator

class TableColumnComparator : Comparator<TableInfo.Column> {
  override fun compare(o1: TableInfo.Column, o2: TableInfo.Column): Int {
    return compareValues(o1.a, o2.a)
  }
}
