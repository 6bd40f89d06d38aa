/*
 * Builds a placement block for a text field core node in one of two orientations, picked by
 * caseIndex. Both read the node's selection from t.f().d and the layout direction from the measure
 * scope, call the node's r1 with the stored offset, then place the placeable shifted back by
 * node.x.g(). Case 0 passes the placeable's a and shifts along x; every other index passes b and
 * shifts along y.
 */
package app.textfield2;

import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CoreTextPlacer implements Function1 {
    public final int caseIndex;
    public final TextFieldCoreModifierNode node;
    public final int offset;
    public final Placeable placeable;
    public final MeasureScope scope;

    public CoreTextPlacer(
            final TextFieldCoreModifierNode node, final int value,
            final Placeable placeable,
            final MeasureScope scope, final int caseInt) {

        this.caseIndex = caseInt;
        this.node = node;
        this.offset = value;
        this.placeable = placeable;
        this.scope = scope;
    }

    public final Object invoke(final Object o) {
        switch (this.caseIndex) {
            case 0: {
                final Placeable.PlacementScope placementScope = (Placeable.PlacementScope) o;
                final int width = placeable.a;
                final TextFieldCoreModifierNode textFieldCoreModifierNode = this.node;
                final long selection = textFieldCoreModifierNode.t.f().d;
                final LayoutDirection layoutDirection = scope.getLayoutDirection();
                // r1 is called before the placement on the next line, so node.x.g() is read after
                // r1 returns. If g() returns 40, the placeable lands at x = -40, y = 0.
                textFieldCoreModifierNode.r1(placementScope, offset, width, selection, layoutDirection);
                Placeable.PlacementScope.i(placementScope, placeable, -this.node.x.g(), 0);
                return Unit.INSTANCE;
            }
            default: {
                final Placeable.PlacementScope placementScope2 = (Placeable.PlacementScope) o;
                final int height = placeable.b;
                final TextFieldCoreModifierNode node = this.node;
                final long selection2 = node.t.f().d;
                final LayoutDirection layoutDirection2 = this.scope.getLayoutDirection();
                this.node.r1(placementScope2, this.offset, height, selection2, layoutDirection2);
                // Same steps as case 0 with the axes swapped: a g() of 40 places it at x = 0, y =
                // -40.
                Placeable.PlacementScope.i(placementScope2, this.placeable, 0, -this.node.x.g());
                return Unit.INSTANCE;
            }
        }
    }
}
