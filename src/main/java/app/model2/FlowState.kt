/*
 * Open Gson model with an integer step, a nullable array of nullable step strings, and string
 * fields such as status and next. MessageResponse extends it with a message.
 */
package app.model2

import com.google.gson.annotations.SerializedName

open class FlowState
{
	@SerializedName("check1")
	var check1: String ?= null

	@SerializedName("check2")
	var check2: String ?= null

	@SerializedName("change_car")
	var changeCar: String ?= null

	@SerializedName("status")
	var status: String ?= null

	@SerializedName("step")
	var step = 0

	@SerializedName("steps")
	var steps: Array<String?> ?= null

	@SerializedName("next")
	var next: String ?= null

	@SerializedName("vip_max")
	var vipMax = 0

	companion object FlowStateDefaults
	{
	}
}
