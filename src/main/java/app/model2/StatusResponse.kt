package app.model2

import com.google.gson.annotations.SerializedName

class StatusResponse {
	@SerializedName("message")
	var message: String? = null;
	/**
	 * Either field stays null when the JSON lacks it.
	 */
	@SerializedName("status")
	var status: OrderInfo? = null;
}
