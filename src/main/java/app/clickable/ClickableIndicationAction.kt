/*
 * Serves as a no-argument callback bound to one node, with the branch fixed by kind at
 * construction. Kind 0 copies the LocalIndication factory into the node's y and, when it differs
 * from the stored one, resets A through n1 and w1. The return value is Unit for kind 0 and true
 * for any other kind.
 */
package app.clickable

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.internal.a
import androidx.compose.ui.node.currentValueOf

/**
 * Kind:
 *  0 -> reads LocalIndication and replaces the indication node when the factory instance changed
 *  otherwise -> invokes the node's [AbstractClickableNode.w] and returns true
 */
class ClickableIndicationAction(
    val node: AbstractClickableNode,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        if (kind == 0) {
            val indication = this.node.currentValueOf(LocalIndication)

            if (indication !is IndicationNodeFactory) {
                a (
                    "clickable only supports IndicationNodeFactory instances provided to " +
                            "LocalIndication, but Indication was provided instead. Either migrate " +
                            "the Indication implementation to implement IndicationNodeFactory, or use " +
                            "the other clickable overload that takes an Indication parameter, and " +
                            "explicitly pass LocalIndication.current there. " +
                            "The Indication instance provided here was: $indication")
            }


            // Replace the indication node when the factory instance has changed.
            val old = this.node.y
            this.node.y = indication as IndicationNodeFactory
            // Kotlin's != uses equals, so a different but equal factory counts as unchanged. On
            // the first run old is null, so the factory is only stored and nothing is reset.
            if (old != null && indication != old) {
                val indicationNode = this.node.A
                // The reset runs when A is set or H is false; when A is null and H is true, only y
                // changes.
                if (indicationNode != null || !this.node.H) {
                    if (indicationNode != null) {
                        this.node.n1(indicationNode)
                    }
                    this.node. A = null
                    this.node.w1()
                }
            }
            return Unit
        } else {
            this.node.w.invoke()
            return true
        }
    }
}
