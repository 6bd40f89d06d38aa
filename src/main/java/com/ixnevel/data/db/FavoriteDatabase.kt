/*
 * Adds a runningTransaction flag, starting false, and an abstract FavoriteDao accessor.
 */
package com.ixnevel.data.db

import app.db.FavoriteDao

abstract class FavoriteDatabase : SavedAddressesDatabase() {
    var runningTransaction = false

    abstract fun favoriteDao(): FavoriteDao
}
