/*
 * Id paired with a count, mapped from JSON. Equality and hash code use only the id, so items with
 * the same id collapse in sets and maps whatever their counts.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class IdCount {
	@SerializedName("id")
	var id: String? = null
	@SerializedName("count")
	var count = 0

	override fun equals(other: Any?): Boolean {
		return if (other === this)
			true
		else
			if (other is IdCount) {
				val item = other as IdCount
				val otherId = item.id
				// Two items with null ids are unequal unless they are the same instance.
				if (otherId != null && otherId == this.id)
					true
				else
					false
			} else
				false
	}

	override fun hashCode(): Int {
		return id?.hashCode() ?: 0
	}
}
