/*
 * Kotlin function reference object for AppState.getUUID: invoke unboxes the second argument to a
 * boolean and passes both arguments to that static method.
 */
package app.sound;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.AppState;

public final class UuidFunctionReference extends FunctionReferenceImpl implements Function2 {
   /**
    * Shared reference to AppState.getUUID(Context, boolean); the arity of 2 and the descriptor
    * must match that method.
    */
   public static final UuidFunctionReference INSTANCE = new UuidFunctionReference(2, AppState.class, "getUUID", "getUUID(Landroid/content/Context;Z)Ljava/lang/String;", 1);

   public UuidFunctionReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object context, Object flag) {
      // Unboxing throws NullPointerException for a null flag, and a wrong argument type throws
      // ClassCastException.
      boolean value = (Boolean)flag;
      return AppState.getUUID((Context)context, value);
   }
}
