package map.style

import annotations.ModelMarker
import com.google.gson.annotations.SerializedName

@ModelMarker
public enum class StyleComponent {
    /**
     * Gson reads and writes these lowercase names, not the constant names.
     */
    @SerializedName("style") STYLE,
    @SerializedName("sprite") SPRITE,
    @SerializedName("source") SOURCE,
    @SerializedName("tile") TILE,
    @SerializedName("glyphs") GLYPHS;

}
