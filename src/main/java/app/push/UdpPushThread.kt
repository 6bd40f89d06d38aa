/*
 * Runs a thread that keeps a UDP session with host:port: it connects a socket, sends an AUTH
 * command carrying the token, then loops on receive. Incoming PUSH_MESSAGE events go to a weakly
 * held listener, and AUTH or DENIED replies decide whether the session goes on. Between receives
 * it re-authenticates over a fresh socket once a deadline passes, forwards
 * Callbacks.pendingCallback as a COORD command, and sends a one-byte packet on a schedule. The
 * volatile stopped flag is checked after each blocking step; each return and the final break close
 * the socket and call scheduleRestart. JSON bytes in both directions pass through
 * ErrorReporter.applyCipher with the token bytes.
 */
package app.push

import android.os.SystemClock
import app.compat.TextBuilderHelper
import app.model2.NoticeMessage
import app.sound.Constants
import app.tasks.DispatchRunnable
import app.util2.ErrorReporter
import app.util2.MainThread
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import kotlin.text.Charsets
import unnamed.PatternHolder

class UdpPushThread
   (
    listener: PushListener?, val token: String, val host: String, val port: Int,
    val timeoutSeconds: Int
   )
    : Thread("udp-push")
{
    // The weak hold lets the listener be collected. Once it is cleared, the next push message ends
    // the session, and error reports and the denial callback are skipped.
    val listenerRef:  Reference<PushListener?>
    // Volatile because other threads, or finalize, set it while run reads it between blocking
    // calls.
    @Volatile
    var stopped: Boolean  = false

    init
    {
        this.listenerRef = WeakReference(listener)
    }

    companion object
    {
        // Sends the packet, retrying once on failure.
        @JvmStatic
        fun sendPacket(socket: DatagramSocket, packet: DatagramPacket): Boolean
        {
            // Any Throwable, not only IOException, triggers the single retry; false comes back
            // only when both sends throw.
            return try
            {
                socket.send(packet)
                true
            }

            catch(e: Throwable)
            {
                try
                {
                    socket.send(packet)
                    true
                }

                catch(e1: Throwable)
                {
                    false
                }
            }
        }
    }

    // Every path that ends run calls this after closing its socket, posting a DispatchRunnable
    // with this thread and 4 to the main thread.
    fun scheduleRestart()
        {MainThread.post2(DispatchRunnable(this, 4))}

    fun finalize()
    {
        // Only the thread registered as Callbacks.activeSession stops itself and clears that
        // registration here; any other instance is left untouched.
        if(this === Callbacks.activeSession)
        {
            stopped = true
            Callbacks.activeSession = null
        }
    }

    override fun run()
    {
        var socket: DatagramSocket
        var created: DatagramSocket? = null
        try
        {
            created = DatagramSocket()
            // The 2000 ms timeout makes receive throw at least every two seconds without traffic,
            // so the loop still reaches its stop, deadline and ping checks.
            created.setSoTimeout(2000)
            socket = created
        }

        catch(e: Throwable)
        {
            // created is still null if the constructor threw; closeQuietly gets whatever was made.
            ErrorReporter.closeQuietly(created)
            scheduleRestart()
            return
        }

        // stopped is rechecked after each setup step, so a stop request during setup ends the
        // thread before authenticating.
        if(this.stopped)
        {
            ErrorReporter.closeQuietly(socket)
            scheduleRestart()
            return
        }

        var address: InetSocketAddress
        try
        {
            address = InetSocketAddress(host, port)
            socket.connect(address)
        }

        catch(e: Throwable)
        {
            // The second try builds a new InetSocketAddress, so the host is looked up again before
            // giving up.
            try
            {
                address = InetSocketAddress(host, port)
                socket.connect(address)
            }

            catch(e1: Throwable)
            {
                ErrorReporter.closeQuietly(socket)
                scheduleRestart()
                return
            }
        }

        if(this.stopped)
        {
            ErrorReporter.closeQuietly(socket)
            scheduleRestart()
            return
        }
        // tokenBytes is passed to every applyCipher call below, for outgoing commands and incoming
        // payloads alike.
        val tokenBytes = token.toByteArray(Charsets.UTF_8)
        val tokenLength = tokenBytes.size
        val token = this.token
        val gson = PatternHolder.gson
        // gson.toJson quotes and escapes the token, giving {"cmd":"AUTH","token":"..."}; builder
        // is reused for COORD commands, hence the reset to length 0.
        val builder = TextBuilderHelper.newBuilderWith("{\"cmd\":\"AUTH\",\"token\":").append(
            gson.toJson(
                token
            )
        ).append('}')
        val hiBytes = builder.toString().toByteArray(Charsets.UTF_8)
        builder.setLength(0)
        val hiLength = hiBytes.size
        // The AUTH bytes are transformed in place once, and authPacket is resent unchanged on
        // every re-authentication.
        ErrorReporter.applyCipher(hiBytes, hiLength, tokenBytes, tokenLength)
        val authPacket = DatagramPacket(hiBytes, hiLength)
        // coordPacket starts empty and receives its data through setData each time a COORD command
        // goes out.
        val coordPacket = DatagramPacket(Constants.EMPTY_BYTE_ARRAY, 0)
        if(!sendPacket(socket, authPacket))
        {
            ErrorReporter.closeQuietly(socket)
            scheduleRestart()
            return
        }

        if(this.stopped)
        {
            ErrorReporter.closeQuietly(socket)
            scheduleRestart()
            return
        }
        // Times are elapsedRealtime milliseconds. Example: sending at 100000 puts the first ping
        // time and the first deadline at 109500; a matching AUTH reply then moves the deadline to
        // its arrival time plus interval.
        var authTime = SystemClock.elapsedRealtime()
        var lastPing = authTime + 9500
        var deadline = authTime + 9500
        var payload = ByteArray(2048)
        // payload backs receiveSlot, so received bytes are read straight from payload.
        val receiveSlot = DatagramPacket(payload, 2048)
        val hold =
            DatagramPacket(byteArrayOf(32), 1)

        // Example: timeoutSeconds 30 gives 29500 ms, and 0 or less gives 60000; interval is at
        // least 9500, so timeoutSeconds 5 (4500 ms) becomes 9500.
        val checker =
            if (this.timeoutSeconds <= 0) 60000L else this.timeoutSeconds.toLong() * 1000 -
                                                                                      500
        val interval = Math.max(9500L, checker)

        // relaysChecked counts consecutive turns while Callbacks.syncing is true, failures counts
        // failed one-byte sends, and serverPresent records that an event arrived since the last
        // successful one.
        var relaysChecked = 0
        var failures = 0
        var serverPresent = false

        while(true)
        {
            var now: Long
            try
            {
                socket.receive(receiveSlot)
                if(this.stopped) break
                val packetLength = receiveSlot.getLength()
                val remoteAddress = receiveSlot.getAddress()
                val remotePort = receiveSlot.getPort()
                // The length is reset before continue because receive shrinks it to the last
                // datagram's size, which would cut off a longer next datagram.
                if(address.getAddress() != remoteAddress || this.port != remotePort)
                {
                    // Packets from any other sender are ignored.
                    receiveSlot.setLength(2048)
                    continue
                } else
                {
                    now = SystemClock.elapsedRealtime()
                    if(packetLength == 1)
                    {
                        // A one-byte datagram with value 10 sets the deadline to 2000 ms after the
                        // last AUTH was sent, so re-authentication follows once that time has
                        // passed; other single bytes are ignored.
                        if(payload[0].toInt() == 10) deadline = authTime + 2000

                    } else if(packetLength > 0)
                    {
                        // Only the first packetLength bytes are transformed and decoded; older
                        // bytes beyond them stay untouched.
                        ErrorReporter.applyCipher(payload, packetLength, tokenBytes, tokenLength)
                        val `object` =
                            gson.fromJson<JsonElement?>(String(payload, 0, packetLength, Charsets.UTF_8),
                                                        JsonElement::class.java)
                        // Non-object JSON is ignored. Malformed text throws JsonParseException,
                        // and the handler below only resets the slot.
                        if(`object` != null && `object`.isJsonObject)
                        {
                            val `json` = `object`.getAsJsonObject()
                            val eventNode = `json`["event"]
                            if(eventNode.isJsonPrimitive)
                            {
                                val event = eventNode.asString
                                if(event.length > 0)
                                {
                                    // Any non-empty event counts as server presence, which later
                                    // lets one-byte sends go out while syncing.
                                    serverPresent = true
                                    if("PUSH_MESSAGE".equals(event, ignoreCase = true))
                                    {
                                        val messageNode = `json`["message"]
                                        if(messageNode != null && messageNode.isJsonObject)
                                        {
                                            val dispatchListener = listenerRef.get()
                                            if(dispatchListener == null)
                                            {
                                                ErrorReporter.closeQuietly(socket)
                                                scheduleRestart()
                                                return
                                            }

                                            val message = gson.fromJson<NoticeMessage>(messageNode,
                                                                                         NoticeMessage::class.java)
                                            // Messages with noticeId 0 are dropped; the rest are
                                            // tagged with source 1 before reaching the listener.
                                            if(message.noticeId != 0L)
                                            {
                                                message.source = 1
                                                dispatchListener.onMessage(message)
                                            }
                                        }
                                    } else if(event.equals("AUTH", ignoreCase = true))
                                    {
                                        val ackNode = `json`["token"]
                                        // An AUTH reply naming a different token ends the session.
                                        // A reply with no token field, or the same token, extends
                                        // the deadline to now plus interval.
                                        if(ackNode != null && ackNode.isJsonPrimitive && token != ackNode.asString)
                                        {
                                            ErrorReporter.closeQuietly(socket)
                                            scheduleRestart()
                                            return
                                        }
                                        deadline = now + interval
                                    } else if(event.equals("DENIED", ignoreCase = true))
                                    {
                                        val failNode = `json`["token"]
                                        // DENIED without a token, or naming this token, triggers
                                        // PushListener.onAuthDenied (only while the listener is
                                        // still referenced) and ends the session; a DENIED for
                                        // another token is ignored.
                                        if(failNode == null || (failNode.isJsonPrimitive && token == failNode.asString))
                                        {
                                            if(listenerRef.get() != null) PushListener.onAuthDenied()
                                            ErrorReporter.closeQuietly(socket)
                                            scheduleRestart()
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                receiveSlot.setLength(2048)
            }

            catch(e: IOException)
            {
                if(this.stopped) break
                receiveSlot.setLength(2048)
                // Receive timeouts land here as IOException, so now is set and the timing checks
                // below run even without traffic.
                now = SystemClock.elapsedRealtime()
            }

            catch(e: JsonParseException)
            {
                if(this.stopped) break
                receiveSlot.setLength(2048)
                now = SystemClock.elapsedRealtime()
            }

            catch(e: Throwable)
            {
                // Unexpected errors are reported only while the listener is alive; the loop then
                // goes on as for IO errors.
                if(listenerRef.get() != null) ErrorReporter.reportError(e)
                if(this.stopped) break
                receiveSlot.setLength(2048)
                now = SystemClock.elapsedRealtime()
            }
            // While syncing, re-authentication and COORD forwarding are skipped, and the loop ends
            // after 300 consecutive syncing turns; with only timeouts, that is about ten minutes.
            val isSyncing = Callbacks.syncing
            if(isSyncing)
            {
                relaysChecked += 1
                if(relaysChecked >= 300) break
            } else
            {
                // Passing the deadline means no accepted AUTH reply extended it in time, so a new
                // socket is opened and authPacket is sent again.
                if(now >= deadline)
                {
                    // Re-authenticate over a fresh socket and drop the old one.
                    var newSocket: DatagramSocket? = null
                    val reconnected: DatagramSocket
                    try
                    {
                        newSocket = DatagramSocket()
                        newSocket.setSoTimeout(2000)
                        reconnected = newSocket
                    }

                    catch(e1: Throwable)
                    {
                        ErrorReporter.closeBothQuietly(newSocket, socket)
                        scheduleRestart()
                        return
                    }

                    try
                    {
                        reconnected.connect(address)
                    }

                    catch(e2: Throwable)
                    {
                        ErrorReporter.closeBothQuietly(reconnected, socket)
                        scheduleRestart()
                        return
                    }
                    // The old socket is closed whether or not the send worked. On failure the
                    // deadline stays passed, so the next non-syncing turn tries again.
                    val ok = sendPacket(reconnected, authPacket)
                    ErrorReporter.closeQuietly(socket)
                    socket = reconnected
                    if(!ok)
                    {
                        relaysChecked = 0
                        continue
                    }

                    // After a successful resend, both timers restart from now: the ping 9500 ms
                    // later and the deadline interval ms later.
                    authTime = SystemClock.elapsedRealtime()
                    lastPing = authTime + 9500
                    deadline = authTime + interval
                    now = authTime
                }

                val coordSource =
                                   Callbacks.pendingCallback
                if(coordSource != null)
                {
                    // Clearing pendingCallback before sending forwards each value at most once;
                    // the send result is not checked.
                    Callbacks.pendingCallback = null
                    builder.append("{\"cmd\":\"COORD\",\"message\":").append(
                        gson.toJson(
                            coordSource
                        )
                    ).append('}')
                    val coordBytes = builder.toString().toByteArray(Charsets.UTF_8)
                    builder.setLength(0)
                    ErrorReporter.applyCipher(coordBytes, coordBytes.size, tokenBytes, tokenLength)
                    coordPacket.setData(coordBytes)
                    sendPacket(socket, coordPacket)
                }

                relaysChecked = 0
            }

            // This reads as (isSyncing && !serverPresent) || now < lastPing: nothing is sent
            // before lastPing, nor while syncing until an event has arrived since the last
            // successful send.
            if(isSyncing && !serverPresent || now < lastPing) continue

            if(sendPacket(socket, hold))
            {
                // A successful send schedules the next one 9500 ms later and clears serverPresent.
                lastPing = SystemClock.elapsedRealtime() + 9500
                serverPresent = false
            } else
            {
                // Once five failures are counted, the next one zeroes the deadline and the
                // counter, which forces re-authentication on the next non-syncing turn.
                if(failures >= 5)
                {
                    deadline = 0
                    failures = 0
                    continue
                }

                failures += 1
            }
        }
        // Reached only through break, either after stopped is seen during a receive or after 300
        // syncing turns.
        ErrorReporter.closeQuietly(socket)
        scheduleRestart()
    }
}
