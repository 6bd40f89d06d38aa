/*
 * Orders table indices by their a values using compareValues, nulls first.
 */
package androidx.room3.util

import java.util.Comparator

class TableIndexComparator : Comparator<TableInfo.Index> {
  override fun compare(o1: TableInfo.Index, o2: TableInfo.Index): Int {
    return compareValues(o1.a, o2.a)
  }
}
