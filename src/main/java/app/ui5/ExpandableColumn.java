package app.ui5;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Content that receives padding values, lays out a full-size column and shows the pager only while
 * a lesson is loaded.
 */
public final class ExpandableColumn implements Function3 {
    public final ResultCallback callbacks;
    public final boolean expanded;
    public final MenuItemData options;
    public final ReferenceUiState state;

    public ExpandableColumn(ReferenceUiState referenceUiState, ResultCallback resultCallback, MenuItemData menuItemData, boolean expanded) {
        this.state = referenceUiState;
        this.callbacks = resultCallback;
        this.options = menuItemData;
        this.expanded = expanded;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i;
        PaddingValues paddingValues = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // With bits 1 and 2 clear, the padding's change state is unknown. The composer decides it:
        // 4 means changed, 2 means unchanged.
        if ((intValue & 6) == 0) {
            if (((ComposerImpl) composer).f(paddingValues)) {
                i = 4;
            } else {
                i = 2;
            }
            intValue |= i;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The body may be skipped only when bit 0 is clear and the masked flags equal 18, for
        // example 2 | 16.
        if (composerImpl.O(intValue & 1, (intValue & 19) != 18)) {
            float d = paddingValues.d();
            // Only the top inset from the padding values is applied; start, end and bottom are 0.
            Modifier modifier = PaddingKt.k(SizeKt.c, 0.0f, d, 0.0f, 0.0f, 13);
            ColumnMeasurePolicy measurePolicy = ColumnKt.a(Arrangement.c_3, Alignment.Companion.m, composerImpl, 0);
            int hashCode = java.lang.Long.hashCode(composerImpl.T);
            PersistentCompositionLocalMap localMap = composerImpl.l();
            Modifier materialized = ComposedModifierKt.d(composerImpl, modifier);
            ComposeUiNode.P.getClass();
            Function0 function0 = ComposeUiNode.Companion.b;
            // A new node is created while inserting; otherwise the existing one is reused.
            composerImpl.a0();
            if (composerImpl.S) {
                composerImpl.k(function0);
            } else {
                composerImpl.k0();
            }
            // These set the measure policy, locals, hash, update hook and modifier on the node
            // opened above.
            Updater.c(composerImpl, measurePolicy, ComposeUiNode.Companion.f);
            Updater.c(composerImpl, localMap, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, hashCode, ComposeUiNode.Companion.h);
            Updater.b(composerImpl, ComposeUiNode.Companion.i);
            Updater.c(composerImpl, materialized, ComposeUiNode.Companion.c);
            Lesson lesson = this.state.lesson;
            // Both branches open a group with its own key and close it, so the group structure
            // stays the same with or without a lesson.
            if (lesson == null) {
                composerImpl.X(461141648);
                composerImpl.p(false);
            } else {
                composerImpl.X(461141649);
                // The padding flags move up 12 bits, for example 4 becomes 16384, and are masked
                // to 57344 before the constant bits are added.
                ScreenComposables.pagerLayout(this.callbacks, this.options, lesson, this.expanded, paddingValues, true, composerImpl, ((intValue << 12) & 57344) | 196608);
                composerImpl.p(false);
            }
            // Closes the node group opened by a0.
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
