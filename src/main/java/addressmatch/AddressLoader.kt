/*
 * Loads up to ten places near a coordinate from an address record's database. It fetches the same
 * state as the count check, widens the repository's shared bounds around the point, runs a
 * read-only nearby query, sorts the rows by the record's ordering and turns them into places. The
 * result is null without a record, and an empty marker array when no row yields a place.
 */
package addressmatch

import androidx.room3.util.performSuspending
import dao.NearbyQuery
import app.search.AddressRecord
import app.search.CacheEntryKey
import app.search.DefaultEmptyState
import app.search.FullLocalizedName
import app.search.Place
import app.search.SimpleLocalizedName

class AddressLoader(
    private val repository: AddressRepository,
    private val kind: Int,
    private val cacheKey: CacheEntryKey,
    private val localizedName: SimpleLocalizedName,
    private val fullName: FullLocalizedName,
    private val useCache: Boolean,
    private val lat: Double,
    private val lon: Double
) {
    suspend operator fun invoke(): Array<Place>? {
        val state = repository.fetchState(
            kind = kind,
            key = cacheKey,
            localizedName = localizedName,
            language = null,
            fullName = fullName,
            flags = false,
            andUpdate = useCache
        )

        return when (state) {
            is AddressRecord -> {
                val dao = state.database.addressDao()
                val ordering = state.ordering
                val bounds = repository.bounds
                // fitBounds writes into the repository's shared bounds object, which the query
                // below reads through bounds.edge, so this call must come before the query.
                repository.fitBounds(lat, lon, 221.0, bounds)
                // The base coordinates anchor the query offsets: a point 0.000123 degrees north of
                // baseLat becomes 12.3 + 0.5 = 12.8, which toInt truncates to 12.
                val baseLat = state.baseLat
                val baseLon = state.baseLon

                // Offsets are stored in units of 1e-5 degrees
                val rows = performSuspending(
                    db = dao.db,
                    isReadOnly = true,
                    inTransaction = false,
                    block = NearbyQuery(
                        ((lat - baseLat) * 100000 + 0.5).toInt(),
                        ((lon - baseLon) * 100000 + 0.5).toInt(),
                        (bounds.edge - lon) / 0.002,
                        null,
                        1
                    )
                )

                // Rows are sorted before conversion, so the ten-place cap below keeps the first
                // ten in the record's ordering.
                val filtered = rows.sortedWith(OrderingComparator(OrderingSelector(ordering, 3), 3))
                val sorted = ArrayList<Place>()
                val kindName = repository.kindName

                for (row in filtered) {
                    val id = row.id ?: 0L
                    val latOffset = row.latOffset
                    val lonOffset = row.lonOffset
                    val number = row.number ?: 0
                    val title = row.title
                    val time = row.time ?: 0L
                    val extra = row.extra
                    val localName = state.localName
                    // A place counts as local only when the record has a local name and its
                    // current locale code equals the requested name's locale code.
                    val isLocal = !localName.isNullOrEmpty() &&
                        state.locale.current().code() == localizedName.locale.code()

                    var place: Place? = null
                    val rowKind = cacheKey.kind
                    // The label stays null when the key's kind equals this loader's kind;
                    // otherwise it is looked up from the repository.
                    val kindLabel = if (rowKind == kind) null else kindName(rowKind)

                    // A row without a positive id is built without an entry, but a later entry
                    // with the same id still replaces that place.
                    if (id <= 0L) {
                        place = repository.buildPlace(
                            baseLat, baseLon, latOffset, lonOffset, 0L, number, title, time, extra,
                            null, isLocal, rowKind, kindLabel, localName
                        )
                    }

                    // Entries come from the record when present, else from the repository; if
                    // several entries share the id, the last match wins.
                    val entries = state.entries ?: repository.loadEntries(state)
                    if (entries != null) {
                        for (entry in entries.items) {
                            if (entry.id == id) {
                                place = repository.buildPlace(
                                    baseLat, baseLon, latOffset, lonOffset, id, number, title, time, extra,
                                    entry, isLocal, rowKind, kindLabel, localName
                                )
                            }
                        }
                    }

                    if (place != null) {
                        sorted.add(place)
                        if (sorted.size >= 10) {
                            break
                        }
                    }
                }

                if (sorted.isNotEmpty()) {
                    sorted.toTypedArray<Place>()
                } else {
                    Place.EMPTY
                }
            }

            is DefaultEmptyState,
            null -> null
        }
    }
}
