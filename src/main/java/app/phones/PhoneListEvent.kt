package app.phones

/**
 * What the phones view model asks its screen to do (PhoneViewModel.eventFlow, handled by EventHandler kind 8):
 * load the list again, or report a failed call (ErrorResult).
 */
abstract class PhoneListEvent

/** Load the driver's phones from the server (my_phones). */
object PhoneListRefresh : PhoneListEvent() {
    override fun toString(): String = "Refresh"
}
