/*
 * Pairs an abstract kotlinx.serialization decoder with a companion object of static helpers. The
 * decoder sends each element read to the matching single-value read on itself. It reuses itself
 * for nested and inline structures. Booleans, chars, strings, floats and doubles throw unless a
 * subclass overrides them, while ints, longs, bytes, shorts and element indexes must come from the
 * subclass. Among the helpers, downloadSound fetches a file in ranged chunks with retries, checks
 * its MD5 and reports the outcome through FileInfo.flags and appendStatus entries. soundStore
 * keeps one shared SoundStore in SoundStoreHolder under a lock; the other helpers bridge
 * coroutines, encode a byte-string trie, format values and clean up files.
 */
package app.sound

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.net.Uri
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ServerConfig
import binding.ActionPanelBinding
import com.google.android.gms.tasks.Task
import coroutines.CoroutineUtils
import coroutines.DispatchException
import coroutines.FailedState
import coroutines.TimeoutCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScope as WorkScope
import kotlinx.serialization.descriptors.SerialDescriptor as SerialElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.ProducerScope as ChannelProducer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import expression.ExpressionValue as StyleExpression
import expression.Expression as StyleExpressionBuilder
import okio.Buffer as Buffer3
import okio.ByteString as ByteSequence
import okio.Path as ClasspathRoot
import okio.FileSystem as FileStore
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import java.util.logging.Logger
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.serialization.DeserializationStrategy as Deserializer
import kotlinx.serialization.SerializationException
import app.model2.FileInfo
import app.tasks.RangeRequest
import okhttp3.internal.concurrent.Task as ScheduledTask
import okhttp3.internal.concurrent.TaskQueue
import scopes.ScopedCoroutine
import service.DriverService
import store.SoundStore
import store.SoundStoreHolder
import store.StoreSource
import app.util2.ErrorReporter as Utils

/**
 * Base decoder that has no untyped values of its own: subclasses supply the primitive reads.
 */
abstract class ApiFactory : Decoder, CompositeDecoder {

    /**
     * Returns null only when the deserializer's descriptor is not nullable and decodeNotNullMark()
     * reports false. This class's decodeNotNullMark() always returns true, so unless a subclass
     * overrides it, every call falls through to decodeSerializableValue.
     */
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialElement,
        index: Int,
        deserializer: Deserializer<T?>,
        previousValue: T?
    ): T? {
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            return null
        }
        return decodeSerializableValue(deserializer)
    }

    /**
     * Ignores descriptor, index and previousValue: the deserializer reads the element through this
     * same decoder, so keeping track of the position is left to the subclass's decodeElementIndex
     * and primitive reads.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialElement,
        index: Int,
        deserializer: Deserializer<T>,
        previousValue: T?
    ): T {
        return decodeSerializableValue(deserializer)
    }

    /**
     * Forwards to decodeString(), which throws through decodeValue() unless a subclass overrides
     * it.
     */
    override fun decodeStringElement(descriptor: SerialElement, index: Int): String {
        return decodeString()
    }

    /**
     * Throws [SerializationException]: this decoder does not support untyped values.
     */
    open fun decodeValue(): Nothing {
        // The Nothing return type lets decodeBoolean, decodeChar, decodeString, decodeFloat and
        // decodeDouble below consist of this single call, with no return value of their own.
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * Open no-op; nothing in this class calls it.
     */
    open fun skipDescriptor(descriptor: SerialElement) {
        // Do nothing
    }

    /**
     * Nested structures reuse this same decoder rather than a new one, so any per-structure state
     * has to live in the subclass.
     */
    override fun beginStructure(descriptor: SerialElement): ApiFactory {
        return this
    }

    /**
     * Always throws through decodeValue() unless overridden; the same holds for the Char, String,
     * Float and Double reads below.
     */
    override fun decodeBoolean(): Boolean {
        decodeValue()
    }

    override fun decodeChar(): Char {
        decodeValue()
    }

    override fun decodeString(): String {
        decodeValue()
    }

    /**
     * Inline values are read by this decoder directly, with no separate unwrapping decoder.
     */
    override fun decodeInline(descriptor: SerialElement): Decoder {
        return this
    }

    /**
     * Always reports a non-null value, so with this default the nullable element path above never
     * returns null.
     */
    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun decodeFloat(): Float {
        decodeValue()
    }

    override fun decodeDouble(): Double {
        decodeValue()
    }

    /**
     * Looks up the descriptor of the element at index and hands it to decodeInline, which in this
     * class returns this decoder.
     */
    override fun decodeInlineElement(descriptor: SerialElement, index: Int): Decoder {
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    /**
     * The index and descriptor are ignored; the value comes from the subclass's decodeInt(), as
     * the long element read below comes from decodeLong().
     */
    override fun decodeIntElement(descriptor: SerialElement, index: Int): Int {
        return decodeInt()
    }

    override fun decodeLongElement(descriptor: SerialElement, index: Int): Long {
        return decodeLong()
    }

    /**
     * Subclasses return a decoder for the given descriptor and key; nothing in this class calls
     * it.
     */
    abstract fun decoderFor(type: SerialElement, key: String): ApiFactory

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    /**
     * Left to subclasses: only their implementation decides which element is read next and when
     * the structure ends.
     */
    abstract override fun decodeElementIndex(descriptor: SerialElement): Int

    companion object {

        @JvmField
        var sharedValue: Any? = null

        /** The dimensions the adaptive theme built last, reused while density and window size stay the same. */
        @JvmField
        var cachedDimensions: app.theme.AppDimensions? = null

        /**
         * Deletes everything below [dir]; the first [IOException] is rethrown after all children were tried.
         */
        @JvmStatic
        fun FileStore.deleteContents(dir: ClasspathRoot) {
            // A directory that doesn't exist counts as already empty, so the function returns
            // without error.
            val children = try {
                list(dir)
            } catch (e: FileNotFoundException) {
                return
            }
            var firstException: IOException? = null
            for (child in children) {
                try {
                    // Children of a directory are emptied first, because a non-empty directory
                    // can't be deleted. If the recursive call throws, delete(child) is skipped for
                    // that child, but the loop still goes on to the next sibling.
                    if (metadata(child).isDirectory) deleteContents(child)
                    delete(child)
                } catch (e: IOException) {
                    if (firstException == null) firstException = e
                }
            }
            // Only the first failure surfaces; any later ones are dropped.
            if (firstException != null) throw firstException
        }

        /**
         * Appends one "status=..." pair to a query-style string, preceded by a "sound_name=..."
         * pair when a name is given. Example: an empty builder, status "download_error" and name
         * "a b" give "sound_name=a%20b&status=download_error". A second call on the same builder
         * adds '&' first.
         */
        @JvmStatic
        fun appendStatus(status: String, soundName: String?, builder: StringBuilder) {
            if (builder.isNotEmpty()) {
                builder.append('&')
            }
            if (!soundName.isNullOrEmpty()) {
                builder.append("sound_name=")
                // Uri.encode escapes characters such as spaces, '&' and '=' that would otherwise
                // break the pairs apart.
                builder.append(Uri.encode(soundName))
                builder.append('&')
            }

            builder.append("status=")
            builder.append(status)
        }

        /**
         * Formats a duration in nanoseconds as a rounded, right-aligned value in s, ms or µs.
         */
        @JvmStatic
        fun formatDuration(nanos: Long): String {
            // Each branch adds half of its unit before integer division, so values round to the
            // nearest unit instead of truncating. Negative values subtract the half unit, so they
            // round the same way on the negative side. The thresholds sit where rounding would
            // reach 1000 of the smaller unit: 999499 ns prints "999 µs", but 999500 ns prints "1
            // ms", and -999500 ns gives (-999500 - 500000) / 1000000 = "-1 ms".
            val text = when {
                nanos <= -999500000L -> "${(nanos - 500000000) / 1000000000} s "
                nanos <= -999500L -> "${(nanos - 500000) / 1000000} ms"
                nanos <= 0L -> "${(nanos - 500) / 1000} \u00b5s"
                nanos < 999500L -> "${(nanos + 500) / 1000} \u00b5s"
                nanos < 999500000L -> "${(nanos + 500000) / 1000000} ms"
                else -> "${(nanos + 500000000) / 1000000000} s "
            }
            // The seconds strings carry a trailing space, so every unit is two characters wide.
            // Padding to six characters then right-aligns the numbers; for example, 1234567 ns
            // becomes "  1 ms".
            return String.format("%6s", text)
        }

        /**
         * Prefers the application context. When that is null, an Activity or a Service supplies
         * its application, and an Application is used as given.
         */
        @JvmStatic
        @Synchronized
        fun soundStore(context: Context): SoundStore {
            var appContext: Context? = context
            val applicationContext = context.applicationContext
            if (applicationContext == null) {
                if (context !is Application) {
                    appContext = when (context) {
                        is Activity -> context.application
                        is Service -> context.application
                        else -> applicationContext
                    }
                }
            } else {
                appContext = applicationContext
            }
            // A StoreSource and an IO scope are built on every call, but they are only used while
            // the holder is empty. After the first store exists it is returned unchanged, whatever
            // context later callers pass.
            val source = StoreSource(appContext, null)
            val scope = CoroutineScope(Dispatchers.IO)
            // The holder is checked and filled under a lock on its class, on top of the method's
            // own @Synchronized lock, so two callers can't both create a store.
            synchronized(SoundStoreHolder::class.java) {
                var store = SoundStoreHolder.instance
                if (store == null) {
                    store = SoundStore(source, scope)
                    SoundStoreHolder.instance = store
                }
                return store
            }
        }

        /**
         * Remainder of [x] by [y] that is not negative for a negative [x] and a positive [y].
         */
        @JvmStatic
        fun mod(x: Int, y: Int): Int {
            // Example: mod(-7, 3) computes 7 % 3 = 1 and returns 3 - 1 = 2, and mod(-6, 3) returns
            // 0. A positive x is plain %, and x = 0 returns 0.
            if (x > 0) {
                return x % y
            }
            if (x < 0) {
                val result = -x % y
                if (result > 0) {
                    return y - result
                }
                return result
            }
            return x
        }

        /**
         * Runs block on the current thread without dispatching, with receiver as its receiver and
         * coroutine as its continuation. The outcome becomes either the COROUTINE_SUSPENDED
         * marker, an unboxed value or a thrown exception.
         */
        @JvmStatic
        fun <T> startUndispatched(
            coroutine: ScopedCoroutine<T>,
            alwaysRethrow: Boolean,
            receiver: ScopedCoroutine<T>,
            block: suspend ScopedCoroutine<T>.() -> T
        ): Any? {
            val result: Any? = try {
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (e: DispatchException) {
                val cause = e.cause
                coroutine.makeCompleting(FailedState(false, cause))
                throw cause
            } catch (e: Throwable) {
                // Any other throwable is not thrown here. It becomes a FailedState and goes
                // through the same completion path as a normal result.
                FailedState(false, e)
            }
            // The block suspended and will resume later through coroutine, so nothing is completed
            // now.
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            val state = coroutine.makeCompletingOnce(result)
            // Children of the coroutine are still running. The caller sees a suspension, and the
            // result arrives once they finish.
            if (state === CoroutineUtils.COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
            coroutine.afterCompletionUndispatched()
            // With alwaysRethrow false, a timeout raised by this very coroutine is not rethrown:
            // the block's own result is returned, or the block's own exception is thrown if it
            // failed. Any other failure, and every failure when alwaysRethrow is true, rethrows
            // the state's cause.
            if (state is FailedState) {
                if (!alwaysRethrow) {
                    val cause = state.cause
                    if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                        if (result is FailedState) throw result.cause
                        return result
                    }
                }
                throw state.cause
            }
            return CoroutineUtils.unboxState(state)
        }

        /**
         * Moves the five buttons out of the two rows into container in order, first to fifth, then
         * swaps which views are shown. Each button gets weight 1, width -1 (MATCH_PARENT) and
         * height 0, so in a vertical LinearLayout they share container's height equally.
         */
        @JvmStatic
        fun moveButtonsTo(container: ViewGroup, binding: ActionPanelBinding) {
            val cornerView = binding.cornerView
            val frameParams = cornerView.layoutParams as? FrameLayout.LayoutParams
            if (frameParams != null) {
                // Reassigning layoutParams after changing gravity makes the corner view apply the
                // new bottom-right placement.
                frameParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
                cornerView.layoutParams = frameParams
            }
            Utils.setVisibility(View.VISIBLE, binding.shownView)
            val firstRow = binding.firstRow as ViewGroup
            // The rows are hidden rather than removed, so they stay in the hierarchy, emptied of
            // their buttons.
            Utils.setVisibility(View.GONE, firstRow)

            val firstButton = binding.firstButton as Button
            // Each button leaves its row before addView, because Android throws when a view that
            // still has a parent is added elsewhere.
            firstRow.removeView(firstButton)
            // If a button's params aren't LinearLayout.LayoutParams, they are left as they are,
            // but the button is still moved.
            val firstParams = firstButton.layoutParams as? LinearLayout.LayoutParams
            if (firstParams != null) {
                firstParams.weight = 1.0f
                firstParams.width = -1
                firstParams.height = 0
                firstButton.layoutParams = firstParams
            }
            container.addView(firstButton)

            val secondButton = binding.secondButton
            firstRow.removeView(secondButton)
            val secondParams = secondButton.layoutParams as? LinearLayout.LayoutParams
            if (secondParams != null) {
                secondParams.weight = 1.0f
                secondParams.width = -1
                secondParams.height = 0
                secondButton.layoutParams = secondParams
            }
            container.addView(secondButton)

            val thirdButton = binding.thirdButton as Button
            firstRow.removeView(thirdButton)
            val thirdParams = thirdButton.layoutParams as? LinearLayout.LayoutParams
            if (thirdParams != null) {
                thirdParams.weight = 1.0f
                thirdParams.width = -1
                thirdParams.height = 0
                thirdButton.layoutParams = thirdParams
            }
            container.addView(thirdButton)

            val secondRow = binding.secondRow as ViewGroup
            Utils.setVisibility(View.GONE, secondRow)

            val fourthButton = binding.fourthButton as Button
            secondRow.removeView(fourthButton)
            val fourthParams = fourthButton.layoutParams as? LinearLayout.LayoutParams
            if (fourthParams != null) {
                fourthParams.weight = 1.0f
                fourthParams.width = -1
                fourthParams.height = 0
                fourthButton.layoutParams = fourthParams
            }
            container.addView(fourthButton)

            val fifthButton = binding.fifthButton as Button
            secondRow.removeView(fifthButton)
            val fifthParams = fifthButton.layoutParams as? LinearLayout.LayoutParams
            if (fifthParams != null) {
                fifthParams.weight = 1.0f
                fifthParams.width = -1
                fifthParams.height = 0
                fifthButton.layoutParams = fifthParams
            }
            container.addView(fifthButton)

            // The container is shown before hiddenView is hidden.
            Utils.setVisibility(View.VISIBLE, container)
            Utils.setVisibility(View.GONE, binding.hiddenView)
        }

        /**
         * Example: message "failed" with tag "net" gives "[net] failed"; a null tag returns the
         * message unchanged, while an empty tag still adds "[] ".
         */
        @JvmStatic
        fun withTag(message: String, tag: String?): String {
            val prefix = tag?.let {
                "[$it] "
            }.orEmpty()
            return "$prefix$message"
        }

        /**
         * Downloads the sound into [path] in ranged chunks starting at [from], then stores the hex MD5 in [hashFile].
         * The result is reported through [FileInfo.flags] and [statusBuilder].
         */
        @JvmStatic
        suspend fun downloadSound(
            scope: WorkScope,
            service: DriverService,
            path: File,
            hashFile: File,
            soundName: String,
            fileInfo: FileInfo,
            from: Long,
            deviceId: String,
            statusBuilder: StringBuilder
        ) {
            // One RangeRequest serves every chunk and attempt; only its range changes per chunk.
            val request = RangeRequest(service, Void::class.java)
            val md5 = fileInfo.md5
            val urlBuilder = StringBuilder()
            urlBuilder.append(ServerConfig.soundUrl).append(soundName).append("?udid=").append(deviceId)
            urlBuilder.append("&md5=").append(md5)
            val size = fileInfo.size
            // baseLength marks the end of the fixed query. Each attempt cuts the builder back to
            // it and appends fresh _start and _length values, so parameters from earlier attempts
            // never pile up.
            val baseLength = urlBuilder.length
            var spaceError: Throwable? = null
            // failed starts true and is reset to true for each chunk. Only a chunk that wrote
            // bytes clears it, so an exception before any chunk succeeds, or three failed
            // attempts, counts as a failed download.
            var failed = true
            var digest: String? = null
            var fos: FileOutputStream? = null

            try {
                // A non-zero from resumes a partial file: it opens in append mode, and its first
                // from bytes are read back into the digest. The final MD5 therefore covers the
                // whole file, not just the new part. The read stops early if the file is shorter.
                fos = FileOutputStream(path, /*append =*/ from > 0)
                val md5Hash = MessageDigest.getInstance("MD5")
                if (from > 0) {
                    path.inputStream().use { input ->
                        val buffer = ByteArray(8192)
                        var remaining = from
                        while (remaining > 0) {
                            val read = input.read(buffer, 0, Math.min(buffer.size.toLong(), remaining).toInt())
                            if (read < 0) break
                            md5Hash.update(buffer, 0, read)
                            remaining -= read
                        }
                    }
                }
                var firstChunk = true
                // Example: with size 1200000 and from 0, the requests cover 512000 bytes at 0,
                // 512000 at 512000, then 176000 at 1024000.
                var chunkSize = 512000L
                var position = from
                while (position < size) {
                    // A cancelled scope stops at once. The function returns without touching
                    // fileInfo.flags or statusBuilder, while the finally block still closes the
                    // stream.
                    if (!scope.isActive) {
                        return
                    }
                    val length = Math.min(chunkSize, size - position)
                    request.setRange(position, length)
                    failed = true
                    var attempt = 0
                    // Up to three attempts per chunk, 100 ms apart. If all three fail, the outer
                    // loop stops with failed still true.
                    while (attempt < 3) {
                        urlBuilder.setLength(baseLength)
                        urlBuilder.append("&_start=").append(position)
                        urlBuilder.append("&_length=").append(length)
                        val response = request.request(urlBuilder.toString(), /*log =*/ null)
                        if (!scope.isActive) {
                            return
                        }
                        val info = response.meta
                        val bytes = response.body
                        // Only a response with notifyOnChange set and a body counts. An empty body
                        // is retried at the same chunk size, while a missing body or an unset flag
                        // shrinks chunks to 51200 bytes for the rest of the download.
                        if (info.notifyOnChange && bytes != null) {
                            if (bytes.size > 0) {
                                // The free-space check runs once, on the first chunk that carries
                                // bytes, and only while FeatureFlags.diskCheckEnabled is set.
                                if (firstChunk && FeatureFlags.diskCheckEnabled) {
                                    // Content-Range is "start-end/total": make room for the whole file
                                    val rangeValues = (info.responseHeaders as Map<String, List<String>>?)?.get("Content-Range")?.takeIf { it.isNotEmpty() }
                                    val rangeHeader = rangeValues?.get(0)?.takeIf { it.isNotEmpty() }
                                    if (rangeHeader != null) {
                                        val parts = rangeHeader.split("/")
                                        if (parts.size > 1) {
                                            runCatching {
                                                // Example: "bytes 0-511999/1200000" gives a total of
                                                // 1200000, which is above 10240. It grows to
                                                // 1209216, and shl 1 doubles that to ask for 2418432
                                                // bytes. A total such as "*", or one too large for
                                                // an Int, throws inside runCatching and skips the
                                                // check.
                                                var total = parts[parts.size - 1].toInt()
                                                if (total > 10240) {
                                                    total += 9216
                                                    // The download goes on either way. The stored result
                                                    // later picks the failure status and can replace the
                                                    // logged error.
                                                    spaceError = Utils.checkFreeSpace(service, path, total.toLong() shl 1)
                                                }
                                            }
                                        }
                                    }
                                }
                                firstChunk = false
                                fos.write(bytes)
                                fos.flush()
                                md5Hash.update(bytes)
                                // The position advances by the bytes actually received, not by the
                                // requested length, so after a short response the next request
                                // starts right after what was written.
                                position += bytes.size
                                failed = false
                                break
                            }
                        } else {
                            chunkSize = 51200L
                        }
                        delay(100L)
                        if (!scope.isActive) {
                            return
                        }
                        attempt++
                    }
                    if (failed) {
                        break
                    }
                }

                // The digest is computed even after a failure but is only compared when every
                // chunk succeeded and an expected md5 is present. The comparison ignores case, and
                // an empty md5 skips it.
                digest = Utils.toHex(md5Hash.digest())
                if (!failed && md5 != null) {
                    if (md5.length != 0 && !digest.equals(md5, true)) {
                        // On a mismatch, both the data file and the hash file are deleted and the
                        // sound is reported as invalid.
                        fileInfo.flags = 2
                        Utils.deleteFile(path)
                        Utils.deleteFile(hashFile)
                        appendStatus("invalid_download_md5", soundName, statusBuilder)
                        return
                    }
                }
            } catch (e: FileNotFoundException) {
                Utils.logError(e)
                fileInfo.flags = 2
                // This status carries no sound name; an entry with a name comes only from the
                // paths that pass soundName.
                appendStatus("storage_read_only", null, statusBuilder)
                return
            } catch (e: InterruptedException) {
                // reported below from what was written so far
            } catch (e: CancellationException) {
                // Cancellation, including the one delay throws when the scope is cancelled, is
                // passed on instead of being logged as a download error.
                throw e
            } catch (e: Throwable) {
                // An error without a cause of its own is swapped for the stored free-space result
                // when that one has a cause, so the log shows the disk problem behind the failure.
                // Execution then continues to the failed check below.
                var error = e
                if (error.cause == null) {
                    val candidate = spaceError
                    if (candidate?.cause != null) {
                        error = candidate
                    }
                }
                Utils.logError(error)
            } finally {
                Utils.closeQuietly(fos)
            }

            if (failed) {
                fileInfo.flags = 2
                // Flag 2 marks failure. The status is "no_free_space_download" when a space check
                // returned a non-null result, and "download_error" otherwise.
                appendStatus(if (spaceError == null) "download_error" else "no_free_space_download", soundName, statusBuilder)
                return
            }
            // Success is recorded before the hash file is written. A later failure writing that
            // file is only logged, and flags stays 0.
            fileInfo.flags = 0
            if (!scope.isActive) {
                return
            }
            var hashStream: FileOutputStream? = null
            try {
                // Opening the file truncates it, so a null or empty digest leaves an empty hash
                // file. Example: a 32-byte digest string makes the check ask for (32 + 9216) shl 1
                // = 18496 bytes.
                hashStream = FileOutputStream(hashFile)
                if (digest != null && digest.length != 0) {
                    spaceError = if (FeatureFlags.diskCheckEnabled) {
                        val bytes = digest.toByteArray(Charsets.UTF_8)
                        Utils.checkFreeSpace(service, hashFile, (bytes.size + 9216).toLong() shl 1)
                    } else {
                        null
                    }
                    val bytes = digest.toByteArray(Charsets.UTF_8)
                    hashStream.write(bytes)
                    hashStream.flush()
                }
            } catch (e: Throwable) {
                // The same substitution as above: a cause-less error is replaced by a free-space
                // result that has a cause.
                var error = e
                try {
                    if (error.cause == null) {
                        val candidate = spaceError
                        if (candidate?.cause != null) {
                            error = candidate
                        }
                    }
                    Utils.logError(error)
                } finally {
                    Utils.closeQuietly(hashStream)
                }
                return
            }
            // On the success path the stream is closed here; the error path closes it in the
            // finally above before returning.
            Utils.closeQuietly(hashStream)
        }

        /**
         * Example: message "starting" is padded on the right with spaces to 22 characters, so task
         * names line up in the log; longer messages are not cut.
         */
        @JvmStatic
        fun logDebug(
            logger: Logger,
            task: ScheduledTask,
            queue: TaskQueue,
            message: String
        ) {
            logger.fine("$queue ${"%-22s".format(message)}: ${task.name}")
        }

        /**
         * Deletes the files in [dir] that belong to none of [sounds], keeping each sound's ".md5" file.
         */
        @JvmStatic
        fun removeUnusedFiles(scope: WorkScope, dir: File, sounds: ArrayMap<*, *>) {
            // Java returns null from listFiles when dir isn't a directory or can't be read. In
            // that case, as with an empty directory, nothing is deleted.
            val files = dir.listFiles()
            if (files != null && files.size != 0) {
                // Every entry starts out as unused. Entries claimed by a sound are then taken out,
                // and whatever is left is deleted.
                val unused = ArrayList<File>()
                for (file in files) {
                    if (file != null) {
                        unused.add(file)
                    }
                }
                if (scope.isActive) {
                    for (file in files) {
                        // The scope is checked before each file and each comparison, so cancelling
                        // it stops the scan or the deletion part-way, leaving the remaining files
                        // on disk.
                        if (!scope.isActive) {
                            return
                        }
                        if (file != null) {
                            val name = file.name
                            val count = sounds.size
                            for (index in 0 until count) {
                                if (!scope.isActive) {
                                    return
                                }
                                // Every value in sounds must be a FileInfo, or the cast throws.
                                // Names are compared exactly, with case.
                                val soundName = (sounds.valueAt(index) as FileInfo).name
                                if (name == soundName) {
                                    unused.remove(file)
                                    // The sound's "<name>.md5" file is kept only if it exists as a
                                    // regular file. It is built from the same dir and name that
                                    // listFiles uses, so the two File paths compare equal and
                                    // remove finds it. An ".md5" file whose sound isn't listed is
                                    // deleted.
                                    val md5File = File(dir, soundName + ".md5")
                                    if (dir.exists() && dir.isDirectory && md5File.exists() && md5File.isFile) {
                                        unused.remove(md5File)
                                    }
                                    break
                                }
                            }
                        }
                    }
                    if (!scope.isActive) {
                        return
                    }
                    val count = unused.size
                    for (index in 0 until count) {
                        if (!scope.isActive) {
                            return
                        }
                        // A failed deletion is swallowed, and the loop goes on with the next file.
                        runCatching {
                            Utils.deleteFile(unused[index])
                        }
                    }
                }
            }
        }

        /**
         * Suspends until a Play services Task finishes and returns its result.
         */
        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T {
            // A task that is already complete is answered without suspending, checking its
            // exception first, then cancellation, then the result.
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            // Runnable::run as executor runs the listener on whichever thread completes the task,
            // with no hop. No cancellation handler is registered here, so cancelling the waiting
            // coroutine leaves the Task running.
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(Runnable::run) { done ->
                    val exception = done.exception
                    // A cancelled Task cancels the continuation, so the caller sees a
                    // CancellationException instead of a result.
                    if (exception != null) continuation.resumeWithException(exception)
                    else if (done.isCanceled) continuation.cancel()
                    else continuation.resume(done.result)
                }
            }
        }

        @JvmStatic
        suspend fun awaitClose(producer: ChannelProducer<*>, block: () -> Unit) {
            // Ties the call to the producer's own coroutine; any other caller gets an
            // IllegalStateException with this message.
            check(coroutineContext[Job] === producer) {
                "awaitClose() can only be invoked from the producer context"
            }
            try {
                // Suspends until the channel closes. Because block runs in finally, it also runs
                // when the waiting coroutine is cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    producer.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                block()
            }
        }

        /**
         * Writes the trie node for byteStrings[startIndex until endIndex], which share their
         * first [optionIndex] bytes, into [node]; child nodes are written after it.
         */
        @JvmStatic
        fun writeSubtree(
            offset: Long,
            node: Buffer3,
            optionIndex: Int,
            byteStrings: ArrayList<ByteSequence>,
            startIndex: Int,
            endIndex: Int,
            values: ArrayList<Int>
        ) {
            // The range must be non-empty, and every string in it must be at least optionIndex
            // bytes long.
            require(startIndex < endIndex)
            for (i in startIndex until endIndex) {
                require(byteStrings[i].size >= optionIndex)
            }

            var fromIndex = startIndex
            var from = byteStrings[fromIndex]
            val to = byteStrings[endIndex - 1]

            val prefixIndex: Int
            // If the first string is exactly the shared prefix, it ends at this node: its value
            // becomes prefixIndex, and the range continues from the next string. Only the first
            // string is checked, so a string equal to the prefix must sort first; otherwise
            // prefixIndex is -1.
            if (optionIndex == from.size) {
                prefixIndex = values[fromIndex]
                fromIndex++
                from = byteStrings[fromIndex]
            } else {
                prefixIndex = -1
            }

            // When the first and last strings differ at optionIndex, a select node branches once
            // per distinct byte. When they are equal, the whole sorted range shares that byte, and
            // a scan node is written instead.
            if (from[optionIndex] != to[optionIndex]) {
                var branchCount = 1
                // Distinct bytes are counted as changes between neighbours, which needs equal
                // bytes to sit next to each other.
                for (i in fromIndex + 1 until endIndex) {
                    if (byteStrings[i - 1][optionIndex] != byteStrings[i][optionIndex]) {
                        branchCount++
                    }
                }

                // Offsets count 4-byte ints. A select node takes 2 header ints, then branchCount
                // bytes and branchCount entries, so its children start right after it. For
                // example, an empty node at offset 4 with two branches puts them at 4 + 2 + 4 =
                // 10.
                val childrenOffset = node.size / 4 + offset + 2 + branchCount * 2

                // Layout: branchCount, prefixIndex, each distinct byte as an unsigned value, then
                // one entry per byte.
                node.writeInt(branchCount)
                node.writeInt(prefixIndex)

                for (i in fromIndex until endIndex) {
                    val b0 = byteStrings[i][optionIndex]
                    if (i == fromIndex || b0 != byteStrings[i - 1][optionIndex]) {
                        node.writeInt(b0.toInt() and 0xff)
                    }
                }

                val childNodes = Buffer3()
                var rangeStart = fromIndex
                while (rangeStart < endIndex) {
                    val byteAtCursor = byteStrings[rangeStart][optionIndex]

                    var rangeEnd = endIndex
                    for (i in rangeStart + 1 until endIndex) {
                        if (byteAtCursor != byteStrings[i][optionIndex]) {
                            rangeEnd = i
                            break
                        }
                    }

                    // A branch holding one string that ends right after this byte stores that
                    // string's value directly. Any other branch stores the negated int offset of
                    // its child node, whose content goes into childNodes and is appended after
                    // this node.
                    if (rangeStart + 1 == rangeEnd && optionIndex + 1 == byteStrings[rangeStart].size) {
                        node.writeInt(values[rangeStart])
                    } else {
                        node.writeInt((childNodes.size / 4 + childrenOffset).toInt() * -1)
                        writeSubtree(childrenOffset, childNodes, optionIndex + 1, byteStrings, rangeStart, rangeEnd, values)
                    }

                    rangeStart = rangeEnd
                }
                node.writeAll(childNodes)
            } else {
                // Counts how many bytes from optionIndex on are shared by the first and last
                // strings; in sorted order, that run is shared by every string in between.
                val minSize = Math.min(from.size, to.size)
                var scanByteCount = 0
                var i = optionIndex
                while (i < minSize && from[i] == to[i]) {
                    scanByteCount++
                    i++
                }

                // A scan node takes 2 header ints, scanByteCount bytes and one entry, hence the
                // extra 1.
                val childrenOffset = node.size / 4 + offset + 2 + scanByteCount + 1L

                // A negative count marks a scan node, while a select node starts with its positive
                // branch count.
                node.writeInt(-scanByteCount)
                node.writeInt(prefixIndex)

                var cursor = optionIndex
                val end = optionIndex + scanByteCount
                while (cursor < end) {
                    node.writeInt(from[cursor].toInt() and 0xff)
                    cursor++
                }

                // Example: strings "ab" and "ac" with values 0 and 1, at optionIndex 0 and offset
                // 0, give a scan node -1, -1, 97, -4. The child at int 4 is the select node 2, -1,
                // 98, 99, 0, 1.
                if (fromIndex + 1 == endIndex) {
                    // A single remaining string must end exactly after the scanned bytes.
                    check(cursor == byteStrings[fromIndex].size)
                    node.writeInt(values[fromIndex])
                } else {
                    val childNodes = Buffer3()
                    // childNodes is still empty here, so the entry is just the negated
                    // childrenOffset.
                    node.writeInt((childNodes.size / 4 + childrenOffset).toInt() * -1)
                    writeSubtree(childrenOffset, childNodes, cursor, byteStrings, fromIndex, endIndex, values)
                    node.writeAll(childNodes)
                }
            }
        }

        @JvmStatic
        fun toColor(from: Int): StyleExpression {
            // Masking with 0xFF after each arithmetic shift keeps every channel within 0–255, even
            // for a negative int. Red, green and blue stay 0–255, while alpha is scaled to 0–1.
            // Example: 0x80FF0000 gives rgba(255, 0, 0, 128/255 ≈ 0.502).
            val red = (from shr 16 and 0xFF).toFloat()
            val green = (from shr 8 and 0xFF).toFloat()
            val blue = (from and 0xFF).toFloat()
            val alpha = (from shr 24 and 0xFF).toFloat() / 255
            val color = arrayOf(
                StyleExpression(red.toDouble()),
                StyleExpression(green.toDouble()),
                StyleExpression(blue.toDouble()),
                StyleExpression(alpha.toDouble())
            )
            val builder = StyleExpressionBuilder("rgba")
            for (argument in color) {
                builder.addArgument(argument)
            }
            return builder.build()
        }

        /**
         * Creates an empty file at [path] unless it already exists.
         */
        @JvmStatic
        fun FileStore.createIfMissing(path: ClasspathRoot) {
            // A sink opened with mustCreate false and closed at once leaves an empty file. A
            // checked exception from close is dropped, while a RuntimeException is rethrown.
            if (!exists(path)) {
                val c = sink(path, false)
                try {
                    c.close()
                } catch (exception: RuntimeException) {
                    throw exception
                } catch (exception: Exception) {
                }
            }
        }
    }
}
