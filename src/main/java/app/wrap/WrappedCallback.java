/*
 * A Function4 with two behaviors picked by kind. Kind 0 builds an SQLiteCursor after handing the
 * query to a wrapped statement callback, and any other kind invokes a wrapped Compose lambda for a
 * lazy-list item. CursorFactoryAdapter uses it as its cursor-building delegate.
 */
package app.wrap;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;
import androidx.sqlite.driver.SupportSQLiteStatement$RowSQLiteStatement$ensureCursor$1;

import kotlin.jvm.functions.Function4;

import java.util.Objects;

import kotlin.Unit;

public final class WrappedCallback implements Function4 {
   /**
    * 0 selects the cursor branch; any other value selects the Compose branch.
    */
   public final int kind;

   /**
    * Its type must match kind, either the statement callback for 0 or a ComposableLambdaImpl
    * otherwise, or the cast in invoke fails.
    */
   public final Object wrapped;

   public WrappedCallback(Object wrapped, int i) {
      this.kind = i;
      this.wrapped = wrapped;
   }

   @Override // kotlin.jvm.functions.Function4
   public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
      switch (this.kind) {
         case 0:
            SupportSQLiteStatement$RowSQLiteStatement$ensureCursor$1 supportSQLiteStatement$RowSQLiteStatement$ensureCursor$1 = (SupportSQLiteStatement$RowSQLiteStatement$ensureCursor$1) this.wrapped;
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) p1;
            SQLiteCursorDriver sQLiteCursorDriver = (SQLiteCursorDriver) p2;
            String str = (String) p3;
            SQLiteQuery sQLiteQuery = (SQLiteQuery) p4;
            String[] strArr = FrameworkSQLiteDatabase.b;
            // A null query stops here with NullPointerException before anything is built.
            Objects.requireNonNull(sQLiteQuery);
            // Hands the query to the statement before the cursor is created
            supportSQLiteStatement$RowSQLiteStatement$ensureCursor$1.a(new FrameworkSQLiteProgram(sQLiteQuery));
            return new SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery);
         default:
            ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.wrapped;
            LazyItemScope lazyItemScope = (LazyItemScope) p1;
            int intValue = ((Integer) p2).intValue();
            Composer composer = (Composer) p3;
            int intValue2 = ((Integer) p4).intValue();
            // When bits 1-2 are both clear, they are filled from the composer's check on the
            // scope: 4 if that check is true, else 2.
            if ((intValue2 & 6) == 0) {
               intValue2 |= ((ComposerImpl) composer).f(lazyItemScope) ? 4 : 2;
            }
            // Mask 0x83 keeps bits 0, 1 and 7; changed is false only when bits 1 and 7 are set and
            // bit 0 is clear. For example, 0x82 gives 130, while 0x83 gives 131 and counts as
            // changed.
            boolean changed = (intValue2 & 0x83) != 130;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Runs the wrapped content unless the composer may skip this group
            if (composerImpl.O(intValue2 & 1, changed)) {
               // Only bits 1-3 are forwarded; for example, 0x86 becomes 6.
               composableLambdaImpl.invoke(lazyItemScope, composerImpl, Integer.valueOf(intValue2 & 0xe));
            } else {
               composerImpl.R();
            }
            return Unit.INSTANCE;
      }
   }
}
