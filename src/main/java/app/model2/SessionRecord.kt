/*
 * Holds a fixed title, size, spacing and hint, plus a mutable expanded flag and a last update time
 * that starts at 0.
 */
package app.model2

class SessionRecord(val title: String, val width: Int, val height: Int, val spacing: Int, val hint: String) {

	var expanded = false
	var lastUpdated = 0L

	companion object {

	}
}
