package app.db;

import androidx.room3.RoomDatabase;

/**
 * Holds one RoomDatabase. The field is final and is set only here.
 * Holds a RoomDatabase reference that is fixed at construction.
 */
public final class DatabaseHolder {
        public final RoomDatabase database;

    public DatabaseHolder(RoomDatabase database) {
        this.database = database;
    }
}
