/*
 * Formats collections of columns and indices as indented, comma-joined text closed by a brace, and
 * compares SQL expressions while ignoring one pair of outer parentheses.
 */
@file:JvmName("TableInfoKt")

package androidx.room3.util

fun a(columns: Collection<*>): String {
  return buildString {
    append(columns.joinToString(",").prependIndent())
    append(" }".prependIndent())
  }
}

fun b(indices: Collection<Any?>): String {
  return buildString {
    append(indices.joinToString(",").prependIndent())
    append("},".prependIndent())
  }
}

/**
 * Compares two SQL expression strings for equivalence, ignoring any outer balanced parentheses.
 *
 * Example: `"(expr)"` is considered equal to `"expr"`.
 */
fun String.c(other: String?): Boolean {
  if (this == other) {
    return true
  }
  if (this.isEmpty()) {
    return false
  }
  var idx = 0
  var depth = 0
  while (idx < this.length) {
    val char = this[idx]
    idx++
    if (idx == 1 && char != '(') {
      return false
    }
    if (char == '(') {
      depth++
    } else if (char == ')' && --depth == 0 && idx != this.length) {
      return false
    }
  }
  // True only when the first '(' closes at the last character; e.g. "(x > 0)" matches "x > 0",
  // since the inner text is trimmed before comparing.
  return depth == 0 && other == this.substring(1, this.length - 1).trim()
}

fun Collection<*>.d(): String {
  if (isEmpty()) return " }"
  return buildString {
    append(joinToString(",\n", "\n", "\n").prependIndent())
    append("},")
  }
}
