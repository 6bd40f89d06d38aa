/*
 * Creates an unstarted thread for each task, and every thread gets one fixed name.
 */
package playback;

import java.util.concurrent.ThreadFactory;

public final class ReleaseThreadFactory implements ThreadFactory {
  @Override
  public Thread newThread(Runnable r) {
    return new Thread(r, "ExoPlayer:AudioTrackReleaseThread");
  }
}
