package updates

import android.content.SharedPreferences
import app.download.UpdatePackageInfo

/** The update found last, kept in the update service's preferences until it is installed or dropped. */
object UpdateInfoStore {
    @JvmStatic
    fun load(prefs: SharedPreferences): UpdatePackageInfo = UpdatePackageInfo(
        prefs.getString("packageName", null), prefs.getLong("versionCode", 0L), prefs.getString("versionName", null),
        prefs.getInt("minSdkVersion", 0), prefs.getInt("targetSdkVersion", 0), prefs.getString("checksum", null),
        prefs.getString("signaturesChecksums", null), prefs.getString("filePath", null), prefs.getLong("fileSize", 0L),
        prefs.getString("lastModified", null), prefs.getString("whatsNew", null))

    @JvmStatic
    fun save(prefs: SharedPreferences, info: UpdatePackageInfo) {
        prefs.edit()
            .putString("packageName", info.packageName).putLong("versionCode", info.versionCode).putString("versionName", info.versionName)
            .putInt("minSdkVersion", info.minSdk).putInt("targetSdkVersion", info.targetSdk).putString("checksum", info.checksum)
            .putString("signaturesChecksums", info.signaturesChecksums).putString("filePath", info.filePath).putLong("fileSize", info.fileSize)
            .putString("lastModified", info.lastModified).putString("whatsNew", info.whatsNew)
            .apply()
    }
}
