/*
 * Exposes a preferences store to other processes only through call(); the query, insert, update,
 * delete and getType entry points do nothing. A get or put call lazily creates the store held in
 * PrefsBundleSync.prefs. A get then reads values into a returned Bundle, and a put applies the
 * changes carried in extras.
 */
package data

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import app.tasks.PrefsBundleSync
import app.util2.ErrorReporter

class Prefs : ContentProvider() {
  override fun insert(uri: Uri, values: ContentValues?): Uri? = null

  override fun query(
    uri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?,
  ): Cursor? = null

  override fun onCreate(): Boolean {
    return true
  }

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<String>?,
  ): Int = 0

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

  override fun getType(uri: Uri): String? = null

  override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
    if (extras != null) {
      try {
        if (method == "get") {
          // The lock is on the class and prefs is checked inside it, so concurrent calls create
          // the store at most once, and a get never runs while a put is applying changes.
          synchronized(this::class.java) {
            val prefs = PrefsBundleSync.prefs
              ?: PrefsBundleSync.createPrefs(context!!).also { PrefsBundleSync.prefs = it }
            return PrefsBundleSync.loadPrefs(prefs, extras)
          }
        } else if (method == "put") {
          synchronized(this::class.java) {
            val prefs = PrefsBundleSync.prefs
              ?: PrefsBundleSync.createPrefs(context!!).also { PrefsBundleSync.prefs = it }
            PrefsBundleSync.applyPrefsChanges(prefs, extras)
          }

          return Bundle.EMPTY
        }
      } catch (t: Throwable) {
        // Any failure, including a missing context, is reported and the caller gets null, the same
        // result as null extras or an unknown method.
        ErrorReporter.report(t)
      }
    }

    return null
  }
}
