/*
 * Declares an empty class whose only constructor takes a nullable marker.
 */
package app.marker

import kotlin.jvm.internal.DefaultConstructorMarker

class MarkerStub(marker: DefaultConstructorMarker?)
