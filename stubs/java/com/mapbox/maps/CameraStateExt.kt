// Stand-in for Mapbox Maps' CameraState.toCameraOptions extension.
@file:JvmName("CameraStateExt")

package com.mapbox.maps

fun CameraState.toCameraOptions(anchor: ScreenCoordinate? = null): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).anchor(anchor).zoom(zoom).bearing(bearing).pitch(pitch).build()
