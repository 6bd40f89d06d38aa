/*
 * Owns the activity and component callbacks that scale a host's cache. It holds the host only
 * weakly, and release tears everything down once.
 */
package app.lifecycle2;

import android.content.Context;

import app.lazy.CacheHost;

import java.lang.ref.WeakReference;

public final class MemoryTrimmer {
  /**
   * release unregisters anything only when this is non-null.
   */
  public Context context;

  public boolean disposed;

  public final ActivityTrimCallbacks callbacks;

  public final ComponentCallbackAdapter componentCallbacks;

  /**
   * Held weakly so that the callbacks can notice a collected host and trigger release.
   */
  public final WeakReference ownerRef;

  public MemoryTrimmer(CacheHost host) {
    this.ownerRef = new WeakReference(host);
    this.callbacks = new ActivityTrimCallbacks(this, host);
    this.componentCallbacks = new ComponentCallbackAdapter(this, 0);
  }

  /**
   * The method is synchronized and the disposed flag is set before detach runs, so repeated or
   * re-entrant calls do nothing.
   */
  public final synchronized void release() {
    if (this.disposed) {
      return;
    }

    this.disposed = true;
    Context context = this.context;
    if (context != null) {
      this.callbacks.detach(context);
      context.unregisterComponentCallbacks(this.componentCallbacks);
    }

    this.ownerRef.clear();
  }
}
