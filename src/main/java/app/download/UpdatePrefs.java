/*
 * Persists an `UpdatePackageInfo` in `SharedPreferences` under keys prefixed "actual" and rebuilds
 * it from them. `bufferSize` is 134217728 bytes (128 MiB) when the feature flag is set and 64
 * otherwise. `prefKeys` lists ten of the keys but not "actual package name".
 */
package app.download;

import android.content.SharedPreferences;

import app.net.HttpCall;
import app.sound.FeatureFlags;

public abstract class UpdatePrefs {
    public static final int bufferSize = FeatureFlags.supportsSigningCertificates ? 134217728 : 64;
    public static HttpCall logger;
    public static final String[] prefKeys = {"actual version code", "actual version name", "actual min sdk version", "actual target sdk version", "actual checksum", "actual signatures checksums", "actual file path", "actual file size", "actual last modified", "actual whats new"};

    /**
     * Any missing key falls back to its default, so an empty store yields info with null strings
     * and zero numbers.
     */
    public static final UpdatePackageInfo loadUpdateInfo(SharedPreferences sharedPreferences) {
        long versionCode;
        try {
            versionCode = sharedPreferences.getLong("actual version code", 0L);
        } catch (ClassCastException wrongType) {
            // Older versions stored the version code as an int
            versionCode = sharedPreferences.getInt("actual version code", 0);
        }
        // The arguments follow the constructor order. A target SDK that was removed on save reads
        // back as 0.
        return new UpdatePackageInfo(sharedPreferences.getString("actual package name", null), versionCode, sharedPreferences.getString("actual version name", null), sharedPreferences.getInt("actual min sdk version", 0), sharedPreferences.getInt("actual target sdk version", 0), sharedPreferences.getString("actual checksum", null), sharedPreferences.getString("actual signatures checksums", null), sharedPreferences.getString("actual file path", null), sharedPreferences.getLong("actual file size", 0L), sharedPreferences.getString("actual last modified", null), sharedPreferences.getString("actual whats new", null));
    }

    /**
     * Empty strings and a non-positive target SDK are removed rather than stored, so loading
     * returns null or 0 for them. Passing a null string to `putString` also removes that key.
     */
    public static final void saveUpdateInfo(SharedPreferences sharedPreferences, UpdatePackageInfo updatePackageInfo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String packageName = updatePackageInfo.packageName;
        if (packageName == null || packageName.length() == 0) {
            editor.remove("actual package name");
        } else {
            editor.putString("actual package name", packageName);
        }
        // The version code is always written as a long, so the int fallback on load only matters
        // for values written some other way.
        editor.putLong("actual version code", updatePackageInfo.versionCode);
        String versionName = updatePackageInfo.versionName;
        if (versionName == null || versionName.length() == 0) {
            editor.remove("actual version name");
        } else {
            editor.putString("actual version name", versionName);
        }
        editor.putInt("actual min sdk version", updatePackageInfo.minSdk);
        int targetSdk = updatePackageInfo.targetSdk;
        if (targetSdk > 0) {
            editor.putInt("actual target sdk version", targetSdk);
        } else {
            editor.remove("actual target sdk version");
        }
        editor.putString("actual checksum", updatePackageInfo.checksum);
        editor.putString("actual signatures checksums", updatePackageInfo.signaturesChecksums);
        editor.putString("actual file path", updatePackageInfo.filePath);
        editor.putLong("actual file size", updatePackageInfo.fileSize);
        String lastModified = updatePackageInfo.lastModified;
        if (lastModified == null || lastModified.length() == 0) {
            editor.remove("actual last modified");
        } else {
            editor.putString("actual last modified", lastModified);
        }
        String whatsNew = updatePackageInfo.whatsNew;
        if (whatsNew == null || whatsNew.length() == 0) {
            editor.remove("actual whats new");
        } else {
            editor.putString("actual whats new", whatsNew);
        }
        // `commit` writes synchronously and blocks the caller until the store is updated.
        editor.commit();
    }
}
