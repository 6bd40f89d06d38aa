/*
 * Adapts a four-argument WrappedCallback to SQLiteDatabase.CursorFactory, so the database asks the
 * callback to build each cursor for a query.
 */
package app.wrap;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {

   public final WrappedCallback delegate;

   public CursorFactoryAdapter(WrappedCallback delegate) {
      this.delegate = delegate;
   }

   @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
   public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
      String[] strArr = FrameworkSQLiteDatabase.b;
      // Forwards the framework arguments unchanged and casts the reply; the kind 0 branch of
      // WrappedCallback returns an SQLiteCursor, which satisfies the cast.
      return (Cursor) this.delegate.invoke(sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
   }
}
