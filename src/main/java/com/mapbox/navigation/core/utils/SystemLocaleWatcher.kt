/*
 * Keeps a private anonymous BroadcastReceiver whose onReceive runs for each intent delivered to
 * it; the class has no other members.
 */
package com.mapbox.navigation.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SystemLocaleWatcher {

    private val localeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            throw NullPointerException()
        }
    }
}
