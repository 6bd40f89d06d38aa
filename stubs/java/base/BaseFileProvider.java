// Stands in for androidx.core's FileProvider (served only as an AAR), under the name the app's provider
// (app.FileProvider) extends: content://<authority>/<root>/<path> URIs for the app's own files (root "files" for
// the files directory, "cache" for the cache directory, "external_files" for the external files directory),
// which other apps (a camera app) open, and the app queries and deletes.
package base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BaseFileProvider extends ContentProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        String[] names = {"files", "cache", "external_files"};
        File[] roots = {context.getFilesDir(), context.getCacheDir(), context.getExternalFilesDir(null)};
        for (int i = 0; i < roots.length; i++) {
            if (roots[i] == null) continue;
            String root;
            try {
                root = roots[i].getCanonicalPath();
            } catch (IOException e) {
                continue;
            }
            if (path.equals(root) || path.startsWith(root + "/")) {
                String rest = path.substring(root.length());
                return new Uri.Builder().scheme("content").authority(authority).encodedPath(names[i] + Uri.encode(rest, "/")).build();
            }
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + path);
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        String path = uri.getPath();
        Context context = getContext();
        if (path == null || context == null) throw new FileNotFoundException(String.valueOf(uri));
        String[] parts = path.replaceFirst("^/", "").split("/", 2);
        File root;
        switch (parts[0]) {
            case "files": root = context.getFilesDir(); break;
            case "cache": root = context.getCacheDir(); break;
            case "external_files": root = context.getExternalFilesDir(null); break;
            default: throw new FileNotFoundException(String.valueOf(uri));
        }
        if (root == null) throw new FileNotFoundException(String.valueOf(uri));
        return parts.length > 1 ? new File(root, parts[1]) : root;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int flags = mode.contains("w") ? ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE
                | (mode.contains("t") ? ParcelFileDescriptor.MODE_TRUNCATE : 0) : ParcelFileDescriptor.MODE_READ_ONLY;
        return ParcelFileDescriptor.open(fileFor(uri), flags);
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            if (type != null) return type;
        }
        return "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = fileFor(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, 1);
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return fileFor(uri).delete() ? 1 : 0;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
