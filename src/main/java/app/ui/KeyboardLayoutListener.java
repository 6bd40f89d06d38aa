/*
 * Watches layout passes of a content view, folds them into one posted run, and on that run records
 * height changes and, when the conditions hold, scrolls the chat room to the bottom.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import activities.BaseActivity;
import app.util2.MainThread;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, Runnable {
    public final View contentView;
    public int lastHeight;
    public final ChatRoomController owner;
    public final ChatRoomController ownerTwo;

    public KeyboardLayoutListener(ChatRoomController chatRoomController, ChatRoomController chatRoomController2, View view) {
        this.owner = chatRoomController;
        this.ownerTwo = chatRoomController2;
        this.contentView = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Removes an earlier post of this runnable before posting it again, so a burst of layout
        // passes leads to one run rather than many.
        MainThread.cancel(this);
        MainThread.post2(this);
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.contentView;
        int height = view.getHeight();
        ChatRoomController chatRoomController = this.owner;
        BaseActivity baseActivity = chatRoomController.getActivity();
        // lastHeight starts at 0, so the first run with a nonzero height counts as a change:
        // heights 0 then 1200 record 1200 and mark the controller visible.
        if (this.lastHeight - height != 0) {
            this.lastHeight = height;
            // Once the activity is finishing, the listener detaches itself and returns without
            // scrolling.
            if (baseActivity.isFinishing()) {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            }
            chatRoomController.visible = true;
        }
        // Scrolls even when the height is unchanged, but only while not paused, with a room open
        // and a scroll to the bottom pending.
        if (baseActivity.paused || this.ownerTwo.getCurrentRoom() == null || !chatRoomController.getScrollPending()) {
            return;
        }
        this.ownerTwo.scrollToBottom();
    }
}
