package app.testing;

import android.content.res.AssetManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetChecker {

    public static final AssetChecker instance = new AssetChecker();

    /**
     * Checks whether the asset specified by path exists.
     * Returns `true` if the asset exists and can be opened, `false` if not
     * or if there is no asset manager.
     */
    public static boolean assetExists(AssetManager manager, String path) throws IOException {
        InputStream stream;
        try {
            if (manager == null || (stream = manager.open(path)) == null) {
                throw new FileNotFoundException("Current AssetManager is null.");
            }
        } catch (FileNotFoundException e) {
            return false;
        } catch (Throwable e) {
            throw e;
        }
        // The stream is opened only to probe whether the asset exists, so it is closed at once.
        stream.close();
        return true;
    }
}
