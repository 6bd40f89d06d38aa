package com.ixnevel.data.db

import androidx.room3.RoomDatabase
import app.db.LocationDao

abstract class AddrDatabase : RoomDatabase() {
    var runningTransaction = false

    // runs the operation and retries it once if the first attempt fails, then clears the flag
    fun finishTransactionSafely(){
        runCatching {
            a()
        }.onFailure {
            runCatching {
                a()
            }
        }
        // This line runs even if both attempts throw, because runCatching swallows each failure.
        runningTransaction = false
    }

    abstract fun addressDao(): LocationDao
}
