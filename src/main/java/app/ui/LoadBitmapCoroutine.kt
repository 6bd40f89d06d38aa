package app.ui

import activities.AdActivity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope

/** Hands an ad's picture read from the cache to its screen, as a download of it would; completion and kind are unused. */
fun LoadBitmapCoroutine(bitmap: Bitmap, activity: AdActivity, adId: String, url: String, fileName: String, completion: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    activity.onImageDownloaded(adId, url, fileName, BitmapDrawable(activity.resources, bitmap), 0)
}
