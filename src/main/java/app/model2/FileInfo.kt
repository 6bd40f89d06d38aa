/*
 * Describes a file by id, name, md5, size and flags. Equality and hashing use only name, size and
 * md5, and id and flags are ignored.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.util.Objects

class FileInfo {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("md5")
    var md5: String? = null

    @SerializedName("size")
    var size: Long = 0

    @SerializedName("flags")
    var flags = 0

    @Transient
    private var hashCache = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val fi: FileInfo = if (other !is FileInfo) {
            return false
        } else {
            other
        }
        val name2: String? = name
        val md52: String? = md5
        // A file with a null or empty name equals nothing except itself. Otherwise the name and
        // size must match. After that, a missing md5 on both sides counts as a match, so "a.txt"
        // with size 10 and md5 null equals "a.txt" with size 10 and md5 "".
        return if (name2.isNullOrEmpty() || name2 != fi.name || size != fi.size) {
            false
        } else if (md52.isNullOrEmpty()) {
            fi.md5.isNullOrEmpty()
        } else {
            md52 == fi.md5
        }
    }

    override fun hashCode(): Int {
        // Hashes only the name and size, which equality always requires to match, so equal files
        // share a hash.
        return Objects.hash(name, size)
    }
}
