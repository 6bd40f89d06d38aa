/*
 * A UiEffect carrying a phone number and its type, compared by value so that equal requests match
 * in equality checks and in hash-based collections.
 */
package app.dialog

class AddPhoneAction(
    @JvmField val phoneNumber: String,
    @JvmField val numberType: String
) : UiEffect() {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is AddPhoneAction) {
                if (phoneNumber == other.phoneNumber && numberType == other.numberType) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the number's hash plus the type's hash.
        val phoneHash = phoneNumber.hashCode() * 31
        return numberType.hashCode() + phoneHash
    }

    override fun toString(): String {
        return "AddPhone(phoneNumber=$phoneNumber, numberType=$numberType)"
    }
}
