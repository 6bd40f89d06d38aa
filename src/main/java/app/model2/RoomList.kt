/*
 * Gson wrapper whose rooms key holds a nullable array of ChatDetails.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class RoomList
{
	@SerializedName("rooms")
	@JvmField var rooms: Array<ChatDetails> ?= null
}
