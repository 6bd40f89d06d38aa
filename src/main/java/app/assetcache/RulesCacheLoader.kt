/*
 * Downloads a gzipped JSON rule batch for the given version, with an optional URL-encoded region
 * folder in the path. It unpacks and parses the batch, then hands the result to a StateResetTask
 * on the main dispatcher. At most two attempts are made; the loop stops early after a successful
 * parse or an OutOfMemoryError. The scope is checked at each stage, and the method returns without
 * starting the task once the scope is cancelled. If both attempts fail, StateResetTask receives an
 * empty holder.
 */
package app.assetcache

import android.net.Uri
import app.compat.TextBuilderHelper
import app.tasks.ApiClient
import app.util2.ErrorReporter
import app.model2.RuleBatch
import kotlin.jvm.internal.Ref.ObjectRef as ResponseHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import service.DriverService
import unnamed.PatternHolder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import app.AppState

class RulesCacheLoader(
    private val service: DriverService,
    private val version: Int,
    private val region: String?,
    private val fromTime: Long,
    private val toTime: Long
) {
    suspend fun run(scope: CoroutineScope) {
        val fetcher = ApiClient(service, ByteArray::class.java)
        val key = version.toString()
        val builder = StringBuilder()
        builder.append(AppState.rulesBaseUrl)
        if (region != null && !region.isEmpty()) {
            builder.append(Uri.encode(region))
            builder.append('/')
        }
        // Example: region "north east" and version 12 append "north%20east/" and then "12.json.gz"
        // to AppState.rulesBaseUrl.
        val url = TextBuilderHelper.appendTwoStrings(builder, key, ".json.gz")
        val holder = ResponseHolder<Any?>()
        var attempt = 0
        if (!scope.isActive) return
        // Up to two download attempts
        while (true) {
            // A failed or empty response uses up one attempt without any report.
            val payload = fetcher.requestWithDefaults(url, null)
            val config = payload.meta
            val bytes = payload.body
            if (config.notifyOnChange && bytes != null && bytes.isNotEmpty()) {
                var bais: ByteArrayInputStream? = null
                var gz: GZIPInputStream? = null
                var baos: ByteArrayOutputStream? = null
                try {
                    if (!scope.isActive) return
                    bais = ByteArrayInputStream(bytes)
                    gz = GZIPInputStream(bais)
                    baos = ByteArrayOutputStream()
                    // Decompresses in 4096-byte chunks and checks for cancellation between reads.
                    val bs = ByteArray(4096)
                    var n = gz.read(bs)
                    while (n >= 0) {
                        if (!scope.isActive) return
                        if (n > 0) baos.write(bs, 0, n)
                        n = gz.read(bs)
                    }
                    // toString decodes the bytes with the platform default charset.
                    val s = baos.toString()
                    // The streams are closed and set to null here, so the finally block does not
                    // close them again.
                    ErrorReporter.closeAll(gz, bais, baos)
                    gz = null
                    bais = null
                    baos = null
                    holder.element = PatternHolder.gson.fromJson(s, RuleBatch::class.java)
                    break
                } catch (e: OutOfMemoryError) {
                    // Out of memory: give up on further attempts
                    break
                } catch (e: Throwable) {
                    // Any other failure is reported with the version string as its message, and
                    // the next attempt follows.
                    ErrorReporter.report(Throwable(key, e))
                } finally {
                    ErrorReporter.closeAll(gz, bais, baos)
                }
                if (!scope.isActive) return
            }
            attempt++
            if (attempt >= 2) break
            if (!scope.isActive) return
        }
        if (!scope.isActive) return
        withContext(Dispatchers.Main) {
            val task = StateResetTask(service, version, holder, region, fromTime, toTime, null)
            // Runs the task's suspend invoke with this main-dispatcher scope and the current
            // continuation, so run finishes only once the task completes.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> task.invoke(this, continuation) }
        }
    }
}
