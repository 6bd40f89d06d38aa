/*
 * Continuation state for the suspending LocationCollector.collectLocation call. On resume it
 * stores the result, flags the label, and calls collectLocation again with itself, so that method
 * can continue from where it suspended.
 */
package app.sound;

import app.connection.Disposable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LocationContinuation extends ContinuationImpl {
   public final LocationCollector collector;
   public Disposable disposable;
   public int label;
   public Object result;

   public LocationContinuation(LocationCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call.
      this.label |= Integer.MIN_VALUE;
      return this.collector.collectLocation(null, this);
   }
}
