/*
 * Maps a URI path of the form /root/rest to a File inside the directory registered under that root
 * in roots, canonicalizing the result and refusing any file whose real path leaves that directory.
 */
package app.util2;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.adapter.ThrowHelper;
import kotlin.text.StringsKt;

public final class ContentFileResolver {
    public final HashMap roots;

    public final String rootName;

    public ContentFileResolver(String name) {
        rootName = name;
        roots = new HashMap();
    }

    public final File resolveFile(Uri uri) {
        String path = uri.getEncodedPath();
        // The root name ends at the first '/' after the leading one: /docs/a%20b.txt gives root
        // docs and relative a b.txt after decoding. A path without a second '/' makes indexOf
        // return -1 and substring throw.
        int splitIndex = StringsKt.indexOf(path, '/', 1, false);
        String root = Uri.decode(path.substring(1, splitIndex));
        String relative = Uri.decode(path.substring(splitIndex + 1));
        File rootFile = (File)roots.get(root);
        if (rootFile != null) {
            File resolved = new File(rootFile, relative);
            File canonical = resolved;
            try {
                // Canonicalizing resolves .. segments and symbolic links, so a path like docs/../x
                // is checked by where it really points.
                canonical = canonical.getCanonicalFile();
            } catch (IOException e) {
                ThrowHelper.throwIllegalArgumentWithValue(resolved, "Failed to resolve canonical path for ");
                return null;
            }
            // The root must be followed by a separator so that sibling folders with the same prefix don't match.
            String rootPath = rootFile.getPath();
            // With root /data/files, /data/files/x passes, while /data/files2/x matches neither
            // the equal path nor the /data/files/ prefix.
            boolean startsWith = canonical.getPath().equals(rootPath)
                    || kotlin.text.StringsKt.startsWith(canonical.getPath(), rootPath.endsWith("/") ? rootPath : rootPath + "/", false);
            if (startsWith) {
                return canonical;
            } else {
                throw new SecurityException("Resolved path jumped beyond configured root");
            }
        } else {
            ThrowHelper.throwIllegalArgumentWithValue(uri, "Unable to find configured root for ");
            return null;
        }
    }
}
