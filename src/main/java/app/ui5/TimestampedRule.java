/*
 * RuleQuery case that names a rule by its id together with a timestamp. Equality requires both
 * fields to match.
 */
package app.ui5;

public final class TimestampedRule extends RuleQuery {
    public final long id;
    public final long timestamp;

    public TimestampedRule(long timestamp, long id) {
        this.timestamp = timestamp;
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimestampedRule)) {
            return false;
        }
        TimestampedRule timestampedRule = (TimestampedRule) obj;
        if (this.timestamp != timestampedRule.timestamp || this.id != timestampedRule.id) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The result is 31 times the timestamp hash plus the id hash; for example, timestamp 2 and
        // id 5 give 67.
        return java.lang.Long.hashCode(this.id) + java.lang.Long.hashCode(this.timestamp) * 31;
    }

    public final String toString() {
        // With those values the text is QueryActualRule(timestamp=2, id=5).
        StringBuilder builder = new StringBuilder("QueryActualRule(timestamp=").append(this.timestamp).append(", id=");
        return builder.append(this.id).append(")").toString();
    }
}
