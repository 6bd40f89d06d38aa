/*
 * Models a place with city, favorite and local-name data, built from a PlaceDto, written to a
 * Parcel and turned into display text. All text building shares ArrayLookup's single builder.
 * buildHighlightedName fills that builder with the chosen name, or with a transliterated local
 * name followed by the original in parentheses. It then calls appendSuffix, which adds a separator
 * and location, or moves a favorite's full name to the front. buildDisplayName joins name and city
 * name and caches the result in nameAndCityName, which is also parcelled. Since each step resets
 * or reads the shared content, these calls must not be interleaved.
 */
package app.download2

import android.os.Parcel
import android.text.SpannableString
import android.text.Spanned
import api.FavoriteCategoryDto
import api.IndexedCategoryDto
import api.PlaceDto
import app.model2.ArrayLookup
import com.google.gson.annotations.SerializedName
import app.text2.Hyphenator as TransliterationTable
import app.text2.TextBuilders
import app.util.CommonUtils.findByName
import app.res.ids.StringRes as Strings
import app.util.CommonUtils
import java.util.Arrays
import java.util.Locale
import app.util2.StringPair

class City(
    name: String?,
    formattedName: String?,
    normalizedName: String?,
    lat: Double,
    lng: Double,
    type: FlagResult?,
    @SerializedName("city_id") var cityId: Int = 0,
    @SerializedName("city_name") var cityName: String? = null,
    @Transient val updatedAt: Long = 0L,
    @Transient val isFavorite: Boolean = false,
    @Transient val localName: String? = null,
    @Transient val region: String? = null,
    @Transient val extra: ParcelableState? = null,
    @Transient val hasLocalName: Boolean = false,
    @Transient val displayText: String? = null,
    @Transient var nameAndCityName: String? = null
) : Place(name, formattedName, normalizedName, lat, lng, type) {

    /**
     * A non-empty flag becomes a known FlagValue found by name, or UNSPECIFIED with the raw text
     * kept; an empty or null flag gives no FlagResult. nameAndCityName starts null, so
     * buildDisplayName computes it on first use.
     */
    constructor(place: PlaceDto) : this(
        place.name,
        place.formattedName,
        place.normalizedName,
        place.lat,
        place.lng,
        place.flag?.takeIf { it.isNotEmpty() }?.let { flag ->
            findByName(flag)?.let { FlagResult(it, null) } ?: FlagResult(FlagValue.UNSPECIFIED, flag)
        },
        place.cityId,
        place.cityName,
        place.updatedAt,
        place.isFavorite,
        place.localName,
        place.region,
        when (val category = place.category) {
            is FavoriteCategoryDto -> FavoriteAddress(category.favoriteName)
            is IndexedCategoryDto -> AddressWave().apply { wave = category.index }
            null -> null
        },
        place.hasLocalName,
        place.displayText,
        null
    )

    /**
     * Appends to the shared builder. For a favorite with a non-empty comment (the full name) it instead
     * moves that name to the front, e.g. "Main St" becomes "Home  •  Main St", and appends nothing
     * else.
     */
    fun appendSuffix(formatCountry: Function1<Int, String>, forAutocomplete: Boolean) {
        // The builder must already hold the primary name: the favorite branch reads it back, and
        // the other branch appends after it.
        val textBuilder = ArrayLookup.sharedBuilder
        val favName = (extra as? FavoriteAddress)?.favoriteName
        val missingFavName = favName == null || favName.isEmpty()
        if (!missingFavName) {
            comment?.let {
                if (it.isNotEmpty()) {
                    val primaryName = textBuilder.toString()
                    textBuilder.setLength(0)
                    textBuilder.append(it)
                    textBuilder.append("  \u2022\u00a0\u00a0")
                    textBuilder.append(primaryName)
                    return
                }
            }
        }
        // Otherwise the note's resolved text is appended, or displayText when there is no note. If
        // neither exists, the builder is left unchanged.
        val location = note
        val display = location?.resolveText(formatCountry) ?: displayText
        display?.let {
            // The comma separator from resources is used only outside autocomplete and only for a
            // place that is not a favorite; every other case gets the bullet separator.
            if (!forAutocomplete && missingFavName) {
                textBuilder.append(formatCountry.invoke(Strings.commaSpace))
            } else {
                textBuilder.append("  \u2022\u00a0\u00a0")
            }
            textBuilder.append(it)
        }
    }

    /**
     * Returns the cached nameAndCityName when it is set. Otherwise, when both cityName and name
     * are non-empty, it joins them with the given separator and caches the result. If not, it
     * falls back to name alone, uncached, and to an empty string when name is null or empty.
     */
    fun buildDisplayName(formatCountry: String): String {
        var result = nameAndCityName
        if (result != null) return result
        val raw = name?.takeIf { it.isNotEmpty() }
        val locName = cityName?.takeIf { it.isNotEmpty() }
        if (raw != null && locName != null) {
            val built = CommonUtils.joinNames(locName, formatCountry, raw)
            this::nameAndCityName.set(built)
            result = built
        } else result = raw

        return result ?: ""
    }

    /**
     * Returns the chosen name, optionally rewritten by transliteration rules with the local name
     * in parentheses, plus the suffix when append is set. stringRef receives the name part as
     * first and the parenthesised part as second. The result is a SpannableString when an entity
     * span is applied or layer returns one, a String otherwise, and null when no name is chosen.
     */
    fun buildHighlightedName(
        showFullName: Boolean,
        entity: Any?,
        stringRef: StringPair?,
        append: Boolean,
        buildDisplay: Boolean,
        disable: Boolean,
        formatCountry: Function1<Int, String>,
        names: TransliterationTable?,
        layer: Function1<String, Any?>?
    ): CharSequence? {
        val textBuilder = ArrayLookup.sharedBuilder
        val favQuery = (localName)?.takeIf { it.isNotEmpty() }
        // Priority is disable, then full name, then built display name, then the name.
        val display =
            when {
                disable -> favQuery
                showFullName -> comment?.takeIf { it.isNotEmpty() }
                buildDisplay -> buildDisplayName(formatCountry.invoke(Strings.commaSpace))
                else -> name?.takeIf { it.isNotEmpty() }
            }
        // Transliteration is tried only when a local name exists, hasLocalName is set, and a rule
        // table comes from names or from the lookup for the default language.
        if (display != null && favQuery != null && hasLocalName) {
            var matchedName = names ?: TextBuilders.findRule(null, Locale.getDefault().language)
            if (matchedName != null) {
                val queryLength = favQuery.length
                // Without disable, the local name must end display, compared case-sensitively, and
                // follow a space. For example, "Old Town Xy" with "Xy" gives prefix 9, and
                // display[8] is a space. With disable, display is the local name itself, so prefix
                // is 0.
                if (queryLength > 0 && (disable || display.endsWith(favQuery, false))) {
                    val prefix = display.length - queryLength
                    if (disable || prefix > 0 && display[prefix - 1] == ' ') {
                        textBuilder.setLength(0)
                        var cut = false
                        for (index in 0 until queryLength) {
                            val char = favQuery[index]
                            // binarySearch assumes joiners is sorted; a character in an unsorted
                            // array may not be found and would then be transliterated.
                            val skipped = matchedName.joiners
                            // Characters listed as skipped get no transliteration
                            val next: String? =
                                if (skipped != null && skipped.isNotEmpty() &&
                                    Arrays.binarySearch(skipped, 0, skipped.size, char) >= 0
                                ) null
                                else (matchedName.rules?.get(char) as Array<String>?)?.getOrNull(0)
                            // Characters before the first mapped one are copied unchanged once
                            // that mapping is found. After that, unmapped characters are copied as
                            // they are, and an empty mapping drops its character.
                            if (next != null) {
                                if (!cut) {
                                    if (index > 0) textBuilder.append(favQuery, 0, index)
                                    cut = true
                                }
                                if (next.isNotEmpty()) textBuilder.append(next)
                            } else if (cut) textBuilder.append(char)
                        }
                        // If no character mapped, or every mapping was empty, the plain fallback
                        // below is used. Otherwise the text of display before the local name, such
                        // as "Old Town ", is put back in front.
                        if (cut && textBuilder.length > 0) {
                            if (!disable) textBuilder.insert(0, display, 0, prefix)
                        } else matchedName = null
                    } else matchedName = null
                } else matchedName = null
                if (matchedName != null) {
                    // start marks where the parenthesised original begins; stringRef gets the
                    // transliterated name as first and the " (...)" text as second.
                    val start = textBuilder.length
                    stringRef?.first = textBuilder.toString()
                    textBuilder.append(" (")
                    val locale = Locale.getDefault()
                    val lowered = StringBuilder()
                    // A few listed characters skip locale lowercasing, and the capital sharp s
                    // becomes the small sharp s.
                    for (char in favQuery) {
                        lowered.append(
                            when (char) {
                                'L' -> "L"
                                '\u0411' -> "\u0411"
                                '\u1e9e' -> "\u00df"
                                else -> char.toString().lowercase(locale)
                            }
                        )
                    }
                    textBuilder.append(lowered.toString())
                    textBuilder.append(')')
                    stringRef?.second = textBuilder.substring(start)
                    val end = textBuilder.length
                    // favFirst predicts appendSuffix's favorite branch. That branch puts comment
                    // and a five-character separator in front of the text, so the span computed
                    // above must move right by that length.
                    val favFirst = append && !(extra as? FavoriteAddress)?.favoriteName.isNullOrEmpty() &&
                        !comment.isNullOrEmpty()
                    if (append) appendSuffix(
                        formatCountry,
                        showFullName
                    )
                    if (entity != null) {
                        // If layer does not return a SpannableString, the builder text is wrapped
                        // in a new one.
                        val styled = layer?.invoke(textBuilder.toString()) as? SpannableString
                            ?: SpannableString(textBuilder)
                        // For example, comment "Home" gives a shift of 4 + 5 = 9. In every other
                        // case the suffix is appended after end, so no shift is needed.
                        val shift = if (favFirst) textBuilder.length - end else 0
                        // The span covers only the parenthesised original local name.
                        styled.setSpan(entity, start + shift, end + shift, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        return styled
                    }
                    return textBuilder.toString()
                }
            }
        }

        // Fallback path: the chosen name unchanged, plus the suffix when append is set; entity is
        // not applied here.
        display?.let {
            textBuilder.setLength(0)
            stringRef?.first = it
            textBuilder.append(it)
            if (append) appendSuffix(
                formatCountry,
                showFullName
            )
            return layer?.invoke(textBuilder.toString()) as? SpannableString ?: textBuilder.toString()
        }
        return null
    }

    /**
     * The marker is ignored. This gives a City with no name, zero coordinates, no flag and every
     * other field at its default.
     */
    constructor(marker: Int) : this(null, null, null, 0.0, 0.0, null)
    constructor() : this(0)

    /** The address entry's house number and object id (its id is IdItem's); a place with none of them is a bare name to refine. */
    @Transient var house: String? = null
    @Transient var objectId: Long = 0L
    /** Whether the house view shows the name highlighted as matched. */
    @Transient var highlightHouse: Boolean = false
    /**
     * Whatever reads this parcel must read the fields in this exact order and width: an int for
     * isFavorite and a byte for hasLocalName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeLong(updatedAt)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeString(localName)
        parcel.writeString(region)
        parcel.writeParcelable(extra, flags)
        parcel.writeByte(if (hasLocalName) 1 else 0)
        parcel.writeString(displayText)
        parcel.writeInt(cityId)
        parcel.writeString(cityName)
        parcel.writeString(nameAndCityName)
    }

    companion object {
        @JvmField
        val CREATOR = PublicCreator()

        @JvmField
        val EMPTY: Array<City> = arrayOf()

        init {
            City(0)
        }
    }
}
