package map.style

import annotations.ModelMarker
import com.google.gson.annotations.SerializedName

@ModelMarker
enum class LoadLevel {
    /**
     * Gson maps these constants to the JSON strings "partial" and "full".
     */
    @SerializedName("partial") PARTIAL,
    @SerializedName("full") FULL
}
