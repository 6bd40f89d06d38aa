/*
 * Deletes rows for one city from table f (variant 0) or table h (any other variant). It keeps the
 * row whose id equals excludeId, and it keeps any row whose name_u is non-empty. A caller passes
 * an SQLiteConnection to invoke, which copies this object through create so that the connection
 * lands in receiver, and then runs invokeSuspend once. The body never suspends, so it returns Unit
 * directly.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DeleteStaleRows extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Chooses the table: 0 targets f and every other value targets h. create keeps the same split,
    * turning any non-zero value into 1 on the copy.
    */
   public final int variant;
   public final int city;
   public final String excludeId;
   /**
    * Only create sets this, to the SQLiteConnection passed to invoke. invokeSuspend casts it, so
    * it must run on a copy made by create.
    */
   public Object receiver;

   public DeleteStaleRows(int city, String excludeId, Continuation completion, int variant) {
      super(2, completion);
      this.variant = variant;
      this.city = city;
      this.excludeId = excludeId;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch(this.variant) {
         case 0: {
            DeleteStaleRows task = new DeleteStaleRows(this.city, this.excludeId, completion, 0);
            task.receiver = value;
            return task;
         }
         default: {
            DeleteStaleRows task = new DeleteStaleRows(this.city, this.excludeId, completion, 1);
            task.receiver = value;
            return task;
         }
      }
   }

   @Override
   public final Object invoke(Object connection, Object completion) {
      switch(this.variant) {
         case 0:
            ;
         default:
            return ((DeleteStaleRows)this.create((SQLiteConnection)connection, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.variant) {
         case 0: {
            SQLiteStatement statement;
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(result);
            result = this.receiver;
            // Rows with a NULL id are matched explicitly, because "id <> ?" alone is NULL for them
            // and would skip them; name_u counts as empty when it is NULL or ''. Example with city
            // 7 and excludeId "42": a row (7, "42", '') stays, a row (7, "9", NULL) is deleted,
            // and a row (7, "9", "Foo") stays.
            statement = ((SQLiteConnection)result).prepare("DELETE FROM f WHERE city = ? AND (id IS NULL OR id <> ?) AND (name_u IS NULL OR name_u = '')");
            try {
               statement.bindLong(1, (long)this.city);
               statement.bindText(2, this.excludeId);
               statement.step();
            } finally {
               statement.close();
            }

            return Unit.INSTANCE;
         }
         default: {
            SQLiteStatement statement;
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(result);
            result = this.receiver;
            statement = ((SQLiteConnection)result).prepare("DELETE FROM h WHERE city = ? AND (id IS NULL OR id <> ?) AND (name_u IS NULL OR name_u = '')");
            try {
               statement.bindLong(1, (long)this.city);
               statement.bindText(2, this.excludeId);
               statement.step();
            } finally {
               statement.close();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
