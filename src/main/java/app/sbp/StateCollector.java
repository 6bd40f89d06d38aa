/*
 * Flow collector that turns each emitted value into a state update on SbpViewModel, with the
 * conversion chosen by kind. Kind 0 applies StateReducer entry 7 for each Locale emitted. Kind 1
 * may rewrite the modified phone field before applying entry 12. Any other kind wraps a Boolean in
 * a FlagReducer.
 */
package app.sbp;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import app.tasks.ResultPair;
import app.textfield.TextFieldComposables;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import java.util.Locale;

import kotlin.Unit;

public final class StateCollector implements FlowCollector {

  public final int kind;
  public final SbpViewModel eventSink;

  public StateCollector(SbpViewModel eventSink, int kind) {
    this.kind = kind;
    this.eventSink = eventSink;
  }

  @Override
  public final Object emit(Object value, Continuation d) {
    switch (this.kind) {
      case 0: {
        // Only the emission itself matters; the cast rejects anything that is not a Locale.
        Locale locale = (Locale) value;
        StateReducer stateReducer = StateReducer.values()[7];
        this.eventSink.updateState(stateReducer);
        return Unit.INSTANCE;
      }
      case 1: {
        ResultPair t = (ResultPair) value;
        Object value1 = t.value;
        SbpViewModel eventSink = this.eventSink;
        // The text field is touched only when the result value is non-null and notifyOnChange is
        // set, while entry 12 is applied in every case.
        if (value1 != null && t.config.notifyOnChange) {
          TextFieldState textFieldState = ((SbpUiState) eventSink.uiState.getValue()).modifiedPhoneNumber;
          TextFieldBuffer buffer = textFieldState.f();
          // f, replaceContent and b run in that order, and e(false) sits in finally so it runs
          // even when replaceContent or b throws.
          try {
            TextFieldComposables.replaceContent(buffer);
            textFieldState.b(buffer);
          } finally {
            textFieldState.e(false);
          }
        }
        eventSink.updateState(StateReducer.values()[12]);
        return Unit.INSTANCE;
      }
      default: {
        // A null emission throws NullPointerException when it is unboxed.
        boolean value2 = (Boolean) value;
        FlagReducer event = new FlagReducer(1, value2);
        this.eventSink.updateState(event);
        return Unit.INSTANCE;
      }
    }
  }

}
