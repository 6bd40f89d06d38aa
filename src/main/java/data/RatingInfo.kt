package data

import com.google.gson.annotations.SerializedName

/**
 * The driver's rating as the server's "my_rating" answers it: the rating in percent, and the offer
 * to restore it (its text; none when the rating can't be restored).
 */
class RatingInfo {
    @JvmField @SerializedName("rating") var rating: Int = 0
    @JvmField @SerializedName("restore") var restore: String? = null
}
