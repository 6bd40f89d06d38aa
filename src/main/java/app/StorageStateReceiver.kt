/*
 * Handles a storage broadcast by resetting cached paths and flags in AppState, resolving an
 * application-level Context and, while AppState.gpsEnabled is still false, launching
 * StorageChangeTask on the IO dispatcher with the stored day and night images.
 */
package app

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import coroutines.CoroutineLauncher
import app.sound.Globals
import platform.StorageChangeTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

internal class StorageStateReceiver : BroadcastReceiver() {

    /**
     * Every broadcast resets the cached storage paths (StorageDirLoader's images, graphhopper and sound
     * directories) and their external-storage flags, even when no task is launched.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        AppState.cacheDir2 = null
        AppState.backupFile = null
        AppState.filesDir = null
        AppState.isRunning.set(false)
        AppState.counterLockB.set(false)
        AppState.isStarted.set(false)
        val countryLazy = Globals.countryLazy
        val applicationContext: Context? = context.applicationContext
        // With no applicationContext, the Application of an Activity or Service is used; any other
        // context leaves ctx null.
        val ctx = if (applicationContext == null) {
            when (context) {
                is Application -> context
                is Activity -> context.application
                is Service -> context.application
                else -> applicationContext
            }
        } else {
            applicationContext
        }
        val state = LocalizedApplication.storageState
        // Without a stored state both images are passed as null.
        val pair = if (state == null) Pair(null, null) else {
            Pair(state.image, state.imageNight)
        }

        // The flag is set before launching, so later broadcasts skip the task until something
        // resets it.
        if (!AppState.gpsEnabled) {
            AppState.gpsEnabled = true
            CoroutineLauncher.launch(
                GlobalScope,
                Dispatchers.IO,
                null,
                StorageChangeTask(ctx, pair, null),
                2
            )

        }
    }

}
