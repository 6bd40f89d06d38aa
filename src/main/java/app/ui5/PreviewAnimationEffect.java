package app.ui5;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The lesson pager's effect, run again for each page shown and each new lesson (previewTrigger, set
 * by LaunchUpdateAction): the trigger is put back and the next button turns on.
 */
public final class PreviewAnimationEffect implements Function2 {
    public final int page;
    public final PagerState pagerState;
    public final MutableState nextEnabled;
    public final MutableState previewTrigger;

    public PreviewAnimationEffect(int page, PagerState pagerState, MutableState nextEnabled,
            MutableState previewTrigger, Continuation continuation) {
        this.page = page;
        this.pagerState = pagerState;
        this.nextEnabled = nextEnabled;
        this.previewTrigger = previewTrigger;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        if ((Boolean) previewTrigger.getValue()) {
            previewTrigger.setValue(Boolean.FALSE);
        }
        if (!(Boolean) nextEnabled.getValue()) {
            nextEnabled.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
