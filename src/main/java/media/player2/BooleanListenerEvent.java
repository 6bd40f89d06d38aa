/*
 * ListenerSet event that delivers one captured boolean to the Player.Listener it is invoked with,
 * by calling e(value) on it.
 */
package media.player2;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class BooleanListenerEvent implements ListenerSet.Event {
    public final boolean value;

    public BooleanListenerEvent(boolean value) {
        this.value = value;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        boolean value = this.value;
        ((Player.Listener) obj).e(value);
    }
}
