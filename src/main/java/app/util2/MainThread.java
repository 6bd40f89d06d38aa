/*
 * Posts and cancels Runnables on a Handler bound to the main looper, created lazily and kept in
 * the static mainHandler. getMainHandler first reads the cache without locking. On a miss it
 * rechecks under the static lock instance, then creates and stores a new handler. cancel reads the
 * field directly and never creates a handler.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import overlay.DrawableItem;

public final class MainThread {
  public static Handler mainHandler;
  public static final MainThread lock;
  public static MainThread instance;
  /** A spare instance the price wheel's bound search takes and puts back. */
  public static MainThread pool;
  public final int kind;

  private final void consume(DrawableItem drawableItem) {
  }

  public static final void post2(final Runnable runnable) {
    getMainHandler().post(runnable);
  }

  public static final void postDelayed2(long delayMillis, final Runnable runnable) {
    getMainHandler().postDelayed(runnable, delayMillis);
  }

  /**
   * Before the first post, mainHandler is null and this does nothing.
   */
  public static final void cancel(final Runnable runnable) {
    Handler handler = mainHandler;
    if (handler != null) {
      handler.removeCallbacks(runnable);
    }
  }

  static {
    // lock is built with kind 0 and here serves only as a monitor.
    lock = new MainThread(0);
  }

  // Returns the cached main-looper handler, creating it if missing or bound to another looper
  public static final Handler getMainHandler() {
    Looper mainLooper = Looper.getMainLooper();
    Handler cached = mainHandler;
    if (cached != null) {
      // A handler cached for a different looper is treated as a miss.
      Handler handler = cached.getLooper() == mainLooper ? cached : null;
      if (handler != null) {
        return handler;
      }
    }
    synchronized (lock) {
      boolean reusable = false;

      Handler prev;
      label38:
      {
        label32:
        {
          // Re-read under the lock, because another thread may have stored a handler since the
          // first read.
          prev = mainHandler;
          if (prev != null) {
            if (prev.getLooper() == mainLooper) {
              reusable = true;
            }

            if (reusable) {
              break label32;
            }
          }

          prev = new Handler(mainLooper);
          mainHandler = prev;
          break label38;
        }

      }

      return prev;
    }
  }

  public MainThread(int kind) {
    this.kind = kind;
  }
}
