/*
 * Resumes a waiting coroutine with Unit the first time the observed owner reaches onStart.
 */
package app.lifecycle2;

import kotlin.Result;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class StartObserver implements DefaultLifecycleObserver {
   public final CancellableContinuation continuation;

   public StartObserver(CancellableContinuation continuation) {
      this.continuation = continuation;
   }

   /**
    * A second onStart on the same observer would resume the same continuation again, which
    * CancellableContinuation rejects.
    */
   public final void onStart(LifecycleOwner owner) {
      Result.Companion logger = Result.Companion;
      this.continuation.resumeWith(Unit.INSTANCE);
   }
}
