/*
 * Adds one nullable message text, read by Gson, to what ItemBase carries.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class MessageInfo() : ItemBase()
{
	@SerializedName(value = "message")
	var message : String? = null
}
