/*
 * Gson model holding an Int action, a Long timestamp, a title and a nested Fare; each keeps its
 * initial value when its key is absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class OrderAction()
{
	@SerializedName(value = "action")
	var action = 0
	@SerializedName(value = "timestamp")
	var timestamp = 0L
	@SerializedName(value = "title")
	var title : String? = null
	@SerializedName(value = "order")
	var order : Fare? = null
	companion object Defaults {}
}
