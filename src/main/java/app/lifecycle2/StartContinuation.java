/*
 * Holds continuation state for LifecycleWaiter.awaitStarted. Resuming it stores the result and
 * sets the sign bit of label. It then calls awaitStarted again with itself, so the suspended call
 * picks up where it stopped.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class StartContinuation extends ContinuationImpl {
   public Lifecycle lifecycle;
   public ObjectRef scope;
   public Object result;
   public int label;

   public StartContinuation(kotlin.coroutines.Continuation completion) {
      super(completion);
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return LifecycleWaiter.awaitStarted(null, this);
   }
}
