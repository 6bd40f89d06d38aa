package app.push

import app.holders.FlagHolder
import app.holders.LongHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import push.PushService

class PushPrefsUpdater
    (private val service: PushService, private val phone: Long, private val messageId: LongHolder, private val flag: FlagHolder):
    suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
        {
        val mutex: Mutex = PushLocks.mutex
        mutex.lock()
        try
        {val preferences = service.preferences
            if(phone != preferences.getLong("phone", 0L) || messageId.value != preferences.getLong("message_id", 0L))
            {
                val editor = preferences.edit()
                editor.putLong("phone", phone)
                editor.putLong("message_id", messageId.value)
                if(flag.value) editor.remove("last_message_ids")
                editor.apply()
            } else if(flag.value && preferences.contains("last_message_ids"))
            {
                val editor = preferences.edit()
                editor.remove("last_message_ids")
                editor.apply()
            }
        }

        finally
        {
            mutex.unlock()
        }
    }
}
