/*
 * Two-argument predicates that compare map entries by value, chosen by an integer kind through
 * eight shared instances. Kinds 0, 1, 4 and 5 compare the values of two LinkedEntry objects. Kinds
 * 2, 3, 6 and any other kind compare the first entry's value with the raw second argument.
 */
package collections.linked

class EqualityFunction(val kind: Int) : Function2<Any?, Any?, Boolean> {
	companion object {
		@JvmField
		val KEY_PAIR_FIRST = EqualityFunction(0)
		@JvmField
		val KEY_PAIR_SECOND = EqualityFunction(1)
		@JvmField
		val KEY_OBJECT_FIRST = EqualityFunction(2)
		@JvmField
		val KEY_OBJECT_SECOND = EqualityFunction(3)
		@JvmField
		val VALUE_PAIR_FIRST = EqualityFunction(4)
		@JvmField
		val VALUE_PAIR_SECOND = EqualityFunction(5)
		@JvmField
		val VALUE_OBJECT_FIRST = EqualityFunction(6)
		@JvmField
		val VALUE_OBJECT_SECOND = EqualityFunction(7)
	}

	override fun invoke(p1: Any?, p2: Any?): Boolean {
		// The first argument must be a non-null LinkedEntry, or the cast throws. For example, kind
		// 2 given an entry holding 5 and the Int 5 returns true.
		when (kind) {
			0 ->
				return (p1 as LinkedEntry<Any, Any>).value == (p2 as LinkedEntry<Any, Any>).value
			1 ->
				return (p1 as LinkedEntry<Any, Any>).value == (p2 as LinkedEntry<Any, Any>).value
			2 ->
				return (p1 as LinkedEntry<Any, Any>).value == p2
			3 ->
				return (p1 as LinkedEntry<Any, Any>).value == p2
			4 ->
				return (p1 as LinkedEntry<Any, Any>).value == (p2 as LinkedEntry<Any, Any>).value
			5 ->
				return (p1 as LinkedEntry<Any, Any>).value == (p2 as LinkedEntry<Any, Any>).value
			6 ->
				return (p1 as LinkedEntry<Any, Any>).value == p2
			else ->
				return (p1 as LinkedEntry<Any, Any>).value == p2
		}
	}
}
