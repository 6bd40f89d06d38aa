/*
 * Gson model of a large response object. It is open so that FixOrderResponse can add fields read
 * from the same JSON object. Gson creates it through the explicit no-arg constructor, so every key
 * the JSON omits keeps the initializer shown here. Numbers start at zero, except success, which
 * starts at 1. Strings, arrays and nested objects start as null. Nested values such as Fare,
 * MessageThread, OrderProgress and AreaInfo are parsed recursively into their own model classes.
 */
package app.model2

import com.google.gson.annotations.SerializedName

open class OrderInfo()
{
	@SerializedName(value = "lock")
	var lock = 0
	/**
	 * Parsed as a JSON array of string arrays; the inner arrays may differ in length, and nothing
	 * here checks their shape.
	 */
	@SerializedName(value = "upd")
	var upd : Array<Array<String>>? = null
	@SerializedName(value = "orders")
	var orders : Array<Fare>? = null
	@SerializedName(value = "messages")
	var messages : Array<MessageThread>? = null
	@SerializedName(value = "pushtoken")
	var pushToken : String? = null
	@SerializedName(value = "selfie")
	var selfie : TimedTokenItem? = null
	@SerializedName(value = "wait")
	var wait : ActiveState? = null
	@SerializedName(value = "order_time")
	var orderTime = 0L
	@SerializedName(value = "bonus_amount")
	var bonusAmount = 0L
	@SerializedName(value = "cancel_message")
	var cancelMessage : String? = null
	@SerializedName(value = "coarse_lat")
	var coarseLat = 0.0
	@SerializedName(value = "coarse_lon")
	var coarseLon = 0.0
	@SerializedName(value = "nah")
	var nah = 0L
	@SerializedName(value = "oodolee")
	var oodolee = 0L
	@SerializedName(value = "rating")
	var rating = 0
	@SerializedName(value = "add_prices")
	var addPrices : IntArray? = null
	@SerializedName(value = "add_prices_fixed")
	var addPricesFixed : IntArray? = null
	/**
	 * Kept as Long so that all 64 bits of the JSON number fit; globalFlags below uses the same
	 * width.
	 */
	@SerializedName(value = "flags")
	var flags = 0L
	@SerializedName(value = "prepaid_wait")
	var prepaidWait = 0
	@SerializedName(value = "bank_round_amount")
	var bankRoundAmount = 0L
	/**
	 * Elements are Int?, so a JSON array that holds null entries, such as [3, null, 5], still
	 * parses.
	 */
	@SerializedName(value = "counts")
	var counts : Array<Int?>? = null
	@SerializedName(value = "percent")
	var percent = 0
	@SerializedName(value = "priority_max")
	var priorityMax = 0
	@SerializedName(value = "priority_stars")
	var priorityStars = 0
	@SerializedName(value = "priority_button")
	var priorityButton : String? = null
	@SerializedName(value = "tariff")
	var tariff : FlaggedItem? = null
	@SerializedName(value = "auto_search")
	var autoSearch = 0
	@SerializedName(value = "progress")
	var progress : OrderProgress? = null
	@SerializedName(value = "balance_amount")
	var balanceAmount = 0L
	@SerializedName(value = "period")
	var period = 0
	@SerializedName(value = "premium")
	var premium = 0
	@SerializedName(value = "period_idle")
	var periodIdle = 0
	@SerializedName(value = "order_id")
	var orderId : String? = null
	@SerializedName(value = "order_ver")
	var orderVer = 0
	@SerializedName(value = "sounds")
	var sounds : Array<TagFilter>? = null
	/**
	 * Declared as Int rather than Boolean, so Gson expects a JSON number here; a JSON true or
	 * false fails the parse.
	 */
	@SerializedName(value = "confirmed")
	var confirmed = 0
	@SerializedName(value = "shift")
	var shift : String? = null
	@SerializedName(value = "timestamp")
	var timestamp = 0L
	@SerializedName(value = "areas")
	var areas : AreaStyle? = null
	@SerializedName(value = "amount")
	var amount = 0L
	@SerializedName(value = "activate_shift")
	var activateShift : String? = null
	@SerializedName(value = "comment")
	var comment : String? = null
	@SerializedName(value = "markup")
	var markup : ColoredAmount? = null
	@SerializedName(value = "status")
	var status : String? = null
	@SerializedName(value = "desired_address")
	var desiredAddress : String? = null
	@SerializedName(value = "phone")
	var phone : String? = null
	@SerializedName(value = "desired_address_forced")
	var desiredAddressForced = 0
	@SerializedName(value = "wait_end")
	var waitEnd = 0L
	@SerializedName(value = "negative")
	var negative : Array<String>? = null
	@SerializedName(value = "hasten")
	var hasten = 0L
	@SerializedName(value = "positive")
	var positive : Array<String>? = null
	@SerializedName(value = "my_status")
	var myStatus : String? = null
	@SerializedName(value = "global_flags")
	var globalFlags = 0L
	@SerializedName(value = "my_points")
	var myPoints : Int = 0
	@SerializedName(value = "type")
	var type : String? = null
	@SerializedName(value = "points")
	var points : Array<AreaInfo>? = null
	@SerializedName(value = "show_desired_address")
	var showDesiredAddress = 0
	/**
	 * Each element is a DoubleArray, so the JSON must be an array of number arrays; routeTo and
	 * routePoints below have the same shape.
	 */
	@SerializedName(value = "route")
	var route : Array<DoubleArray>? = null
	@SerializedName(value = "currency_data")
	var currencyData : Currency? = null
	@Transient @JvmField
	var routeReady = false
	@SerializedName(value = "route_to")
	var routeTo : Array<DoubleArray>? = null
	@SerializedName(value = "route_points")
	var routePoints : Array<DoubleArray>? = null
	@SerializedName(value = "ep")
	var ep : String? = null
	@SerializedName(value = "ep_to")
	var epTo : String? = null
	@SerializedName(value = "ep_points")
	var epPoints : String? = null
	@SerializedName(value = "client_lat")
	var clientLat = 0.0
	@SerializedName(value = "client_lon")
	var clientLon = 0.0
	@SerializedName(value = "client_radius")
	var clientRadius = 0.0
	/**
	 * When the JSON has neither key, error stays 0 and success stays 1.
	 */
	@SerializedName(value = "error")
	var error = 0
	@SerializedName(value = "success")
	var success = 1
	companion object Defaults {}
}
