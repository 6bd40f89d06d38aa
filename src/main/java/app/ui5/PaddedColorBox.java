/*
 * Composes the body of a padded screen. It emits a box node whose padding takes one value from the
 * given padding values. It then chooses a screen composable by ReferenceMode ordinal, stores a
 * Color in colorState and passes on the callbacks, menu data, UI model and padding. Ordinals 0, 2
 * and 3 use colorValue. Ordinal 1 uses the palette accent and needs a non-null lesson. When O
 * returns false, R is called instead of the whole body.
 */
package app.ui5;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function3;
import app.theme.ThemeColors;
import app.util.Checks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaddedColorBox implements Function3 {
    public final ReferenceMode kind;
    public final ReferenceUiState model;
    public final long colorValue;
    public final ResultCallback content;
    public final MenuItemData data;
    public final ThemeColors palette;
    public final boolean enabled;
    public final MutableState colorState;

    public PaddedColorBox(ReferenceMode kind, ReferenceUiState model, long colorValue, ResultCallback content, MenuItemData data, ThemeColors palette, boolean enabled, MutableState colorState) {
        this.kind = kind;
        this.model = model;
        this.colorValue = colorValue;
        this.content = content;
        this.data = data;
        this.palette = palette;
        this.enabled = enabled;
        this.colorState = colorState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        PaddingValues paddingValues = (PaddingValues) p1;
        Composer composer2 = (Composer) p2;
        int changed = (Integer) p3;
        // Record whether the padding argument changed since the last composition.
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer2).f(paddingValues) ? 4 : 2;
        }
        // Example: changed 18 (padding bit 2 plus bit 16, with bit 0 clear) makes shouldCompose
        // false; setting bit 0, or clearing bit 1 or bit 16, makes it true.
        boolean shouldCompose = (changed & 19) != 18;
        ComposerImpl strMaker = (ComposerImpl) composer2;
        if (strMaker.O((changed & 1), shouldCompose)) {
            float j = paddingValues.d();
            // Only the second float comes from paddingValues.d(), and the other three are zero;
            // the modifier is materialized against strMaker before it reaches the node.
            Modifier composedModifier = PaddingKt.k(SizeKt.c, 0.0F, j, 0.0F, 0.0F, 13);

            MeasurePolicy boxMeasurePolicy = BoxKt.d(Alignment.Companion.a, false);
            int number = java.lang.Long.hashCode(strMaker.T);
            PersistentCompositionLocalMap compositionLocalMap = strMaker.l();
            Modifier materializedModifier = ComposedModifierKt.d(strMaker, composedModifier);
            ComposeUiNode.P.getClass();
            Function0 factoryLambda = ComposeUiNode.Companion.b;
            // Node creation depends on strMaker.S: k with the factory lambda when it is set, k0
            // otherwise. The Updater calls then pair the measure policy, local map, hash of T and
            // materialized modifier with ComposeUiNode.Companion fields. All of this comes after
            // a0 and before the final p(true).
            strMaker.a0();
            if (strMaker.S) {
                strMaker.k(factoryLambda);
            } else {
                strMaker.k0();
            }
            Updater.c(strMaker, boxMeasurePolicy, ComposeUiNode.Companion.f);
            Updater.c(strMaker, compositionLocalMap, ComposeUiNode.Companion.e);
            Updater.a(strMaker, number, ComposeUiNode.Companion.h);
            Updater.b(strMaker, ComposeUiNode.Companion.i);
            Updater.c(strMaker, materializedModifier, ComposeUiNode.Companion.c);
            // Branches follow ReferenceMode ordinal positions, so reordering its constants changes
            // which screen each kind gets.
            switch (this.kind.ordinal()) {
                case 0:
                    strMaker.X(-123940138);
                    this.colorState.setValue(new Color(this.colorValue));
                    // changed << 9 & 7168 moves padding bits 1–3 to bits 10–12, matching
                    // paddingValues as the fourth argument; for example, changed 4 becomes 2048.
                    ScreenComposables.lazyItemList(this.content, this.data, this.model, paddingValues, strMaker, changed << 9 & 7168);
                    strMaker.p(false);
                    break;
                case 2:
                    strMaker.X(-123807613);
                    this.colorState.setValue(new Color(this.colorValue));
                    // Here paddingValues is the third argument, so << 6 & 896 moves bits 1–3 to
                    // bits 7–9, and changed 4 becomes 256.
                    ScreenComposables.itemListOrLoading(this.content, this.model, paddingValues, strMaker, changed << 6 & 896);
                    strMaker.p(false);
                    break;
                case 3:
                    strMaker.X(-123688542);
                    this.colorState.setValue(new Color(this.colorValue));
                    ScreenComposables.linkedDescription(this.data, this.model, paddingValues, strMaker, changed << 6 & 896);
                    strMaker.p(false);
                    break;
                case 1:
                    strMaker.X(-124105802);
                    // A null lesson emits only an empty group and leaves colorState unchanged.
                    // Otherwise the accent is stored, and pagerLayout gets the padding bits
                    // shifted to 13–15 (4 becomes 16384) ORed with a constant.
                    Lesson section = this.model.lesson;
                    if (section == null) {
                        strMaker.X(-124105803);
                        strMaker.p(false);
                    } else {
                        strMaker.X(-124105802);
                        this.colorState.setValue(new Color(this.palette.accent));
                        int i32 = changed << 12 & 57344 | 196608;
                        ScreenComposables.pagerLayout(this.content, this.data, section, this.enabled, paddingValues, false, strMaker, i32);
                        strMaker.p(false);
                    }
                    // This closes the outer X of the ordinal-1 branch; each case closes every
                    // group it opens before p(true).
                    strMaker.p(false);
                    break;
                default:
                    strMaker.X(1104373922);
                    strMaker.p(false);
                    Checks.unreachable();
                    return null;
            }
            strMaker.p(true);
        } else {
            strMaker.R();
        }
        return Unit.INSTANCE;
    }

}
