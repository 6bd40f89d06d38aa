/*
 * Supplies placement blocks that put one placeable at the origin of the scope, with caseIndex
 * picking how. Indices 0, 2, 3, 5 and 11 use PlacementScope.g, while 1, 4, 6, 7, 9, 10 and any
 * other value use PlacementScope.i. Only case 8 computes a position: it places directly through
 * placeable.U, at zero offset when the direction is left-to-right or d() is 0, and otherwise at
 * d() minus the placeable's a.
 */
package app.textfield2;

import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceableCaseAction implements Function1 {
    public final int caseIndex;
    public final Placeable placeable;

    public PlaceableCaseAction(Placeable placeable, int caseIndex) {

        this.caseIndex = caseIndex;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.caseIndex;
        Placeable placeable = this.placeable;
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) object;

        switch (n) {
            case 0: {
                Placeable.PlacementScope.g(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                Placeable.PlacementScope.i(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
            case 2: {
                Placeable.PlacementScope.g(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
            case 3: {
                Placeable.PlacementScope.g(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
            case 4: {
                Placeable.PlacementScope.i(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }


            case 5: {
                float f = TextFieldImplKt.a;
                Placeable.PlacementScope.g(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
            case 6: {
                Placeable.PlacementScope.i(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
            case 7: {
                Placeable.PlacementScope.i(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
            case 8: {
                // The zero check keeps the right-to-left branch from computing against a d() of 0,
                // which would give a negative x of -a.
                if (placementScope.c() == LayoutDirection.Ltr || placementScope.d() == 0) {
                    Placeable.PlacementScope.a(placementScope, placeable);
                    placeable.U(IntOffset.d(0L, placeable.e), 0.0f, null);
                } else {
                    // Right-to-left: align the placeable to the end of the parent width
                    int x = placementScope.d() - placeable.a;
                    int y = 0;
                    Placeable.PlacementScope.a(placementScope, placeable);
                    // x is packed into the high 32 bits and y into the low 32. With y = 0 the
                    // value is just 180 shifted left by 32 before IntOffset.d combines it with
                    // placeable.e.
                    placeable.U(IntOffset.d(y & 0xFFFFFFFFL | (long) (x - y) << 32, placeable.e), 0.0f, null);
                }
                return Unit.INSTANCE;
            }

            case 9: {
                Placeable.PlacementScope.i(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
            case 10: {
                Placeable.PlacementScope.i(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }

            case 11: {
                Placeable.PlacementScope.g(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
            // Any index outside 0 to 11, negatives included, falls here and uses i.
            default: {
                Placeable.PlacementScope.i(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
