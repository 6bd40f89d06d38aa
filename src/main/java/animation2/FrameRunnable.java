/*
 * Adapts a Runnable to a Choreographer frame callback: doFrame ignores the frame time and runs the
 * runnable.
 */
package animation2;

import android.view.Choreographer;

public final class FrameRunnable implements android.view.Choreographer.FrameCallback {
   public final int kind;
   public final java.lang.Runnable runnable;

   public FrameRunnable(Runnable runnable, int kind) {
      this.kind = kind;
      this.runnable = runnable;
   }

   @Override
   public final void doFrame(long frameTimeNanos) {
      // Both branches run the runnable, so kind does not change the behavior.
      switch (this.kind) {
         case 0:
            this.runnable.run();
            return;
         default:
            this.runnable.run();
      }
   }
}
