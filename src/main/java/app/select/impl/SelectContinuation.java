/*
 * Continuation that carries a SelectOperation's suspended select call: when resumed it keeps the
 * value in result, sets the sign bit of flags and calls owner.select with itself again.
 */
package app.select.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SelectContinuation extends ContinuationImpl {
   public final SelectOperation owner;
   public Object result;
   public int flags;

   public SelectContinuation(SelectOperation owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.owner.select(this);
   }
}
