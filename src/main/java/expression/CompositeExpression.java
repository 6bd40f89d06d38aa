package expression;

/**
 * Adds nothing to Expression. The name and arguments behave exactly as in the base class.
 */
public final class CompositeExpression extends Expression {
    public CompositeExpression(String name) {
        super(name);
    }
}
