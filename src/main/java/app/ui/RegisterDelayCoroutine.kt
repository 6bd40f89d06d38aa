package app.ui

import activities.RegisterActivity
import app.connection.ResourceLookup
import app.tasks.ResultPair
import kotlinx.coroutines.delay

suspend fun delayThenRefresh(activity: RegisterActivity) {
  // Cancelling during the delay skips onDelayElapsed.
  delay(1000L)
  activity.onDelayElapsed()
}

suspend fun checkBeforeEvent(activity: RegisterActivity) {
  val settings = ResourceLookup.getSettings()
  val latest = settings.replayCache.firstOrNull()
  // Nothing to wait for when the latest cached event already carries a value
  if ((latest as ResultPair?)?.value != null) return
  // Collecting a shared flow does not complete on its own; it lasts until the coroutine is
  // cancelled.
  settings.collect(EventHandler(activity, 2))
}
