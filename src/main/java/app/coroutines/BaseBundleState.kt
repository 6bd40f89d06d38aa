package app.coroutines

import android.os.Bundle

/**
 * What the car registration form asks its screen to do (the view model's input flow, handled by
 * EventHandler kind 7): send the car (RegisterSetEntry), stop waiting (RegisterCancel), go on to the
 * registration screen (RegisterDone), or go back with the form's values (GoBack).
 */
abstract class BaseBundleState

/** The car was not sent: the screen stops waiting. */
object RegisterCancel : BaseBundleState()

/** The car is registered: the registration screen follows, with the form's values in result. */
class RegisterDone(@JvmField val carNext: Boolean, @JvmField val result: Bundle?) : BaseBundleState()
