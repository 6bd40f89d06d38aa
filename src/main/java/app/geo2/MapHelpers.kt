package app.geo2

import android.content.Context
import app.model2.AreaInfo
import app.model2.Fare
import app.res.ids.StringRes
import app.ServerConfig
import app.assetcache.HopperLoadTask
import app.tasks.ApiClient
import app.util2.ErrorReporter
import com.graphhopper.GraphHopper
import com.graphhopper.routing.util.EncodingManager
import com.mapbox.maps.Style
import geojson.GeoJsonSourceWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import service.DriverService
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipInputStream

/**
 * Helpers of the map and order screens: adding a source to a freshly loaded style, the sample
 * order that the text size and areas settings screens show as their preview, and the road graph's load.
 */
object MapHelpers {

    /**
     * Adds the source to the style; the layers added after it can then read its data.
     */
    @JvmStatic
    fun applyStyle(style: Style, source: GeoJsonSourceWrapper) {
        source.bindTo(style)
    }

    /**
     * The preview order: two example addresses, each with its name, comment and area.
     */
    @JvmStatic
    fun loadSettings(context: Context): Fare {
        val first = AreaInfo(null, context.getString(StringRes.FirstAddressNameExample),
            context.getString(StringRes.FirstAddressCommentExample), context.getString(StringRes.FirstAddressAreaExample))
        val second = AreaInfo(null, context.getString(StringRes.SecondAddressNameExample),
            context.getString(StringRes.SecondAddressCommentExample), context.getString(StringRes.SecondAddressAreaExample))
        return Fare(_points = arrayOf(first, second))
    }

    /**
     * The road graph (CacheFileJob): the archive at url, checked against its md5 and size (0: unchecked), is
     * unpacked into graphDir unless graphDir holds it already (its md5 in the file "name"); the graph is loaded
     * there and handed to the service on the main thread (HopperLoadTask, with the speed value and version
     * the load started with).
     */
    @JvmStatic
    suspend fun loadMapFiles(service: DriverService, speedValue: Int, version: Int, url: String, md5: String?, archive: File,
                             largeMap: Boolean, graphDir: File) {
        load(service, speedValue, version, url, md5, archive, largeMap, graphDir)
        // a load that installed no graph may be tried again by the next poll
        if (service.graphHopper == null && service.mapText == "loading") service.mapText = null
    }

    private suspend fun load(service: DriverService, speedValue: Int, version: Int, url: String, md5: String?, archive: File,
                             largeMap: Boolean, graphDir: File) {
        val marker = File(graphDir, "name")
        val name = if (md5.isNullOrEmpty()) url else md5
        try {
            var bytes: ByteArray? = null
            if (!marker.exists() || marker.readText() != name) {
                val payload = ApiClient(service, ByteArray::class.java).requestWithDefaults(url, null)
                bytes = payload.body
                if (!payload.meta.notifyOnChange || bytes == null || bytes.isEmpty()) return
                val digest = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
                if (!md5.isNullOrEmpty() && !md5.equals(digest, true) || ServerConfig.ghSize > 0L && ServerConfig.ghSize != bytes.size.toLong()) {
                    service.setExtractError(0, "md5_failed", archive.name)
                    return
                }
            }
            // one graph folder: the services' loads unpack and open it one at a time
            val hopper = synchronized(this) {
                if (bytes != null && (!marker.exists() || marker.readText() != name)) {
                    archive.writeBytes(bytes)
                    graphDir.deleteRecursively()
                    graphDir.mkdirs()
                    ZipInputStream(archive.inputStream()).use { zip ->
                        var entry = zip.nextEntry
                        while (entry != null) {
                            if (!entry.isDirectory) File(graphDir, File(entry.name).name).outputStream().use { zip.copyTo(it) }
                            entry = zip.nextEntry
                        }
                    }
                    archive.delete()
                    marker.writeText(name)
                }
                val hopper = GraphHopper().forMobile().setCHEnabled(false).setEncodingManager(EncodingManager("car"))
                if (hopper.load(graphDir.absolutePath)) hopper else null
            } ?: return
            withContext(Dispatchers.Main) {
                HopperLoadTask(service, speedValue, hopper, largeMap, name, version, null).invoke(this, null)
            }
        } catch (e: Throwable) {
            ErrorReporter.report(e)
        }
    }
}
