/*
 * Suspend function object that updates the service's preferences while holding the shared
 * PushState.lock mutex. When the stored phone or message_id differs from the given values, it
 * writes both and also removes last_message_ids if flag is set. When both already match, it
 * removes last_message_ids only if flag is set and the key exists, so no empty edit is applied.
 */
package app.push

import kotlin.jvm.internal.Ref.BooleanRef as FlagHolder
import kotlin.jvm.internal.Ref.LongRef as LongHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import push.PushService
import push.PushState

class PushPrefsUpdater
    (private val service: PushService, private val phone: Long, private val messageId: LongHolder, private val flag: FlagHolder):
    suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
        {
        val mutex: Mutex = PushState.lock
        mutex.lock()
        try
        {val preferences = service.getPreferences()
            // Missing keys read as 0, so a phone and messageId of 0 against empty preferences
            // count as matching and write nothing.
            if(phone != preferences.getLong("phone", 0L) || messageId.element != preferences.getLong("message_id", 0L))
            {
                val editor = preferences.edit()
                editor.putLong("phone", phone)
                editor.putLong("message_id", messageId.element)
                if(flag.element) editor.remove("last_message_ids")
                editor.apply()
            } else if(flag.element && preferences.contains("last_message_ids"))
            {
                val editor = preferences.edit()
                editor.remove("last_message_ids")
                editor.apply()
            }
        }

        finally
        {
            // Unlocking in finally releases PushState.lock even when reading or editing the
            // preferences throws, so other holders of the mutex are not blocked for good.
            mutex.unlock()
        }
    }
}
