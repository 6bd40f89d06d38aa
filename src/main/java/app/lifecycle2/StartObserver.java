package app.lifecycle2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import core.Logger2;
import core.LoggerHolder;
import task.CancellableContinuation;

public final class StartObserver implements DefaultLifecycleObserver {
   public final CancellableContinuation continuation;

   public StartObserver(CancellableContinuation continuation) {
      this.continuation = continuation;
   }

   public final void onStart(LifecycleOwner owner) {
      Logger2 logger = LoggerHolder.logger;
      // onStart fires when the owner moves to STARTED. The waiting continuation then resumes with
      // Unit.
      this.continuation.resumeWith(Unit.INSTANCE);
   }
}
