package map.style

import annotations.ModelMarker
import com.google.gson.annotations.SerializedName

@ModelMarker
enum class StyleResourceKind {
    @SerializedName("style") STYLE,
    @SerializedName("sprite") SPRITE,
    /**
     * The JSON name is plural "sources", unlike the singular "source" in StyleComponent.
     */
    @SerializedName("sources") SOURCES
}
