/*
 * Collects a flow of character sequences and hands each one to a callback, either parsed as a
 * phone number or as its plain string depending on mode. Both paths return Unit.
 */
package app.textfield;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import app.util2.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextSink implements FlowCollector {
    // 0 (the phone field, TextFieldComposables) passes on the text read as a phone, any other value
    // (the amount fields' setAmount(String)) the plain string.
    public final int mode;
    public final Function1 onEvent;

    public TextSink(int mode, Function1 onEvent) {
        this.mode = mode;
        this.onEvent = onEvent;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    CharSequence sequence = (CharSequence) value;
                    Function1 onEvent = this.onEvent;
                    // Mode 0 tolerates a null callback and then drops the value; the default
                    // branch calls onEvent without this check.
                    if (onEvent != null) {
                        onEvent.invoke(ErrorReporter.parsePhone(sequence.toString(), 0));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    CharSequence sequence = (CharSequence) value;
                    this.onEvent.invoke(sequence.toString());
                    return Unit.INSTANCE;
                }
        }
    }
}
