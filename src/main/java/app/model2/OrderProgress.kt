/*
 * Gson model. When done_display_progress is absent, the no-arg constructor leaves it at 0.1f, and
 * targets holds one OrderCount per array entry.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class OrderProgress()
{
	@SerializedName(value = "orders")
	var orders = 0
	@SerializedName(value = "amount")
	var amount = 0L
	@SerializedName(value = "targets")
	var targets : Array<OrderCount>? = null
	@SerializedName(value = "done_display_progress")
	var doneDisplayProgress = 0.1f
	companion object Defaults {}
}
