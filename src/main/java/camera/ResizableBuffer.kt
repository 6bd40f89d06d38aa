/*
 * One class whose kind, count and value fields serve several unrelated roles, chosen by the
 * constructor that built the instance. It can be a growable CharArray with count chars in use,
 * filled by appendString and read by toString when kind is 3. It can be a 1-based binary heap of
 * HeapNode ordered by earliest deadline, with count as the last used index. It can be a map from
 * RouteKey to observer entries, where count counts calls between cleanups. It can also be a
 * focus-metering callback holding a FocusTouchListener and the tap number it belongs to. Every
 * method casts value to the type it expects, so callers must use only the methods that match the
 * constructor.
 */
package camera

import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.lifecycle.coroutineScope
import app.callbacks.CallbackHub
import app.lazy.CachedValue
import app.nav.RouteKey
import app.nav.WeakCacheEntry
import heap.HeapNode
import java.io.PrintStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import pool.CharArrayPool
import pool.PoolLimits

class ResizableBuffer : FutureCallback<FocusMeteringResult> {
    val kind: Int
    var count: Int = 0
    var value: Any? = null

    constructor(console: PrintStream) {
        kind = 4
        count = 5
        // Built with kind 4 and count 5 around the given stream.
        value = console
    }

    constructor(array: ArrayList<*>) {
        kind = 6
        value = array
    }

    constructor() {
        kind = 2
        // The map used by registerObserver and trimExpiredEntries; count starts at 0 as their call
        // counter.
        value = LinkedHashMap<RouteKey, ArrayList<WeakCacheEntry>>()
    }

    constructor(mode: Int) {
        kind = 4
        // count is just mode; a mode of 5 goes to CallbackHub.throwIllegal, and the output stream
        // is then chosen from count.
        count = mode or 0
        if (mode xor 5 == 0) {
            CallbackHub.throwIllegal()
        }
        value = when (count) {
            2 -> System.out
            4 -> System.err
            else -> null
        }
    }

    constructor(target: Any?, index: Int, kind: Int) {
        this.kind = kind
        // For the focus callbacks, target is the FocusTouchListener and index is the tap number
        // compared against tapCount.
        count = index
        value = target
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    fun ensureCapacity(used: Int, extra: Int) {
        val needed = used + extra
        val buffer = value as CharArray
        // Returns only when the buffer is strictly larger than needed; otherwise it grows to the
        // larger of needed and twice used. For example, used 10, extra 3 and size 12 give needed
        // 13 and a new size of 20, while used 4 and extra 30 give 34.
        if (buffer.size > needed) return
        val doubled = used * 2
        value = buffer.copyOf(if (needed < doubled) doubled else needed)
    }

    fun siftUp(i: Int, node: HeapNode) {
        val arr = value as Array<HeapNode?>
        var k = i
        while (true) {
            // Slot 0 is unused, so the parent of k is k shr 1 and reaching 0 means k is the root.
            val parentIdx = k shr 1
            if (parentIdx == 0) break
            val parent = arr[parentIdx]!!
            // Stops once node.deadline minus parent.deadline is zero or more; otherwise the parent
            // moves down into slot k and updates its heapIndex.
            if (0L.compareTo(node.deadline - parent.deadline) <= 0) break
            parent.heapIndex = k
            arr[k] = parent
            k = parentIdx
        }
        arr[k] = node
        node.heapIndex = k
    }

    fun recycleBuffer() {
        val pool = CharArrayPool
        val buf = value as CharArray
        // The pool's total size is read and updated under the pool's lock; a buffer that would
        // reach PoolLimits.maxTotal is not added.
        synchronized(pool) {
            if (pool.totalSize + buf.size < PoolLimits.maxTotal) {
                pool.totalSize += buf.size
                pool.buffers.addLast(buf)
            }
        }
    }

    fun removeHeapNode(node: HeapNode) {
        var i = node.heapIndex
        // A heapIndex of -1 marks a node that is not in the heap, and removal also sets it to -1.
        if (i == -1) {
            CallbackHub.throwIllegalArgumentMsg("Failed requirement.")
        }
        val arr = value as Array<HeapNode?>
        val sz = count
        // The last element sits at index count, because the heap is 1-based.
        val last = arr[sz]!!
        node.heapIndex = -1
        arr[sz] = null
        count = sz - 1
        if (node === last) return
        // The last element takes the removed slot. If its deadline is equal it stays there, if it
        // is later it sifts down, and if it is earlier it sifts up.
        val cmp = 0L.compareTo(last.deadline - node.deadline)
        if (cmp == 0) {
            arr[i] = last
            last.heapIndex = i
        } else if (cmp < 0) {
            while (true) {
                val left = i shl 1
                val right = left + 1
                val childIdx: Int
                val childNode: HeapNode
                if (right <= count) {
                    val leftNode = arr[left]!!
                    val rightNode = arr[right]!!
                    val cmp2 = 0L.compareTo(rightNode.deadline - leftNode.deadline)
                    // The left child is picked only when the right child's deadline is strictly
                    // later; on a tie the right child is used.
                    if (cmp2 < 0) {
                        childIdx = left
                        childNode = leftNode
                    } else {
                        childIdx = right
                        childNode = rightNode
                    }
                } else if (left <= count) {
                    childIdx = left
                    childNode = arr[left]!!
                } else {
                    break
                }
                // A child moves up only while its deadline is strictly earlier than the moved
                // element's.
                if ((childNode.deadline - last.deadline).compareTo(0L) < 0) {
                    childNode.heapIndex = i
                    arr[i] = childNode
                    i = childIdx
                } else {
                    break
                }
            }
            arr[i] = last
            last.heapIndex = i
        } else {
            siftUp(i, last)
        }
    }

    fun registerObserver(key: RouteKey, observer: CachedValue, data: Map<String, Any?>, size: Long) {
        val conns = value as LinkedHashMap<RouteKey, ArrayList<WeakCacheEntry>>
        val lst = conns.getOrPut(key) { ArrayList() }
        val entry = WeakCacheEntry(WeakReference<Any>(observer), data, size)
        // Each list is kept in descending size order.
        if (lst.isEmpty()) {
            lst.add(entry)
        } else {
            run {
                var idx = 0
                val len = lst.size
                while (idx < len) {
                    val cur = lst[idx]
                    // The new entry goes before the first entry whose size is at or below size; if
                    // that entry belongs to the same observer, it is replaced instead. With sizes
                    // [50, 20] and size 30, the new entry lands at index 1.
                    if (size >= cur.size) {
                        if (cur.ownerRef.get() === observer) {
                            lst[idx] = entry
                            return@run
                        }
                        lst.add(idx, entry)
                        return@run
                    }
                    idx++
                }
                lst.add(entry)
            }
        }
        trimExpiredEntries()
    }

    fun trimExpiredEntries() {
        val previous = count
        count = previous + 1
        // Calls with a previous count of 0 through 9 only count, so a sweep runs on every eleventh
        // call and then resets count to 0.
        if (previous < 10) return
        count = 0 shr 8
        val conns = value as LinkedHashMap<RouteKey, ArrayList<WeakCacheEntry>>
        val it = conns.values.iterator()
        while (it.hasNext()) {
            val lst = it.next()
            // A list of zero or one entry is dropped when it is empty or its only owner has been
            // collected.
            if (lst.size <= 1) {
                val first = lst.firstOrNull()
                if (first?.ownerRef?.get() == null) {
                    it.remove()
                }
            } else {
                val origSize = lst.size
                var removed = 0
                for (idx in 0 until origSize) {
                    // adjIdx subtracts the removals so far, because each removeAt shifts later
                    // entries left. For [A, dead, dead, B], both dead entries are removed at index
                    // 1 and B is then read at index 1.
                    val adjIdx = idx - removed
                    if (lst[adjIdx].ownerRef.get() == null) {
                        lst.removeAt(adjIdx)
                        removed++
                    }
                }
                if (lst.isEmpty()) {
                    it.remove()
                }
            }
        }
    }

    fun appendString(s: String) {
        s.also { str ->
            val len = str.length
            // An empty string leaves the buffer and count unchanged.
            if (len != (0 shr 8)) {
                ensureCapacity(count, len)
                val buffer = value as CharArray
                str.toCharArray(buffer, count, 0 shr 8, len)
                // count moves past the copied chars, so toString reads exactly count chars.
                count = count + len or 0
            }
        }
    }

    override fun onFailure(t: Throwable) {
        val owner = value as FocusTouchListener
        // A result for an older tap, when tapCount has moved on, is ignored.
        if (owner.tapCount == count) {
            owner.resetFocus()
        }
    }

    override fun onSuccess(result: FocusMeteringResult?) {
        val owner = value as FocusTouchListener
        if (owner.tapCount != count) return
        val oldJob = owner.focusJob
        if (oldJob != null) {
            oldJob.cancel()
            owner.focusJob = null
        }
        owner.camera.cameraControl.enableTorch(false)
        owner.timeoutJob?.cancel()
        val scope = owner.host.lifecycle.coroutineScope
        // UNDISPATCHED runs the fade coroutine at once on the calling thread until its first
        // delay; the previous timeoutJob is cancelled first, so only one fade is pending.
        owner.timeoutJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            DelayedFadeCoroutine(owner, 1)()
        }
    }

    override fun toString(): String {
        if (kind == 3)  {
            return String(value as CharArray, 0, count)
        }
        return super.toString()
    }
}
