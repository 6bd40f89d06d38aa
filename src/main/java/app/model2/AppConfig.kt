/*
 * Holds the settings object the client gets from the server, filled by Gson, which maps each JSON
 * key in @SerializedName to the field under it. It extends BaseResponse, so the base class's
 * fields come from the same JSON. The class has a no-argument constructor, so Gson runs the field
 * initializers first. A key missing from the JSON therefore keeps the default shown here: null for
 * objects, strings and arrays, zero for most numbers, and the explicit -1, 1 or 1200 where given.
 * Callers must null-check every reference field before use.
 */
package app.model2

import app.connection.City
import app.connection.Disposable
import app.util2.AmountChangeSteps
import com.google.gson.annotations.SerializedName
import config.EventTracker

class AppConfig: BaseResponse()
{
	@SerializedName("manager_room_status_message")
	var managerRoomStatusMessage: String ?= null
	@SerializedName("map")
	var map: Int ?= null

	@SerializedName("map_traffic_saving")
	var mapTrafficSaving: Int ?= null

	@SerializedName("time")
	@JvmField var time: Long = 0

	@SerializedName("regions")
	@JvmField var regions: Disposable ?= null

	@SerializedName("speed_limit")
	var speedLimit = 0

	@SerializedName("speed_limit_threshold")
	var speedLimitThreshold = 0

	/**
	 * Object arrays such as speedZones are null when the key is missing, and can also hold null
	 * elements when the JSON array contains null.
	 */
	@SerializedName("speed_zones")
	var speedZones: Array<Route2> ?= null

	/**
	 * This -1 default, like those of gpsMaxRadius, showPhone and tzOffset, survives a missing key,
	 * so readers can tell an absent value from a zero the server sent.
	 */
	@SerializedName("gps_time_window")
	var gpsTimeWindow = -1

	@SerializedName("gps_max_radius")
	var gpsMaxRadius = -1

	/**
	 * Defaults to 1200, not zero, so a response without ntp_period still yields that value.
	 */
	@SerializedName("ntp_period")
	var ntpPeriod = 1200

	@SerializedName("percent")
	var percent = 0

	@SerializedName("push_host")
	var pushHost: String ?= null

	@SerializedName("push_port")
	var pushPort = 0

	@SerializedName("push_reauth")
	var pushReauth = 0

	@SerializedName("push_gps")
	var pushGps = 0

	@SerializedName("tcp_update")
	var tcpUpdate = 0

	@SerializedName("period")
	var period = 0

	@SerializedName("period_idle")
	var periodIdle = 0

	/**
	 * periods and sameDbCities are IntArray and showRules a LongArray, so Gson fills primitive
	 * arrays that cannot hold null elements.
	 */
	@SerializedName("periods")
	var periods: IntArray ?= null

	@SerializedName("lessons")
	var lessons = 0

	@SerializedName("highlight")
	var highlight = 0

	@SerializedName("event_trackers")
	var eventTrackers: Array<EventTracker> ?= null

	@SerializedName("currency")
	var currency: String ?= null

	@SerializedName("currency_code")
	var currencyCode: String ?= null

	@SerializedName("currency_flags")
	var currencyFlags = 0

	@SerializedName("amount_change_steps")
	var amountChangeSteps: AmountChangeSteps ?= null

	@SerializedName("city")
	var city: City ?= null

	@SerializedName("max_valid_speed")
	var maxValidSpeed = 0

	@SerializedName("offer_url")
	var offerUrl: String ?= null

	/**
	 * rules, phone, ghSize, cameraFlags and termMinAmount are Long, so values past the Int range
	 * fit; a JSON number too large even for Long makes Gson parsing fail.
	 */
	@SerializedName("rules")
	var rules: Long = 0

	@SerializedName("show_rules")
	var showRules: LongArray ?= null

	@SerializedName("rules_url")
	var rulesUrl: String ?= null

	/**
	 * Declared val, so Kotlin code cannot reassign it after construction; the same holds for noGps
	 * below.
	 */
	@SerializedName("rules_db_locale")
	val rulesDbLocale: String ?= null

	@SerializedName("address_db_url")
	var addressDbUrl: String ?= null

	@SerializedName("address_db_locale")
	var addressDbLocale: String ?= null

	@SerializedName("show_phone")
	var showPhone = -1

	@SerializedName("phone")
	var phone: Long = 0

	@SerializedName("gh_url")
	var ghUrl: String ?= null

	@SerializedName("gh_md5")
	var ghMd5: String ?= null

	@SerializedName("gh_size")
	var ghSize: Long = 0

	@SerializedName("allow_chat")
	var allowChat = 0

	@SerializedName("allow_documents")
	var allowDocuments = 0

	@SerializedName("ntp_hosts")
	var ntpHosts: Array<ServerAddress> ?= null

	@SerializedName("same_db_cities")
	var sameDbCities: IntArray ?= null

	@SerializedName("osm_tiles_urls")
	var osmTilesUrls: Array<String> ?= null

	@SerializedName("osm_tiles_dark_urls")
	var osmTilesDarkUrls: Array<String> ?= null

	@SerializedName("sound_url")
	var soundUrl: String ?= null

	@SerializedName("sounds")
	var sounds: Array<FileInfo> ?= null

	@SerializedName("gps_note")
	var gpsNote: String ?= null

	@SerializedName("order_gps_note")
	var orderGpsNote: String ?= null

	@SerializedName("messages")
	@JvmField var messages: Array<NoticeMessage> ?= null

	@SerializedName("my_name")
	var myName: String ?= null

	@SerializedName("ads")
	var ads: Int = 0

	@SerializedName("banner")
	var banner: ImageAsset ?= null

	@SerializedName("default_auto_on")
	var defaultAutoOn: String ?= null

	@SerializedName("default_auto_off")
	var defaultAutoOff: String ?= null

	@SerializedName("positive")
	var positive: Array<ImageChoice> ?= null

	@SerializedName("negative")
	var negative: Array<ItemSet> ?= null

	@SerializedName("activate_shift")
	var activateShift: String ?= null

	@SerializedName("sbp_rev")
	var sbpRev: String ?= null

	@SerializedName("default_drive_statistics")
	var defaultDriveStatistics: String ?= null

	@SerializedName("default_receipt")
	var defaultReceipt: String ?= null

	@SerializedName("documents_bar")
	var documentsBar : String ?= null

	@SerializedName("default_markup_text")
	var defaultMarkupText: String ?= null

	@SerializedName("bank_card_api")
	var bankCardApi = 0

	@SerializedName("pay_3ds")
	var pay3ds = 0

	@SerializedName("example_order")
	var exampleOrder: Fare ?= null

	@SerializedName("default_order_type")
	var defaultOrderType: String ?= null

	@SerializedName("order_options")
	var orderOptions: Array<KeyValueText> ?= null

	@SerializedName("term_min_amount")
	var termMinAmount: Long = 0

	@SerializedName("default_desired_address")
	var defaultDesiredAddress: String ?= null

	@SerializedName("stale")
	var stale = 0

	@SerializedName("upgrade")
	var upgrade = 0

	@SerializedName("near")
	var near = 0

	@SerializedName("flags")
	var flags = 0

	@SerializedName("disable_navigators")
	var disableNavigators: Array<String> ?= null

	@SerializedName("update_url")
	var updateUrl: String ?= null

	@SerializedName("gps_period")
	var gpsPeriod = 0

	@SerializedName("gps_period_idle")
	var gpsPeriodIdle = 0

	@SerializedName("tz_offset")
	@JvmField var tzOffset = -1

	@SerializedName("disabled_title")
	var disabledTitle: String ?= null

	@SerializedName("disabled_messages")
	var disabledMessages: Array<FixNotice> ?= null

	@SerializedName("disabled_message")
	var disabledMessage: String ?= null

	@SerializedName("route_with_heading_distance_to_road")
	var routeWithHeadingDistanceToRoad = 0

	@SerializedName("streams")
	var streams: Array<ServerAddress> ?= null

	@SerializedName("forced_desired_address_title")
	var forcedDesiredAddressTitle: String ?= null

	@SerializedName("add_prices")
	var addPrices: Array<Tariff> ?= null

	@SerializedName("camera_flags")
	var cameraFlags: Long = 0

	@SerializedName("gps_white")
	var gpsWhite: Array<String> ?= null

	@SerializedName("no_gps")
	val noGps = 0

	/**
	 * Defaults to 1 rather than zero, so it reads as 1 whenever the response omits gps.
	 */
	@SerializedName("gps")
	var gps = 1

	companion object AppConfigDefaults
	{
	}
}
