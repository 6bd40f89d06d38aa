/*
 * Takes an OrderInfo and always returns null. The single shared instance is INSTANCE.
 */
package app.lifecycle2;

import app.request.OrderInfo;

import kotlin.jvm.functions.Function1;

public final class NoOpFunction1 implements Function1 {
   public static final NoOpFunction1 INSTANCE = new NoOpFunction1();

   public final Object invoke(Object value) {
      // A non-null argument of any other type throws ClassCastException.
      OrderInfo info = (OrderInfo)value;
      return null;
   }
}
