/*
 * An event carrying the config of a failed load, whose equality, hash and text depend only on
 * args.
 */
package app.activity

import app.tasks.ConfigData

data class CarsErrorState(
    val args: ConfigData
) : CarsEvent() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CarsErrorState) {
            return false
        }
        if (args != other.args) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return args.hashCode()
    }

    public override fun toString(): String {
        // Prints with the label Error rather than the class name, for example Error(args=...).
        return "Error(args=" + args + ")"
    }
}
