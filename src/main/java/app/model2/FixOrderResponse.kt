/*
 * Extends OrderInfo, so Gson fills every inherited OrderInfo field from the same JSON object, plus
 * the fix_ keys and a rooms array of ChatDetails.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class FixOrderResponse : OrderInfo()
{
	@SerializedName(value = "fix_package")
	var fixPackage : String? = null
	@SerializedName(value = "fix_title")
	var fixTitle : String? = null
	@SerializedName(value = "fix_message")
	var fixMessage : String? = null
	@SerializedName(value = "fix_client")
	var fixClient = 0
	@SerializedName(value = "rooms")
	var rooms : Array<ChatDetails>? = null
}
