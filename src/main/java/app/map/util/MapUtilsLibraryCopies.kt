@file:JvmName("MapUtilsLibraryCopies")
@file:Suppress("unused")

package app.map.util

import app.assetcache.TransferJob
import app.cache.CacheEntry
import app.cache.disk.EditorHandle
import app.cache.keys.RootKey
import app.cache.keys.ValueKey
import app.util2.SharedData
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import service.DriverService
import ug.MediaType2
import util3.MapRegion

// Members that sat in MapUtils without a caller anywhere: copies of library code (an HTTP media
// type parser, a cache entry factory, a collection's toString) and an asset transfer start whose
// job class is not in the tree. Kept here, out of the build, so that MapUtils can compile without
// them.

fun createDefault(root: RootKey, value: ValueKey, name: String? = null, editor: EditorHandle? = null): CacheEntry
{
    return CacheEntry(root, value, name, editor)
}

suspend fun runTransfer(service: DriverService, first: Int, second: Int, file: File, text: String?, extraText: String?, otherFile: File)
{
    withContext(Dispatchers.Main, TransferJob(service, first, second, file, text, extraText, otherFile, null, 0))
}

@JvmField var sharedData: SharedData? = null
fun parseSubtype(contentType: String): MediaType2 {
    // The type/subtype must match starting at index 0, or the call throws.
    val c = MediaType2.typeSubtypePattern.matchAt(0, contentType)
        ?: throw IllegalArgumentException("No subtype found for: \"" + contentType + '\"')
    val type = c.groupValues[1].lowercase(Locale.ROOT)
    val subtype = c.groupValues[2].lowercase(Locale.ROOT)
    val parameters = ArrayList<String>()
    // Each parameter match must start exactly where the previous one ended; any gap or bad text
    // throws.
    var i: Int = c.range.last + 1
    while (i < contentType.length) {
        val parameterMatch = MediaType2.parameterPattern.matchAt(i, contentType)
            ?: throw IllegalArgumentException("Parameter is not formatted correctly: \"" + contentType.substring(i) +
                    "\" for: \"" + contentType + "\"")

        val k = parameterMatch.groups[1]?.value
        // A match without a name consumes its text and adds nothing.
        if (k == null) {
            i = parameterMatch.range.last + 1
            continue
        }

        val token = parameterMatch.groups[2]?.value
        val v = if (token == null) {
            parameterMatch.groups[3]!!.value // quoted string
        } else if (token.startsWith('\'') && token.endsWith('\'') && token.length > 2) {
            token.substring(1, token.length - 1)
        } else {
            token
        }

        // Parameters are stored flat as alternating name, value, so the array always has an even
        // length.
        parameters += k
        parameters += v

        i = parameterMatch.range.last + 1
    }
    return MediaType2(contentType, type, subtype, parameters.toTypedArray())
}

fun arrayToString(array: Array<Any?>, offset: Int, length: Int, self: MapRegion?): String 
{
    // The capacity is only an estimate; the builder grows when elements print longer.
    val sb = StringBuilder(length * 3 + 2)
    sb.append("[")
    for (i in 0 until length) {
        if (i > 0) sb.append(", ")
        val element = array[offset + i]
        // A self-reference is printed as a placeholder so toString does not recurse into itself.
        if (element === self)
            sb.append("(this Collection)")
        else
            sb.append(element)
    }
    sb.append("]")
    return sb.toString()
}
