package pool

/** Char buffers kept for reuse (ResizableBuffer.recycleBuffer), with their total size in chars. */
object CharArrayPool {
    @JvmField var totalSize = 0
    @JvmField val buffers = ArrayDeque<CharArray>()
}
