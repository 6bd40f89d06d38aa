/*
 * Declares a final class implementing ExoMediaDrm.Provider with an empty body.
 */
package drm;

import androidx.media3.exoplayer.drm.ExoMediaDrm;

public final class DrmProvider implements ExoMediaDrm.Provider {}
