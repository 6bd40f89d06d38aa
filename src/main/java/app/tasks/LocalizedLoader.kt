package app.tasks

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.provider.MediaStore
import app.sound.CountryFlag
import app.ui.CameraCaptureBase

/**
 * What the camera-app lister (CoroutineTask kind 4) needs for one capture screen: the apps the
 * screen leaves out ([excluded], its camera tag: URL-safe Base64 of the package names, comma
 * separated), and the lister's helpers: which packages are system apps, and the found activities
 * as the picker's entries (package, label, activity).
 */
class LocalizedLoader(@JvmField val activity: CameraCaptureBase, @JvmField val excluded: Any?) {

    /** Whether [name] is one of the packages in the decoded tag. */
    fun matches(name: String, excluded: ByteArray): Boolean =
        String(excluded, Charsets.UTF_8).split(',').any { it.trim() == name }

    companion object {
        /** The apps asked for: those that take a photo into a given file. */
        @JvmField
        val PICK_INTENT = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        /** A package that came with the system (or an update of one); an unknown one is not. */
        @JvmStatic
        fun isSystemApp(packageManager: PackageManager, name: String): Boolean = try {
            val flags = packageManager.getApplicationInfo(name, 0).flags
            (flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        /** The first [count] activities as picker entries: icon, package, label and activity name. */
        @JvmStatic
        fun toEntries(packageManager: PackageManager, count: Int, activities: ArrayList<ActivityInfo>): Array<CountryFlag> =
            Array(count) { i ->
                val info = activities[i]
                CountryFlag(info.loadIcon(packageManager), info.packageName, info.loadLabel(packageManager).toString(), info.name, null)
            }
    }
}
