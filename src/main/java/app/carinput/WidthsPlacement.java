/*
 * Placement block that measures count children and places them in a row. Each child i is measured
 * with Constraints.a, with widths.element[i] as both of its first two arguments and
 * constraintHeight as its last. It is placed at x = offset, y = 0, and offset then grows by that
 * placeable's a.
 */
package app.carinput;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Measures each item at its fixed width and places the items side by side
public final class WidthsPlacement implements Function1 {
    public final int count;
    public final kotlin.jvm.internal.Ref.ObjectRef widths;
    public final List measurables;
    public final long constraintHeight;

    public WidthsPlacement(int count, kotlin.jvm.internal.Ref.ObjectRef widths, List measurables, long constraintHeight) {
        this.count = count;
        this.widths = widths;
        this.measurables = measurables;
        this.constraintHeight = constraintHeight;
    }

    @Override
    public Object invoke(Object scope) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scope;
        int offset = 0;
        for (int i = 0; i < count; i++) {
            // The array is read from the ObjectRef on every pass, so it must be set before
            // placement and hold at least count entries, as must measurables; otherwise indexing
            // throws.
            int[] widthArr = (int[]) widths.element;
            int width = widthArr[i];
            Placeable placeable = ((Measurable) measurables.get(i)).s(Constraints.a(width, width, 0, 0, 12, constraintHeight));
            Placeable.PlacementScope.i(placementScope, placeable, offset, 0);
            // Running x position: if the first two placeables report a values of 100 and 60, they
            // sit at 0 and 100, and the next one sits at 160.
            offset += placeable.a;
        }
        return Unit.INSTANCE;
    }
}
