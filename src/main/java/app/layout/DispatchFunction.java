/*
 * Single-argument function whose behaviour is picked by an integer kind fixed at construction, so
 * one class serves many small callbacks. Each branch casts the argument to the type it expects, so
 * a mismatched argument throws ClassCastException. Branches return a field, a Boolean test or
 * Unit, or throw.
 */
package app.layout;

import androidx.camera.core.UseCase;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.datastore.core.CorruptionException;

import com.google.firebase.sessions.FirebaseSessionsComponent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

import app.model2.NoticeRule;
import app.model2.PhoneNumber;

import app.ui5.Lesson;

import format.NameFormatter;

public final class DispatchFunction implements Function1 {
    public final int kind;

    public DispatchFunction(int i, LazyListMeasureResult result) {
        // Fixes the kind at 22, whose branch simply returns Unit; neither argument is stored.
        this.kind = 22;
    }

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FirebaseSessionsComponent.MainModule.Companion.c((CorruptionException) obj);
            case 1:
                return ((Lesson) obj).lessonId;
            case 2:
                return ((Lesson) obj).getLessonTitle();
            case 3:
                return ((NoticeRule) obj).ruleId;
            case 4:
                ((LayoutNodeDrawScope) ((ContentDrawScope) obj)).a();
                return Unit.INSTANCE;
            case 5:
                return ((MatchResult) obj).getValue();
            case 6:
                return obj;
            case 7:
                // True only for a null argument.
                return Boolean.valueOf(obj == null);
            case 8:
            case 9:
            case 15:
            case 20:
                return Unit.INSTANCE;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                // Kinds 10 to 14 never return; they throw the error built from the argument.
                throw NameFormatter.toError(obj);
            case 16:
                // Iterates the observer list under the SnapshotKt.c lock. The size is read once,
                // and each observer receives the argument in list order.
                synchronized (SnapshotKt.c) {
                    List observers = (List) SnapshotKt.i;
                    int size = observers.size();
                    for (int i = 0; i < size; i++) {
                        ((Function1) observers.get(i)).invoke(obj);
                    }
                }
                return Unit.INSTANCE;
            case 17:
                Function1 observer = SnapshotKt.a;
                return Unit.INSTANCE;
            case 18:
                return ((PhoneNumber) obj).number;
            case 19:
                return ((UseCase) obj).i;
            case 21:
                List list = (List) obj;
                // Expects a list of at least two numbers, which become the LazyListState's two
                // integer arguments; for example, [3, 40] gives LazyListState(3, 40).
                return new LazyListState(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            case 22:
                return Unit.INSTANCE;
            case 23:
            case 24:
                // Kinds 23 and 24 test for '-', 25 tests for 'T' in either case, and 26 and 27
                // test for ':'.
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 25:
                char charValue = ((Character) obj).charValue();
                return Boolean.valueOf(charValue == 'T' || charValue == 't');
            case 26:
            case 27:
                return Boolean.valueOf(((Character) obj).charValue() == ':');
            case 28:
                char charValue2 = ((Character) obj).charValue();
                // ':' directly follows '9' in character order, so this is true exactly for '0'
                // through '9'.
                return Boolean.valueOf('0' <= charValue2 && charValue2 < ':');
            // Any kind not listed above, including 29 and up or negative values, lands here and
            // needs a FocusProperties argument.
            default:
                ((FocusProperties) obj).a();
                return Unit.INSTANCE;
        }
    }
}
