/*
 * Builds one DELETE for a city's rows in table f or h, chosen by the query kind. Rows match by id,
 * or else by name and comment, and table f also by favorite name and a box around the place. Each
 * placeholder is then bound in the order it appears, using the counter n.
 */
package addressmatch

import androidx.room3.Transactor
import app.search.Place
import app.text2.CityQueryKind
import app.text2.HistoryState
import text.QueryKind
import app.text2.StringUtils

/**
 * Deletes the rows of a city that match [location] from the table for [source].
 */
internal suspend fun Transactor.DeleteCityRowsContinuation(
    source: QueryKind,
    byId: Boolean,
    hasName: Boolean,
    location: Place,
    city: Int,
    id: String,
    name: String,
    writer: CacheWriter
): Any? = usePrepared("DELETE FROM " + when(source) {
    is CityQueryKind -> 'f'
    is HistoryState -> 'h'
} + " WHERE city=? AND" + when {
    byId -> " id=?"
    else -> buildString {
        append(" id IS NULL AND ")

        when {
            hasName -> append("(name=? OR name_u=?)")
            else -> append("name IS NULL AND name_u IS NULL")
        }

        append(" AND comment")

        if (location.subLocality.isNullOrEmpty()) append(
            " IS NULL"
        )
        else append("=?")
    }
} + when(source) {
    // COALESCE turns a NULL comparison into TRUE, so a null favorite name puts no limit on
    // favorite_name.
    CityQueryKind -> " AND COALESCE(favorite_name = ?, TRUE) AND lat BETWEEN ? AND ? AND lon BETWEEN ? AND ?"
    is HistoryState -> ""
}) {
    it.bindInt(1, city)
    var n = 2

    if (byId) it.bindText(2, id)
    else {
        if (hasName)
        {
            it.bindText(2, name)
            it.bindText(3, StringUtils.simplifyChars(name))

            // With no name clause, n = 1 makes the comment bind at 2. With a name, a comment binds
            // at 4. In that case the favorite name takes 5, latitude 6–7 and longitude 8–9.
            n = 3
        } else n = 1

        // Same empty test as the IS NULL branch, so the placeholder and its bind stay in step.
        location.subLocality?.takeIf { comment -> comment.isNotEmpty() }?.let { comment ->
            ++n
            it.bindText(n, comment)
        }
    }

    when (source)
    {
        CityQueryKind -> {
            val f = location.targetAddress()

            ++n
            if (!f.isNullOrEmpty()) it.bindText(n, f)
            else it.bindNull(n)

            val lat = location.lat
            val lon = location.lon

            val bounds = writer.geoBounds
            writer.setIdealRange(lat, lon, 62.0, bounds)

            it.bindDouble(++n, lat - 5.6E-4)
            it.bindDouble(++n, lat + 5.6E-4)

            // The longitude half-width is bounds.longitude − lon, read after setIdealRange runs on
            // the same bounds.
            it.bindDouble(++n, lon - (bounds.longitude - lon))
            it.bindDouble(++n, bounds.longitude - lon + lon)
        }
        is HistoryState -> Unit
    }

    // step runs the delete once.
    it.step()
}
