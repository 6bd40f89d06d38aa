package app.model2

import com.google.gson.annotations.SerializedName

class PersonalData {
    @SerializedName("surname")
    var surname: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("patronymic")
    var patronymic: String? = null

    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("my_name")
    var myName: String? = null

    @SerializedName("lock")
    var lock: Int = 0

    /**
     * Stays -1 when the JSON has no "experience", so a missing value can be told apart from a sent
     * 0.
     */
    @SerializedName("experience")
    var experience: Int = -1
}
