package activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util2.LazyHolder
import app.model2.AppEntry
import app.navigation.NavigatorRegistry

open class BaseActivity {
    /**
     * Clears the cached icon flag of the entry that matches the package named in the broadcast.
     */
    class NavigatorReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.data ?: return
            // The data URI's scheme-specific part is the package name; broadcasts without one are
            // ignored.
            val data = bundle.schemeSpecificPart ?: return
            val versionCode: Int
            val loadViewIndex: Boolean
            // Codes repeat between the two groups. loadViewIndex picks which list the code is
            // matched in: the registry for the first six packages, LazyHolder entries for the last
            // three.
            when (data) {
                "ru.dublgis.dgismobile" -> {
                    versionCode = 1
                    loadViewIndex = true
                }

                "com.google.android.apps.maps" -> {
                    versionCode = 3
                    loadViewIndex = true
                }

                "com.mapswithme.maps.pro" -> {
                    versionCode = 4
                    loadViewIndex = true
                }

                "com.navitel" -> {
                    versionCode = 5
                    loadViewIndex = true
                }

                "ru.yandex.yandexmaps" -> {
                    versionCode = 6
                    loadViewIndex = true
                }

                "ru.yandex.yandexnavi" -> {
                    versionCode = 2
                    loadViewIndex = true
                }

                "com.android.vending" -> {
                    versionCode = 1
                    loadViewIndex = false
                }

                "com.huawei.appmarket" -> {
                    versionCode = 3
                    loadViewIndex = false
                }

                "com.sec.android.app.samsungapps" -> {
                    versionCode = 2
                    loadViewIndex = false
                }

                else -> return
            }

            // Only the first entry with a matching versionCode is reset. A null entry before the
            // match throws.
            val views: Array<out AppEntry?> = if (loadViewIndex)
                NavigatorRegistry.getNavigators()
            else
                LazyHolder.entries.value

            for (view in views) {
                if (view!!.versionCode == versionCode) {
                    view.iconLoaded = false
                    break
                }
            }
        }
    }
}
