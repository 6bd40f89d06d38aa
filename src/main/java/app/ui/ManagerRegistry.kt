/*
 * Locates the manager conversation in the app's message stores. The literal "MANAGER" serves both
 * as a map key and as the Dialog2 name that marks that chat, and getManagerId and clearManager
 * rely on findManagerList to pick that chat out of a dialog map.
 */
package app.ui

import androidx.collection.SimpleArrayMap
import app.App
import app.model2.ChatMessage
import app.model2.Dialog2
import java.lang.ref.WeakReference

/** Registry for the manager chat conversation. */
object ManagerRegistry {
    @JvmField
    var managerRef: WeakReference<*>? = null

    @JvmField
    val lock: Lazy<*> = lazy(LazyThreadSafetyMode.NONE, LazyValueFactory(7))

    @JvmField
    var initialized = false

    @JvmField
    val cache = HashMap<Any?, Any?>()

    /**
     * Returns the newest nonzero message id by scanning each list from the end. The keyed MANAGER
     * list is checked before the chat list, and 0 means no id was found.
     */
    @JvmStatic
    fun getManagerId(): Long {
        // 1. Get from special list
        (App.messagesByKey.get("MANAGER") as List<*>?)?.let { list ->
            for (i in list.indices.reversed()) {
                val id = (list[i] as ChatMessage).id
                if (id != 0L) return id
            }
        }
        // 2. Check existing chats
        findManagerList(App.messageGroups)?.let { list ->
            for (i in list.indices.reversed()) {
                val id = (list[i] as ChatMessage).id
                if (id != 0L) return id
            }
        }
        return 0L
    }

    @JvmStatic
    fun clearManager(sql: SimpleArrayMap<*, *>) {
        // Empties the manager chat list in place, so the map keeps its entry, then removes the
        // MANAGER entries from both keyed stores.
        findManagerList(sql)?.takeIf { it.isNotEmpty() }?.clear()
        App.messagesByKey.remove("MANAGER")
        App.pendingByKey.remove("MANAGER")
    }

    @JvmStatic
    fun findManagerList(sql: SimpleArrayMap<*, *>): MutableList<*>? {
        for (i in 0 until sql.size()) {
            if ((sql.keyAt(i) as Dialog2).name == "MANAGER") {
                return sql.valueAt(i) as MutableList<*>?
            }
        }
        return null
    }
}
