package map.style

import annotations.ModelMarker
import com.google.gson.annotations.SerializedName

@ModelMarker
enum class MetadataKind {
    /**
     * Gson maps these constants to the JSON strings "metadata" and "tile".
     */
    @SerializedName("metadata") METADATA,
    @SerializedName("tile") TILE
}
