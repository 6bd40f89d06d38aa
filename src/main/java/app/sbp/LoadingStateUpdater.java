/*
 * State reducer that returns a copy of an SbpUiState with one load state set to LOADING and the
 * captured source callback and text stored. Kind 0 and the other kinds put LOADING in different
 * argument positions and pass different masks, so each kind marks a different load.
 */
package app.sbp;

import app.util2.Callback2;

import kotlin.jvm.functions.Function1;

public final class LoadingStateUpdater implements Function1 {
    public final Callback2 source;
    public final String text;
    public final int kind;

    public LoadingStateUpdater(Callback2 source, String text, int kind) {
        this.kind = kind;
        this.source = source;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SbpUiState state = (SbpUiState) obj;
        switch (kind) {
            case 0:
                // Kind 0 puts LOADING one position later than the other kind. Both kinds pass
                // source and text right after the load states.
                return SbpUiState.copy(
                    state, null, 0L, 0L, 0, null, 0L, null, null, null, null, null, false, null, null,
                    null, null, null, null, null, false, false, false, null, null, null, LoadState.LOADING,
                    null, source, text, 0, false, 805306367, 3);
            default:
                return SbpUiState.copy(
                    state, null, 0L, 0L, 0, null, 0L, null, null, null, null, null, false, null, null,
                    null, null, null, null, null, false, false, false, null, null, LoadState.LOADING, null,
                    null, source, text, 0, false, 939524095, 3);
        }
    }
}
