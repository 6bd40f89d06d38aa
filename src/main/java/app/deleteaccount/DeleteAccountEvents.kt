package app.deleteaccount

import app.tasks.ConfigData
import app.model2.OrderInfo
import data2.DeleteOption

/** What the delete-account view model asks its screen to do (EventHandler kind 4). */
abstract class DeleteAccountEvent

/** Send the delete request with the options chosen. */
class DeleteAccountOptions(@JvmField val options: List<DeleteOption>) : DeleteAccountEvent()

/** Show a failed request: the message and whether to suggest turning the VPN off. */
class DeleteAccountError(@JvmField val code: Int, @JvmField val vpnHint: Boolean) : DeleteAccountEvent()

/** The delete request's answer: the driver's status (none means the account is gone) and how the call went. */
class DeleteAccountStatus(@JvmField val profile: OrderInfo?, @JvmField val details: ConfigData) : DeleteAccountEvent()

/** Ask for the account status (delete_account_status). */
object DeleteAccountRefresh : DeleteAccountEvent()
