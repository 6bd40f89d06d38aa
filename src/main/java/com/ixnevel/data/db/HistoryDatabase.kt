/*
 * Adds a runningTransaction flag, starting false, and an abstract DatabaseHolder accessor.
 */
package com.ixnevel.data.db

import app.db.DatabaseHolder

abstract class HistoryDatabase: SavedAddressesDatabase() {
    var runningTransaction = false

    abstract fun historyDao(): DatabaseHolder
}
