/*
 * Produces composed modifiers for a text field, picked by type. Type 0 reads the current selection
 * colors and adds a cached draw step backed by a SelectionColorDrawer, remembered against the
 * color, callback and enabled flag. Any other type reads the scroller position's orientation and
 * the layout direction, then remembers a scrollable state and its wrapper, each keyed on the
 * position. It returns a scrollable modifier that is enabled only when the field is enabled and
 * the position's b value is nonzero.
 */
package app.selection;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableKt;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.gestures.ScrollableStateKt;
import androidx.compose.foundation.text.TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

import app.function.TriFunction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextFieldModifierFactory implements TriFunction {
    public final int type;
    /**
     * The runtime type of target must match type: Function0 for 0 and TextFieldScrollerPosition
     * otherwise, or invoke throws ClassCastException.
     */
    public final Object target;
    public final boolean enabled;

    public TextFieldModifierFactory(int i, Object obj, boolean z) {
        this.type = i;
        this.target = obj;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.type) {
            case 0:
                ((Number) obj3).intValue();
                Function0 function0 = (Function0) this.target;
                Modifier modifier = (Modifier) obj;
                ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj2);
                composerImpl.X(-196777734);
                long j = ((TextSelectionColors) composerImpl.j(TextSelectionColorsKt.a)).a;
                // Bitwise | makes every change check run on each composition, where a
                // short-circuit || would skip the later ones once an earlier one returned true.
                boolean zE = composerImpl.e(j) | composerImpl.f(function0);
                boolean z = this.enabled;
                boolean zG = zE | composerImpl.g(z);
                Object objL = composerImpl.L();
                if (zG || objL == Composer.Companion.a) {
                    objL = new SelectionColorDrawer(j, function0, z);
                    composerImpl.h0(objL);
                }
                // Unless one of the three keys changed, the same drawer object is handed to
                // DrawModifierKt.c across recompositions.
                Modifier modifierC = DrawModifierKt.c(modifier, (Function1) objL);
                // p(false) closes the group opened by X(-196777734) before the modifier is
                // returned.
                composerImpl.p(false);
                return modifierC;
            default:
                Modifier modifier2 = (Modifier) obj;
                ((Number) obj3).intValue();
                TextFieldScrollerPosition textFieldScrollerPosition = (TextFieldScrollerPosition) this.target;
                MutableState state = textFieldScrollerPosition.f;
                ComposerImpl composerImpl2 = (ComposerImpl) ((Composer) obj2);
                composerImpl2.X(-2137546592);
                // z2 is true for vertical orientation or a left-to-right layout. A horizontal
                // field in Rtl gives i = 1 and vertical false, so z2 is false.
                int i = composerImpl2.j(CompositionLocalsKt.n) == LayoutDirection.Rtl ? 1 : 0;
                boolean z2 = ((Orientation) ((SnapshotMutableStateImpl) state).getValue()) == Orientation.Vertical || i == 0;
                boolean zF = composerImpl2.f(textFieldScrollerPosition);
                Object objL2 = composerImpl2.L();
                if (zF || objL2 == Composer.Companion.a) {
                    // The DispatchFunction with code 21 is bound to the position. A new one is
                    // remembered only when f reports that the position changed or the slot is
                    // empty.
                    objL2 = new app.camera4.DispatchFunction(textFieldScrollerPosition, 21);
                    composerImpl2.h0(objL2);
                }
                ScrollableState scrollableStateB = ScrollableStateKt.b((Function1) objL2, composerImpl2);
                boolean zF2 = composerImpl2.f(scrollableStateB) | composerImpl2.f(textFieldScrollerPosition);
                Object objL3 = composerImpl2.L();
                if (zF2 || objL3 == Composer.Companion.a) {
                    objL3 = new TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1(scrollableStateB, textFieldScrollerPosition);
                    composerImpl2.h0(objL3);
                }
                TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1 wrappedScrollableState = (TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1) objL3;
                // Scrolling is allowed only if the field is enabled and the float read from b is
                // nonzero. With b at 0.0 the modifier is built disabled even for an enabled field.
                Modifier modifiers = ScrollableKt.b(Modifier.Companion.a, wrappedScrollableState, (Orientation) ((SnapshotMutableStateImpl) state).getValue(), this.enabled && ((SnapshotMutableFloatStateImpl) textFieldScrollerPosition.b).i() != 0.0f, z2, null);
                // p(false) closes the group opened by X(-2137546592) before the modifier is
                // returned.
                composerImpl2.p(false);
                return modifiers;
        }
    }
}
