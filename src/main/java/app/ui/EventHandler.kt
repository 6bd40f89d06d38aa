/*
 * Routes each value emitted into this collector to one of several handlers, picked by the
 * constructor's kind and acting on target cast to the screen or object that kind expects. Most
 * branches cast the value to a sealed event type, then update screen state, show a message, pass
 * an error status to TelemetryCollector.saveConfig, or send an API request through an ApiClient
 * subclass. Request bodies are built in the shared TelemetryCollector.buffer, so each such branch
 * clears it first and turns it into a string before send. A kind that does not match its target or
 * value fails with ClassCastException, and an event subtype a branch does not list throws
 * NoWhenBranchMatchedException.
 */
package app.ui

import activities.BaseActivity
import activities.DesiredAddressActivity
import activities.RegisterActivity
import activities.cars.CarsActivity
import activities.deleteAccount.DeleteAccountActivity
import activities.inputCar.AddInputCar.AddCarActivity
import activities.inputCar.RegisterInputCar.RegisterInputCarActivity
import activities.phones.PhonesActivity
import activities.profileData.ProfileDataActivity
import activities.sber.SberbankPhoneActivity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import app.App
import app.activity.CarsArrayObserver
import app.activity.CarsErrorState
import app.activity.CarsEvent
import app.activity.CarsReloadState
import app.addcar.AddCar
import app.addcar.AddCarResultHandler
import app.addcar.AddCarViewModel
import app.carinput.CarInputState
import app.carinput.InputViewModel
import app.connection.City
import app.connection.ClosestIdFinder
import app.connection.ResourceLookup
import app.coroutines.BaseBundleState
import app.coroutines.GoBack
import app.coroutines.RegisterCancel
import app.coroutines.RegisterDone
import app.coroutines.RegisterSetEntry
import app.deleteaccount.DeleteAccountConfirmHandler
import app.deleteaccount.DeleteAccountError
import app.deleteaccount.DeleteAccountEvent
import app.deleteaccount.DeleteAccountOptions
import app.deleteaccount.DeleteAccountRefresh
import app.deleteaccount.DeleteAccountStatus
import app.deleteaccount.DeleteAccountSubmitHandler
import app.deleteaccount.ErrorMessage
import app.deleteaccount.LaunchUrl
import app.dialog.AddPhoneAction
import app.dialog.ErrorEvent
import app.dialog.PhoneNumberEvent
import app.dialog.PhoneStateHandler
import app.dialog.RefreshEvent
import app.dialog.SberbankPhoneSender
import app.dialog.ShowDialogEffect
import app.dialog.ShowDialogMessage
import app.dialog.StartEvent
import app.dialog.UiEffect
import app.ui3.NavigationTarget
import app.phones.ErrorResult
import app.phones.PhoneListCallback
import app.phones.PhoneListEvent
import app.phones.PhoneListRefresh
import app.profile.DeniedSave
import app.profile.ErrorState
import app.profile.GetPersonalData
import app.profile.ProfileDataBase
import app.profile.ProfileDataEventHandler
import app.profile.ProfileDataObserver
import app.profile.ProfileIdle
import app.profile.RequestNicknames
import app.profile.SaveProfile
import app.profile.StringArrayAdapter
import app.tasks.ApiClient
import app.tasks.RequestState
import app.tasks.ResultPair
import app.tasks.TelemetryCollector
import app.util2.ErrorReporter
import app.util2.AdPosition
import kotlinx.coroutines.flow.FlowCollector
import app.res.ids.StringRes as StringIds
import unnamed.Json

/**
 * Kinds 0 to 11 have their own branches and any other kind falls to the last one; target must be
 * the type that kind's branch casts to, and it is fixed for the collector's lifetime.
 */
class EventHandler(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(kind) {
            // Kind 0 only forwards the emitted Boolean to the activity's window-mode handler.
            0 -> (target as BaseActivity).onWindowModeChanged(value as Boolean)
            1 -> {
                val data = (value as ResultPair).value
                val activity = target as DesiredAddressActivity
                // pendingCount counts consecutive results that carry no value; any result with a
                // value resets it to 0, so two empty results in a row leave it 2 higher than
                // before.
                if (data != null) {
                    activity.pendingCount = 0
                } else {
                    activity.pendingCount++
                }
                val mapHolder = activity.mapHolder
                // The pin is re-selected only when the map holder exists and its tertiary object
                // is set; that object is assumed to be an AddressMapHolder.
                if (mapHolder != null) {
                    val controller = mapHolder.tertiary as NavigationTarget?
                    if (controller != null) {
                        val mapController = controller as AddressMapHolder
                        // The point at the camera's current centre is selected again, so the
                        // address under the pin is looked up without moving the map.
                        mapController.selectPoint(
                            mapController.mapView.getMapboxMap().cameraState.center,
                            mapController.pinView,
                            mapController.okView,
                            mapController.nameView,
                            mapController.houseView,
                            mapController.cityView
                        )
                    }
                }
            }
            2 -> {
                val pair = value as ResultPair
                val activity = target as RegisterActivity
                val status = pair.config
                // Success needs both a value and the config's notifyOnChange flag: the request is
                // marked REQUESTED and the current step is shown again with false. Any other
                // outcome resets the state to NONE, and only on step 2 is the status handed to
                // saveConfig.
                if (pair.value != null && status.notifyOnChange) {
                    activity.requestState = RequestState.REQUESTED
                    activity.showStep(activity.step, false)
                } else {
                    activity.requestState = RequestState.NONE
                    if (activity.step == 2) {
                        TelemetryCollector.saveConfig(activity, status)
                    }
                }
            }
            3 -> {
                val event = value as CarsEvent
                val activity = target as CarsActivity
                when (event) {
                    is CarsErrorState -> TelemetryCollector.saveConfig(activity, event.args)
                    // A reload asks the server for "my_cars" with an empty body; the answer is
                    // handled by CarsArrayObserver.
                    CarsReloadState -> CarsArrayObserver(activity).send(1, "my_cars", "")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                val event = value as DeleteAccountEvent
                val activity = target as DeleteAccountActivity
                when (event) {
                    is DeleteAccountOptions -> {
                        val request: ApiClient = DeleteAccountSubmitHandler(activity)
                        val options = event.options
                        val params = TelemetryCollector.buffer
                        // The buffer is shared, so any leftover content from an earlier request
                        // must be cleared before this body is built.
                        params.setLength(0)
                        params.append("data=")
                        params.append(Uri.encode(Json.gson.toJson(options)))
                        TelemetryCollector.appendLastLocation(SystemClock.elapsedRealtime(), params)
                        // The body is "data=" followed by the options as JSON, then the
                        // age of the last location fix (appendLastLocation).
                        request.send(1, "delete_account", params.toString())
                    }
                    is DeleteAccountError -> {
                        val code = event.code
                        val vpnHint = event.vpnHint
                        val resources = activity.resources
                        // With the VPN hint set, the TryOffVPN string id goes along as a second
                        // message part; otherwise 0 is passed in its place.
                        activity.showMessage(ErrorReporter.errorMessage(code, if (vpnHint) StringIds.TryOffVPN else 0, resources))
                    }
                    is LaunchUrl -> {
                        val url = event.urlValue
                        activity.openUri(event.launchMode, url)
                    }
                    is ErrorMessage -> activity.showMessage(event.message)
                    is DeleteAccountStatus -> {
                        val profile = event.profile
                        // A status with no profile means the account is gone and the deletion path
                        // runs; with a profile, the order action is started from it and its
                        // details.
                        if (profile == null) {
                            activity.onAccountDeleted()
                        } else {
                            activity.startOrderAction(profile, event.details, null, true, 0)
                        }
                    }
                    // A refresh sends "delete_account_status" with an empty body, and
                    // DeleteAccountConfirmHandler takes the answer.
                    DeleteAccountRefresh -> DeleteAccountConfirmHandler(activity).send(1, "delete_account_status", "")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                // The value may be null, but only a real AddCar is handled; null throws the same
                // NoWhenBranchMatchedException as an unknown event.
                val event = value as AddCar?
                if (event is AddCar) {
                    val request: ApiClient = AddCarResultHandler(target as AddCarActivity)
                    val number = event.carNumber
                    val year = event.year
                    val brand = event.brand
                    val model = event.model
                    val color = event.color
                    val comment = event.comment
                    val params = TelemetryCollector.buffer
                    params.setLength(0)
                    // Every user field is Uri.encoded so "&" or "=" inside it cannot split the
                    // pairs, e.g. brand "A&B" is sent as "car_brand=A%26B".
                    request.send(0, "add_car",
                        params.append("car_number=").append(Uri.encode(number)).append("&car_year=")
                            .append(Uri.encode(year)).append("&car_brand=").append(Uri.encode(brand))
                            .append("&car_model=").append(Uri.encode(model)).append("&car_color=")
                            .append(Uri.encode(color)).append("&comment=").append(Uri.encode(comment)).toString())
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            6 -> {
                // Only bit 512 of the flags matters: flags 515 gives 515 and 512 = 512, so
                // isVpnConnected is true, while flags 3 gives 0 and false.
                val flags = (value as Number).toInt()
                val viewModel: InputViewModel = target as AddCarViewModel
                val _state = viewModel.uiState
                // Compare-and-set loop: if another writer changes uiState between the read and the
                // write, the copy is rebuilt from the newer state and tried again. After success
                // the state is also stored in the SavedStateHandle under the shown key.
                while(true) {
                    var currentValue = _state.value
                    var updatedValue = (currentValue as CarInputState).copy(isVpnConnected = (flags and 512) != 0)
                    if(_state.compareAndSet(currentValue, updatedValue)) {
                        viewModel.savedStateHandle.set("BASE_INPUT_CAR_UI_STATE_TAG", _state.value)
                        break
                    }
                }
            }
            7 -> {
                val event = value as BaseBundleState
                val activity = target as RegisterInputCarActivity
                when (event) {
                    is RegisterSetEntry -> {
                        val car = event.tags
                        val params = event.params
                        // The first send moves step 1 to step 2; later steps are left alone. The
                        // pre-increment stores the new request id on the activity and passes that
                        // same value to the request.
                        if (activity.registerStep == 1) {
                            activity.registerStep = 2
                        }
                        activity.registerSent = true
                        RegisterSetRequest(activity, ++activity.registerRequestId, car).send(1, "register_set", params)
                    }
                    is RegisterCancel -> activity.setBusy(false)
                    is RegisterDone -> {
                        val carNext = event.carNext
                        val result = event.result
                        // Clears only bit value 2 of the login flags, e.g. 7 becomes 5 and 5 stays
                        // 5.
                        App.loginFlags = App.loginFlags and 2.inv()
                        val intent = Intent(activity, RegisterActivity::class.java)
                        intent.putExtra("tags", activity.tags)
                        intent.putExtra("item", activity.item)
                        // A null result is replaced by an empty Bundle, so the "result" extra is
                        // always present.
                        intent.putExtra("result", result ?: Bundle())
                        intent.putExtra("tag", 3)
                        if (carNext) {
                            intent.putExtra("car_next", true)
                        }
                        if (activity.blacklisted) {
                            intent.putExtra("blacklisted", true)
                        }
                        // The register screen starts
                        // on a cleared task. This activity then removes its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startScreen(intent, true)
                        activity.finishAndRemoveTask()
                    }
                    is GoBack -> if (event.ok) {
                        // The driver is done (ok; a sync's unchanged form is not): a car already sent goes on
                        // (step 2 to 4); one not sent yet goes now (loadContent) and its answer goes on; at step 4 it goes on.
                        if (activity.registerStep == 2) {
                            activity.registerStep = 4
                            activity.proceed()
                        } else if (activity.registerStep == 1) {
                            activity.registerStep = 4
                            activity.loadContent()
                        } else if (activity.registerStep == 4) {
                            activity.proceed()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            8 -> {
                val event = value as PhoneListEvent
                val activity = target as PhonesActivity
                when (event) {
                    is ErrorResult -> TelemetryCollector.saveConfig(activity, event.args)
                    // A refresh sends "my_phones" with an empty body, and PhoneListCallback takes
                    // the answer.
                    PhoneListRefresh -> PhoneListCallback(activity).send(1, "my_phones", "")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            9 -> {
                val event = value as ProfileDataBase
                val activity = target as ProfileDataActivity
                when (event) {
                    is SaveProfile -> {
                        val request: ApiClient = ProfileDataObserver(activity)
                        val surname = event.surname
                        val name = event.name
                        val patronymic = event.patronymic
                        val dateOfBirth = event.dateOfBirth
                        val experience = event.experience
                        val nickname = event.nickname
                        // Remove every match of the nickname pattern before sending
                        val matcher = AdPosition.getFirstMatcher()
                        matcher.reset(nickname)
                        // reset binds the shared matcher to this nickname; replaceAll rescans from
                        // the start, so find only decides whether a stripped copy is needed or the
                        // original is sent unchanged.
                        val cleanNickname = if (matcher.find()) matcher.replaceAll("") else nickname
                        val params = TelemetryCollector.buffer
                        params.setLength(0)
                        request.send(0, "set_personal_data",
                            params.append("surname=").append(Uri.encode(surname)).append("&name=").append(Uri.encode(name))
                                .append("&patronymic=").append(Uri.encode(patronymic)).append("&date_of_birth=")
                                .append(Uri.encode(dateOfBirth)).append("&experience=").append(experience).append("&nickname=")
                                .append(Uri.encode(cleanNickname)).toString())
                    }
                    is DeniedSave -> activity.showMessage(event.cause)
                    is ErrorState -> TelemetryCollector.saveConfig(activity, event.args)
                    // Loading personal data sends "get_personal_data" with an empty body, using 2
                    // as the first argument where the other requests here use 0 or 1.
                    GetPersonalData -> ProfileDataEventHandler(activity).send(2, "get_personal_data", "")
                    RequestNicknames -> {
                        val request: ApiClient = StringArrayAdapter(activity)
                        // The nickname list is asked for by city, taken from ClosestIdFinder's
                        // primary index, giving a body such as "city=" followed by that value.
                        val cityId = ClosestIdFinder.getPrimaryIndex()
                        val params = TelemetryCollector.buffer
                        params.setLength(0)
                        params.append("city=")
                        params.append(cityId)
                        request.send(1, "nicknames", params.toString())
                    }
                    // ProfileIdle only closes the screen.
                    ProfileIdle -> activity.finish()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            10 -> {
                val event = value as UiEffect
                val activity = target as SberbankPhoneActivity
                when (event) {
                    is PhoneNumberEvent -> {
                        // All phone submissions here use the "sbol" channel. A typed number goes
                        // with the flag false, an added phone passes true only when its number is
                        // empty, and StartEvent submits an empty number with true and no number
                        // type.
                        val sender: ApiClient = SberbankPhoneSender(activity, false)
                        sender.submit(event.phoneNumber, null, "sbol", event.numberType)
                    }
                    is ErrorEvent -> TelemetryCollector.saveConfig(activity, event.args)
                    is AddPhoneAction -> {
                        val phone = event.phoneNumber
                        SberbankPhoneSender(activity, phone.isEmpty()).submit(phone, null, "sbol", event.numberType)
                    }
                    is ShowDialogMessage -> activity.showNotice(event.message)
                    is ShowDialogEffect -> activity.showMessage(event.messageRes)
                    StartEvent -> SberbankPhoneSender(activity, true).submit("", null, "sbol", null)
                    // A refresh starts the phone state check for the "sbol" channel.
                    RefreshEvent -> PhoneStateHandler(activity).start("sbol")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Kind 11 hands the possibly null City straight to the callback.
            11 -> (target as ResultCallback).invoke(value as City?)
            else -> {
                val pair = value as Pair<*, *>
                // Any other kind expects a pair of Locations; the current table is updated only
                // when the invoker returns true and a table exists.
                if((target as TaggedInvoker).invoke() as Boolean) {
                    ResourceLookup.getCurrentTable()?.update(pair.first as Location, pair.second as Location)
                }
            }
        }
    }
}
