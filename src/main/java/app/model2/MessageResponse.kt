/*
 * FlowState response with one extra message string read from the same JSON.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class MessageResponse: FlowState()
{
	@SerializedName("message")
	var message : String ?= null
}
