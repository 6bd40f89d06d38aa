/*
 * A Gson reply that holds a success code, an array of questionnaires as topics, and a title.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class TopicsResponse {
    @SerializedName("success")
    var success = 0

    @SerializedName("topics")
    var topics: Array<Questionnaire>? = null

    @SerializedName("title")
    var title: String? = null
}
