/*
 * Immutable value of four intents, equal to another only when that is exactly an IntentQuad with
 * all four intents pairwise equal.
 */
package app.util2;

import android.content.Intent;

public final class IntentQuad {
	
	public final Intent first;
	public final Intent second;
	public final Intent third;
	public final Intent fourth;
	
	public IntentQuad(Intent first, Intent second, Intent third, Intent fourth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}
	
	@Override
	public final boolean equals(Object that) {
        if (this == that) return true;
        // Both equals and hashCode dereference every field, so all four intents must be non-null.
        if (that == null || that.getClass() != IntentQuad.class) {
        	return false;
        }
		IntentQuad other = (IntentQuad) that;
		return other.first.equals(first)
				&& other.second.equals(second)
				&& other.third.equals(third)
				&& other.fourth.equals(fourth);
	}
	
	@Override
	public final int hashCode() {
		// XOR of the four hashes, so the same intents in another order hash alike though equals
		// tells them apart.
		int firstHash = first.hashCode();
		int secondHash = second.hashCode();
		int thirdHash = third.hashCode();
		return firstHash ^ secondHash ^ thirdHash ^ fourth.hashCode();
	}
	
	@Override
	public final String toString() {
		return "Quad{" + first + " " + second + " " + third + " " + fourth + "}";
	}
}
