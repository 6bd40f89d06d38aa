/*
 * A Gson holder for a key with two texts, read from "key", "text1" and "text2".
 */
package app.model2

import com.google.gson.annotations.SerializedName

class KeyValueText {
	@SerializedName("key") var key: String? = null
	@SerializedName("text1") var primaryText: String? = null
	@SerializedName("text2") var secondaryText: String? = null

	companion object {

	}
}
