package app.deleteaccount;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.profile.ProfileFormComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of ProfileFormComponents.SaveButton: repeats the call with the captured arguments.
 */
public final class DeleteAccountComposableLambda implements Function2 {
    public final String text;
    public final boolean inProgress;
    public final Function0 onClick;
    public final int changed;

    public DeleteAccountComposableLambda(String text, boolean inProgress, Function0 onClick, int changed) {
        this.text = text;
        this.inProgress = inProgress;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ProfileFormComponents.SaveButton(text, inProgress, onClick, (Composer) composer,
                RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }
}
