// Stands in for androidx.sqlite.driver.bundled.BundledSQLiteDriver (sqlite-bundled, native code in an AAR): the
// androidx.sqlite driver interfaces (real, from sqlite-jvm) on a bundled SQLite of its own, as the real driver has;
// here the one that org.xerial's sqlite-jdbc ships (it runs on x86 and Arm alike, where the host's
// android.database.sqlite does not). A statement runs on its first step(); one that returns rows then steps through them.
package androidx.sqlite.driver.bundled;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.SQLiteException;
import androidx.sqlite.SQLiteStatement;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;

public final class BundledSQLiteDriver implements SQLiteDriver {

    @Override
    public SQLiteConnection open(String fileName) {
        try {
            return new BundledConnection(DriverManager.getConnection("jdbc:sqlite:" + fileName));
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage());
        }
    }

    static final class BundledConnection implements SQLiteConnection {
        final Connection connection;
        /** SQLite's own transaction, begun and ended by the SQL that runs on it */
        boolean inTransaction;

        BundledConnection(Connection connection) {
            this.connection = connection;
        }

        @Override
        public SQLiteStatement prepare(String sql) {
            try {
                return new BundledStatement(this, connection.prepareStatement(sql), sql);
            } catch (SQLException e) {
                throw new SQLiteException(e.getMessage());
            }
        }

        @Override
        public boolean inTransaction() {
            return inTransaction;
        }

        @Override
        public void close() {
            try {
                connection.close();
            } catch (SQLException e) {
                throw new SQLiteException(e.getMessage());
            }
        }
    }

    static final class BundledStatement implements SQLiteStatement {
        private final BundledConnection connection;
        private final PreparedStatement statement;
        private final String verb;
        private boolean executed;
        private ResultSet rows;

        BundledStatement(BundledConnection connection, PreparedStatement statement, String sql) {
            this.connection = connection;
            this.statement = statement;
            String head = sql.trim().toUpperCase(Locale.ROOT);
            this.verb = head.startsWith("ROLLBACK TO") ? "" : head.split("\\s+", 2)[0];
        }

        private interface Call<T> {
            T run() throws SQLException;
        }

        private static <T> T call(Call<T> call) {
            try {
                return call.run();
            } catch (SQLException e) {
                throw new SQLiteException(e.getMessage());
            }
        }

        @Override public void bindBlob(int index, byte[] value) { call(() -> { statement.setBytes(index, value); return null; }); }
        @Override public void bindDouble(int index, double value) { call(() -> { statement.setDouble(index, value); return null; }); }
        @Override public void bindLong(int index, long value) { call(() -> { statement.setLong(index, value); return null; }); }
        @Override public void bindText(int index, String value) { call(() -> { statement.setString(index, value); return null; }); }
        @Override public void bindNull(int index) { call(() -> { statement.setNull(index, Types.NULL); return null; }); }

        @Override
        public boolean step() {
            return call(() -> {
                if (!executed) {
                    executed = true;
                    rows = statement.execute() ? statement.getResultSet() : null;
                    if (verb.equals("BEGIN")) connection.inTransaction = true;
                    else if (verb.equals("COMMIT") || verb.equals("END") || verb.equals("ROLLBACK")) connection.inTransaction = false;
                }
                return rows != null && rows.next();
            });
        }

        @Override public byte[] getBlob(int index) { return call(() -> rows.getBytes(index + 1)); }
        @Override public double getDouble(int index) { return call(() -> rows.getDouble(index + 1)); }
        @Override public long getLong(int index) { return call(() -> rows.getLong(index + 1)); }
        @Override public String getText(int index) { return call(() -> rows.getString(index + 1)); }
        @Override public boolean isNull(int index) { return call(() -> rows.getObject(index + 1) == null); }

        private ResultSetMetaData columns() throws SQLException {
            return rows != null ? rows.getMetaData() : statement.getMetaData();
        }

        @Override public int getColumnCount() { return call(() -> columns().getColumnCount()); }
        @Override public String getColumnName(int index) { return call(() -> columns().getColumnName(index + 1)); }

        /** SQLite's type codes: 1 integer, 2 float, 3 text, 4 blob, 5 null. */
        @Override
        public int getColumnType(int index) {
            Object value = call(() -> rows.getObject(index + 1));
            if (value == null) return 5;
            if (value instanceof Integer || value instanceof Long) return 1;
            if (value instanceof Double || value instanceof Float) return 2;
            if (value instanceof byte[]) return 4;
            return 3;
        }

        @Override
        public void reset() {
            call(() -> {
                if (rows != null) rows.close();
                rows = null;
                executed = false;
                return null;
            });
        }

        @Override
        public void clearBindings() {
            call(() -> { statement.clearParameters(); return null; });
        }

        @Override
        public void close() {
            call(() -> { statement.close(); return null; });
        }
    }
}
