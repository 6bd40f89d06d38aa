package app.ui;

import activities.MyStatsActivity;

import android.text.style.RelativeSizeSpan;
import android.view.View;

/**
 * Kind 0 needs a ScrollShadowController and uses vertical scroll with heights. Other kinds need a
 * ScrollHintController and use horizontal scroll with widths. A listener that doesn't match its
 * kind throws ClassCastException.
 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final int kind;
    public final android.view.View.OnLayoutChangeListener listener;

    public ScrollChangeListener(android.view.View.OnLayoutChangeListener scrollHintController, int i) {
        this.kind = i;
        this.listener = scrollHintController;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        switch (this.kind) {
            case 0:
                ScrollShadowController scrollShadowController = (ScrollShadowController) this.listener;
                RelativeSizeSpan relativeSizeSpan = MyStatsActivity.sizeSpan;
                scrollShadowController.updateShadows(i2, scrollShadowController.scrollView.getHeight(), scrollShadowController.shadowGroup.getHeight());
                return;
            default:
                ScrollHintController scrollHintController = (ScrollHintController) this.listener;
                RelativeSizeSpan relativeSizeSpan2 = MyStatsActivity.sizeSpan;
                scrollHintController.updateVisibility(i, scrollHintController.scrollView.getWidth(), scrollHintController.contentGroup.getWidth());
        }
    }
}
