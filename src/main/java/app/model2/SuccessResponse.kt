/*
 * Gson result holding only the integer under the "success" key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class SuccessResponse {
  @JvmField @SerializedName("success") var success: Int = 0
}
