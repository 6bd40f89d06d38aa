/*
 * Carries metadata for one update package, filled either from a Bundle or, through CREATOR, from a
 * Parcel. isValid checks that the metadata is complete and that the package's minimum SDK fits
 * this device. equals and hashCode identify a package by its checksum and last-modified stamp, and
 * by its name only when one is set.
 */
package app.download

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.tasks.ParcelCreator

class UpdatePackageInfo(@JvmField val packageName: String?, @JvmField val versionCode: Long, @JvmField val versionName: String?,
    @JvmField val minSdk: Int, @JvmField val targetSdk: Int, @JvmField val checksum: String?, @JvmField val signaturesChecksums: String?,
    @JvmField val filePath: String?, @JvmField val fileSize: Long, @JvmField val lastModified: String?, @JvmField val whatsNew: String?) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UpdatePackageInfo> = ParcelCreator(6) as Parcelable.Creator<UpdatePackageInfo>
    }

    /**
     * Missing keys fall back to null or 0. The SDK levels are read as Long and narrowed with
     * toInt, so a value outside the Int range wraps.
     */
    constructor(installInfo: Bundle) : this(
        installInfo.getString("packageName", null),
        installInfo.getLong("versionCode", 0),
        installInfo.getString("versionName", null),
        installInfo.getLong("minSdkVersion", 0).toInt(),
        installInfo.getLong("targetSdkVersion", 0).toInt(),
        installInfo.getString("checksum", null),
        installInfo.getString("signaturesChecksums", null),
        installInfo.getString("filePath", null),
        installInfo.getLong("fileSize", 0),
        installInfo.getString("lastModified", null),
        installInfo.getString("whatsNew", null))

    /**
     * Example: minSdk 26 on a device at SDK 24 fails. A fileSize of 0, or an empty checksum, path
     * or signature checksum string, also fails.
     */
    fun isValid() = minSdk <= Build.VERSION.SDK_INT && versionCode != 0L && !checksum.isNullOrEmpty()
    && !filePath.isNullOrEmpty() && !signaturesChecksums.isNullOrEmpty() && fileSize > 0

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is UpdatePackageInfo) return false

        // Names are compared only when at least one side has a non-empty name, so null and ""
        // count as matching.
        if ((!packageName.isNullOrEmpty() || !other.packageName.isNullOrEmpty())
            && packageName != other.packageName) {
            return false
        }

        return checksum == other.checksum && lastModified == other.lastModified
    }

    /**
     * Hashes only the two fields that equals always compares, so equal objects get equal hashes.
     * packageName is left out because equals may skip it.
     */
    override fun hashCode() = (checksum?.hashCode() ?: 0) +
        (lastModified?.hashCode() ?: 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The write order defines the parcel layout, so a reader must take these eleven fields
        // back in exactly this order and with these types.
        parcel.writeString(packageName)
        parcel.writeLong(versionCode)
        parcel.writeString(versionName)
        parcel.writeInt(minSdk)
        parcel.writeInt(targetSdk)
        parcel.writeString(checksum)
        parcel.writeString(signaturesChecksums)
        parcel.writeString(filePath)
        parcel.writeLong(fileSize)
        parcel.writeString(lastModified)
        parcel.writeString(whatsNew)
    }
}
