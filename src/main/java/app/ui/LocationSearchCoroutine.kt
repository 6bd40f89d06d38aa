/*
 * Builds coroutine bodies for driver screens. The first looks up places near a location and, only
 * if the coroutine is still active when the search returns, feeds the result into an
 * AddressInputPresenter and its views. The second forwards its arguments to DriverService.submit.
 */
package app.ui

import activities.BaseDriverActivity
import android.location.Location
import android.view.View
import core.Services
import app.connection.ClosestIdFinder
import app.connection.ResourceLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.download2.City
import service.DriverService
import app.text2.StringUtils
import app.util2.ErrorReporter
import app.util2.AdPosition

/**
 * The id from ClosestIdFinder.findNearestId is passed as the third argument of searchPlaces. A
 * coroutine cancelled during the search changes nothing in the presenter or its views.
 */
fun LocationSearchCoroutine(location: Location, activity: BaseDriverActivity, type: Int, controller: AddressInputPresenter): suspend CoroutineScope.() -> Unit = {
    val latitude = location.latitude
    val longitude = location.longitude
    val repository = Services.api(activity)
    val radius = ClosestIdFinder.findNearestId(latitude, longitude, type, ResourceLookup.getTableItems())
    val places = repository.searchPlaces(latitude, longitude, radius)
    if (isActive) {
        // items stays null when the search returns null; the empty-query branch then shows
        // City.EMPTY instead.
        val items = if (places != null) Array(places.size) { i -> City(places[i]) } else null
        // Reset on every path once an active coroutine gets its result; a cancelled run leaves
        // requesting as it was.
        controller.requesting = false
        val views = controller.views
        val container = views.root
        val results = views.progress
        if (container.visibility == View.VISIBLE) {
            val text = views.search.text
            val matcher = AdPosition.getFirstMatcher()
            matcher.reset(text)
            // When the matcher finds a match, every match is removed from the typed text;
            // otherwise the text is used unchanged.
            val cleaned = if (matcher.find()) matcher.replaceAll("") else text.toString()
            val query = StringUtils.normalizeText(cleaned)
            // A non-empty typed query wins over the nearby results: they are not shown, and the
            // query goes to onTextChanged instead.
            if (query.length > 0) {
                controller.onTextChanged(query)
            } else {
                controller.updateSuggestions(views, items ?: City.EMPTY, null, false)
                // With queued set, the progress view is left alone and onTextChanged runs with an
                // empty query.
                if (controller.queued) {
                    controller.onTextChanged("")
                } else {
                    AddressInputPresenter.cancelHide(views)
                    ErrorReporter.setVisibility(View.INVISIBLE, results)
                }
            }
        } else {
            // With the container not visible, a queued rerun is dropped and the progress hidden.
            controller.queued = false
            AddressInputPresenter.cancelHide(views)
            ErrorReporter.setVisibility(View.INVISIBLE, results)
        }
    }
}

/**
 * Passes url, password, tag and type on to submit unchanged.
 */
fun LocationSearchCoroutine(service: DriverService, url: String?, password: String?, tag: String?, type: Int): suspend CoroutineScope.() -> Unit = {
    service.submit(url, password, tag, type)
}
