/*
 * Reacts to playback problems and state changes of the players kept in a PlayerHolder. On the
 * error callback it reports the error and tries to restart the main player, resetting the holder
 * if that restart throws. On a false flag from the other callback it either drops a main player
 * that holds an error or, when the main player's state is 4, resumes the secondary one.
 */
package app.util2;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerListener implements Player.Listener {
    public final PlayerHolder holder;

    public PlayerListener(PlayerHolder holder) {
        this.holder = holder;
    }

    @Override // androidx.media3.common.Player.Listener
    public void B(PlaybackException error) {
        PlayerHolder holder = this.holder;
        ErrorReporter.reportError(error);
        try {
            Player pVar = holder.player;
            if (pVar != null) {
                // The restart is tried only when g() returns true for the main player.
                if (!pVar.g()) {
                    pVar = null;
                }
                if (pVar != null) {
                    ((BasePlayer) pVar).G();
                    pVar.prepare();
                    pVar.n(true);
                }
            }
        } catch (Throwable th) {
            ErrorReporter.reportError(th);
            // A failed restart is reported and the whole holder is reset.
            holder.reset();
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public void H(boolean playing) {
        if (playing) {
            return;
        }
        PlayerHolder holder = this.holder;
        ExoPlayer main = holder.player;
        if (main == null) {
            return;
        }
        // 4 is the ended playback state
        if (main.r() != 4) {
            ExoPlaybackException error = main.a();
            if (error == null) {
                return;
            }
            ErrorReporter.reportError(error);
            main.release();
            // Clearing the holder's reference makes later calls here return early until a new
            // player is set.
            holder.player = null;
            return;
        }
        try {
            ExoPlayer pVar = holder.secondaryPlayer;
            if (pVar != null) {
                // The secondary player is started only while c() is above zero.
                if (!(((BasePlayer) pVar).c() > 0)) {
                    pVar = null;
                }
                if (pVar != null) {
                    ((BasePlayer) pVar).n(true);
                }
            }
        } catch (Throwable th) {
            ErrorReporter.reportError(th);
        }
    }
}
