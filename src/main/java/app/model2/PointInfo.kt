/*
 * Maps one-letter JSON keys onto longer property names. An absent "t" leaves type null, while an
 * absent "c" leaves cost at 0.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PointInfo()
{
	@SerializedName(value = "p")
	var pointLabel : String? = null
	@SerializedName(value = "n")
	var pointName : String? = null
	@SerializedName(value = "v")
	var pointValue : String? = null
	@SerializedName(value = "c")
	var cost = 0L
	@SerializedName(value = "t")
	var type : Int? = null
	companion object Defaults {}
}
