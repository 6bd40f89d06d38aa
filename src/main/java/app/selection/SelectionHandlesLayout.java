/*
 * Composes a selection handle in one of two shapes, chosen by comparing the packed size with the
 * constant checked below. When they differ, a Row node sized to that width and height is emitted.
 * The row is arranged from one edge or the other by isStartHandle, and the handle goes inside it
 * with an empty modifier. Otherwise the handle is composed directly with the caller's modifier.
 * Both branches remember an OffsetProviderCallback keyed on the offset provider and close the
 * group they open with X.
 */
package app.selection;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.DpSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectionHandlesLayout implements Function2 {
    public final long size;
    public final boolean isStartHandle;
    public final Modifier modifier;
    public final OffsetProvider offsetProvider;

    public SelectionHandlesLayout(long j, boolean z, Modifier modifier, OffsetProvider offsetProvider) {
        this.size = j;
        this.isStartHandle = z;
        this.modifier = modifier;
        this.offsetProvider = offsetProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Composition proceeds only when O allows it. Otherwise R is called and nothing is
        // emitted.
        if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
            long j = this.size;
            boolean z = this.isStartHandle;
            Modifier modifier = this.modifier;
            OffsetProvider offsetProvider = this.offsetProvider;
            Object empty = Composer.Companion.a;
            // a specified size gets the handle wrapped in a sized row
            if (j != 9205357640488583168L) {
                composerImpl.X(3458246);
                Arrangement.Horizontal horizontal = z ? Arrangement.Absolute.b : Arrangement.Absolute.a;
                // DpSize.b and DpSize.a split the packed size into the two dimensions given to
                // SizeKt.f, so the row takes exactly that size.
                Modifier modifierF = SizeKt.f(modifier, DpSize.b(j), DpSize.a(j), 0.0f, 0.0f, 12);
                RowMeasurePolicy rowMeasurePolicyA = RowKt.a(horizontal, Alignment.Companion.j, composerImpl, 0);
                int hashCode = Long.hashCode(composerImpl.T);
                PersistentCompositionLocalMap persistentCompositionLocalMapL = composerImpl.l();
                Modifier modifierD = ComposedModifierKt.d(composerImpl, modifierF);
                ComposeUiNode.P.getClass();
                Function0 function0 = ComposeUiNode.Companion.b;
                // After a0, the node is either created from the factory function0 through k when S
                // is true, or handled by k0. Either way, the Updater calls below then write the
                // measure policy, composition locals, key hash and modifier to the node through
                // their ComposeUiNode setters.
                composerImpl.a0();
                if (composerImpl.S) {
                    composerImpl.k(function0);
                } else {
                    composerImpl.k0();
                }
                Updater.c(composerImpl, rowMeasurePolicyA, ComposeUiNode.Companion.f);
                Updater.c(composerImpl, persistentCompositionLocalMapL, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, hashCode, ComposeUiNode.Companion.h);
                Updater.b(composerImpl, ComposeUiNode.Companion.i);
                Updater.c(composerImpl, modifierD, ComposeUiNode.Companion.c);
                // The callback is rebuilt only when h(offsetProvider) returns true or the slot
                // still holds the empty marker. Otherwise the remembered instance is reused across
                // recompositions.
                boolean zH = composerImpl.h(offsetProvider);
                Object objL = composerImpl.L();
                if (zH || objL == empty) {
                    objL = new OffsetProviderCallback(offsetProvider, 0);
                    composerImpl.h0(objL);
                }
                // Inside the row the handle gets a bare Modifier, because the size and the
                // caller's modifier are already on the row.
                AndroidSelectionHandles_androidKt.c(Modifier.Companion.a, (Function0) objL, z, composerImpl, 6);
                // p(true) pairs with the node opened by a0, and p(false) pairs with the group
                // opened by X(3458246). Both are needed to keep this branch balanced.
                composerImpl.p(true);
                composerImpl.p(false);
            } else {
                // Each branch passes its own key to X and closes it with a single p(false).
                composerImpl.X(4389176);
                boolean zH2 = composerImpl.h(offsetProvider);
                Object objL2 = composerImpl.L();
                if (zH2 || objL2 == empty) {
                    objL2 = new OffsetProviderCallback(offsetProvider, 1);
                    composerImpl.h0(objL2);
                }
                // With no size, the caller's modifier goes straight to the handle, and the
                // callback is built with kind 1 instead of 0.
                AndroidSelectionHandles_androidKt.c(modifier, (Function0) objL2, z, composerImpl, 0);
                composerImpl.p(false);
            }
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
