/*
 * Gson model for payment bounds and texts: min and max amounts, separate bank min and max amounts,
 * an order id, and name, comment and disable strings for bank card, phone and SBP each. Every
 * field is @JvmField, so Java code reads them as plain fields. Absent numeric keys stay 0 and
 * absent strings stay null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PaymentLimits
{
	@SerializedName("min_amount")
	@JvmField var minAmount  : Long = 0

	@SerializedName("max_amount")
	@JvmField var maxAmount  : Long = 0

	@SerializedName("bank_min_amount")
	@JvmField var bankMinAmount  : Long = 0

	@SerializedName("bank_max_amount")
	@JvmField var bankMaxAmount  : Long = 0

	@SerializedName("order_id")
	@JvmField var orderId  : String ?= null

	@SerializedName("message")
	@JvmField var message  : String ?= null

	@SerializedName("title")
	@JvmField var title  : String ?= null

	// The JSON key title2 fills subtitle, so searches by the Kotlin name will not find the key.
	@SerializedName("title2")
	@JvmField var subtitle  : String ?= null

	@SerializedName("name_bank_card")
	@JvmField var nameBankCard  : String ?= null

	@SerializedName("name_phone")
	@JvmField var namePhone  : String ?= null

	@SerializedName("name_sbp")
	@JvmField var nameSbp  : String ?= null

	@SerializedName("comment_bank_card")
	@JvmField var commentBankCard  : String ?= null

	@SerializedName("comment_phone")
	@JvmField var commentPhone  : String ?= null

	@SerializedName("comment_sbp")
	@JvmField var commentSbp  : String ?= null

	@SerializedName("disable_bank_card")
	@JvmField var disableBankCard  : String ?= null

	@SerializedName("disable_phone")
	@JvmField var disablePhone  : String ?= null

	@SerializedName("disable_sbp")
	@JvmField var disableSbp  : String ?= null

		@SerializedName("balance_explain")
		@JvmField var balanceExplain  : String ?= null

	@SerializedName("flags")
	@JvmField var flags  = 0

	@SerializedName("success")
	@JvmField var success  = 0

	companion object PaymentLimitsDefaults
	{
	}
}
