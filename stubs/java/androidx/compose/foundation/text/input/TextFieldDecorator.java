package androidx.compose.foundation.text.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Stand-in for Compose's TextFieldDecorator (foundation); {@code a} is Decoration: it lays out the
 * decoration around the inner text field, which it must compose once.
 */
public interface TextFieldDecorator {
    void a(ComposableLambdaImpl innerTextField, Composer composer, int changed);
}
