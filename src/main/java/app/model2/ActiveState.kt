/*
 * Gson model pairing a Long time with an integer active value.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class ActiveState
{
	@SerializedName("time")
	var time: Long = 0
	@SerializedName("active")
	var active  = 0
}
