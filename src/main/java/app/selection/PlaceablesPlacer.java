/*
 * Places a list of children inside a placement scope, using the branch picked by the type code
 * given at construction. Type 0 and every unlisted type treat the list as placeables and pass each
 * one at offset 0,0 to PlacementScope.g or PlacementScope.i. Type 1 treats the list as measured
 * pager pages and places each placeable of each page at its stored offset. Each call walks the
 * list in order and returns Unit, so the object can serve as a layout's placement block.
 */
package app.selection;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.pager.MeasuredPage;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffset;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceablesPlacer implements Function1 {
    public final int type;
    /**
     * The element type depends on type: Placeable for 0 and the default branch, MeasuredPage for
     * 1. A mismatch fails with ClassCastException inside invoke.
     */
    public final ArrayList placeables;

    public PlaceablesPlacer(ArrayList arrayList, int i) {
        this.type = i;
        this.placeables = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                ArrayList arrayList = this.placeables;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    Placeable.PlacementScope.g(placementScope, (Placeable) arrayList.get(i), 0, 0);
                }
                return Unit.INSTANCE;
            case 1:
                Placeable.PlacementScope placementScope2 = (Placeable.PlacementScope) obj;
                ArrayList arrayList2 = this.placeables;
                int size2 = arrayList2.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    MeasuredPage measuredPage = (MeasuredPage) arrayList2.get(i2);
                    List list = measuredPage.b;
                    boolean z = measuredPage.g;
                    // If k is Integer.MIN_VALUE, position() has not yet run, as the message passed
                    // to InlineClassHelperKt.a states. The check comes before any offsets are
                    // read.
                    if (measuredPage.k == Integer.MIN_VALUE) {
                        InlineClassHelperKt.a("position() should be called first");
                    }
                    int size3 = list.size();
                    for (int i3 = 0; i3 < size3; i3++) {
                        Placeable placeable = (Placeable) list.get(i3);
                        // offsets holds x and y pairs for each placeable
                        int[] offsets = measuredPage.i;
                        // The ints at 2*i3 and 2*i3+1 are packed into one long, with x in the high
                        // 32 bits and y masked into the low 32 so its sign does not spread.
                        // IntOffset.d then combines that long with c. For i3 = 1 the pair is
                        // offsets[2] and offsets[3].
                        long jD = IntOffset.d(((long) offsets[i3 * 2] << 32) | (4294967295L & offsets[(i3 * 2) + 1]), measuredPage.c);
                        // The page's flag g, held in z, decides whether every placeable of that
                        // page goes through PlacementScope.p or PlacementScope.l.
                        if (z) {
                            Placeable.PlacementScope.p(placementScope2, placeable, jD);
                        } else {
                            Placeable.PlacementScope.l(placementScope2, placeable, jD);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                Placeable.PlacementScope placementScope3 = (Placeable.PlacementScope) obj;
                ArrayList arrayList3 = this.placeables;
                int size4 = arrayList3.size();
                for (int i4 = 0; i4 < size4; i4++) {
                    Placeable.PlacementScope.i(placementScope3, (Placeable) arrayList3.get(i4), 0, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
