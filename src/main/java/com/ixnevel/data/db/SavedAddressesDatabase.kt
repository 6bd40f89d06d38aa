package com.ixnevel.data.db

import androidx.room3.RoomDatabase

/**
 * The databases of the addresses the driver keeps: favorites and history.
 */
abstract class SavedAddressesDatabase : RoomDatabase()
