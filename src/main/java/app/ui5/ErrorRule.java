/*
 * Singleton RuleQuery case for an error. Any two ErrorRule objects are equal, all of them share
 * one fixed hash as equals requires, and each prints as Error.
 */
package app.ui5;

public final class ErrorRule extends RuleQuery {
    public static final ErrorRule INSTANCE = new ErrorRule();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorRule)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1645719310;
    }

    public final String toString() {
        return "Error";
    }
}
