/*
 * Open base whose success code and message Gson fills in subclasses.
 */
package app.model2

import com.google.gson.annotations.SerializedName

open class BaseResponse {
  @JvmField @SerializedName("success") var success: Int = 0

  @JvmField @SerializedName("message") var message: String? = null
}
