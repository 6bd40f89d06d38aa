/*
 * Gson fills it through the no-arg constructor, so a missing from_orders stays Int.MAX_VALUE.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class OrderCount()
{
	@SerializedName(value = "orders")
	var orders = 0
	@SerializedName(value = "amount")
	var amount = 0L
	@SerializedName(value = "from_orders")
	var fromOrders = Int.MAX_VALUE
}
