/*
 * Value object pairing a Tags with a params string, with equality, hashing and text form built
 * from both fields.
 */
package app.coroutines;

import app.ui.Tags;

public final class RegisterSetEntry extends BaseBundleState {
	public final String params;
	public final Tags tags;

	public RegisterSetEntry(Tags tags, String params) {
		this.tags = tags;
		this.params = params;
	}

	@Override
	public final boolean equals(Object obj) {
		if(this != obj) {
			if(obj instanceof RegisterSetEntry) {
				RegisterSetEntry other = (RegisterSetEntry)obj;
				return tags.equals(other.tags) && params.equals(other.params);
			}

			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		// Uses the usual 31 multiplier, so entries with equal tags and params hash alike.
		return tags.hashCode() * 31 + params.hashCode();
	}

	@Override
	public final String toString() {
		return "DoRegisterSet(tags=" + this.tags + ", params=" + this.params + ")";
	}
}
