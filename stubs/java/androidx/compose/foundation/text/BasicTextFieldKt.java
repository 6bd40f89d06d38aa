package androidx.compose.foundation.text;

import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.Emit;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for Compose's BasicTextFieldKt (foundation): b BasicTextField(TextFieldState, ...,
 * decorator), c BasicTextField(TextFieldValue, onValueChange, ..., decorationBox). Each is a node
 * whose {@link LayoutNode#textInput} takes typing (when enabled and not read-only): into the state
 * through the input transformation, or as a new value handed to onValueChange. The decoration
 * composes the inner field, a node showing the text. {@code b} (the field) is an int constant
 * callers only pass on.
 */
public final class BasicTextFieldKt {
    public static final int b = 0;

    private BasicTextFieldKt() {
    }

    public static void b(TextFieldState state, Modifier modifier, boolean enabled, InputTransformation inputTransformation,
            TextStyle textStyle, Object keyboardOptions, Object onKeyboardAction, Object lineLimits,
            Object interactionSource, Object cursorBrush, Object outputTransformation, TextFieldDecorator decorator,
            Object scrollState, Composer composer, int changed, int changed1, int defaults) {
        boolean editable = (defaults & 4) != 0 || enabled;
        ComposerImpl c = ((ComposerImpl) composer).Y(945255183);
        LayoutNode node = Emit.start(c, modifier == null ? Modifier.Companion.a : modifier);
        node.textInput = new LayoutNode.TextInput() {
            @Override
            public CharSequence text() {
                return state.getText();
            }

            @Override
            public void type(String text) {
                if (editable) {
                    state.edit(text, inputTransformation);
                }
            }
        };
        ComposableLambdaImpl inner = new ComposableLambdaImpl(-1, (kotlin.jvm.functions.Function2) (cc, ch) -> {
            Emit.leaf((ComposerImpl) cc, Modifier.Companion.a, state.getText().toString());
            return Unit.INSTANCE;
        }, true);
        if (decorator != null) {
            decorator.a(inner, c, 0);
        } else {
            inner.invoke(c, 0);
        }
        Emit.end(c);
        c.r();
    }

    public static void c(TextFieldValue value, Function1 onValueChange, Modifier modifier, boolean readOnly,
            TextStyle textStyle, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines,
            int minLines, Object visualTransformation, Object onTextLayout, Object cursorBrush, Function3 decorationBox,
            Composer composer, int changed) {
        ComposerImpl c = ((ComposerImpl) composer).Y(-454732590);
        LayoutNode node = Emit.start(c, modifier == null ? Modifier.Companion.a : modifier);
        node.textInput = new LayoutNode.TextInput() {
            @Override
            public CharSequence text() {
                return value.a.b;
            }

            @Override
            public void type(String text) {
                if (!readOnly) {
                    onValueChange.invoke(new TextFieldValue(new AnnotatedString(text),
                            TextRangeKt.a(text.length(), text.length())));
                }
            }
        };
        ComposableLambdaImpl inner = new ComposableLambdaImpl(-1, (kotlin.jvm.functions.Function2) (cc, ch) -> {
            Emit.leaf((ComposerImpl) cc, Modifier.Companion.a, value.a.b);
            return Unit.INSTANCE;
        }, true);
        if (decorationBox != null) {
            decorationBox.invoke(inner, c, 0);
        } else {
            inner.invoke(c, 0);
        }
        Emit.end(c);
        c.r();
    }
}
