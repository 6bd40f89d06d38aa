/*
 * Wraps an inner object, forwarding its other methods to it unchanged and handling only getContext
 * and resumeWith itself. resumeWith passes a success through inner.l and a failure through
 * inner.k, handing any non-null outcome to inner.r. It then resumes the outer object with Unit in
 * the same way. If any of those steps throws, the dispatcher's beginFailure and endFailure run,
 * and finally the handle receives O(null) when K() reports true.
 */
package app.text2;

import app.config2.Dispatcher;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class DelegatingContinuation implements yf.Byte {
   public final yf.Byte delegate;
   public final yf.case_ outer;
   public final yf.Byte inner;
   public final hg.Do handle;
   /**
    * Built once in the constructor from inner's context, the outer's interceptor and the owner.
    */
   public final CoroutineContext context;
   public final Dispatcher pool;

   @Override
   public CoroutineContext getContext() {
      return this.context;
   }

   @Override
   public boolean q(final Throwable e) {
      return this.delegate.q(e);
   }

   @Override
   public Object d(final Object value, final ef.for_ onSuspend) {
      return this.delegate.d(value, onSuspend);
   }

   @Override
   public void r(final Object result) {
      this.delegate.r(result);
   }

   @Override
   public void h(final Function1 handler) {
      this.delegate.h(handler);
   }

   @Override
   public void f(final Object result, final ef.for_ onSuspend) {
      this.delegate.f(result, onSuspend);
   }

   @Override
   public Object l(final Object result) {
      return this.delegate.l(result);
   }

   @Override
   public Object k(final Throwable e) {
      return this.delegate.k(e);
   }

   @Override
   public void resumeWith(final Object result) {
      final yf.case_ cont = this.outer;
      Object cancellable;

      try {
        // A Result.Failure result is a failure, so only a non-failure value is handed to inner on this
        // path.
        if (!(result instanceof kotlin.Result.Failure)) {
            Object value = this.inner.l(result);

            if (value != null) {
              this.inner.r(value);
            }
        }

        final Throwable throwable = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);

        if (throwable != null) {
            Object failure = this.inner.k(throwable);

            if (failure != null) {
              this.inner.r(failure);
            }
        }

        // Runs after inner has received the result, whether that result was a success or a
        // failure.
        cancellable = cont.l(Unit.INSTANCE);

        if (cancellable != null) {
            cont.r(cancellable);
        }
      } catch (Throwable e) {
          // Catching here lets the failure hook and the handle step below still run when inner or
          // outer throws.
          cancellable = kotlin.ResultKt.createFailure(e);
      }

      Throwable exception = (cancellable instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) cancellable).exception : null);

      if (exception != null) {
          final Dispatcher p = this.pool;
          p.beginFailure();
          p.endFailure();
      }

      if (this.handle.K()) {
          this.handle.O(null);
      }
   }

   public DelegatingContinuation(yf.Byte inner, yf.case_ outer, ChainNode owner, hg.Do handle, Dispatcher pool) {
      this.inner = inner;
      this.outer = outer;
      this.handle = handle;
      this.pool = pool;
      // Must be assigned before context is built, because the next line reads the delegate's
      // context.
      this.delegate = this.inner;
      // CoroutineContext.plus lets the right side replace elements with the same key, so the outer
      // interceptor overrides inner's and owner is added last.
      this.context = this.delegate.getContext().plus(this.outer.e.get(kotlin.coroutines.ContinuationInterceptor.Key)).plus(owner);
   }
}
