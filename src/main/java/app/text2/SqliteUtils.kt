/*
 * Helpers for deleting files, a regex check, choosing a localized name and setting up Room with
 * the bundled SQLite driver.
 */
@file:JvmName("SqliteUtils")

package app.text2

import androidx.room3.RoomDatabase
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import app.search.FullLocalizedName
import app.search.LocalizedName
import app.search.SimpleLocalizedName
import filekit.PlatformFileRef
import filekit.handle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val defaultValueHolder = ValueHolder()

// Children are handled first; the file itself gets a second attempt before the existence check
suspend fun PlatformFileRef.isAcceptedRecursively(): Boolean = try {
    if (handle.isDirectory(this)) {
        val iterator = handle.listChildren(this).iterator()
        while (iterator.hasNext()) {
            // Stops visiting children at the first one that is not accepted; the parent itself is
            // still tried afterwards.
            if (!iterator.next().isAcceptedRecursively()) break
        }
    }
    awaitUnlocked(this) || awaitUnlocked(this) || !handle.exists(this)
} catch (e: Throwable) {
    // Any exception from listing, checking or deleting makes the result false.
    false
}

fun matches(value: String): Boolean {
    return matchesPattern(value, true)
}
fun matchesPattern(value: String, allowEmpty: Boolean): Boolean {
    // Empty input is rejected only when allowEmpty is false; otherwise the whole string must match
    // the regex.
    if (!allowEmpty && value.length == 0) return false
    return ((RegexPatterns.lazyFlag3 as Lazy<*>).value as Regex).matches(value)
}

/**
 * Returns simple whenever z is set or full is null, else full.
 */
fun selectFallback(
    simple: SimpleLocalizedName,
    option: LocaleHolder,
    full: FullLocalizedName?,
    z: Boolean
):LocalizedName{return if (z||full==null){simple}else{full}}
fun closeAndCheck(file: PlatformFileRef): Boolean {
    try {
        handle.delete(file)
    } catch (e: Throwable) {
    }
    // True means the file survived the delete attempt, the reverse of awaitUnlocked.
    return handle.exists(file)
}

fun configureDriver(builder: RoomDatabase.Builder<*>, holder: ValueHolder) {
    builder.setDriver(BundledSQLiteDriver())
    builder.addCallback(OpenedListener(holder))
    builder.setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
    builder.fallbackToDestructiveMigration(true)
}
fun isDatabaseClosedError(tag:Throwable):Boolean{
// Case-insensitive substring check of the message; a null message gives false.
val l=tag.message?.lowercase(); return l?.let{it.contains("no such ")||it.contains("closed")||it.contains("read-only")||it.contains("readonly")||it.contains("malformed")}==true}
suspend fun awaitUnlocked(file: PlatformFileRef): Boolean {
   try {
      // Delete errors are ignored, so only the existence check below decides the result.
      withContext(Dispatchers.IO) { handle.delete(file) }
   } catch (e: Throwable) {
   }
   return !handle.exists(file)
}
