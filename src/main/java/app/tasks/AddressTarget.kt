/*
 * Keeps a location track in a random-access file, handled on this Handler's looper. The file holds
 * a header (start index, record count, token, CRC) followed by fixed 26-byte records. Location
 * messages append records through writePoint and commit them by rewriting the header. After each
 * write a time window opens, and points arriving inside it only collect in pending; they are
 * flushed ahead of the next write once the window ends. Read messages decode the live window plus
 * pending points into a delta-encoded Route, and compact messages drop an acknowledged leading run
 * of records and queued points. The message branches share the scratch buffers, the CRC32 and the
 * window fields without locking.
 */
package app.tasks

import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import app.model2.Route
import app.util2.ErrorReporter
import app.util2.MainThread
import app.assetcache.Tag
import service.DriverService
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.util.zip.CRC32
import kotlin.math.max
import kotlin.math.min

/**
 * Constructor arguments restore an earlier session. init copies each one only when it holds a
 * usable value, so zero, negative or null arguments leave the empty defaults.
 */
class AddressTarget(
    looper: Looper,
    private val serviceRef: WeakReference<Tag>,
    private val crc: CRC32,
    private val file: RandomAccessFile,
    headerSize: Int,
    startIndex: Int,
    count: Int,
    token: String?,
    tokenBytes: ByteArray?,
    lastLatitude: Double,
    lastLongitude: Double
) : Handler(looper) {
    /**
     * Scratch space for one 26-byte record. Every record write and read reuses it, so its contents
     * hold only until the next call.
     */
    private val recordBuffer = ByteArray(Companion.RECORD_SIZE)
    /**
     * Points received while writes are throttled, kept in arrival order. They are written ahead of
     * the next point and also count toward MAX_RECORDS.
     */
    private val pending = ArrayList<LocationMessage>()

    /**
     * Byte offset of the first record slot. It is set to token length plus 12 whenever a location
     * message adopts a new token.
     */
    private var headerSize = 0
    /**
     * The live track is the records from startIndex up to startIndex + count. Slots before
     * startIndex are dead space until compactFile moves the window.
     */
    private var startIndex = 0
    private var count = 0

    /**
     * Token the file currently belongs to. A location message with a different token restarts the
     * file. tokenBytes is copied into the header and passed to maskWithKey.
     */
    private var token: String? = null
    private var tokenBytes: ByteArray? = null

    /**
     * Header scratch buffer. It is replaced by a new array whenever it is shorter than token
     * length plus 12.
     */
    private var buffer: ByteArray? = null

    /**
     * Coordinates of the last accepted point, compared exactly to detect a device that has not
     * moved. A pair of zeros means there is no previous point.
     */
    private var lastLatitude = 0.0
    private var lastLongitude = 0.0
    /**
     * SystemClock.elapsedRealtime() deadline before which new points are only queued. It is set 5
     * s ahead after a partial flush and 20 s ahead after a completed write.
     */
    private var throttleUntil = 0L
    /**
     * Reused array of per-point time deltas for route reads. It grows in steps of 100.
     */
    private var timeDeltas: LongArray? = null

    /**
     * Failure counter across writes and reads. It is only ever incremented; the third failure
     * stops the handler.
     */
    private var errorCount = 0

    /**
     * A field is replaced only by a positive size or index, a non-null token (which also brings
     * tokenBytes), or a coordinate pair that is not 0,0.
     */
    init {
        if (headerSize > 0) this.headerSize = headerSize
        if (startIndex > 0) this.startIndex = startIndex
        if (count > 0) this.count = count
        if (token != null) {
            this.token = token
            this.tokenBytes = tokenBytes
        }
        if (lastLatitude != 0.0 || lastLongitude != 0.0) {
            this.lastLatitude = lastLatitude
            this.lastLongitude = lastLongitude
        }
    }

    /**
     * Rewrites the header for a new window of records. When the dead prefix is larger than
     * the live records, the live records are moved to the front and the file is shrunk.
     */
    fun compactFile(
        reference: WeakReference<Tag>,
        raf: RandomAccessFile,
        newStart: Int,
        newCount: Int,
        tokBytes: ByteArray,
        tokLen: Int
    ) {
        // The shared header buffer is reused when it is large enough. A newly allocated buffer
        // here is not stored back into buffer.
        val current = buffer
        val headerSz = tokLen + 12
        val headerBuf = if (current == null || current.size < headerSz) ByteArray(headerSz) else current
        // The first header write records the new window and cuts the file at its end. If the later
        // copy fails, the header still points at records that have not been moved.
        if (!writeHeader(raf, newStart, newCount, tokBytes, tokLen, headerBuf, headerSz)) return
        startIndex = newStart
        count = newCount
        // Records are moved only when newStart > newCount. The source range then begins after the
        // destination range ends, so copying forward never overwrites unread records. Example:
        // newStart 300 and newCount 100 copy 2600 bytes from offset 7800 + header down to offset
        // header.
        if (newStart > newCount) {
            val totalBytes = newCount * RECORD_SIZE
            // The copy buffer is the smaller of 102400 bytes and the live data size.
            val copyBuffer = ByteArray(min(102400, totalBytes))
            val readFrom = newStart.toLong() * RECORD_SIZE + headerSz
            try {
                raf.seek(readFrom)
                var remaining = totalBytes
                var writePosition = headerSz
                var filled = 0
                // Each pass gathers a chunk at the read position and remembers where reading
                // stopped. It then writes the chunk at writePosition and seeks back to continue
                // reading. A negative read writes whatever was gathered and ends the copy.
                while (remaining > 0) {
                    val toRead = min(remaining, 102400) - filled
                    val read = raf.read(copyBuffer, filled, toRead)
                    // A zero-length read makes no progress and simply reads again.
                    if (read == 0) {
                        continue
                    }
                    if (read > 0) {
                        filled += read
                    }
                    if (filled < toRead && read >= 0) {
                        continue
                    }
                    val readPosition = raf.filePointer
                    raf.seek(writePosition.toLong())
                    raf.write(copyBuffer, 0, filled)
                    if (read <= 0) {
                        break
                    }
                    raf.seek(readPosition)
                    writePosition += filled
                    remaining -= filled
                    filled = 0
                }
                // The second header write moves the window to start 0. Inside tryWriteHeader it
                // also trims the file to the header plus the live records.
                if (writeHeader(raf, 0, newCount, tokBytes, tokLen, headerBuf, headerSz)) {
                    startIndex = 0
                    val length = raf.length()
                    // An extra shrink is tried only for files of at least 102400 bytes. A failed
                    // resize is ignored.
                    if (length >= 102400L) {
                        val newLength = (headerSz + totalBytes).toLong()
                        if (length > newLength) {
                            runCatching { raf.setLength(newLength) }
                        }
                    }
                }
            } catch (t: Throwable) {
                // Errors are reported only while the referenced Tag is still reachable. startIndex
                // then stays at newStart, matching the first header.
                if (reference.get() != null) {
                    ErrorReporter.reportError(t)
                }
            }
        }
    }

    /**
     * Queued points are dropped rather than written. Quitting the looper ends delivery of further
     * messages to this handler, including MSG_STOP itself.
     */
    fun stop() {
        pending.clear()
        ErrorReporter.closeFile(file)
        val looper = looper
        looper.quit()
    }

    /** Encodes one location into a 26-byte record at the given index. */
    fun writePoint(
        raf: RandomAccessFile,
        headerSz: Int,
        index: Int,
        location: Location,
        timestamp: Long,
        extra: Int,
        tokBytes: ByteArray,
        tokLen: Int,
        record: ByteArray
    ): Boolean {
        // The index is absolute within the file. With a 20-byte header, index 3 starts at 3 * 26 +
        // 20 = 98.
        val offset = index.toLong() * RECORD_SIZE + headerSz
        return try {
            raf.seek(offset)
            // Coordinates are clamped to the valid ranges and stored as integer millionths of a
            // degree, so a latitude of 52.5 becomes 52500000.
            val latE6 = (max(-90.0, min(90.0, location.latitude)) * 1E6).toInt()
            val lngE6 = (max(-180.0, min(180.0, location.longitude)) * 1E6).toInt()
            ErrorReporter.writeInt(record, latE6, 0)
            ErrorReporter.writeInt(record, lngE6, 4)
            // The timestamp is stored little-endian in bytes 8 to 15, lowest byte first.
            record[8] = (timestamp and 0xffL).toByte()
            record[9] = (timestamp ushr 8 and 0xffL).toByte()
            record[10] = (timestamp ushr 16 and 0xffL).toByte()
            record[11] = (timestamp ushr 24 and 0xffL).toByte()
            record[12] = (timestamp ushr 32 and 0xffL).toByte()
            record[13] = (timestamp ushr 40 and 0xffL).toByte()
            record[14] = (timestamp ushr 48 and 0xffL).toByte()
            record[15] = (timestamp ushr 56 and 0xffL).toByte()
            // Speed is multiplied by 360 and capped at 32767. A speed of 10.0 m/s stores 3600, and
            // a location without speed stores 0.
            ErrorReporter.writeShort(
                record,
                if (location.hasSpeed()) min(32767, (max(0.0f, location.speed) * 360).toInt()) else 0,
                16
            )
            // Bearing is clamped to 0..360 and stored in tenths of a degree, so 123.4 becomes
            // 1234.
            ErrorReporter.writeShort(
                record,
                if (location.hasBearing()) min(32767, (min(360.0f, max(0.0f, location.bearing)) * 10).toInt()) else 0,
                18
            )
            // extra is stored multiplied by 100 in bytes 20 and 21.
            ErrorReporter.writeShort(record, extra * 100, 20)
            val crc = this.crc
            crc.reset()
            // The first 22 bytes pass through maskWithKey with the token. A CRC32 over those same
            // bytes is then written into bytes 22 to 25, completing the 26-byte record.
            ErrorReporter.maskWithKey(record, 22, tokBytes, tokLen)
            crc.update(record, 0, 22)
            ErrorReporter.writeUInt(22, record, crc.value)
            raf.write(record, 0, 26)
            true
        } catch (t: Throwable) {
            // A failure becomes a false return, which callers use for a second attempt. It is
            // reported only while serviceRef still resolves.
            if (serviceRef.get() != null) {
                ErrorReporter.reportError(t)
            }
            false
        }
    }

    /** Writes the header (start, count, token, checksum); an empty window truncates the file. */
    fun tryWriteHeader(
        raf: RandomAccessFile,
        start: Int,
        recordCount: Int,
        tokBytes: ByteArray,
        tokLen: Int,
        headerBuf: ByteArray,
        headerSz: Int
    ): Boolean {
        return try {
            // A positive count writes start at offset 0 and count at offset 4. The token goes from
            // offset 8. After maskWithKey, a CRC32 over the first tokLen + 8 bytes goes at tokLen
            // + 8, making a header of tokLen + 12 bytes.
            if (recordCount > 0) {
                raf.seek(0L)
                ErrorReporter.writeInt(headerBuf, start, 0)
                ErrorReporter.writeInt(headerBuf, recordCount, 4)
                System.arraycopy(tokBytes, 0, headerBuf, 8, tokLen)
                val crc = this.crc
                crc.reset()
                val crcOffset = tokLen + 8
                ErrorReporter.maskWithKey(headerBuf, crcOffset, tokBytes, tokLen)
                crc.update(headerBuf, 0, crcOffset)
                ErrorReporter.writeUInt(crcOffset, headerBuf, crc.value)
                raf.write(headerBuf, 0, headerSz)
                // The file is cut at the end of the window, which drops any records after it. A
                // failed resize does not fail the header write. Example: start 10, count 5 and a
                // 20-byte header give a length of 410.
                runCatching { raf.setLength((start.toLong() + recordCount) * RECORD_SIZE + headerSz) }
            } else {
                // A zero or negative count empties the whole file, header included.
                raf.setLength(0L)
            }
            true
        } catch (t: Throwable) {
            if (serviceRef.get() != null) {
                ErrorReporter.reportError(t)
            }
            false
        }
    }

    fun writeHeader(
        raf: RandomAccessFile,
        start: Int,
        recordCount: Int,
        tokBytes: ByteArray,
        tokLen: Int,
        headerBuf: ByteArray,
        headerSz: Int
    ): Boolean {
        // The write gets one more attempt if the first fails. Each failed attempt is reported
        // separately.
        return tryWriteHeader(raf, start, recordCount, tokBytes, tokLen, headerBuf, headerSz) ||
            tryWriteHeader(raf, start, recordCount, tokBytes, tokLen, headerBuf, headerSz)
    }

    override fun handleMessage(message: Message) {
        // Messages with an unknown what, or whose obj has the wrong type, are ignored.
        when (message.what) {
            MSG_LOCATION -> {
                val locMsg = message.obj as? LocationMessage ?: return
                // Points are dropped once stored records plus queued ones reach MAX_RECORDS
                // (50000).
                if (pending.size + count >= Companion.MAX_RECORDS) return
                val token = locMsg.token
                val curTok = this.token
                val loc = locMsg.location
                val extra = locMsg.extra
                val currentLat = loc.latitude
                val currentLng = loc.longitude

                val outFile = file
                val startIdx: Int
                var existingCount: Int
                val headerSz: Int
                val tokBytes: ByteArray
                val tokLen: Int
                val requiredHeaderSize: Int
                val headerBuf: ByteArray

                val lastLat: Double
                val lastLng: Double

                // Same token: the current file continues, unless the throttle window is still
                // open.
                if (token == curTok) {
                    lastLat = lastLatitude
                    lastLng = lastLongitude
                    // While throttled, a point at exactly the last coordinates replaces the newest
                    // queued point instead of growing the queue. Any other point becomes the new
                    // last position and is appended. Example: with queue [A], a point B at A's
                    // position leaves the queue as [B].
                    if (SystemClock.elapsedRealtime() < throttleUntil) {
                        val pendingCount = pending.size
                        if (pendingCount > 0 && currentLat == lastLat && currentLng == lastLng) {
                            pending[pendingCount - 1] = locMsg
                            return
                        }
                        lastLatitude = currentLat
                        lastLongitude = currentLng
                        pending.add(locMsg)
                        return
                    }
                    headerSz = headerSize
                    tokBytes = tokenBytes!!
                    tokLen = tokBytes.size
                    requiredHeaderSize = tokLen + 12
                    val existingBuf = buffer
                    // The header buffer is grown to tokLen + 12 when too small and kept for later
                    // messages.
                    if (existingBuf == null || existingBuf.size < requiredHeaderSize) {
                        headerBuf = ByteArray(requiredHeaderSize)
                        buffer = headerBuf
                    } else {
                        headerBuf = existingBuf
                    }
                    startIdx = startIndex
                    existingCount = count
                } else {
                    // New token: the in-memory window and the queue restart empty before the file
                    // is touched.
                    count = 0
                    startIndex = 0
                    pending.clear()
                    tokBytes = token.toByteArray()
                    tokLen = tokBytes.size
                    requiredHeaderSize = tokLen + 12
                    val existingBuf = buffer
                    if (existingBuf == null || existingBuf.size < requiredHeaderSize) {
                        headerBuf = ByteArray(requiredHeaderSize)
                        buffer = headerBuf
                    } else {
                        headerBuf = existingBuf
                    }

                    // These steps run only if a non-empty token was active. That token is saved
                    // under "token" unless skipTokenSave is set, and the file is emptied by
                    // writing a zero-count header.
                    if (curTok != null && curTok.isNotEmpty()) {
                        lastLatitude = 0.0
                        lastLongitude = 0.0
                        val listener = locMsg.listenerRef.get()
                        if (listener != null) {
                            val driverService = listener as DriverService
                            if (!driverService.skipTokenSave) {
                                StoredValue(driverService, String::class.java).put("token", curTok)
                            }
                        }
                        // If emptying fails, every token and position is forgotten, so the next
                        // message attempts the switch again. The third failure overall stops the
                        // handler and posts ServiceRunnable with code 0 to the main thread.
                        if (!writeHeader(outFile, 0, 0, tokBytes, tokLen, headerBuf, requiredHeaderSize)) {
                            headerSize = 0
                            this.token = null
                            tokenBytes = null
                            lastLatitude = 0.0
                            lastLongitude = 0.0
                            if (++errorCount > 2) {
                                stop()
                                MainThread.post2(ServiceRunnable(locMsg, 0))
                            }
                            return
                        }
                    }
                    // With the new token adopted, writing starts at index 0. Last coordinates of
                    // 0,0 make the first point count as moved unless it lies at 0,0.
                    headerSize = requiredHeaderSize
                    this.token = token
                    tokenBytes = tokBytes

                    startIdx = 0
                    lastLat = 0.0
                    lastLng = 0.0
                    headerSz = requiredHeaderSize
                    existingCount = 0
                }

                val moved: Boolean
                // moved is judged against the position from before this message. The last
                // coordinates change only when the position is new.
                if (currentLat == lastLat && currentLng == lastLng) {
                    moved = false
                } else {
                    lastLatitude = currentLat
                    lastLongitude = currentLng
                    moved = true
                }

                // Flush the points queued while writes were throttled.
                val pendingCount = pending.size
                var i = 0
                while (i < pendingCount) {
                    val lm = pending[i]
                    // Each queued point goes to the slot after the last one written in this pass,
                    // with one retry per point.
                    val index = startIdx + existingCount
                    val timestamp = lm.timestamp
                    val pendingExtra = lm.extra
                    val record = recordBuffer
                    if (writePoint(outFile, headerSz, index, lm.location, timestamp, pendingExtra, tokBytes, tokLen, record) ||
                        writePoint(outFile, headerSz, index, lm.location, timestamp, pendingExtra, tokBytes, tokLen, record)
                    ) {
                        existingCount++
                        i++
                        continue
                    }
                    // When a point fails, the header is committed with the points written so far.
                    // If that succeeds, those points leave the queue and a 5 s throttle begins.
                    // The current point is queued in any case and then counted as a failure below.
                    if (writeHeader(outFile, startIdx, existingCount, tokBytes, tokLen, headerBuf, requiredHeaderSize)) {
                        count = existingCount
                        throttleUntil = SystemClock.elapsedRealtime() + 5000L
                        pending.subList(0, i).clear()
                    }
                    pending.add(locMsg)
                    break
                }
                // Here all queued points were written, or none were queued. The current point now
                // follows them in the next slot.
                if (i >= pendingCount) {
                    pending.clear()
                    val index = startIdx + existingCount
                    val timestamp = locMsg.timestamp
                    val record = recordBuffer
                    if (writePoint(outFile, headerSz, index, loc, timestamp, extra, tokBytes, tokLen, record) ||
                        writePoint(outFile, headerSz, index, loc, timestamp, extra, tokBytes, tokLen, record)
                    ) {
                        // A stationary point is written to the next slot but not counted, and the
                        // header is not rewritten, so the next write reuses that slot. The 20 s
                        // throttle still starts.
                        if (!moved) {
                            count = existingCount
                            throttleUntil = SystemClock.elapsedRealtime() + 20000L
                            return
                        }
                        // A moved point is counted, and the header write makes it and any flushed
                        // points part of the stored window.
                        existingCount++
                        if (writeHeader(outFile, startIdx, existingCount, tokBytes, tokLen, headerBuf, requiredHeaderSize)) {
                            count = existingCount
                            throttleUntil = SystemClock.elapsedRealtime() + 20000L
                            return
                        }
                    }
                }
                // Reached after any failed point or header write. The third failure overall stops
                // the handler and posts ServiceRunnable with code 1.
                if (++errorCount > 2) {
                    stop()
                    MainThread.post2(ServiceRunnable(locMsg, 1))
                }
            }

            MSG_READ_ROUTE -> {
                val req = message.obj as? LocationRequest2 ?: return
                val recordCount = count
                val route: Route
                val lastTime: Long
                var truncated: Boolean
                // Only a non-empty file whose token matches the request is read. Otherwise
                // Route.DEFAULT with time 0 is posted.
                if (recordCount > 0 && req.token == token) {
                    val storedToken = tokenBytes!!
                    val storedTokenLen = storedToken.size

                    val currentStart = startIndex
                    val headerSz = storedTokenLen + 12

                    val recordSize = 26L

                    val tempRecord = recordBuffer
                    val endRec = TrackPoint()

                    val sub1 = StringBuilder()
                    val sub2 = StringBuilder()

                    // This array is reused across reads and grown in steps of 100. Only the first
                    // validPoints entries belong to this route.
                    var deltas: LongArray = timeDeltas ?: LongArray(100).also { timeDeltas = it }
                    val startOffset = currentStart * recordSize + headerSz

                    var deltasSize = deltas.size
                    val encCrc = crc

                    var prevTime = 0L
                    var firstValidPoint = true
                    var index = 0
                    var latState = 0
                    var validPoints = 0
                    var lngState = 0
                    var firstLat = 0.0
                    var firstLng = 0.0
                    // Leading records that failed to decode; -1 once a valid record was found.
                    var skipped = 0
                    var prevLng = 0
                    var prevLat = 0
                    var prevSpeed = 0
                    var prevBearing = 0
                    var timeChars = 0
                    truncated = false
                    val raf = file
                    var reachedEnd = true

                    // Records are walked in order from startIndex until count is reached, the file
                    // ends, or one of the stop conditions below applies.
                    while (true) {
                        if (index >= recordCount) {
                            reachedEnd = true
                            break
                        }
                        val recOffset = index * recordSize + startOffset
                        var success = false
                        try {
                            // A record that would lie past the file end ends the scan as a normal
                            // end.
                            if (raf.length() <= recOffset) {
                                reachedEnd = true
                                break
                            }
                            // readEndRecord fills endRec and returns false for a record that
                            // cannot be used. A thrown error gets one retry.
                            success = TrackPoint.readEndRecord(recOffset, raf, tempRecord, storedToken, storedTokenLen, endRec, encCrc)
                        } catch (ex: Throwable) {
                            try {
                                success = TrackPoint.readEndRecord(recOffset, raf, tempRecord, storedToken, storedTokenLen, endRec, encCrc)
                            } catch (ex2: Throwable) {
                                if (req.listenerRef.get() != null) {
                                    ErrorReporter.reportError(ex2)
                                }
                                // After a second thrown error the route is marked truncated. The
                                // third failure overall stops the handler and posts
                                // RouteFailureTask instead of a route.
                                if (++errorCount > 2) {
                                    stop()
                                    MainThread.post2(RouteFailureTask(req, 0))
                                    return
                                }
                                reachedEnd = true
                                truncated = true
                                break
                            }
                        }

                        if (success) {
                            // At the first usable record, any unusable records before it are cut
                            // from the window by moving the header start past them, and truncated
                            // is cleared. Example: start 40, count 10 and 3 skipped give start 43,
                            // count 7.
                            if (validPoints == 0) {
                                if (skipped > 0) {
                                    var bufToUse = buffer
                                    if (bufToUse == null || bufToUse.size < headerSz) {
                                        bufToUse = ByteArray(headerSz)
                                        buffer = bufToUse
                                    }
                                    if (writeHeader(raf, currentStart + skipped, recordCount - skipped, storedToken, storedTokenLen, bufToUse, headerSz)) {
                                        startIndex = currentStart + skipped
                                        count = recordCount - skipped
                                    }
                                    truncated = false
                                }
                                // -1 records that a usable record was found, so later unusable
                                // records are only passed over.
                                skipped = -1
                            }

                            val currentTime = endRec.timestamp
                            val calcDeltaTime = currentTime - prevTime
                            // A timestamp earlier than the previous point ends the scan there, and
                            // queued points are then not appended.
                            if (calcDeltaTime < 0L && validPoints > 0) {
                                reachedEnd = false
                                break
                            }
                            // The code uses height as longitude and width as latitude, both in
                            // millionths of a degree.
                            val lng = endRec.height
                            val lat = endRec.width
                            val calcLngDelta = lng - prevLng
                            val calcLatDelta = lat - prevLat

                            // A point at exactly the previous position adds nothing. It still
                            // advances prevTime, so the next delta is measured from it.
                            if (calcLngDelta == 0 && calcLatDelta == 0) {
                                prevTime = currentTime
                                index++
                                continue
                            }

                            // prevLat and prevLng start at 0, so the first delta equals the first
                            // point's absolute coordinates. Those become minLat and minLng.
                            if (firstValidPoint) {
                                firstLat = calcLatDelta.toDouble()
                                firstLng = calcLngDelta.toDouble()
                                firstValidPoint = false
                            }

                            // sub1 receives the longitude delta, then the latitude delta, of each
                            // point. appendDelta carries a separate state for each axis.
                            lngState = ErrorReporter.appendDelta(sub1, calcLngDelta, lngState)
                            latState = ErrorReporter.appendDelta(sub1, calcLatDelta, latState)

                            if (validPoints >= deltasSize) {
                                deltasSize += 100
                                deltas = deltas.copyOf(deltasSize)
                            }
                            deltas[validPoints] = calcDeltaTime

                            var speed = endRec.flagsA
                            // A drop in speed is emitted as 0; only rises are kept.
                            var speedChange = max(0, speed - prevSpeed)
                            // flagsB is multiplied by 10 to match the bearing × 100 computed for
                            // queued points.
                            val bearing = endRec.flagsB * 10
                            val bearingChange = bearing - prevBearing
                            // When speed did not rise and bearing did not change, -1 is emitted
                            // and the remembered speed is lowered by one. Example: speed 100 after
                            // 100 with the same bearing emits -1, and a further 100 then emits 1.
                            if (speedChange == 0 && bearingChange == 0) {
                                speed--
                                speedChange = -1
                            }
                            prevSpeed = speed

                            ErrorReporter.appendValue(speedChange, sub2)
                            ErrorReporter.appendValue(bearingChange, sub2)
                            ErrorReporter.appendValue(endRec.flagsC, sub2)

                            // timeChars estimates the text length of the time deltas: valueSize of
                            // the delta plus one, or 2 for a zero delta.
                            var sizeVal = if (calcDeltaTime == 0L) 1 else ErrorReporter.valueSize(calcDeltaTime)
                            sizeVal++
                            timeChars += sizeVal

                            validPoints++
                            prevBearing = bearing
                            prevLng = lng
                            prevLat = lat
                            prevTime = currentTime
                            // The scan stops once the encoded text reaches 10240 characters, and
                            // queued points are then not appended.
                            if (sub2.length + sub1.length + timeChars >= 10240) {
                                reachedEnd = false
                                break
                            }
                        } else if (skipped >= 0) {
                            skipped++
                            truncated = true
                        }
                        index++
                    }

                    // skipped is still positive only if no record decoded. Those records are
                    // removed from the window. If none remain, the start resets to 0 and the
                    // zero-count header empties the file.
                    if (skipped > 0) {
                        val updatedCount = max(0, recordCount - skipped)
                        val updatedStart = if (updatedCount > 0) currentStart + skipped else 0
                        count = updatedCount
                        startIndex = updatedStart

                        var bufToUse = buffer
                        if (bufToUse == null || bufToUse.size < headerSz) {
                            bufToUse = ByteArray(headerSz)
                            buffer = bufToUse
                        }
                        writeHeader(raf, updatedStart, updatedCount, storedToken, storedTokenLen, bufToUse, headerSz)
                    }

                    // Append the points that are still waiting to be written.
                    if (reachedEnd && !truncated) {
                        var pendingSz = pending.size
                        var i = 0
                        while (i < pendingSz) {
                            val lm = pending[i]
                            val loc = lm.location
                            val pendingExtra = lm.extra

                            val currentLng = loc.longitude
                            val currentLat = loc.latitude

                            val lngE6 = (currentLng * 1E6).toInt()
                            val latE6 = (currentLat * 1E6).toInt()

                            val diffLng = lngE6 - prevLng
                            val diffLat = latE6 - prevLat

                            // A queued point at the previous position is removed from the queue
                            // itself, not just skipped.
                            if (diffLng == 0 && diffLat == 0) {
                                pending.removeAt(i)
                                pendingSz--
                                continue
                            }

                            val currentTime = lm.timestamp
                            val calcDeltaTime = currentTime - prevTime
                            if (calcDeltaTime < 0L && validPoints > 0) break

                            if (firstValidPoint) {
                                firstLng = diffLng.toDouble()
                                firstLat = diffLat.toDouble()
                                firstValidPoint = false
                            }

                            lngState = ErrorReporter.appendDelta(sub1, diffLng, lngState)
                            latState = ErrorReporter.appendDelta(sub1, diffLat, latState)

                            if (validPoints >= deltasSize) {
                                deltasSize += 100
                                deltas = deltas.copyOf(deltasSize)
                                timeDeltas = deltas
                            }
                            deltas[validPoints] = calcDeltaTime

                            // Queued points are scaled the same way as the stored-record fields
                            // above: speed × 360, bearing × 100 within 0..36000, and extra × 100.
                            var speed = if (loc.hasSpeed()) max(0, (loc.speed * 360).toInt()) else 0
                            var speedChange = max(0, speed - prevSpeed)
                            val bearing = if (loc.hasBearing()) max(0, min(36000, (loc.bearing * 100).toInt())) else 0
                            val bearingChange = bearing - prevBearing

                            if (speedChange == 0 && bearingChange == 0) {
                                speed--
                                speedChange = -1
                            }
                            prevSpeed = speed

                            ErrorReporter.appendValue(speedChange, sub2)
                            ErrorReporter.appendValue(bearingChange, sub2)
                            ErrorReporter.appendValue(pendingExtra * 100, sub2)

                            var sizeVal = if (calcDeltaTime == 0L) 1 else ErrorReporter.valueSize(calcDeltaTime)
                            sizeVal++
                            timeChars += sizeVal

                            validPoints++

                            prevBearing = bearing
                            prevLat = latE6
                            prevLng = lngE6
                            prevTime = currentTime
                            // The same 10240-character budget applies to queued points.
                            if (sub2.length + sub1.length + timeChars >= 10240) break
                            i++
                        }
                    }

                    // minLat and minLng get the first point's coordinates and maxLat and maxLng
                    // the last point's, converted to degrees. For example, 52500000 becomes 52.5.
                    if (validPoints > 0) {
                        val builtRoute = Route()
                        builtRoute.encodedPoints = sub1.toString()
                        // The array is copied and trimmed to validPoints.
                        builtRoute.timestamps = deltas.copyOf(validPoints)
                        builtRoute.segments = sub2.toString()
                        builtRoute.minLat = firstLat * 1.0E-6
                        builtRoute.minLng = firstLng * 1.0E-6
                        builtRoute.maxLat = prevLat * 1.0E-6
                        builtRoute.maxLng = prevLng * 1.0E-6
                        route = builtRoute
                    } else {
                        route = Route.DEFAULT
                    }
                    // lastTime is the timestamp of the last point taken into the route, or 0 if
                    // none was taken.
                    lastTime = prevTime
                } else {
                    route = Route.DEFAULT
                    lastTime = 0L
                    truncated = false
                }
                MainThread.post2(LocationUpdateTask(req, route, truncated, lastTime))
            }

            MSG_COMPACT -> {
                val req = message.obj as? LocationRequest2 ?: return
                // A request for another token is ignored, and no reply is posted.
                if (req.token != token) return
                val outerService = req.listenerRef
                val dataCount = count

                // minTime holds the last accepted timestamp, so the acknowledged run can never go
                // back in time.
                var minTime = Long.MIN_VALUE
                val minTimeLen = req.startTime
                val maxTimeLen = req.endTime

                // Whether the queued points still have to be checked.
                var scanPending = true
                // Whether the acknowledged run has started.
                var validCounter = false

                if (dataCount > 0) {
                    val startIntInner = startIndex
                    val raf = file
                    val storedToken = tokenBytes!!
                    val storedTokenLen = storedToken.size
                    try {
                        val length = raf.length()
                        val startOffset = startIntInner * 26L + headerSize
                        // If the window starts at or past the end of the file, it is cleared
                        // completely.
                        if (length <= startOffset) {
                            compactFile(outerService, raf, 0, 0, storedToken, storedTokenLen)
                        } else {
                            val endRec = TrackPoint()
                            var index = 0
                            while (true) {
                                if (index < dataCount) {
                                    val offset = index * 26L + startOffset
                                    if (length > offset) {
                                        scanPending = true
                                        // Unusable records are passed over, and they are removed
                                        // too when they lie before the end of the run.
                                        if (!TrackPoint.readEndRecord(offset, raf, recordBuffer, storedToken, storedTokenLen, endRec, crc)) {
                                            index++
                                            continue
                                        }
                                        val time = endRec.timestamp
                                        if (validCounter) {
                                            // Once started, the run continues while times do not
                                            // decrease and stay within startTime..endTime. The
                                            // first record outside these limits ends it, and the
                                            // queue is then left untouched. Example: times 100,
                                            // 200, 300 with range 100..250 remove two records.
                                            if (time >= minTime && time >= minTimeLen && time <= maxTimeLen) {
                                                minTime = time
                                                index++
                                                continue
                                            }
                                            scanPending = false
                                        } else {
                                            // The run must begin at the first usable record, and
                                            // that record's time must equal startTime. Otherwise
                                            // index becomes 0 and nothing is removed.
                                            if (time == minTimeLen) {
                                                validCounter = true
                                                minTime = time
                                                index++
                                                continue
                                            }
                                            scanPending = true
                                            index = 0
                                        }
                                    } else {
                                        // Reaching the file end after the run started counts the
                                        // whole window as acknowledged.
                                        if (validCounter) {
                                            index = dataCount
                                        }
                                        scanPending = true
                                    }
                                } else {
                                    scanPending = true
                                }
                                break
                            }
                            // The first index records are removed through compactFile. Removing
                            // all of them empties the file.
                            if (index > 0) {
                                val remaining = dataCount - index
                                val newStart = if (remaining > 0) startIntInner + index else 0
                                compactFile(outerService, raf, newStart, remaining, storedToken, storedTokenLen)
                            }
                        }
                    } catch (ex: Throwable) {
                        if (outerService.get() != null) {
                            ErrorReporter.reportError(ex)
                        }
                    }
                }

                // Queued points are examined unless a stored record already ended the run. They
                // continue with the same minTime and run state.
                if (scanPending) {
                    val pendingSz = pending.size
                    var k = 0
                    while (k < pendingSz) {
                        val time = pending[k].timestamp
                        if (validCounter) {
                            if (time >= minTime && time >= minTimeLen && time <= maxTimeLen) {
                                k++
                                minTime = time
                                continue
                            }
                        } else {
                            if (time == minTimeLen) {
                                validCounter = true
                                k++
                                minTime = time
                                continue
                            }
                            // If no run has started, the first queued point must equal startTime;
                            // otherwise nothing is removed from the queue.
                            k = 0
                        }
                        break
                    }
                    // The k leading queued points that belong to the run are removed.
                    if (k > 0) {
                        if (k >= pendingSz) {
                            pending.clear()
                        } else {
                            pending.subList(0, k).clear()
                        }
                    }
                }

                // ServiceStateCheck is posted for every request with a matching token, whether or
                // not anything was removed.
                MainThread.post2(ServiceStateCheck(req))
            }

            MSG_STOP -> {
                stop()
                return
            }

            else -> return
        }
    }

    companion object {
        /**
         * Cap on stored plus queued points for one file.
         */
        const val MAX_RECORDS = 50000
        const val MSG_COMPACT = 3
        const val MSG_LOCATION = 1
        const val MSG_READ_ROUTE = 2
        const val MSG_STOP = 10
        /**
         * Bytes per record: 4 latitude, 4 longitude, 8 time, 2 speed, 2 bearing, 2 extra and 4
         * CRC.
         */
        private const val RECORD_SIZE = 26
    }
}
