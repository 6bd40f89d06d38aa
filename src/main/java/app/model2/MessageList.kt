/*
 * Gson-filled message array; cachedMessages is @Transient, so Gson never reads or writes it.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class MessageList {
    @SerializedName("messages")
    var messages: Array<ChatMessage>? = null

    @Transient
    var cachedMessages: Array<ChatMessage>? = null
}
