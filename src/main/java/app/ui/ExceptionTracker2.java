/*
 * A one-argument Kotlin function object that casts its argument to Throwable, forwards it to
 * ErrorReporter.trackException and returns Unit. INSTANCE is a shared instance built with the
 * reference metadata that names that method.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.util2.ErrorReporter;

public final class ExceptionTracker2 extends FunctionReferenceImpl implements Function1 {
   public static final ExceptionTracker2 INSTANCE = new ExceptionTracker2(1, ErrorReporter.class, "trackException",
         "trackException(Ljava/lang/Throwable;)V", 1);

   public ExceptionTracker2(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object param) {
      // An argument that is not a Throwable throws ClassCastException here.
      ErrorReporter.trackException((Throwable)param);
      return Unit.INSTANCE;
   }
}
