/*
 * Removes the window-insets listener from the holder's view by passing null to ViewCompat when the
 * Compose disposable effect is disposed.
 */
package app.util2;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.ViewCompat;

public final class DelegateResetEffect implements DisposableEffectResult {
    public final WindowInsetsHolder2 holder;

    @Override
    public final void dispose() {
        ViewCompat.setOnApplyWindowInsetsListener(holder.view, null);
    }

    public DelegateResetEffect(WindowInsetsHolder2 holder) {
        this.holder = holder;
    }
}
