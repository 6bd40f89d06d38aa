package app.sound

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.TrafficStats
import android.os.SystemClock
import app.model2.Defaults
import app.model2.ServerAddress
import app.tasks.BackgroundTask
import app.selection.SystemCompat
import app.util2.ErrorReporter
import app.util2.Timings
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Queries one or more SNTP servers (default: [Defaults.defaultValue]).
 *
 * For each server in [servers], this function:
 *   1. Looks up the active network.
 *   2. Sends a 48-byte NTP request to port 123 (or the configured port) and parses the reply (see [querySntp]).
 *   3. On failure, retries up to 3 more times with a 1-second delay between attempts.
 *   4. On success, stores for server i:
 *      - data[i*2]   = estimated server time minus the elapsed real time of the reply
 *      - data[i*2+1] = round-trip time excluding server processing time
 *
 * After all servers are processed, the success flag and the data are handed to [BackgroundTask] on the
 * Main dispatcher.
 *
 * @param servers Optional explicit server list; if null, uses the default list.
 * @param context Android context; used to obtain [ConnectivityManager] and the active [Network].
 */
internal suspend fun sntpSync(
    servers: Array<ServerAddress>?,
    context: Context,
) {
    val tempCache = Timings()

    // A null server list falls back to the default list, cast unchecked.
    val hosts: Array<ServerAddress> = servers ?: ((Defaults.defaultValue as Lazy<*>).value as Array<ServerAddress>)
    val n = hosts.size
    // Two slots per server. A server that is skipped or fails leaves both slots at 0.
    val updates = LongArray(n shl 1)
    var anySuccess = false

    for (i in 0 until n) {
        // Obtain the active network to bind the socket to.
        val network: Network? = try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            null
        }

        val entry = hosts[i]
        // A host-less entry is skipped and its slots stay 0.
        val hostname = entry.host ?: continue

        // Port defaults to 123 (NTP standard) if entry.port is 0 or negative.
        val port = if (entry.port > 0) entry.port else 123

        // Single exchange with up to 3 retries on failure.
        var success = false
        // At most 4 attempts per server, so a dead server adds up to 3 s of delay.
        var retriesLeft = 3
        while (true) {
            success = querySntp(hostname, port, network, tempCache)
            if (success) break
            if (retriesLeft <= 0) break
            retriesLeft--
            delay(1000L)
        }

        if (!success) continue

        val idx = i shl 1

        // Server time minus elapsed real time is an offset. Adding a later elapsedRealtime to it
        // gives an estimated current server time.
        updates[idx] = tempCache.startTime - tempCache.endTime
        updates[idx + 1] = tempCache.duration
        anySuccess = true
    }

    withContext(Dispatchers.Main, BackgroundTask(context, anySuccess, updates, 13))
}

/**
 * Performs a single SNTP query to one server.
 *
 * Sends a 48-byte NTP v3 request packet (mode 3 = client), waits up to 5 seconds for a 48-byte reply,
 * and checks that the reply's originate timestamp equals the request time.
 *
 * If [FeatureFlags.tagEnabled] is set, socket traffic is tagged via [SystemCompat] and the previous tag is restored afterwards.
 *
 * @param hostname Server hostname to query.
 * @param port UDP port.
 * @param network Network to bind the socket to; if null, uses OS default routing.
 * @param outCache [Timings] holder; populated with startTime (estimated server time), endTime (elapsed real time of the reply), duration (RTT - server processing).
 * @return true if a valid reply was received and parsed; false on timeout, I/O error, or rejected packet.
 */
private fun querySntp(
    hostname: String,
    port: Int,
    network: Network?,
    outCache: Timings,
): Boolean {
    // Resolve hostname; use network-bound resolver if network is available.
    val address: InetAddress = try {
        if (network != null) network.getByName(hostname)
            ?: InetAddress.getByName(hostname)
        else
            InetAddress.getByName(hostname)
    } catch (e: Throwable) {
        return false
    }

    // Traffic tagging.
    val savedTag: Int?
    savedTag = if (FeatureFlags.tagEnabled) {
        try {
            SystemCompat.resetStatsTag()
        } catch (t: Throwable) {
            null
        }
    } else null

    var socket: DatagramSocket? = null
    try {
        val sock = DatagramSocket().also { socket = it }
        // Binding happens before send, so the query uses the chosen network.
        network?.bindSocket(sock)
        sock.soTimeout = 5000 // 5-second receive timeout.

        // NTP packet: 48 bytes; first byte = 0x1B (VN=3, Mode=3) for client-to-server.
        val packet = ByteArray(48)
        val request = DatagramPacket(packet, packet.size, address, port)
        // The rest of the packet stays zero until the transmit timestamp is written.
        packet[0] = 0x1B

        // Capture client send time in milliseconds and elapsed real-time.
        val requestTime = System.currentTimeMillis()
        val requestElapsed = SystemClock.elapsedRealtime()

        // Write client transmit timestamp (bytes 40-47, big-endian NTP timestamp).
        if (requestTime == 0L) {
            // A zero clock writes an all-zero transmit timestamp.
            packet.fill(0, 40, 48)
        } else {
            val seconds = requestTime / 1000L
            val ntpSeconds = seconds + 0x83aa7e80L
            packet[40] = (ntpSeconds shr 24).toByte()
            packet[41] = (ntpSeconds shr 16).toByte()
            packet[42] = (ntpSeconds shr 8).toByte()
            packet[43] = ntpSeconds.toByte()
            // The millisecond remainder is scaled to a 32-bit fraction. For example, 250 ms gives
            // 0x40000000 and 500 ms gives 0x80000000. Bytes 44–46 hold its top 24 bits.
            val fraction = ((requestTime - seconds * 1000L) * 0x100000000L / 1000L)
            packet[44] = (fraction shr 24).toByte()
            packet[45] = (fraction shr 16).toByte()
            packet[46] = (fraction shr 8).toByte()
            // Random low byte.
            packet[47] = (java.lang.Math.random() * 255.0).toInt().toByte()
        }

        sock.send(request)

        // Receive the reply into the same buffer as the request.
        val reply = DatagramPacket(packet, packet.size)
        // The reply overwrites the request bytes, so the reads below see only the reply. After 5 s
        // without a reply this throws and the query returns false.
        sock.receive(reply)

        val replyElapsed = SystemClock.elapsedRealtime()

        // Calculate round-trip duration.
        val rtt = replyElapsed - requestElapsed
        // The reply's wall-clock time comes from the send time plus a monotonic RTT, so clock
        // changes during the exchange are not counted.
        val clientReceiveTime = requestTime + rtt

        // Extract header fields and timestamps.
        val headerByte = packet[0].toInt()
        val leapYearIndicator = ((headerByte shr 6) and 0x3).toByte()
        val mode = (headerByte and 0x7).toByte()
        val stratum = packet[1].toInt() and 0xff
        val originTimestamp = ErrorReporter.readLong(24, packet)
        val receiveTimestamp = ErrorReporter.readLong(32, packet)
        val transmitTimestamp = ErrorReporter.readLong(40, packet)

        // The reply must echo our request time as its originate timestamp.
        if (originTimestamp == requestTime) {
            // Anything thrown here goes to the catch and returns false.
            ErrorReporter.checkPacket(leapYearIndicator, mode, stratum, transmitTimestamp)

            // Estimated server time at the moment the reply was received.
            val midpoint = clientReceiveTime + (((transmitTimestamp - clientReceiveTime) + (receiveTimestamp - originTimestamp)) / 2L)

            // Store results in [Timings]:
            outCache.startTime = midpoint      // Estimated server time.
            outCache.endTime = replyElapsed     // Elapsed real time when the reply arrived.
            // Example: an RTT of 120 ms with the server holding the packet for 20 ms gives 100.
            outCache.duration = rtt - (transmitTimestamp - receiveTimestamp)  // RTT adjusted for server processing.

            return true
        }

        return false
    } catch (e: Throwable) {
        return false
    } finally {
        // Close socket.
        socket?.close()
        // Restore traffic tag if it was set.
        if (savedTag != null) {
            try {
                // The tag saved before the query is restored, even if the query failed.
                TrafficStats.setThreadStatsTag(savedTag)
            } catch (t: Throwable) {}
        }
    }
}
