/*
 * Adds a Gson-mapped "my_name" field to PhoneListBase; it starts null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

open class NamedRecord : PhoneListBase() {
    @SerializedName("my_name")
    var myName: String? = null
}
