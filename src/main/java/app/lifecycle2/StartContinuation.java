package app.lifecycle2;

import androidx.lifecycle.Lifecycle;

import coroutine.Continuation2;
import response.ResponseHolder;

public final class StartContinuation extends Continuation2 {
   public Lifecycle lifecycle;
   public ResponseHolder scope;
   public Object result;
   public int label;

   public StartContinuation(app.map.util.Continuation2 completion) {
      super(completion);
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before this object re-enters awaitStarted. The other bits are
      // kept.
      this.label |= Integer.MIN_VALUE;
      return LifecycleWaiter.awaitStarted(null, this);
   }
}
