/*
 * Holds a Gson-mapped array of banks with its flags and revision; the no-arg constructor leaves
 * banks and revision null and flags zero.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class BankConfig {
    @SerializedName("banks")
    var banks: Array<app.sbp.Bank>? = null

    @SerializedName("flags")
    var flags: Int = 0

    @SerializedName("rev")
    var revision: String? = null

    constructor()

    constructor(
        banks: Array<app.sbp.Bank>?,
        flags: Int,
        rev: String?,
    ) {
        this.banks = banks
        this.flags = flags
        this.revision = rev
    }
}
