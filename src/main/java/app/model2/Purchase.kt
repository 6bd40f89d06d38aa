/*
 * Gson model of one purchase: category, name, optional datetime, integer price, currency data and
 * comment. Its fields are private vals, and the class declares no accessors for them.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class Purchase(
        @SerializedName("category_id")
        private val categoryId: String,
        @SerializedName("name")
        private val name: String,
        @SerializedName("datetime")
        private val datetime: String?,
        @SerializedName("price")
        private val price: Int,
        @SerializedName("currency_data")
        private val currencyData: Currency,
        @SerializedName("comment")
        private val comment: String
) {

}
