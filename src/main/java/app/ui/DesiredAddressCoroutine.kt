package app.ui

import activities.DesiredAddressActivity
import core.Services
import app.profile.PositionSelected
import app.profile.ProfileDataViewModel
import kotlinx.coroutines.CoroutineScope

fun DesiredAddressCoroutine(screen: BaseMessagesActivity, position: Int): suspend CoroutineScope.() -> Unit = {
    Services.api(screen).requestAddress(position)
}

fun DesiredAddressCoroutine(activity: DesiredAddressActivity, position: Int): suspend CoroutineScope.() -> Unit = {
    Services.api(activity).requestAddress(position)
}

/**
 * Unlike the other overloads, this one makes no repository request; it only emits PositionSelected
 * on the profile's event flow (surnameField, which ProfileFlowCollector collects).
 */
fun DesiredAddressCoroutine(profile: ProfileDataViewModel, position: Int): suspend CoroutineScope.() -> Unit = {
    profile.surnameField.emit(PositionSelected(position))
}
