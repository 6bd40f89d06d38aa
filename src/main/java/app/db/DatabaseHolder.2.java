package app.db;

import androidx.room3.RoomDatabase;

/**
 * Holds a RoomDatabase reference that is fixed at construction.
 */
public final class DatabaseHolder
{
	public final RoomDatabase database;

	public DatabaseHolder(final RoomDatabase database)
	{
		this.database = database;
	}
}
