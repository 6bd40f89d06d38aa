/*
 * View click listener for a ChatRoomController. Kind 0 cancels the last toast and clears the
 * selection through the host's activity, which must implement ItemActions; any other kind sends
 * the host's current text.
 */
package app.ui;

import android.view.View;

import app.util2.ToastUtils;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final ChatRoomController host;

    public ClickDispatcher(ChatRoomController hostController, int kindFlag) {
        this.kind = kindFlag;
        this.host = hostController;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ToastUtils.cancelLastToast();
                ((ItemActions) this.host.getActivity()).clearSelection();
                return;
            default:
                this.host.sendCurrentText();
                return;
        }
    }
}
