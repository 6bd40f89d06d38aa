package app.dialog

/**
 * Effect asking to make the phone (or card, by numberType) the one payouts go to, replacing the
 * saved one. Equality uses both fields, like AddPhoneAction.
 */
class PhoneNumberEvent(
    @JvmField val phoneNumber: String,
    @JvmField val numberType: String
) : UiEffect() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is PhoneNumberEvent && phoneNumber == other.phoneNumber && numberType == other.numberType)

    override fun hashCode(): Int = phoneNumber.hashCode() * 31 + numberType.hashCode()

    override fun toString(): String = "EditPhone(phoneNumber=$phoneNumber, numberType=$numberType)"
}

/** Effect asking to clear the saved phone: an empty phone is sent. */
object StartEvent : UiEffect()

/** Effect asking to load the saved phone again. */
object RefreshEvent : UiEffect()
