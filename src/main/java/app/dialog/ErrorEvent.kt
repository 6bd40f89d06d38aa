/*
 * A UiEffect wrapping a ConfigData; two events are equal exactly when their ConfigData values are
 * equal, and the hash is the ConfigData's hash.
 */
package app.dialog

import app.tasks.ConfigData

class ErrorEvent(@JvmField val args: ConfigData) : UiEffect() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorEvent) {
            return false
        }
        if (args != other.args) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return args.hashCode()
    }

    override fun toString(): String {
        return "Error(args=" + args + ")"
    }
}
