package api

/**
 * A place as the address search gives it: its names (as found, formatted, normalized for
 * matching), position, flag text, city, local-language name and what kind of entry it is.
 */
class PlaceDto(
    @JvmField val name: String?,
    @JvmField val formattedName: String?,
    @JvmField val normalizedName: String?,
    @JvmField val lat: Double,
    @JvmField val lng: Double,
    @JvmField val flag: String? = null,
    @JvmField val cityId: Int = 0,
    @JvmField val cityName: String? = null,
    @JvmField val updatedAt: Long = 0L,
    @JvmField val isFavorite: Boolean = false,
    @JvmField val localName: String? = null,
    @JvmField val region: String? = null,
    @JvmField val category: CategoryDto? = null,
    @JvmField val hasLocalName: Boolean = false,
    @JvmField val displayText: String? = null,
) {
    companion object {
        @JvmField
        val VALUES: Array<PlaceDto> = arrayOf()

        /** No place: a lookup that found nothing at the point (callers read it as no city). */
        @JvmField
        val DEFAULT = PlaceDto(null, null, null, 0.0, 0.0)
    }
}

/** What kind of entry a place is: one of the driver's favorites, or a search hit at an index. */
sealed class CategoryDto

class FavoriteCategoryDto(@JvmField val favoriteName: String?) : CategoryDto()

class IndexedCategoryDto(@JvmField val index: Int) : CategoryDto()
