package app.sound

import android.content.Context
import app.App
import app.download2.HttpSource
import app.text2.ValueHolder
import app.tasks.TelemetryCollector

/**
 * Loads the request client, appends app and device parameters to the base URL,
 * stores the new URL back and sends the request with it.
 */
suspend fun buildBannerUrl(
    baseUrlHolder: ValueHolder,
    paramsHolder: HttpSource,
    context: Context,
): Any? {
    val client = yf.lpt1.L(kotlinx.coroutines.Dispatchers.Main, StorageDirLoader(context, null, 0))
    val sb = StringBuilder()
    sb.append(baseUrlHolder.value as String)
    sb.append("?udid=")
    val udid = App.udid
    // A null or empty udid leaves the value blank, but the query still begins with ?udid=.
    if (!udid.isNullOrEmpty()) {
        sb.append(udid)
    }
    val url = sb
        .append("&vn=").append(App.versionName)
        .append("&vc=").append(App.versionCode)
        .append(TelemetryCollector.getDeviceParams())
        .append("&app=").append(client.context.packageName)
        .toString()
    // The holder now keeps the full URL, so a second call appends the parameters onto it again.
    baseUrlHolder.value = url
    return client.requestWithDefaults(url, paramsHolder)
}
