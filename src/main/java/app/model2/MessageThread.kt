/*
 * Gson maps a thread's id and its array of chat messages onto this holder.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class MessageThread {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("messages")
    var messages: Array<ChatMessage>? = null
}
