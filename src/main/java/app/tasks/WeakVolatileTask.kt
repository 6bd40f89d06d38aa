package app.tasks

import java.lang.ref.WeakReference

/**
 * A pending offer-response wait as App keeps it: the handler only through a weak reference (App
 * does not keep it alive), its deadline, and whether route data had arrived when it started.
 */
class WeakVolatileTask(@JvmField val ref: WeakReference<*>, @JvmField val deadline: Long, @JvmField val hasRouteData: Boolean)
