/*
 * Scroll change listener that routes, by kind, to one of two controllers held in a single
 * OnLayoutChangeListener field. Kind 0 updates a ScrollShadowController's shadows from the
 * vertical offset and the heights of its scroll view and shadow group. Any other kind updates a
 * ScrollHintController's visibility from the horizontal offset and the widths of its scroll view
 * and content group.
 */
package app.ui;

import android.view.View;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final int kind;
    public final android.view.View.OnLayoutChangeListener listener;

    /**
     * The listener must be the controller type its kind expects, because onScrollChange casts it
     * to that type.
     */
    public ScrollChangeListener(android.view.View.OnLayoutChangeListener scrollHintController, int kind) {
        this.kind = kind;
        this.listener = scrollHintController;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.kind) {
            case 0:
                ScrollShadowController scrollShadowController = (ScrollShadowController) this.listener;
                scrollShadowController.updateShadows(scrollY, scrollShadowController.scrollView.getHeight(), scrollShadowController.shadowGroup.getHeight());
                return;
            default:
                ScrollHintController scrollHintController = (ScrollHintController) this.listener;
                scrollHintController.updateVisibility(scrollX, scrollHintController.scrollView.getWidth(), scrollHintController.contentGroup.getWidth());
        }
    }
}
