/*
 * Player listener that owns up to two ExoPlayer instances, primary and secondary, and reacts to
 * playback failures. When the primary stops playing and a() reports an error, H reports it and
 * releases both players. It then clears the driver's current value, resets LocationUtils.pollCount
 * and counts the error in App.playerErrorCount. B reports a player error, then re-prepares the
 * primary and resumes it; if those calls throw, the subclass's resetState runs. H casts this to
 * FailureCounter, so the concrete subclass must be that type.
 */
package app.util2;

import kotlin.Result;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

import app.App;

public abstract class PlaybackController implements Player.Listener {
  public static final StringBuilder logBuilder = new StringBuilder();
  public ExoPlayer primaryPlayer;
  public static app.model2.TagFilter[] renderers;
  public ExoPlayer secondaryPlayer;
  public final PlayerListener eventListener = new PlayerListener(this);

  /**
   * Maps 1 to 13, 3 to 1, 4 to 4, 5 to 5, and every other value, including 2, to 6.
   */
  public static int mapState(int state) {
    if (state != 1) {
      if (state != 3) {
        if (state != 4) {
          if (state != 5) {
            return 6;
          }
          return 5;
        }
        return 4;
      } else {
        return 1;
      }
    } else {
      return 13;
    }
  }

  @Override
  public final void H(boolean isPlaying) {
    if (isPlaying) {
      return;
    }
    ExoPlayer player = this.primaryPlayer;
    if (player == null) {
      return;
    }
    // A non-null error from a() takes the teardown path; otherwise only state 4 from r() with a
    // positive c() leads to the h() call.
    ExoPlaybackException error = player.a();
    if (error != null) {
      ErrorReporter.report(error);
      // A failing release is swallowed, and the primary reference is cleared either way.
      try {
        Result.Companion logger = Result.Companion;
        player.release();
      } catch (Throwable throwable) {
        Result.Companion logger = Result.Companion;
      }

      this.primaryPlayer = null;
      // Throws ClassCastException unless the concrete subclass is a FailureCounter.
      app.assetcache.FailureCounter provider = (app.assetcache.FailureCounter) this;
      // primaryPlayer is already null here, so this call releases only the secondary player.
      provider.releasePlayers();
      provider.driver.current = null;
      app.assetcache.LocationUtils.pollCount = 0;
      App.playerErrorCount++;
    } else if (player.r() == 4) {
      BasePlayer basePlayer = (BasePlayer) player;
      if (basePlayer.c() > 0) {
        basePlayer.h();
      }
    }
  }

  @Override
  public final void B(PlaybackException error) {
    ErrorReporter.report(error);
    try {
      Player player = this.primaryPlayer;
      if (player != null) {
        // If g() returns false, the player is left untouched and the method returns without
        // recovery.
        if (!player.g()) {
          player = null;
        }
        if (player != null) {
          ((BasePlayer) player).G();
          player.prepare();
          player.n(true);
          return;
        }
      }
    } catch (Throwable th) {
      // resetState runs only when one of the recovery calls throws.
      ErrorReporter.report(th);
      resetState();
    }
  }

  /**
   * Each release is tried twice; if the second try also fails, it is reported, and the field is
   * cleared in every case.
   */
  public final void releasePlayers() {
    ExoPlayer primary = this.primaryPlayer;
    if (primary != null) {
      try {
        primary.release();
      } catch (Throwable th) {
        try {
          primary.release();
        } catch (Throwable th2) {
          ErrorReporter.report(th2);
        }
      }
      this.primaryPlayer = null;
    }
    ExoPlayer secondary = this.secondaryPlayer;
    if (secondary != null) {
      try {
        secondary.release();
      } catch (Throwable th3) {
        try {
          secondary.release();
        } catch (Throwable th4) {
          ErrorReporter.report(th4);
        }
      }
      this.secondaryPlayer = null;
    }
  }

  public static void setAudioUsage(ExoPlayer player, int usage) {
    AudioAttributes.Builder builder = new AudioAttributes.Builder();
    // The first two assignments are overwritten, so the attributes end up with a = 2 and b =
    // usage; audio focus handling is on only for usage 1 or 14.
    builder.a = 0;
    builder.b = 1;
    builder.b = usage;
    builder.a = 2;
    boolean handleAudioFocus = usage == 1 || usage == 14;
    player.setAudioAttributes(new AudioAttributes(builder.a, builder.b), handleAudioFocus);
  }

  public abstract void resetState();
}
