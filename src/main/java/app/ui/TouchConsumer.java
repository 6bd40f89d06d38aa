/*
 * Touch listener that consumes every touch event: both branches return true, so the view's own
 * onTouchEvent, and any click handling that depends on it, never receives the events.
 */
package app.ui;

import activities.BankCardActivity;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    public final int kind;

    public TouchConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                byte[][] signatures = BankCardActivity.knownCertSignatures;
                return true;
            default:
                return true;
        }
    }
}
