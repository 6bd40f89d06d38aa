package app.model2

import com.google.gson.annotations.SerializedName

/** The area colouring the status reply carries (OrderInfo.areas). */
class AreaStyle {

	@SerializedName("areas")
	var areas: Array<NameColor>? = null

	/**
	 * Numeric fields stay 0 when the JSON omits them.
	 */
	@SerializedName("flags")
	var flags = 0

	@SerializedName("color")
	var color = 0;

	@SerializedName("color_dark")
	var colorDark = 0;

	companion object
}
