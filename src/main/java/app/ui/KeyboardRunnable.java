package app.ui;

import android.view.View;
import android.widget.EditText;

/**
 * The second try at bringing up the soft keyboard for the address search field, posted 333 ms after the
 * first (kind 1): skipped while the screen is paused; the throttle stamp is cleared so this try is not
 * blocked by the first.
 */
public final class KeyboardRunnable implements Runnable {
    public final View root;
    public final AddressInputPresenter presenter;
    public final EditText input;
    public final int kind;

    public KeyboardRunnable(View root, AddressInputPresenter presenter, EditText input, int kind) {
        this.root = root;
        this.presenter = presenter;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public void run() {
        AddressInputPresenter owner = this.presenter;
        if (!owner.getActivity().paused) {
            owner.setLastKeyboardTime(0L);
            owner.showKeyboard(this.input);
        }
    }
}
