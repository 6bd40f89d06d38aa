// Stands in for androidx.sqlite.driver.bundled.BundledSQLiteDriver (sqlite-bundled, native code in an AAR): the
// androidx.sqlite driver interfaces (real, from sqlite-jvm) run on android.database.sqlite instead of a bundled SQLite.
// A statement that returns rows runs as a cursor with its arguments bound by type; any other runs once on step().
package androidx.sqlite.driver.bundled;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Locale;

public final class BundledSQLiteDriver implements SQLiteDriver {

    @Override
    public SQLiteConnection open(String fileName) {
        SQLiteDatabase db = ":memory:".equals(fileName)
                ? SQLiteDatabase.create(null)
                : SQLiteDatabase.openOrCreateDatabase(fileName, null);
        return new Connection(db);
    }

    static final class Connection implements SQLiteConnection {
        final SQLiteDatabase db;

        Connection(SQLiteDatabase db) {
            this.db = db;
        }

        @Override
        public SQLiteStatement prepare(String sql) {
            return new Statement(db, sql);
        }

        @Override
        public boolean inTransaction() {
            return db.inTransaction();
        }

        @Override
        public void close() {
            db.close();
        }
    }

    static final class Statement implements SQLiteStatement {
        private final SQLiteDatabase db;
        private final String sql;
        private final boolean returnsRows;
        private final ArrayList<Object> args = new ArrayList<>();
        private Cursor cursor;

        Statement(SQLiteDatabase db, String sql) {
            this.db = db;
            this.sql = sql;
            String head = sql.trim().toUpperCase(Locale.ROOT);
            returnsRows = head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH")
                    || head.startsWith("EXPLAIN") || head.startsWith("VALUES") || head.contains(" RETURNING ");
        }

        private void bind(int index, Object value) {
            while (args.size() < index) args.add(null);
            args.set(index - 1, value);
        }

        private static void bindTo(SQLiteProgram program, ArrayList<Object> args) {
            for (int i = 0; i < args.size(); i++) {
                Object v = args.get(i);
                if (v == null) program.bindNull(i + 1);
                else if (v instanceof Long) program.bindLong(i + 1, (Long) v);
                else if (v instanceof Double) program.bindDouble(i + 1, (Double) v);
                else if (v instanceof byte[]) program.bindBlob(i + 1, (byte[]) v);
                else program.bindString(i + 1, (String) v);
            }
        }

        @Override public void bindBlob(int index, byte[] value) { bind(index, value); }
        @Override public void bindDouble(int index, double value) { bind(index, value); }
        @Override public void bindLong(int index, long value) { bind(index, value); }
        @Override public void bindText(int index, String value) { bind(index, value); }
        @Override public void bindNull(int index) { bind(index, null); }

        private Cursor cursor() {
            if (cursor == null) {
                ArrayList<Object> bound = new ArrayList<>(args);
                cursor = db.rawQueryWithFactory((database, driver, editTable, query) -> {
                    bindTo(query, bound);
                    return new SQLiteCursor(driver, editTable, query);
                }, sql, null, null);
            }
            return cursor;
        }

        @Override
        public boolean step() {
            if (returnsRows) return cursor().moveToNext();
            android.database.sqlite.SQLiteStatement statement = db.compileStatement(sql);
            try {
                bindTo(statement, args);
                statement.execute();
            } finally {
                statement.close();
            }
            return false;
        }

        @Override public byte[] getBlob(int index) { return cursor().getBlob(index); }
        @Override public double getDouble(int index) { return cursor().getDouble(index); }
        @Override public long getLong(int index) { return cursor().getLong(index); }
        @Override public String getText(int index) { return cursor().getString(index); }
        @Override public boolean isNull(int index) { return cursor().isNull(index); }
        @Override public int getColumnCount() { return returnsRows ? cursor().getColumnCount() : 0; }
        @Override public String getColumnName(int index) { return cursor().getColumnName(index); }

        /** SQLite's type codes: 1 integer, 2 float, 3 text, 4 blob, 5 null. */
        @Override
        public int getColumnType(int index) {
            switch (cursor().getType(index)) {
                case Cursor.FIELD_TYPE_INTEGER: return 1;
                case Cursor.FIELD_TYPE_FLOAT: return 2;
                case Cursor.FIELD_TYPE_STRING: return 3;
                case Cursor.FIELD_TYPE_BLOB: return 4;
                default: return 5;
            }
        }

        @Override
        public void reset() {
            if (cursor != null) cursor.close();
            cursor = null;
        }

        @Override
        public void clearBindings() {
            args.clear();
        }

        @Override
        public void close() {
            reset();
        }
    }
}
