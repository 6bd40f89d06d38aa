/*
 * Shared helpers for the download code: a JSON converter that handles Bundle values, notification
 * action setup, recursive file deletion, reading one cursor row into a map, an indented debug dump
 * of nested values, and a list of the app stores available on the device. clearDirectory and
 * deleteFile call each other, so deleting a directory empties it depth-first. dump recurses into
 * containers with a deeper indent and uses cursorToMap to print a cursor's current row.
 * getInstallSources only queries the package manager and returns string ids chosen by the caller's
 * flags.
 */
package app.download

import activities.BaseActivity
import android.app.Notification
import android.app.PendingIntent
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.sound.FeatureFlags
import java.io.File
import java.security.InvalidParameterException
import app.update.UpdateStringIds

object AppUtils {
	/**
	 * Bundle values go through BundleTypeAdapter instead of Gson's default reflection, so any code
	 * that serializes Bundles should use this instance.
	 */
	@JvmField
	val gson: Gson = GsonBuilder().registerTypeAdapter(Bundle::class.java, BundleTypeAdapter()).create()
	
	@JvmStatic
	inline fun addNotificationAction(builder: Notification.Builder,
	                                 text: String,
	                                 intent: PendingIntent?,
	                                 semanticAction: Int) {
		// The action has no icon. A semanticAction of 0 means none, and a nonzero one is applied
		// only while FeatureFlags.FULL_NOTIFICATIONS is on.
		val actionBuilder = Notification.Action.Builder(null, text, intent)
		if (FeatureFlags.FULL_NOTIFICATIONS && (semanticAction != 0))
			actionBuilder.setSemanticAction(semanticAction)
		builder.addAction(actionBuilder.build())
	}
	
	@JvmStatic
	fun clearDirectory(dir: File) {
		// listFiles returns null for a plain file or on an I/O error, so nothing happens then.
		// Each child is removed through deleteFile, which empties subdirectories first. The loop
		// stops at the first child that can't be deleted and leaves the rest in place. Any
		// exception is swallowed.
		try {
			dir.listFiles()?.let { oldFiles ->
				for (file in oldFiles)
					if ((file != null) && !deleteFile(file))
						break
			}
		} catch (e: Throwable) {}
	}
	
	@JvmStatic
	fun cursorToMap(cursor: Cursor?): HashMap<String, Any?>? {
		// Returns null unless the cursor is on a row, so callers must move the cursor to a row
		// before calling.
		if ((cursor == null) || cursor.isBeforeFirst || cursor.isAfterLast)
			return null
		val keys = cursor.columnNames
		val count = keys.size
		return HashMap<String, Any?>(count)
			.apply {
				for (i in 0 until count) {
					val key = keys[i]
					// When column names repeat, the first column with that name wins and later
					// ones are skipped.
					if (!containsKey(key)) {
						// Each value keeps its column type: integers become Long, floats Double,
						// blobs byte arrays, and unknown types are read as strings. If reading a
						// column throws, a warning is logged and that key maps to null instead of
						// failing the whole row.
						put(key, let { try {
							when (cursor.getType(i)) {
								Cursor.FIELD_TYPE_NULL -> null
								Cursor.FIELD_TYPE_STRING  -> cursor.getString (i)
								Cursor.FIELD_TYPE_INTEGER -> cursor.getLong   (i)
								Cursor.FIELD_TYPE_FLOAT   -> cursor.getDouble (i)
								Cursor.FIELD_TYPE_BLOB    -> cursor.getBlob   (i)
								else               -> cursor.getString (i)
							}
						} catch(t: Throwable) {
							val message = "error: $t"
							// logged under the calling class's name
							val element = Throwable().stackTrace[1]
							val className = element.className
							val tag = element.className
							Log.w(tag,
								if (tag == className) message
								else "${className.substringAfterLast('.')}.${element.methodName}/${element.lineNumber}: $message")
							null
						} })
					}
				}
			}
	}
	
	@JvmStatic
	fun deleteFile(fileObj: File): Boolean {
		return fileObj.run {
			// File.delete fails on a non-empty directory, so the contents are cleared first.
			// Deletion is tried twice, and the result is still true if the file is gone
			// afterwards. An exception gives false.
			clearDirectory(this@run)
			try {
				delete() || delete() || !exists()
			} catch(e: Throwable) {
				false
			}
		}
	}
	
	@JvmStatic
	inline fun checkNotEmpty(s: String?, name: String) {
		// Both null and "" throw, and the message names the parameter.
		if (s.isNullOrEmpty())
			throw InvalidParameterException("\"$name\" is null or empty")
	}
	
	/**
	 * Renders a value as indented text for logs. Each container prints a type tag, its runtime
	 * class and its size, then one entry per line, dumped recursively at indentBase plus four
	 * dots. For example, dump(listOf(1), "") gives "List/<class> (1):\n{\n....[0]:
	 * Number/java.lang.Integer: 1\n}". Nothing is thrown: any failure is appended as text.
	 */
	@JvmStatic
	fun dump(obj: Any?, indentBase: String): String =
		StringBuilder().apply {
			// Stays "-" for null or when the class can't be read.
			var objClassName: String = "-"
			if (obj != null)
				try {
					objClassName = obj.javaClass.name
				} catch (e: Throwable) {}
			
			val indent = indentBase + "...."
			
			// The first matching branch wins, so the order matters. Array<*> matches only object
			// arrays, and primitive arrays have their own branches further down. If a branch
			// throws midway, the text appended so far is kept and the exception text follows it.
			try {
				if (obj == null) {
					append("null")
				} else when {
					(obj is String) -> {
						append("String/")
						append(objClassName)
						append(" (")
						append(obj.length)
						append("): \"")
						// Embedded newlines get the deeper indent, so continuation lines of a
						// multi-line string stay inside the enclosing block.
						append(obj.replace("\n", "\n" + indent))
						append("\"")
					}
					(obj is Map<*, *>) -> {
						append("Map/")
						append(objClassName)
						append(" (")
						append(obj.size)
						append("):\n")
						append(indentBase)
						append("{\n")
						for ((key, value) in obj) {
							append(indent)
							append("" + key)
							append(": ")
							append(dump(value, indent))
							append("\n")
						}
						append(indentBase)
						append("}")
					}
					(obj is SparseArray<*>) -> {
						val size = obj.size()
						append("SparseArray/")
						append(objClassName)
						append(" (")
						append(size)
						append("):\n")
						append(indentBase)
						append("{\n")
						for (i in 0 until size) {
							append(indent)
							append("" + obj.keyAt(i))
							append(": ")
							append(dump(obj.valueAt(i), indent))
							append("\n")
						}
						append(indentBase)
						append("}")
					}
					(obj is Set<*>) -> {
						// The set is copied to an array so that each element gets a printed index.
						// The index order is the set's iteration order.
						val array: Array<out Any?> = obj.toTypedArray()
						val size = array.size
						append("Set/")
						append(objClassName)
						append(" (")
						append(size)
						append("):\n")
						append(indentBase)
						append("{\n")
						for (index in 0 until size) {
							append(indent)
							append('[')
							append(index)
							append("]: ")
							append(dump(array[index], indent))
							append("\n")
						}
						append(indentBase)
						append("}")
					}
					(obj is List<*>) -> {
						val size = obj.size
						append("List/")
						append(objClassName)
						append(" (")
						append(size)
						append("):\n")
						append(indentBase)
						append("{\n")
						for (index in 0 until size) {
							append(indent)
							append('[')
							append(index)
							append("]: ")
							append(dump(obj[index], indent))
							append("\n")
						}
						append(indentBase)
						append("}")
					}
					(obj is Cursor) -> {
						append("Cursor/")
						append(objClassName)
						append(" (")
						append(obj.count)
						append("):\n")
						append(indentBase)
						append("{\n")
						append(indent)
						append("columns: ")
						append(dump(obj.columnNames, indent))
						
						// The current row is printed through cursorToMap only when the cursor is
						// on a row. Otherwise only its position flags are shown.
						val isBeforeFirst = obj.isBeforeFirst
						val isAfterLast   = obj.isAfterLast
						
						if (isBeforeFirst) {
							append("\n")
							append(indent)
							append("Is before first")
						}
						
						if (isAfterLast) {
							append("\n")
							append(indent)
							append("Is after last")
						}
						
						if (!isBeforeFirst && !isAfterLast) {
							append("\n")
							append(indent)
							append("current row: ")
							append(dump(cursorToMap(obj), indent))
						}
						
						append("\n")
						append(indentBase)
						append("}")
					}
					(obj is Array<*>) -> {
						val size = obj.size
						append("array/")
						append(objClassName)
						append(" (")
						append(size)
						append("):\n")
						append(indentBase)
						append("{\n")
						for (i in 0 until size) {
							append(indent)
							append('[')
							append(i)
							append("]: ")
							append(dump(obj[i], indent))
							append("\n")
						}
						append(indentBase)
						append("}")
					}
					(obj is ContentValues) -> {
						append("ContentValues/")
						append(objClassName)
						append(" (")
						append(obj.size())
						append("):\n")
						append(indentBase)
						append("{\n")
						// Each ContentValues entry is printed as [key] followed by its value
						// dumped recursively.
						obj.valueSet().forEach {
							(key, value) ->
							append(indent)
							append('[')
							append(key)
							append("]: ")
							append(dump(value, indent))
							append("\n")
						}
						append(indentBase)
						append("}")
					}
					(obj is Bundle) -> {
						append("Bundle/")
						append(objClassName)
						append(" (")
						append(obj.size())
						append("):\n")
						append(indentBase)
						append("{\n")
						obj.keySet().forEach {
							key ->
							append(indent)
							append('[')
							append(key)
							append("]: ")
							append(dump(obj.get(key), indent))
							append("\n")
						}
						append(indentBase)
						append("}")
					}
					(obj is Pair<*, *>) -> {
						// Both halves of the pair are dumped on their own lines without labels.
						append("Pair")
						append(objClassName)
						append(":\n")
						append(indentBase)
						append("{\n")
						append(indent)
						append(dump(obj.first, indent))
						append("\n")
						append(indent)
						append(dump(obj.second, indent))
						append("\n")
						append(indentBase)
						append('}')
					}
					(obj is Number) -> {
						append("Number/")
						append(objClassName)
						append(": ")
						append("" + obj)
					}
					(obj is Boolean) -> {
						append("Boolean/")
						append(objClassName)
						append(": ")
						append("" + obj)
					}
					(obj is BooleanArray) -> {
						append("boolean[]: ")
						append(StringBuilder().append("").apply {
							// A comma is appended inside also(), which runs before the element
							// itself is appended, and only from the second element on. So IntArray
							// [1, 2, 3] prints as "int[]: 1,2,3".
							var size = 0
							for (element in obj)
								append(element.also { if (++size > 1) append(",") })
						}.append("").toString())
					}
					(obj is ByteArray) -> {
						append("byte[]: ")
						append(obj.joinToString(","))
					}
					(obj is CharArray) -> {
						append("char[]: ")
						append(StringBuilder().append("").apply {
							var size = 0
							for (element in obj)
								append(element.also { if (++size > 1) append(",") })
						}.append("").toString())
					}
					(obj is DoubleArray) -> {
						append("double[]: ")
						append(StringBuilder().append("").apply {
							var size = 0
							for (element in obj)
								append(element.also { if (++size > 1) append(",") })
						}.append("").toString())
					}
					(obj is FloatArray) -> {
						append("float[]: ")
						append(StringBuilder().append("").apply {
							var size = 0
							for (element in obj)
								append(element.also { if (++size > 1) append(",") })
						}.append("").toString())
					}
					(obj is IntArray) -> {
						append("int[]: ")
						append(StringBuilder().append("").apply {
							var size = 0
							for (element in obj)
								append(element.also { if (++size > 1) append(",") })
						}.append("").toString())
					}
					(obj is LongArray) -> {
						append("long[]: ")
						append(StringBuilder().append("").apply {
							var size = 0
							for (element in obj)
								append(element.also { if (++size > 1) append(",") })
						}.append("").toString())
					}
					(obj is ShortArray) -> {
						append("short[]: ")
						append(StringBuilder().append("").apply {
							var size = 0
							for (element in obj)
								append(element.also { if (++size > 1) append(",") })
						}.append("").toString())
					}
					else -> {
						// Any other type falls back to its toString.
						append("$objClassName: $obj")
					}
				}
			} catch (e: Throwable) {
				append("dump exception: ")
				append(e)
			}
		}.toString()
	
	@JvmStatic
	fun getInstallSources(activity: BaseActivity,
	                      isPreinstalled: Boolean,
	                      checkHuawei: Boolean,
	                      checkXiaomi: Boolean,
	                      checkOther: Boolean,
	                      otherSourceId: Int,
	                      multipleSourceId: Int,
	                      errorHandler: (Throwable) -> Unit): IntArray {
		
		// A store counts as present when the package manager returns a launch intent for its
		// package.
		val pm = activity.packageManager
		
		var provideGooglePlay = false
		try {
			// Google Play is always checked, while Huawei and Xiaomi are checked only when their
			// flags are set. NameNotFoundException and NullPointerException count as "not present"
			// silently. Any other error is passed to errorHandler, and the store is still treated
			// as absent.
			provideGooglePlay = ("com.android.vending".let(pm::getLaunchIntentForPackage) != null)
		} catch (e: PackageManager.NameNotFoundException) {
		} catch (e: NullPointerException) {
		} catch (e: Throwable) {
			errorHandler(e)
		}
		
		var provideHuaweiAppGallery = false
		if (checkHuawei) try {
			provideHuaweiAppGallery = ("com.huawei.appmarket".let(pm::getLaunchIntentForPackage) != null)
		} catch (e: PackageManager.NameNotFoundException) {
		} catch (e: NullPointerException) {
		} catch (e: Throwable) {
			errorHandler(e)
		}
		
		var provideXiaomiGetApps = false
		if (checkXiaomi) try {
			provideXiaomiGetApps = ("com.xiaomi.mipicks".let(pm::getLaunchIntentForPackage) != null)
		} catch (e: PackageManager.NameNotFoundException) {
		} catch (e: NullPointerException) {
		} catch (e: Throwable) {
			errorHandler(e)
		}
		
		// One slot is counted per store found, plus one for otherSourceId when the app isn't
		// preinstalled and checkOther is set. If more than one source results, an extra slot is
		// added for multipleSourceId. For example, Play and Huawei present, not preinstalled, with
		// checkOther gives a count of 3 and an array of 4. No sources gives an empty array.
		val sourcesCount = let {
			var count = 0
			if (provideGooglePlay)
				count++
			if (provideHuaweiAppGallery)
				count++
			if (provideXiaomiGetApps)
				count++
			
			if ((!isPreinstalled) && checkOther)
				count++
			
			if (count > 1)
				count + 1
			else count
		}
		
		val sources = IntArray(sourcesCount)
		
		var taken = 0
		
		// The fill order is fixed: Play, Huawei, Xiaomi, other, then multiple. Each condition must
		// match the counting above so that taken ends up equal to sourcesCount.
		if (provideGooglePlay)
			sources[taken++] = UpdateStringIds.ViaGooglePlayStore
		if (provideHuaweiAppGallery)
			sources[taken++] = UpdateStringIds.ViaHuaweiAppGallery
		if (provideXiaomiGetApps)
			sources[taken++] = UpdateStringIds.ViaXiaomiGetApps
		
		if ((!isPreinstalled) && checkOther)
			sources[taken++] = otherSourceId
		
		if (sourcesCount > 1)
			sources[taken++] = multipleSourceId
		
		return sources
	}
}
