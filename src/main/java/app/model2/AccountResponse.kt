/*
 * Gson response adding badge list and order status to inherited success fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AccountResponse : BaseResponse() {
  @JvmField @SerializedName("account_status") var accountStatus: BadgeList? = null

  @JvmField @SerializedName("status") var status: OrderInfo? = null
}
