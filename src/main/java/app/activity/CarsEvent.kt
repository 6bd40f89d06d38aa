package app.activity

/**
 * What the cars view model asks its screen to do (CarsViewModel.addEvents, handled by EventHandler kind 3):
 * load the list again, or report a failed call.
 */
abstract class CarsEvent

/** Load the list of cars from the server (my_cars). */
object CarsReloadState : CarsEvent() {
    override fun toString(): String = "Reload"
}
