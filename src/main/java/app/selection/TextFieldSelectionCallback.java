/*
 * Three callbacks over one text field selection manager, picked by type. Type 0 takes layout
 * coordinates and builds a rectangle around the current selection in root coordinates. It passes
 * that rectangle, with the state's coordinates and the given ones, to the toolbar handler, and
 * yields null when the state or its coordinates are missing. Type 1 returns a dispose handle bound
 * to the manager. Any other type calls s on the manager and returns Unit.
 */
package app.selection;

import androidx.compose.foundation.text.CoreTextFieldKt$CoreTextField$lambda$21$0$$inlined$onDispose$1;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerModifierKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.OffsetMapping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldSelectionCallback implements Function1 {
    public final int type;
    public final TextFieldSelectionManager manager;

    public TextFieldSelectionCallback(TextFieldSelectionManager textFieldSelectionManager, int i) {
        this.type = i;
        this.manager = textFieldSelectionManager;
    }

    @Override
    public final Object invoke(Object obj) {
        Rect rectC;
        TextLayoutResultProxy textLayoutResultProxyD;
        TextLayoutResultProxy textLayoutResultProxyD2;
        LayoutCoordinates layoutCoordinatesC;
        LayoutCoordinates layoutCoordinatesC2;
        LayoutCoordinates layoutCoordinatesC3;
        int i = this.type;
        final TextFieldSelectionManager textFieldSelectionManager2 = this.manager;
        switch (i) {
            case 0:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) obj;
                LegacyTextFieldState legacyTextFieldState = textFieldSelectionManager2.d;
                // Without a state, or when its p flag is set, the rectangle falls back to Rect.e
                // instead of being measured.
                if (legacyTextFieldState != null && !legacyTextFieldState.p) {
                    OffsetMapping offsetMapping = textFieldSelectionManager2.b;
                    long j = textFieldSelectionManager2.o().b;
                    int i2 = TextRange.c;
                    // The selection range packs its start in the high 32 bits and its end in the
                    // low 32. Both are mapped through the manager's b before being used as layout
                    // offsets.
                    int iB = offsetMapping.b((int) (j >> 32));
                    int iB2 = textFieldSelectionManager2.b.b((int) (textFieldSelectionManager2.o().b & 4294967295L));
                    LegacyTextFieldState legacyTextFieldState2 = textFieldSelectionManager2.d;
                    long j2 = 0;
                    // jJ and j2 are the results of J on m(true) and m(false). Either stays 0 when
                    // the state has no coordinates, which decodes to the point 0,0.
                    long jJ = (legacyTextFieldState2 == null || (layoutCoordinatesC = legacyTextFieldState2.c()) == null) ? 0L : layoutCoordinatesC.J(textFieldSelectionManager2.m(true));
                    LegacyTextFieldState legacyTextFieldState3 = textFieldSelectionManager2.d;
                    if (legacyTextFieldState3 != null && (layoutCoordinatesC3 = legacyTextFieldState3.c()) != null) {
                        j2 = layoutCoordinatesC3.J(textFieldSelectionManager2.m(false));
                    }
                    LegacyTextFieldState legacyTextFieldState4 = textFieldSelectionManager2.d;
                    float fIntBitsToFloat = 0.0f;
                    float fIntBitsToFloat2;
                    // top of the line at the selection start, in root coordinates
                    if (legacyTextFieldState4 != null && (layoutCoordinatesC2 = legacyTextFieldState4.c()) != null) {
                        textLayoutResultProxyD = legacyTextFieldState.d();
                        float fB = textLayoutResultProxyD != null ? textLayoutResultProxyD.a.c(iB).b : 0.0f;
                        int iFloatToRawIntBits = Float.floatToRawIntBits(0.0f);
                        // The point (0, line top) is packed as two float bit patterns and passed
                        // through J, and only the low 32 bits, the y value, are kept. With no
                        // layout result the line top is 0.
                        fIntBitsToFloat2 = Float.intBitsToFloat((int) (layoutCoordinatesC2.J(((long) iFloatToRawIntBits << 32) | (Float.floatToRawIntBits(fB) & 4294967295L)) & 4294967295L));
                    } else {
                        fIntBitsToFloat2 = 0.0f;
                    }
                    LegacyTextFieldState legacyTextFieldState5 = textFieldSelectionManager2.d;
                    // top of the line at the selection end, in root coordinates
                    if (legacyTextFieldState5 != null && (layoutCoordinatesC3 = legacyTextFieldState5.c()) != null) {
                        textLayoutResultProxyD2 = legacyTextFieldState.d();
                        float fB2 = textLayoutResultProxyD2 != null ? textLayoutResultProxyD2.a.c(iB2).b : 0.0f;
                        int iFloatToRawIntBits2 = Float.floatToRawIntBits(0.0f);
                        fIntBitsToFloat = Float.intBitsToFloat((int) (layoutCoordinatesC3.J(((long) iFloatToRawIntBits2 << 32) | (Float.floatToRawIntBits(fB2) & 4294967295L)) & 4294967295L));
                    }
                    // The left and right edges are the smaller and larger x values of jJ and j2,
                    // so it does not matter which end of the selection comes first.
                    float fMin = Math.min(Float.intBitsToFloat((int) (jJ >> 32)), Float.intBitsToFloat((int) (j2 >> 32)));
                    float fMax = Math.max(Float.intBitsToFloat((int) (jJ >> 32)), Float.intBitsToFloat((int) (j2 >> 32)));
                    float fMin2 = Math.min(fIntBitsToFloat2, fIntBitsToFloat);
                    // The bottom is the larger of the two y values plus 25 times the density. With
                    // y values 100 and 140 at density 2, the bottom is 140 + 50 = 190.
                    float fMax2 = Math.max(Float.intBitsToFloat((int) (jJ & 4294967295L)), Float.intBitsToFloat((int) (j2 & 4294967295L))) + (legacyTextFieldState.a.g.getDensity() * 25);
                    rectC = new Rect(fMin, fMin2, fMax, fMax2);
                } else {
                    rectC = Rect.e;
                }
                LegacyTextFieldState legacyTextFieldState6 = textFieldSelectionManager2.d;
                // The coordinates are fetched again here, so even the Rect.e fallback is returned
                // only when they exist. Otherwise the callback returns null.
                if (legacyTextFieldState6 == null || (layoutCoordinatesC = legacyTextFieldState6.c()) == null) {
                    return null;
                }
                return TextContextMenuToolbarHandlerModifierKt.b(rectC, layoutCoordinatesC, layoutCoordinates);
            case 1:
                // Each call creates a new dispose handle for the same manager.
                return new CoreTextFieldKt$CoreTextField$lambda$21$0$$inlined$onDispose$1(textFieldSelectionManager2);
            default:
                // s is called for its effect only, and the argument is not read.
                textFieldSelectionManager2.s();
                return Unit.INSTANCE;
        }
    }
}
