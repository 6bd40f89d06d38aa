/*
 * Carries the ConfigData of a failed brand or colour load as an ItemHolder.
 */
package app.carinput

import app.tasks.ConfigData

data class Error(
    val args: ConfigData
) : ItemHolder()
