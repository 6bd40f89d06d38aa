package app.assetcache;

import kotlin.Result;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.Pair;
import app.util2.ErrorReporter;
import service.DriverService;

/**
 * SQLiteOpenHelper for rules.db at schema version 1; any version change drops and recreates every
 * table, losing stored rules.
 */
public final class RulesDatabase extends SQLiteOpenHelper {
    /**
     * Maps a table name to a pair of its CREATE statement and optional extra statements run after
     * it; both tables here have none.
     */
    public static final HashMap tableSchemas;
    public final HashMap schemas = RulesDatabase.tableSchemas;
    public final HashMap columnNames = new HashMap<>(0);
    public final HashMap lowerColumnNames = new HashMap<>(0);
    public final HashMap columnSets = new HashMap<>(0);
    /**
     * Must stay declared after the maps: getWritableDatabase can call onCreate and onOpen, and
     * onOpen fills them through loadColumns.
     */
    public final SQLiteDatabase db = getWritableDatabase();

    static {
        Pair[] pairs = new Pair[2];
        android.util.Pair pair = new android.util.Pair<>("CREATE TABLE `meta` (`rowid` INTEGER PRIMARY KEY ASC AUTOINCREMENT,`city` INTEGER NOT NULL,`timestamp` INTEGER NOT NULL);",
                null);
        pairs[0] = new Pair<>("meta", pair);
        android.util.Pair pair1 = new android.util.Pair<>("CREATE TABLE `rules` (`rowid` INTEGER PRIMARY KEY ASC AUTOINCREMENT,`id` INTEGER NOT NULL,`title` TEXT,`text` TEXT);",
                null);
        pairs[1] = new Pair<>("rules", pair1);
        tableSchemas = MapsKt.hashMapOf(pairs);
    }

    public RulesDatabase(DriverService service) {
        super(service, "rules.db", null, 1);
        try {
            Result.Companion companion = Result.Companion;
            db.execSQL("PRAGMA automatic_index=off;");
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
        }
    }

    // Caches the column names of every known table, keyed by lower-case table name
    public final void loadColumns(SQLiteDatabase database) {
        HashMap columnNames = this.columnNames;
        columnNames.clear();
        HashMap lowerColumnNames = this.lowerColumnNames;
        lowerColumnNames.clear();
        HashMap columnSets = this.columnSets;
        columnSets.clear();
        for (String table : (Set<String>) schemas.keySet()) {
            Cursor cursor = database.rawQuery("PRAGMA table_info(`" + table + "`)", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndexOrThrow("name");
                    // Arrays are sized by the row count and filled at the cursor position, so
                    // names keep table_info order.
                    int count = cursor.getCount();
                    String[] names = new String[count];
                    String[] lowerNames = new String[count];
                    HashSet set = new HashSet<>(count);
                    Locale locale;
                    do {
                        int position = cursor.getPosition();
                        names[position] = cursor.getString(nameIndex);
                        String name = cursor.getString(nameIndex);
                        locale = Locale.ROOT;
                        // Locale.ROOT keeps lower-casing independent of the device language.
                        String lowerName = name.toLowerCase(locale);
                        lowerNames[position] = lowerName;
                        set.add(lowerName);
                    } while (cursor.moveToNext());
                    String lowerTable = table.toLowerCase(locale);
                    // A table with no table_info rows gets no entry in any of the three maps.
                    columnNames.put(lowerTable, names);
                    lowerColumnNames.put(lowerTable, lowerNames);
                    columnSets.put(lowerTable, set);
                }
                ErrorReporter.closeQuietly((Closeable) cursor);
            }
        }
    }

    @Override
    public final synchronized void close() {
        try {
            db.close();
        } catch (Throwable e) {
            ErrorReporter.log(this, "error: " + e);
        }
    }

    /**
     * Errors are logged and turned into null, so every caller must check the cursor. Shares the
     * helper's lock with close.
     */
    public final synchronized Cursor query(String sql, String[] args) {
        try {
            return db.rawQuery(sql, args);
        } catch (Throwable e) {
            ErrorReporter.log(this, "error: " + e);
            return null;
        }
    }

    // Drops every user table and creates the schema again
    public final void rebuild(SQLiteDatabase database) {
        Cursor cursor = database.query("sqlite_master", new String[]{"name"},
                "type='table' and not name like 'sqlite%' and not name like 'android%'", null, null, null, null);
        String[] tables;
        if (cursor == null) {
            tables = new String[0];
        } else {
            ArrayList list = new ArrayList<>();
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String name = cursor.getString(0).toLowerCase(Locale.ROOT);
                        list.add(name);
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                ErrorReporter.log(null, "error: " + e);
            }
            ErrorReporter.closeQuietly((Closeable) cursor);
            tables = (String[]) list.toArray(new String[0]);
        }
        int length = tables.length;
        for (int i = 0; i < length; i++) {
            String table = tables[i];
            try {
                database.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            } catch (Throwable e) {
                ErrorReporter.log(null, "error: " + e);
            }
        }
        onCreate(database);
        try {
            loadColumns(database);
        } catch (Throwable e) {
            ErrorReporter.closeQuietly(database);
            throw e;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        for (android.util.Pair pair : (Collection<android.util.Pair>) schemas.values()) {
            database.execSQL((String) pair.first);
            String[] second = (String[]) pair.second;
            if (second != null && second.length != 0) {
                int length = second.length;
                for (int i = 0; i < length; i++) {
                    database.execSQL(second[i]);
                }
            }
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        rebuild(database);
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        try {
            loadColumns(database);
        } catch (Throwable e) {
            ErrorReporter.closeQuietly(database);
            throw e;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        rebuild(database);
    }
}
