package app.sound

import app.LocalizedApplication
import app.areas.Area
import app.areas.AreaList
import app.areas.AreaRegistry
import app.tasks.ResultEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives area lists: selects again the entry matching the current selection
 * and passes the last known location to the list.
 */
class LocationCollector : FlowCollector<ResultEvent> {
  suspend fun collectLocation(event: ResultEvent) {
    // A null value ends handling. A value of any other type makes the cast throw.
    val areas = event.value as AreaList? ?: return
    val items = areas.items
    val selected = AreaRegistry.state.selected.value
    if (selected != null && items != null) {
      var match: Area? = null
      for (item in items) {
        // Matches by id so that the selection points at the instance from the new list.
        if (item != null && item.id == selected.id) {
          match = item
          break
        }
      }
      if (match != null) {
        AreaRegistry.manager.select(match)
      }
    }
    // The position is applied even when no matching entry was found.
    val loc = LocalizedApplication.lastLocation
    if (loc != null) {
      areas.updatePosition(loc.latitude, loc.longitude)
    }
  }

  override suspend fun emit(value: ResultEvent) {
    collectLocation(value)
  }
}
