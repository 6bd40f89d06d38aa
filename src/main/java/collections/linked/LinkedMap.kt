/*
 * Mutable insertion-ordered map seeded from a Defaults snapshot. Each value is stored in a
 * HashTable inside a LinkedEntry that also holds the previous and next keys; head and tail hold
 * the end keys, and EmptyMarker.EMPTY stands for no neighbour. Every change that alters the
 * contents clears source. build() returns the cached Defaults while source is set, and otherwise
 * builds the table and caches a new Defaults from head, tail and the built table. The key, entry
 * and value views are KeyView, EntryView and ValueView built over this map.
 */
package collections.linked

import checks.Requirements
import hashing.HashIndex
import hashing.HashTable
import hashing.KeyView
import app.network.AppUtils
import maps.MutableOrderedMap
import maps.PhoneFormats
import markers.EmptyMarker
import util3.MutableMapBase
import views.EntryView
import views.ValueView

class LinkedMap(map: Defaults<Any, Any>) : MutableMapBase<Any, Any>(0), MutableOrderedMap<Any, Any> {
	/**
	 * Cached snapshot returned by build(); it is null once the contents have changed since the
	 * last snapshot.
	 */
	var source: Defaults<Any, Any>? = map
	/**
	 * Key of the first entry in insertion order, or EMPTY after clear().
	 */
	var head: Any? = map.root;
	var tail: Any? = map.tail;
	/**
	 * Table seeded from the snapshot's hashMap; it stores LinkedEntry wrappers, not the caller's
	 * values.
	 */
	val table: HashTable<Any, Any> = HashTable(map.hashMap);

	override fun keyView(): MutableSet<Any> {
		return KeyView(this, 1)
	}

	override fun entryView(): MutableSet<MutableMap.MutableEntry<Any, Any>> {
		return EntryView(this, 2)
	}

	override fun build(): PhoneFormats<Any, Any> {
		var current = source
		val hashTable = table
		if (current != null) {
			val previous = hashTable.map
			// While source is set nothing has changed since the last snapshot, so it is returned
			// as is.
			return current
		}
		val previous = hashTable.map;
		val built = hashTable.build()
		val created = Defaults<Any, Any>(head, tail, built)
		// Caching the new snapshot makes repeated build() calls without changes return the same
		// object.
		source = created
		return created
	}

	override fun entryCount(): Int {
		return table.entryCount()
	}

	public override fun clear() {
		val hashTable = table
		// Clearing an already empty map leaves the cached snapshot valid.
		if (!hashTable.isEmpty()) {
			source = null
		}
		hashTable.clear()
		// Both ends go back to the marker, the same state remove() leaves after deleting the last
		// entry.
		tail = EmptyMarker.EMPTY
		head = EmptyMarker.EMPTY
	}

	public override fun containsKey(key: Any): Boolean {
		return table.containsKey(key)
	}

	public override fun valueView(): MutableCollection<Any> {
		return ValueView(this, 2)
	}

	override fun equals(other: Any?): Boolean {
		if (other !== this) {
			if (other is Map<*, *>) {
				val hashTable = table
				val size = hashTable.entryCount()
				val map = other
				// Sizes must match first, and then the other map's type picks the fast path, which
				// hands the index comparison a matching EqualityFunction.
				if (size == map.size) {
					if (map is Defaults<*, *>)
						return hashTable.index.equalsWith(map.hashMap.slots, EqualityFunction.VALUE_PAIR_FIRST)
					else if (map is LinkedMap)
						return hashTable.index.equalsWith(map.table.index, EqualityFunction.VALUE_PAIR_SECOND)
					else if (map is HashIndex<*, *>)
						return hashTable.index.equalsWith(map.slots, EqualityFunction.VALUE_OBJECT_FIRST)
					else if (map is HashTable<*, *>)
						return hashTable.index.equalsWith(map.index, EqualityFunction.VALUE_OBJECT_SECOND)
					else if (this.entryCount() == map.size) {
						// For other maps, each of their entries is checked against this map
						// through AppUtils.matchesEntry, and an empty map of equal size counts as
						// equal.
						val entries = map.entries
						return if (entries.isEmpty()) true else entries.all {
							AppUtils.matchesEntry(this, it as Map.Entry<Any?, Any?>)
						}
					}
					else {
						Requirements.fail("Failed requirement.")
						return false
					}
				}
				return false
			}
			return false
		}
		else
			return true
	}

	override fun get(key: Any): Any? {
		// Unwraps the stored LinkedEntry, and a missing key gives null.
		return (table.get(key) as LinkedEntry<Any, Any>?)?.value
	}

	override fun hashCode(): Int {
		// The result comes from the entries view, so it depends on EntryView's hashCode.
		return entries.hashCode()
	}

	override fun put(key: Any, value: Any): Any? {
		val hashTable = table
		var entry: LinkedEntry<Any, Any>? = hashTable.get(key) as LinkedEntry<Any, Any>?
		if (entry != null) {
			val oldValue = entry.value
			// Storing the very same value object is a no-op that keeps both the snapshot and the
			// order.
			if (oldValue === value)
				return value
			source = null
			// For an existing key, the new LinkedEntry keeps the old links, so the key keeps its
			// place in the order.
			hashTable.put(key, LinkedEntry(value, entry.before, entry.after))
			return oldValue
		}
		source = null
		val empty = isEmpty()
		val end = EmptyMarker.EMPTY
		if (empty) {
			// The first entry becomes both head and tail, with EMPTY on both sides.
			head = key
			tail = key
			hashTable.put(key, LinkedEntry(value, end, end))
			return null
		}
		// The map is not empty here, so tail names a real key. Appending C to A<->B rewrites B
		// with after = C, stores C with before = B and after = EMPTY, and moves tail to C.
		val last = tail as Any
		val lastEntry = hashTable.get(last) as LinkedEntry<Any, Any>
		hashTable.put(last, LinkedEntry<Any, Any>(lastEntry.value, lastEntry.before, key))
		hashTable.put(key, LinkedEntry<Any, Any>(value, last, end))
		tail = key
		return null
	}

	override fun remove(key: Any): Any? {
		val hashTable = table
		val removed = hashTable.remove(key) as LinkedEntry<Any, Any>?
		if (removed == null)
			return null
		else {
			val next = removed.after
			val previous = removed.before
			source = null
			val end = EmptyMarker.EMPTY;
			// Removing B from A<->B<->C rewrites A with after = C and C with before = A. If the
			// removed key was first, head moves to next instead, and if it was last, tail moves to
			// previous.
			if (previous !== end) {
				val neighbor = hashTable.get(previous) as LinkedEntry<Any, Any>
				hashTable.put(previous, LinkedEntry<Any, Any>(neighbor.value, neighbor.before, next))
			} else
				head = next
			if (next !== end) {
				val neighbor = hashTable.get(next) as LinkedEntry<Any, Any>
				hashTable.put(next, LinkedEntry<Any, Any>(neighbor.value, previous, neighbor.after))
			} else
				tail = previous
			return removed.value
		}
	}

	override fun remove(key: Any, value: Any): Boolean {
		val entry = table.get(key) as LinkedEntry<Any, Any>?;
		if (entry == null)
			return false
		else if (entry.value != value)
			return false
		else {
			remove(key)
			return true
		}
	}

}
