package heap

/**
 * A node of a timeout heap (ResizableBuffer.siftUp/removeHeapNode): nodes are ordered by deadline,
 * and heapIndex is the node's slot in the heap array, -1 while it is in none.
 */
open class HeapNode {
    @JvmField var deadline = 0L
    @JvmField var heapIndex = -1
}
