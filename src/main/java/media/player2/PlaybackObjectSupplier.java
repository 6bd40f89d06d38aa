/*
 * Guava Supplier whose mode picks what it makes. Mode 0 returns a new DefaultLoadControl on each
 * call, and any other mode returns a new string built from 12 random bytes.
 */
package media.player2;

import android.util.Base64;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

import com.google.common.base.Supplier;

public final class PlaybackObjectSupplier implements Supplier {
    public final int mode;

    public PlaybackObjectSupplier(int mode) {
        this.mode = mode;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (mode) {
            case 0:
                return new DefaultLoadControl();
            default:
                byte[] bytes = new byte[12];
                DefaultPlaybackSessionManager.i.nextBytes(bytes);
                // The bytes come from nextBytes on DefaultPlaybackSessionManager.i. Twelve bytes
                // form four 3-byte groups, so they encode to 16 Base64 characters with no padding.
                return Base64.encodeToString(bytes, 10);
        }
    }
}
