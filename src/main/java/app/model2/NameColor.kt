/*
 * Gson model for a named entry with a comment and light and dark colour ints; displayText is
 * @Transient, so Gson neither reads nor writes it.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class NameColor {
	@SerializedName("name")
	var name: String? = null;
	@SerializedName("comment")
	var comment: String? = null;
	@SerializedName("color")
	var color = 0

	@SerializedName("color_dark")
	var colorDark = 0

	@Transient
	var displayText: CharSequence? = null
}
