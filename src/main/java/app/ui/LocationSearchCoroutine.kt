package app.ui

import activities.BaseDriverActivity
import android.location.Location
import android.view.View
import api.Repositories
import geo.GeoMath
import app.connection.ResourceLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import models.PlaceItem
import service.DriverService
import app.text2.StringUtils
import app.util2.ErrorReporter
import app.util2.AdPosition

/**
 * Searches places around the location, then updates the bar only if the coroutine was not
 * cancelled meanwhile. Typed text is re-filtered; with no query the found places are shown.
 */
fun LocationSearchCoroutine(location: Location, activity: BaseDriverActivity, type: Int, controller: AddressInputPresenter): suspend CoroutineScope.() -> Unit = {
    val latitude = location.latitude
    val longitude = location.longitude
    val repository = Repositories.of(activity)
    val radius = GeoMath.searchRadius(latitude, longitude, type, ResourceLookup.current())
    val places = repository.searchPlaces(latitude, longitude, radius)
    if (isActive) {
        // items stays null when the search returns null; the empty-query branch then shows
        // PlaceItem.DEFAULT_ITEMS instead.
        val items = if (places != null) Array(places.size) { i -> PlaceItem(places[i]) } else null
        controller.isSearching = false
        val views = controller.views
        val container = views.container
        val results = views.resultsView
        if (container.visibility == View.VISIBLE) {
            val text = views.input.text
            val matcher = AdPosition.matcher()
            matcher.reset(text)
            // Text matched by the cached pattern is stripped before normalizing; with no match the
            // input is used unchanged.
            val cleaned = if (matcher.find()) matcher.replaceAll("") else text.toString()
            val query = StringUtils.normalizeText(cleaned)
            if (query.length > 0) {
                controller.filter(query)
            } else {
                controller.showPlaces(views, items ?: PlaceItem.DEFAULT_ITEMS, null, false)
                if (controller.isExpanded) {
                    controller.filter("")
                } else {
                    AddressInputPresenter.hideResults(views)
                    ErrorReporter.setVisibility(View.INVISIBLE, results)
                }
            }
        } else {
            // With the container not visible, the bar is marked collapsed and its results hidden.
            controller.isExpanded = false
            AddressInputPresenter.hideResults(views)
            ErrorReporter.setVisibility(View.INVISIBLE, results)
        }
    }
}

fun LocationSearchCoroutine(service: DriverService, url: String?, password: String?, tag: String?, type: Int): suspend CoroutineScope.() -> Unit = {
    service.submit(url, password, tag, type)
}
