package expression;

public final class LinearExpression extends Expression {
    /**
     * Appends the argument-free "linear" expression, which is encoded as a single-item list.
     */
    public final void addLinear() {
        ExpressionValue linear = (new Expression("linear")).build();
        this.addArgument(linear);
    }

    public LinearExpression(String name) {
        super(name);
    }
}
