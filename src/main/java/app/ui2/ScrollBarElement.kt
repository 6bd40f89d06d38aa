/*
 * A Compose modifier element for a ScrollIndicatorNode, driven by a ScrollState, a thumb color
 * held as a Long and a show-thumb flag; create builds the node from these three, update copies
 * them onto an existing node, and equals and hashCode compare exactly those three fields.
 */
package app.ui2

import android.annotation.SuppressLint
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement

@SuppressLint("ModifierNodeInspectableProperties")
class ScrollStateElement(
    val state: ScrollState,
    val thumbColor: Long,
    val alwaysShowThumb: Boolean,
) : ModifierNodeElement<ScrollIndicatorNode>() {

    override fun create(): ScrollIndicatorNode = ScrollIndicatorNode(
        state,
        thumbColor,
        alwaysShowThumb,
    )

    override fun update(node: ScrollIndicatorNode) {
        node.scrollState = state
        node.indicatorColor = thumbColor
        node.autoHide = alwaysShowThumb
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScrollStateElement &&
                other.state == state &&
                other.thumbColor == thumbColor &&
                other.alwaysShowThumb == alwaysShowThumb
    }

    /**
     * Orientation and the trailing false term are constants, so only state, thumbColor and
     * alwaysShowThumb vary the hash.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = result * 31 + Orientation.Vertical.hashCode()
        result = result * 31 + thumbColor.hashCode()
        result = result * 31 + alwaysShowThumb.hashCode()
        // showShadow is always false
        result = result * 31 + false.hashCode()
        return result
    }

    /**
     * The text names ScrollBarElement rather than the class, and shows orientation and showShadow
     * as fixed values.
     */
    override fun toString(): String = "ScrollBarElement(" +
            "state=$state, " +
            "orientation=${Orientation.Vertical}, " +
            "thumbColor=${thumbColor}, " +
            "alwaysShowThumb=$alwaysShowThumb, " +
            "showShadow=false)"
}
