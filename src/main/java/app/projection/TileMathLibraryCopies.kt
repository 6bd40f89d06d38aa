@file:Suppress("unused")

package app.projection

import app.geo.MicroGeoPoint
import app.packages.PackageEntry
import app.packages.PackagesListener
import app.route.RouteGeometry
import app.route.RouteHost
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import service.DriverService

/**
 * Functions that sat in TileMath's companion without a caller anywhere: copies of library code
 * (the scale bar settings builder, an HTTP request's conversions) and two helpers (installed
 * packages, the route choice) whose classes are not in the tree. Kept here, out of the build, so
 * that TileMath (FlagResult's base) can compile without them.
 */
object TileMathLibraryCopies {
        @JvmStatic
        fun createMapOptions(block: xb.Do.() -> Unit): xb.If {
            val builder = xb.Do()

            // Defaults are assigned before block runs so the caller can override any of them. s is
            // never set here and keeps the builder's own value.
            with(builder) {
                a = true
                b = 8388659
                c = 4.0f
                d = 4.0f
                e = 4.0f
                f = 4.0f
                g = -16777216
                h = -16777216
                i = -1
                j = 2.0f
                k = 2.0f
                l = 8.0f
                m = 2.0f
                n = 8.0f
                o = true
                p = 15L
                q = true
                r = 0.5f
                t = mapplugin.If.c

                block()
            }

            return xb.If(
                builder.a,
                builder.b,
                builder.c,
                builder.d,
                builder.e,
                builder.f,
                builder.g,
                builder.h,
                builder.i,
                builder.j,
                builder.k,
                builder.l,
                builder.m,
                builder.n,
                builder.o,
                builder.p,
                builder.q,
                builder.r,
                builder.s,
                builder.t
            )
        }

        @JvmStatic
        fun buildSourceSpec(intent: ug.class_): s6.this_ {
            val intentName = intent.d
            val extras = intent.l
            val parcels = intent.m
            val values = intent.f
            // Keys that differ only in case are merged, and their values keep their original
            // order.
            val raw = values.groupBy(
                keySelector = { it.first.lowercase() },
                valueTransform = { it.second }
            )

            val parcelProviders: ug.final_? = intent.g
            val qsEnum = parcelProviders?.w0()
            val parcelProvider = if (parcelProviders != null && qsEnum != null) {
                app.network2.Void(qsEnum)
            } else null

            return s6.this_(
                intentName,
                extras,
                parcels,
                s6.goto_(qe.Short.j(raw)),
                parcelProvider,
                intent
            )
        }

        @JvmStatic
        suspend fun collectQueryParams(source: app.network2.Long): ug.lpt3 {
            val builder = app.compose.Do()
            builder.n(source.a)
            builder.i(source.b, null)

            val namesAndValues = ArrayList<String>(20)
            for ((name, values) in source.c_3.a.entries) {
                // Each value adds one name/value pair. Values are trimmed, names are not.
                for (value in values) {
                    s6.aux.m(name)
                    namesAndValues.add(name)
                    namesAndValues.add(value.trim())
                }
            }
            builder.c_3 = ug.com4(namesAndValues.toTypedArray()).d()

            return ug.lpt3(builder)
        }

        /**
         * Loads the package entries, giving up after five seconds, and hands them to the
         * listener on the main thread.
         */
        @JvmStatic
        suspend fun loadInstalledPackages(
            context: Context,
            broadcastExporters: PackagesListener,
        ) {
            val packageManager = context.packageManager
            val packages: Array<PackageEntry>? = if (packageManager == null) {
                null
            } else {
                // If loading takes longer than five seconds, withTimeout throws and the listener
                // is never called. A null package manager still reports null to the listener.
                withTimeout(5000L) {
                    PackageEntry.loadAll(packageManager)
                }
            }

            withContext(Dispatchers.Main) {
                broadcastExporters.onPackagesLoaded(packages)
            }
        }

        @JvmStatic
        suspend fun showRoutes(
            host: RouteHost,
            service: DriverService,
            position: Array<MicroGeoPoint>,
            firstRoute: Array<MicroGeoPoint>?,
            secondRoute: Array<MicroGeoPoint>?,
            items: List<*>,
            highlight: Boolean,
            followDriver: Boolean
        ) {
            // False when the first route is at least as close to the position as the second,
            // or when only the first route is given.
            var preferSecond = true
            // When the first route is missing or empty, preferSecond stays true even if there is
            // no second route.
            if (firstRoute != null && firstRoute.isNotEmpty()) {
                if (secondRoute != null && secondRoute.isNotEmpty()) {
                    val origin = position[0]
                    // Ties keep the first route. position must be non-empty whenever both routes
                    // are given.
                    if (!(RouteGeometry.distanceTo(origin, firstRoute) > RouteGeometry.distanceTo(origin, secondRoute))) {
                        preferSecond = false
                    }
                } else {
                    preferSecond = false
                }
            }

            withContext(Dispatchers.Main) {
                service.showRoutes(host, items, preferSecond, highlight, followDriver)
            }
        }
}
