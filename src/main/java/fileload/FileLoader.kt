package fileload

import android.content.Context
import app.lazy.Loader
import app.model2.FileWithHash
import app.tasks.ApiClient
import java.io.File

/**
 * Files the app shows from the server (country flags), kept on disk.
 */
class FileLoader {

    /**
     * Fetches a [FileWithHash] into cacheDir/cacheName, named by its hash (else by the last part of
     * its url); a file already there is used as is. The download goes through the client that
     * [clientFactory] makes for the context; a failure goes to [onError] and gives no file.
     */
    class FileSource(
        val context: Context,
        val cacheDir: File,
        val cacheName: String?,
        val clientFactory: (Any?) -> Any?,
        val onError: (Any?) -> Any?
    ) : Loader.Fetcher {

        override suspend fun fetch(data: Any): File? {
            val file = data as FileWithHash
            val url = file.url ?: return null
            val dir = if (cacheName == null) cacheDir else File(cacheDir, cacheName)
            val name = file.hash?.takeIf { it.isNotEmpty() } ?: url.substringAfterLast('/').substringBefore('?')
            val target = File(dir, name)
            if (target.length() > 0L) {
                return target
            }
            try {
                val client = clientFactory(context) as ApiClient
                val bytes = client.requestWithDefaults(url, null).body
                if (bytes == null || bytes.isEmpty()) {
                    return null
                }
                dir.mkdirs()
                // Written beside the target and renamed, so a broken download leaves no file.
                val temp = File(dir, "$name.tmp")
                temp.writeBytes(bytes)
                if (!temp.renameTo(target)) {
                    temp.delete()
                    return null
                }
                return target
            } catch (e: Throwable) {
                onError(e)
                return null
            }
        }
    }
}
