/*
 * An immutable pair of a timestamp and an optional NoticeRule, defaulting to 0 and null.
 */
package app.model2

class LinkedValue(val timestamp: Long = 0, val target: NoticeRule? = null)
