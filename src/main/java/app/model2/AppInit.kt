/*
 * Gson response whose init key carries a Driver, plus BaseResponse's fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AppInit: BaseResponse()
{
	@SerializedName("init")
	@JvmField var init: Driver ?= null
}
