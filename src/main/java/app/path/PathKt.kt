package app.path

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import app.path.Path

/**
 * Slash and backslash are the only allowed slashes. Slash is the most common, but backslash is
 * supported because DOS and Windows paths are reachable from this API.
 */
@JvmField
val slash = "/".encodeUtf8()

@JvmField
val backslash = "\\".encodeUtf8()

/** Both separators, used to find the next separator of either kind. */
@JvmField
val slashPrefix = "/\\".encodeUtf8()

@JvmField
val dot = ".".encodeUtf8()

@JvmField
val byteSeparator = "..".encodeUtf8()

/** Length of this path's root segment, or -1 if it has none. */
val Path.rootLength: Int
  get() {
    val pathBytes = bytes
    if (pathBytes.size == 0) return -1
    if (pathBytes[0] == '/'.code.toByte()) return 1

    if (pathBytes[0] == '\\'.code.toByte()) {
      // Read a Windows network/UNC path: the root is everything up to the next "\".
      if (pathBytes.size > 2 && pathBytes[1] == '\\'.code.toByte()) {
        // The search starts at index 2, after the two leading backslashes, so "\\server\share" has
        // a root length of 8. With no later backslash, the whole path is the root.
        val uncRootEnd = pathBytes.indexOf(backslash.internalArray(), 2)
        return if (uncRootEnd == -1) pathBytes.size else uncRootEnd
      }
      return 1 // Root is "\" for Windows paths.
    }

    // Read a DOS drive letter followed by ":\".
    if (pathBytes.size > 2 && pathBytes[1] == ':'.code.toByte() && pathBytes[2] == '\\'.code.toByte()) {
      val driveLetter = pathBytes[0].toInt().toChar()
      // '{' follows 'z' and '[' follows 'Z', so only ASCII letters pass.
      val isValidDosLetter =
        ('a' <= driveLetter && driveLetter < '{') || ('A' <= driveLetter && driveLetter < '[')
      if (isValidDosLetter) return 3 // Path starts with "C:\".
    }

    return -1 // No root segment.
  }

/** Resolves [child] against [base]; a rooted child or one with a volume letter is returned as is. */
fun resolve(
  base: Path,
  child: Path,
  canonicalize: Boolean): Path {
  // The child is returned unchanged and is not normalized.
  if (child.rootLength != -1 || child.volumeLetter != null) return child

  // If the path to be resolved includes slashes, the slash style of the base path wins.
  val separator =
    base.slashPrefixOf()
    ?: child.slashPrefixOf()
    ?: Path.DIRECTORY_SEPARATOR.separatorOf()

  val buffer = Buffer()
  buffer.write(base.bytes)
  // An empty base adds no separator, so the result is just the child, normalized.
  if (buffer.size > 0L) {
    buffer.write(separator)
  }
  buffer.write(child.bytes)
  return normalize(buffer, canonicalize)
}

/** The slash or backslash used in this path, or null if it has neither. */
fun Path.slashPrefixOf(): ByteString? {
  if (bytes.indexOf(slash) != -1) return slash
  if (bytes.indexOf(backslash) != -1) return backslash
  return null
}

/**
 * Reads the whole of [source] as a path, dropping "." and empty segments. When [canonicalize] is
 * set, ".." segments also remove the segment before them.
 */
fun normalize(source: Buffer, canonicalize: Boolean): Path {
  val result = Buffer()
  var separator: ByteString? = null
  var leadingSlashCount = 0

  // Count the leading slashes; the first one decides the separator.
  while (source.rangeEquals(0L, slash) || source.rangeEquals(0L, backslash)) {
    val separatorByte = source.readByte()
    if (separator == null) separator = separatorByte.toSeparator()
    leadingSlashCount++
  }

  // Two or more leading backslashes keep both. Repeated forward slashes collapse to one, so "//a"
  // becomes "/a".
  val uncPath = leadingSlashCount >= 2 && separator == backslash
  if (uncPath) {
    // Windows UNC path like \\server\share.
    result.write(separator!!)
    result.write(separator)
  } else if (leadingSlashCount > 0) {
    result.write(separator!!)
  } else {
    // No leading slash: pick the separator from the first one found, or the platform default.
    val limit = source.indexOfElement(slashPrefix)
    if (separator == null) {
      separator = if (limit == -1L) Path.DIRECTORY_SEPARATOR.separatorOf() else source[limit].toSeparator()
    }
    if (separator == backslash && source.size >= 2L && source[1L] == ':'.code.toByte()) {
      val driveLetter = source[0L].toInt().toChar()
      if (('a' <= driveLetter && driveLetter < '{') || ('A' <= driveLetter && driveLetter < '[')) {
        // A limit of 2 means the first separator follows "C:", so the 3-byte root "C:\" is kept.
        // Otherwise only "C:" is kept. Either way, those bytes are consumed from source.
        if (limit == 2L) {
          result.write(source, 3L) // Drive root like "C:\".
        } else {
          result.write(source, 2L) // Drive-relative like "C:".
        }
      }
    }
  }

  // A drive-relative "C:" also counts as absolute here.
  val absolute = result.size > 0L

  val segments = ArrayList<ByteString>()
  while (!source.exhausted()) {
    // Collect the next path segment.
    val limit = source.indexOfElement(slashPrefix)
    val segment: ByteString
    if (limit == -1L) {
      segment = source.readByteString(source.size)
    } else {
      segment = source.readByteString(limit)
      source.readByte() // Drop the separator.
    }

    if (segment == byteSeparator) {
      // ".." at the root is dropped.
      if (absolute && segments.isEmpty()) continue
      // A ".." is kept when there is nothing to cancel or when it follows another "..". With
      // canonicalize, "a/../../b" gives "../b".
      if (canonicalize && (absolute || segments.isNotEmpty() && segments.last() != byteSeparator)) {
        // The server name of a UNC path is never removed.
        if (uncPath && segments.size == 1) continue
        segments.removeLast()
        continue
      }
      segments.add(segment)
      continue
    }
    if (segment != dot && segment != ByteString.EMPTY) {
      segments.add(segment)
    }
  }

  // Put the path segments together.
  for (i in 0 until segments.size) {
    if (i > 0) result.write(separator!!)
    result.write(segments[i])
  }
  // A path that normalizes to nothing becomes ".".
  if (result.size == 0L) result.write(dot)
  return Path(result.readByteString(result.size))
}

/**
 * Any byte other than '/' or '\' throws.
 */
fun Byte.toSeparator(): ByteString =
  when (this) {
    '/'.code.toByte() -> slash
    '\\'.code.toByte() -> backslash
    else -> throw IllegalArgumentException("not a directory separator: $this")
  }

fun String.separatorOf(): ByteString =
  when (this) {
    "/" -> slash
    "\\" -> backslash
    else -> throw IllegalArgumentException("not a directory separator: $this")
  }
