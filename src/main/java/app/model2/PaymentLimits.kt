package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Plain Gson holder: missing amounts read as 0 and missing texts as null.
 */
class PaymentLimits
{
	@SerializedName("min_amount")
	var minAmount  : Long = 0

	@SerializedName("max_amount")
	var maxAmount  : Long = 0

	@SerializedName("bank_min_amount")
	var bankMinAmount  : Long = 0

	@SerializedName("bank_max_amount")
	var bankMaxAmount  : Long = 0

	@SerializedName("message")
	var message  : String ?= null

	@SerializedName("title")
	var title  : String ?= null

	// The annotation, not the property name, ties this to the JSON key title2, so renaming the
	// property keeps parsing intact while changing the key does not.
	@SerializedName("title2")
	var subtitle  : String ?= null

	@SerializedName("name_bank_card")
	var nameBankCard  : String ?= null

	@SerializedName("name_phone")
	var namePhone  : String ?= null

	@SerializedName("name_sbp")
	var nameSbp  : String ?= null

	@SerializedName("comment_bank_card")
	var commentBankCard  : String ?= null

	@SerializedName("comment_phone")
	var commentPhone  : String ?= null

	@SerializedName("comment_sbp")
	var commentSbp  : String ?= null

	@SerializedName("disable_bank_card")
	var disableBankCard  : String ?= null

	@SerializedName("disable_phone")
	var disablePhone  : String ?= null

	@SerializedName("disable_sbp")
	var disableSbp  : String ?= null

		@SerializedName("balance_explain")
		var balanceExplain  : String ?= null

	@SerializedName("order_id")
	var orderId  : String ?= null

	@SerializedName("flags")
	var flags  = 0

	@SerializedName("success")
	var success  = 0

	companion object PaymentLimitsDefaults
	{
	}
}
