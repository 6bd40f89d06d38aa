/*
 * One-argument lambda bound to a MutableState, where kind chooses how the argument updates or uses
 * that state. It can store layout coordinates or a size taken from them, store chosen text or a
 * list, or feed a Float or Offset to a Function1 held in the state. Each branch casts the argument
 * without checking, so kind must match what the caller passes.
 */
package animators;

import androidx.compose.foundation.text.TextFieldPressGestureFilterKt$tapPressTextFieldModifier$lambda$0$1$0$$inlined$onDispose$1;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.unit.IntSize;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateSetterLambda implements Function1 {
    // Selects which lambda body invoke runs against the captured state.
    public final int kind;
    public final MutableState state;

    public StateSetterLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.state.setValue((LayoutCoordinates) obj);
                return Unit.INSTANCE;
            case 1:
                // The value returned by e() on the coordinates is wrapped in IntSize and replaces
                // the previously stored size.
                IntSize size = new IntSize(((LayoutCoordinates) obj).e());
                this.state.setValue(size);
                return Unit.INSTANCE;
            case 2:
                Float f = (Float) obj;
                // getClass throws on null; the stored function's result must be a Number and is
                // converted to Float, so an Integer 3 comes back as 3.0f.
                f.getClass();
                return Float.valueOf(((Number) ((Function1) this.state.getValue()).invoke(f)).floatValue());
            case 3:
                TextAnnotatedStringNode.TextSubstitutionValue textSubstitutionValue = (TextAnnotatedStringNode.TextSubstitutionValue) obj;
                // When flag c_3 is set, field b is stored; otherwise field a is stored.
                AnnotatedString annotatedString = textSubstitutionValue.c_3 ? textSubstitutionValue.b : textSubstitutionValue.a;
                this.state.setValue(annotatedString);
                return Unit.INSTANCE;
            case 4:
                List list = (List) obj;
                MutableState mutableState = this.state;
                // A null state is tolerated: the list is not stored anywhere and Unit is returned.
                if (mutableState != null) {
                    mutableState.setValue(list);
                }
                return Unit.INSTANCE;
            case 5:
                // Returns a new object built around the state on every call, without reading or
                // changing the state.
                return new TextFieldPressGestureFilterKt$tapPressTextFieldModifier$lambda$0$1$0$$inlined$onDispose$1(this.state);
            case 6:
                ((Function1) this.state.getValue()).invoke((Offset) obj);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue((LayoutCoordinates) obj);
                return Unit.INSTANCE;
            // Kind 0, kind 7 and any kind outside 1 to 6 all store the coordinates unchanged.
            default:
                this.state.setValue((LayoutCoordinates) obj);
                return Unit.INSTANCE;
        }
    }
}
