/*
 * Wraps a ConfigData as a ProfileDataBase value whose text reads Error(args=...).
 */
package app.profile

import app.tasks.ConfigData

data class ErrorState(val args: ConfigData) : ProfileDataBase() {
    override fun toString(): String = "Error(args=$args)"
}
