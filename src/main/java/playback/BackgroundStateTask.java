/*
 * Runnable that stores value in the handler's d and calls c.a(old, new) when the two differ. Kind
 * 0 applies the value at once, but only if f is already zero. Every other kind decrements f first.
 */
package playback;

import androidx.media3.common.util.BackgroundThreadStateHandler;

/** Task that applies a new state to a {@link BackgroundThreadStateHandler}. */
public final class BackgroundStateTask implements Runnable {
  public final BackgroundThreadStateHandler stateHandler;
  public final Object value;
  public final int kind;

  public BackgroundStateTask(BackgroundThreadStateHandler stateHandler, Object value, int kind) {
    this.kind = kind;
    this.stateHandler = stateHandler; this.value = value;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0 -> {
        var handler = this.stateHandler;
        if (handler.f == 0) {
          Object oldValue = handler.d;
          Object newValue = this.value;
          handler.d = newValue;
          // oldValue must be non-null here; when the values are equal, c.a is skipped.
          if (!oldValue.equals(newValue)) {
            handler.c.a(oldValue, newValue);
          }
        }
      }
      default -> {
        // Counts down the pending operations before applying the state.
        var handler = this.stateHandler;
        // Example: with f at 2, the first such task leaves f at 1 and changes nothing; the second
        // brings f to 0 and applies its value.
        if (--handler.f == 0) {
          Object oldValue = handler.d;
          Object newValue = this.value;
          handler.d = newValue;
          if (!oldValue.equals(newValue)) {
            handler.c.a(oldValue, newValue);
          }
        }
      }
    }
  }
}
