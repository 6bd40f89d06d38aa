package app.dialog

class ShowDialogMessage(val message: String) : UiEffect() {

    /**
     * Equality and hash use only the message text, so two effects with the same text compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowDialogMessage) return false
        return message == other.message
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "ShowDialogStr(message=$message)"
}
