/*
 * Handles a CancellationSignal cancel by dispatching on caseIndex, fixed at construction, which
 * decides how target is cast and what runs. Case 0 works on a TransformedTextFieldState, case 1 on
 * a TextFieldSelectionManager, and every other index completes a Deferred2 with null. Each branch
 * casts target without a check, so the two constructor arguments must agree or onCancel throws
 * ClassCastException.
 */
package app.textfield2;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;

import concurrent.Deferred2;

public final class CancelCallback
        implements CancellationSignal.OnCancelListener {
    public final int caseIndex;
    public final Object target;

    public CancelCallback(final Object target, final int casein) {

        this.caseIndex = casein;
        this.target = target;
    }

    public final void onCancel() {
        switch (this.caseIndex) {
            case 0: {
                // The edit goes through the wrapped TextFieldState's buffer b. Its h field is
                // cleared before the buffer is handed to o, and only then is the change committed
                // via TextFieldState.a, with the same inputTransformation and MergeIfPossible undo
                // behaviour.
                final TransformedTextFieldState transformedState = (TransformedTextFieldState) this.target;
                final TextFieldState textFieldState = transformedState.a;
                final InputTransformation inputTransformation = transformedState.b;
                textFieldState.b.a().b();
                final TextFieldBuffer buffer = textFieldState.b;
                buffer.h = null;
                transformedState.o(buffer);
                TextFieldState.a(textFieldState, inputTransformation, true, TextFieldEditUndoBehavior.MergeIfPossible);
                break;
            }

            case 1: {

                final TextFieldSelectionManager selectionManager = (TextFieldSelectionManager) this.target;

                // A null manager makes the cancel a no-op. d is re-read and null-checked before
                // each of the two calls, and both calls are given TextRange.b.
                if (selectionManager != null) {

                    final LegacyTextFieldState legacyState = selectionManager.d;

                    if (legacyState != null) {
                        legacyState.e(TextRange.b);
                    }

                    final LegacyTextFieldState legacyState2 = selectionManager.d;

                    if (legacyState2 != null) {
                        legacyState2.f(TextRange.b);
                    }
                }
                break;
            }
            default: {
                ((Deferred2) this.target).complete(null);
                break;

            }
        }
    }
}
