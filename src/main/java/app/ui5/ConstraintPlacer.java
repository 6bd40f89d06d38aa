/*
 * Holds a measurer, a list of placeables and a positions map; when called with a placement scope
 * it hands that scope and both collections to the measurer's e method and returns Unit, and
 * super(1) gives the lambda its one-argument arity.
 */
package app.ui5;

import androidx.compose.ui.layout.Placeable;
import androidx.constraintlayout.compose.Measurer2;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConstraintPlacer extends Lambda implements Function1 {
    public final Measurer2 measurer;
    public final List placeables;
    public final LinkedHashMap positions;

    public ConstraintPlacer(Measurer2 measurer, List placeables, LinkedHashMap positions) {
        super(1);
        this.measurer = measurer;
        this.placeables = placeables;
        this.positions = positions;
    }

    @Override
    public final Object invoke(Object o) {
        this.measurer.e((Placeable.PlacementScope) o, this.placeables, this.positions);
        return Unit.INSTANCE;
    }

}
