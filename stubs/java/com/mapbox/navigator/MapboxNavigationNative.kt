// Stand-in for Mapbox navigator's MapboxNavigationNative (navigation native library; a plain stand-in, nothing is computed): only what the app's code names.
package com.mapbox.navigator

import android.content.Context

object MapboxNavigationNative {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
