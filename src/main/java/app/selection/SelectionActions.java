/*
 * Groups three no-argument actions on one text field selection manager, picked by type. Type 0
 * returns the negation of the manager's A flag. Type 1 builds a value whose selection covers the
 * whole text and pushes it through the manager. Any other type runs the manager's optional f
 * callback.
 */
package app.selection;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionActions implements Function0 {
    public final int type;
    public final TextFieldSelectionManager manager;

    public SelectionActions(TextFieldSelectionManager textFieldSelectionManager, int i) {
        this.type = i;
        this.manager = textFieldSelectionManager;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return Boolean.valueOf(!this.manager.A);
            case 1:
                TextFieldSelectionManager textFieldSelectionManager = this.manager;
                // TextRangeKt.a(0, length) spans the full text. For a five-character string the
                // range is 0 to 5.
                TextFieldValue textFieldValueE = TextFieldSelectionManager.e(textFieldSelectionManager.o().a, TextRangeKt.a(0, textFieldSelectionManager.o().a.b.length()));
                textFieldSelectionManager.c.invoke(textFieldValueE);
                long j = textFieldValueE.b;
                // The selection long j is stored in v and copied into t before h(true). This keeps
                // both fields in line with the value just sent to c.
                textFieldSelectionManager.v = new TextRange(j);
                textFieldSelectionManager.t = TextFieldValue.a(textFieldSelectionManager.t, null, j, 5);
                textFieldSelectionManager.h(true);
                return Unit.INSTANCE;
            default:
                Function0 function0 = this.manager.f;
                // f may be null. In that case nothing runs and Unit is still returned.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
