/*
 * A class built from a nullable DefaultConstructorMarker, which it does not store.
 */
package app.defaults

import kotlin.jvm.internal.DefaultConstructorMarker

class ArgsHolder(marker: DefaultConstructorMarker?)
