/*
 * Compose measure policy that delegates constraint layout measurement to a Measurer2. Each pass
 * creates a fresh map and passes it to measurer.f together with the incoming constraints, layout
 * direction, constraint set and children. The packed size that f returns is split into a width and
 * a height, and the same map is handed to the placer for the placement step. Reading stateA and
 * stateB inside the pass, with their values discarded, records those reads, so a change to either
 * state triggers a new measure.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.Measurer2;

import java.util.LinkedHashMap;
import java.util.List;

public final class ConstraintMeasurePolicy implements MeasurePolicy {
    public final int kind;
    public final ConstraintSetForInlineDsl constraintSet;
    public final Measurer2 measurer;
    public final MutableState stateA;
    public final MutableState stateB;

    public ConstraintMeasurePolicy(MutableState state, Measurer2 measurer, ConstraintSetForInlineDsl constraintSet, MutableState mutableState, int kind) {
        this.kind = kind;
        this.stateA = state;
        this.measurer = measurer;
        this.constraintSet = constraintSet;
        this.stateB = mutableState;
    }

    @Override
    public final MeasureResult a(final MeasureScope measureScope, final List list, final long j) {
        // Kind 1 places through PlacementLayout; kind 0 and every other kind place through
        // ConstraintPlacer. The measuring steps are the same for all kinds.
        switch (this.kind) {
            case 0:
                // A new map for every pass keeps results from one measurement from leaking into
                // the next, while still letting the placer use what f stored during this pass.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.stateA.getValue();
                Measurer2 measurer2 = this.measurer;
                // For example, if f returns 0x00000064000000C8, the shift gives a width of 100 and
                // the mask gives a height of 200.
                long packedSize = measurer2.f(j, measureScope.getLayoutDirection(), this.constraintSet, list, linkedHashMap);
                this.stateB.getValue();
                // width in the high 32 bits, height in the low 32 bits
                return MeasureScope.o0(measureScope, (int) (packedSize >> 32), (int) (packedSize & 4294967295L), new ConstraintPlacer(measurer2, list, linkedHashMap));
            case 1:
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                this.stateA.getValue();
                Measurer2 measurer22 = this.measurer;
                long packedSize2 = measurer22.f(j, measureScope.getLayoutDirection(), this.constraintSet, list, linkedHashMap2);
                this.stateB.getValue();
                return MeasureScope.o0(measureScope, (int) (packedSize2 >> 32), (int) (packedSize2 & 4294967295L), new PlacementLayout(measurer22, list, linkedHashMap2));
            default:
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                this.stateA.getValue();
                Measurer2 measurer23 = this.measurer;
                long packedSize3 = measurer23.f(j, measureScope.getLayoutDirection(), this.constraintSet, list, linkedHashMap3);
                this.stateB.getValue();
                return MeasureScope.o0(measureScope, (int) (packedSize3 >> 32), (int) (packedSize3 & 4294967295L), new ConstraintPlacer(measurer23, list, linkedHashMap3));
        }
    }
}
