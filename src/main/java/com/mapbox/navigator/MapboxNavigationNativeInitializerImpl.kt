/*
 * An androidx.startup initializer that sets up MapboxNavigationNative with the app context, loads
 * the navigator-android library through the common loader and returns the object; dependencies
 * makes the common SDK initializer run first.
 */
package com.mapbox.navigator

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.mapbox.common.MapboxSDKCommonInitializerImpl
import com.mapbox.common.core.module.CommonSingletonModuleProvider

public class MapboxNavigationNativeInitializerImpl :
    Initializer<MapboxNavigationNative> {

    override fun create(context: Context): MapboxNavigationNative {
        MapboxNavigationNative.initialize(context)
        CommonSingletonModuleProvider.loaderInstance.load("navigator-android")
        Log.i("MapboxNavigationNative", "Loaded")
        return MapboxNavigationNative
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(MapboxSDKCommonInitializerImpl::class.java)
    }

}
