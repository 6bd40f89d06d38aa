package push

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import app.model2.NoticeMessage
import app.push.Callbacks
import app.push.PushListener
import app.push.UdpPushThread
import app.util2.ErrorReporter
import java.io.File
import kotlinx.coroutines.launch

/**
 * The push service the screens and the driver service bind (PushRegistrar). Over its Messenger a
 * client registers (what 1, replyTo) or asks again (3); it answers with the push token (5, "token"
 * and "token_type": 1 a Firebase token) or, while it has none, 6; 7 carries an error ("message").
 * 14 hands it the push server of the session ("token", "push_host", "push_port", "push_reauth"): the
 * UDP push thread runs to it, and each message it pushes goes to every client (9, "message").
 * 101 (a message read) keeps the message's id for the account (PushPrefsUpdater); 11 (a notice
 * acknowledged) is taken as sent.
 */
class PushService : Service(), PushListener {
    /** A token request is out (PushResultListener clears it). */
    @JvmField var tokenRequested = false
    @JvmField var errorReason: String? = null
    @JvmField var token: String? = null
    @JvmField var tokenType = 0

    private val clients = ArrayList<Messenger>()

    private val messenger = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1, 3 -> {
                    val client = msg.replyTo ?: return
                    if (msg.what == 1 && client !in clients) clients.add(client)
                    reply(client)
                }
                101 -> {
                    // a message read: its id (and the account's phone) are kept for the next session
                    val data = msg.peekData() ?: return
                    val messageId = kotlin.jvm.internal.Ref.LongRef().apply { element = data.getLong("message_id") }
                    val phone = app.App.loginPhone
                    val otherAccount = kotlin.jvm.internal.Ref.BooleanRef().apply { element = phone != getPreferences().getLong("phone", 0L) }
                    val updater = app.push.PushPrefsUpdater(this@PushService, phone, messageId, otherAccount)
                    kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { updater(this) }
                }
                14 -> {
                    val data = msg.peekData() ?: return
                    startPush(data.getString("token"), data.getString("push_host"), data.getInt("push_port"), data.getInt("push_reauth"))
                }
            }
        }
    })

    override fun onBind(intent: Intent?): IBinder = messenger.binder

    /** The push session runs to host:port with the token; a session to another server or token takes its place. */
    fun startPush(token: String?, host: String?, port: Int, reauthSeconds: Int) {
        if (token.isNullOrEmpty() || host.isNullOrEmpty() || port <= 0) return
        val session = Callbacks.activeSession
        if (session != null && !session.stopped && session.token == token && session.host == host && session.port == port) return
        session?.stopped = true
        val next = UdpPushThread(this, token, host, port, reauthSeconds)
        Callbacks.activeSession = next
        next.start()
    }

    /** A pushed message (on the push thread): every client hears it on the main thread. */
    override fun onMessage(message: NoticeMessage) {
        Handler(Looper.getMainLooper()).post {
            for (client in clients.toList()) {
                val msg = Message.obtain()
                msg.what = 9
                msg.data = Bundle().apply { putParcelable("message", message) }
                try {
                    client.send(msg)
                } catch (e: Throwable) {
                    clients.remove(client)
                    ErrorReporter.report(e)
                }
            }
        }
    }

    override fun onDestroy() {
        val session = Callbacks.activeSession
        if (session != null) {
            session.stopped = true
            Callbacks.activeSession = null
        }
        super.onDestroy()
    }

    fun getContext(): Context = this

    fun getPreferences(): SharedPreferences = getSharedPreferences("push", MODE_PRIVATE)

    /** The file the last push data is kept in. */
    fun dataFile(): File = File(filesDir, "push.dat")

    /** A token came ([type] 1: Firebase): every client hears it. */
    fun updateToken(type: Int, token: String?) {
        this.token = token
        this.tokenType = type
        for (client in clients.toList()) reply(client)
    }

    private fun reply(client: Messenger) {
        val msg = Message.obtain()
        val token = token
        val error = errorReason
        if (!token.isNullOrEmpty()) {
            msg.what = 5
            msg.data = Bundle().apply { putString("token", token); putInt("token_type", tokenType) }
        } else if (error != null) {
            msg.what = 7
            msg.data = Bundle().apply { putString("message", error) }
        } else {
            msg.what = 6
        }
        try {
            client.send(msg)
        } catch (e: Throwable) {
            clients.remove(client)
            ErrorReporter.report(e)
        }
    }

    companion object {
        @JvmField val ZERO = 0
    }
}
