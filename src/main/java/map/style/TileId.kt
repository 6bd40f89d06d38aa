package map.style

import annotations.ModelMarker
import com.google.gson.annotations.SerializedName

/**
 * Data class representing the geographical ID of a tile
 *
 * @property zoom tile zoom value
 * @property x tile X value
 * @property y tile Y value
 * @constructor Creates object with [zoom], [x] and [y] values.
 */
@ModelMarker
public data class TileId(
    @SerializedName("z") val zoom: Long,
    @SerializedName("x") val x: Long,
    @SerializedName("y") val y: Long
) {
    /**
     * Replaces only the data-class string form; equals and hashCode still cover zoom, x and y.
     */
    override fun toString(): String = "TileID(zoom=$zoom, x=$x, y=$y)"
}
