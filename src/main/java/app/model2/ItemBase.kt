package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Base of upload answers: the address of the stored image.
 */
open class ItemBase {
	@SerializedName(value = "url")
	var imageUrl : String? = null
}
