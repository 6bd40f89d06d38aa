/*
 * RuleQuery case that selects a rule by its long id. Two IdRules are equal exactly when their ids
 * match, and both hashCode and toString depend on the id alone.
 */
package app.ui5;

public final class IdRule extends RuleQuery {
    public final long id;

    public IdRule(long id) {
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdRule)) {
            return false;
        }
        if (this.id != ((IdRule) obj).id) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so id 5 hashes to 5.
        return java.lang.Long.hashCode(this.id);
    }

    public final String toString() {
        return "QueryRule(id=" + this.id + ")";
    }
}
