/*
 * A Compose modifier element that builds and refreshes an AddressSearchWorker node from a
 * ScrollableState and a thumb color; Compose calls create once, then update when a new element is
 * not equal to the old one.
 */
package app.ui2

import android.annotation.SuppressLint
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement

@SuppressLint("ModifierNodeInspectableProperties")
class LazScrollBarElement(val state: ScrollableState, val thumbColor: Color) :
    ModifierNodeElement<AddressSearchWorker>() {

    override fun create(): AddressSearchWorker = AddressSearchWorker(
        state,
        thumbColor.a,
    )

    override fun update(node: AddressSearchWorker) {
        node.scrollState = state
        // Only thumbColor.a reaches the node, but equality compares the whole color, so a change
        // in any other part of it still triggers update.
        node.color = thumbColor.a
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is LazScrollBarElement &&
                other.state == state &&
                other.thumbColor == thumbColor
    }

    override fun hashCode(): Int {
        // The orientation and flag terms are constants, so elements that are equal by state and
        // thumbColor always hash equal.
        var result = Orientation.Vertical.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + thumbColor.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }

    override fun toString(): String = "LazScrollBarElement(" +
            "orientation=${Orientation.Vertical}, " +
            "state=$state, " +
            "thumbColor=${thumbColor}, " +
            "alwaysShowThumb=true" +
            ")"
}
