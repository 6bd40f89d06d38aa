/*
 * A Dialog2 that Gson can also fill with the chat's messages from the "messages" key.
 */
package app.model2

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
class ChatDetails : Dialog2() {
	@SerializedName("messages") @JvmField var messages: Array<ChatMessage>? = null
}
