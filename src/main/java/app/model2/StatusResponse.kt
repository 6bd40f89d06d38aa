/*
 * BaseResponse with a status field that Gson fills from the "status" key as an OrderInfo.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class StatusResponse : BaseResponse() {
  @JvmField @SerializedName("status") var status: OrderInfo? = null
}
