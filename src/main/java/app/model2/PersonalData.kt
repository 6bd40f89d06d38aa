/*
 * Gson-filled personal profile fields, exposed as public Java fields; every string starts null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PersonalData {
    @SerializedName("surname")
    @JvmField var surname: String? = null

    @SerializedName("name")
    @JvmField var name: String? = null

    @SerializedName("patronymic")
    @JvmField var patronymic: String? = null

    @SerializedName("date_of_birth")
    @JvmField var dateOfBirth: String? = null

    @SerializedName("nickname")
    @JvmField var nickname: String? = null

    @SerializedName("message")
    @JvmField var message: String? = null

    @SerializedName("my_name")
    @JvmField var myName: String? = null

    @SerializedName("lock")
    @JvmField var lock: Int = 0

    /**
     * Defaults to -1, not 0, when the JSON omits "experience", so a missing value differs from an
     * explicit zero.
     */
    @SerializedName("experience")
    @JvmField var experience: Int = -1
}
