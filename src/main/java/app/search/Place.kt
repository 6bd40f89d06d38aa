/*
 * Describes a searchable place with a key, names, coordinates and display details, all mutable
 * after construction. Equality is checked in order: a shared non-null key matches first. Then, if
 * either place lies at exactly 0,0, names decide. Otherwise both coordinates must differ by less
 * than 0.00001.
 */
package app.search

import kotlin.math.abs

class Place {

    constructor(
        key: String? = null,
        name: String? = null,
        fallbackName: String? = null,
        lat: Double = 0.0,
        lon: Double = 0.0,

        street: String? = null,
        city: String? = null,
        updatedAt: Long = 0L,
        starred: Boolean = false,
        phone: String? = null,
        website: String? = null,
        hours: String? = null,
        target: EmptyTables? = null,
        description: String? = null,
        visible: Boolean = false,
        category: String? = null,
        rank: Int = 0,
        sourceId: String? = null,
        tags: MutableList<Any>? = null) {
        this.key = key
        this.name = name
        this.fallbackName = fallbackName
        this.lat = lat
        this.lon = lon

        this.street = street
        this.city = city
        this.updatedAt = updatedAt
        this.starred = starred
        this.phone = phone
        this.website = website
        this.hours = hours
        this.target = target
        this.description = description
        this.visible = visible
        this.category = category
        this.rank = rank
        this.sourceId = sourceId
        this.tags = tags
    }

    /**
     * Copies field by field, but the tags list and target are the same objects as in the source,
     * so mutating the copy's tags also changes the original's.
     */
    constructor(other: Place) : this(
        other.key, other.name, other.fallbackName, other.lat, other.lon, other.street, other.city,
        other.updatedAt, other.starred, other.phone, other.website, other.hours, other.target,
        other.description, other.visible, other.category, other.rank, other.sourceId, other.tags
    )

    var key: String? = null
    @JvmField var name: String? = null
    var fallbackName: String?
    var lat: Double
    var lon: Double

    var street: String?
    var city: String?
    var updatedAt: Long
    var starred: Boolean
    var phone: String?
    var website: String?
    var hours: String?
    var target: EmptyTables?
    var description: String?
    var visible: Boolean
    var category: String?
    var rank: Int

    var sourceId: String?
    var tags: MutableList<Any>?

    fun targetAddress(): String? = (target as? ADDRESSES_FAVORITE)?.favoriteName

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Place) return false

        // Only a non-null key can match here, and differing keys do not stop the later checks, so
        // places with different keys can still match by name or by position.
        val thisNotNullKey = key
        if (thisNotNullKey != null && thisNotNullKey == other.key) {
            return true
        } else if ((lat == 0.0 && lon == 0.0) || (other.lat == 0.0 && other.lon == 0.0)) {
            // Null and empty names count as the same, so null against "" is equal.
            return if (name.isNullOrEmpty()) other.name.isNullOrEmpty() else name == other.name
        } else {
            // Example: latitudes 50.000001 and 50.000008 differ by 0.000007, which is under the
            // bound, so the places match if their longitudes are also that close.
            return (
                    abs(lat - other.lat) < 0.00001 &&
                            abs(lon - other.lon) < 0.00001)
        }
    }

    // equals matches by key, by name or by nearby coordinates, so no field can feed the hash.
    override fun hashCode(): Int = 0

    override fun toString(): String = name ?: fallbackName ?: ""

    companion object {
        @JvmField
        val EMPTY: Array<Place> = arrayOf()

        /**
         * Built with every default, so it has no key, sits at 0,0 and equals any place whose name
         * is null or empty.
         */
        @JvmField
        val DEFAULT = Place()

    }
}
