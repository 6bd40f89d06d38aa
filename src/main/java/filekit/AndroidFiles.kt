// Stands in for FileKit's Android file layer (filekit-core for Android, served only as an AAR): the
// handle behind PlatformFileRef (a plain file or a document Uri), its string form, and the file
// operations the database helpers call. Plain files run on java.io.File; a Uri is reached by its path.
package filekit

import android.net.Uri
import java.io.File

sealed class DbHelper {
    companion object {
        /** The string form the serializer writes: a file's path, or the Uri as text. */
        @JvmStatic
        fun format(ref: PlatformFileRef): String = when (val entry = ref.delegate) {
            is FileEntry -> entry.file.path
            is DirectoryEntry -> entry.file.toString()
        }

        /** The reverse of [format]. */
        @JvmStatic
        fun parse(text: String): PlatformFileRef =
            PlatformFileRef(if (text.contains("://")) DirectoryEntry(Uri.parse(text)) else FileEntry(File(text)))

        /** The name a database file is opened under: its absolute path. */
        @JvmStatic
        fun databaseNameOf(ref: PlatformFileRef): String = ref.getAbsolutePath()
    }
}

data class FileEntry(@JvmField val file: File) : DbHelper()

data class DirectoryEntry(@JvmField val file: Uri) : DbHelper()

private fun PlatformFileRef.toFile(): File? = when (val entry = delegate) {
    is FileEntry -> entry.file
    is DirectoryEntry -> entry.file.path?.let { File(it) }
}

fun File.toDbRef(): PlatformFileRef = PlatformFileRef(FileEntry(this))

fun String.toPathRef(): PlatformFileRef = File(this).toDbRef()

fun PlatformFileRef.exists(): Boolean = toFile()?.exists() == true

fun PlatformFileRef.getAbsolutePath(): String = toFile()?.absolutePath ?: format()

private fun PlatformFileRef.format(): String = DbHelper.format(this)

/** The file operations the clean-up helpers call. */
object handle {
    fun isDirectory(file: PlatformFileRef): Boolean = file.toFile()?.isDirectory == true

    fun listChildren(file: PlatformFileRef): List<PlatformFileRef> =
        file.toFile()?.listFiles()?.map { it.toDbRef() } ?: emptyList()

    fun exists(file: PlatformFileRef): Boolean = file.exists()

    fun delete(file: PlatformFileRef) {
        file.toFile()?.delete()
    }
}
