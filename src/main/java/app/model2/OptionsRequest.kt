/*
 * Holds Option entries that Gson writes under the "options" key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class OptionsRequest(
  @JvmField @SerializedName("options") var options: Array<Option>?
)
