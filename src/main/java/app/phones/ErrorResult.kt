/*
 * Wraps a failed request's config as a phone-list event whose equality and hash depend only on
 * that config, so errors for equal configs compare equal.
 */
package app.phones

import app.tasks.ConfigData

class ErrorResult(
    val args: ConfigData,
) : PhoneListEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        if (this.args != other.args) return false
        return true
    }

    override fun hashCode(): Int {
        return this.args.hashCode()
    }

    override fun toString(): String {
        return "Error(args=" + this.args + ")"
    }
}
