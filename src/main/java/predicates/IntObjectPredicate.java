package predicates;

/**
 * Represents a predicate (boolean-valued function) of an {@code int} and {@code Object} argument.
 */
public interface IntObjectPredicate {

    /**
     * Evaluates this predicate on the given arguments.
     *
     * @param first the first input argument
     * @param second the second input argument
     * @return {@code true} if the input arguments match the predicate, otherwise {@code false}
     */
    boolean test(int first, Object second);

}
