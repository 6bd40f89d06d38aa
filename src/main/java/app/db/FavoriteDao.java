package app.db;

import androidx.room3.RoomDatabase;

/**
 * The favorites database's DAO; it holds the database it works on.
 */
public final class FavoriteDao {
    public final RoomDatabase database;

    public FavoriteDao(RoomDatabase database) {
        this.database = database;
    }
}
