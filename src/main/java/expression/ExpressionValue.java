package expression;

import com.mapbox.bindgen.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;


import app.network2.RequestUtils;

/**
 * contents keeps the source value. It stays null for the map and boolean constructors and for
 * expressions not named "literal".
 */
public final class ExpressionValue extends Value {
    public Object contents;

    private static ArrayList toValues(List args) {
        Iterable items = (Iterable) args;
        ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

        for (Object item : items) {
            Value value = RequestUtils.wrapValue(item);
            values.add(value);
        }

        return values;
    }

    private static ArrayList toValues(Expression expression) {
        ArrayList values = new ArrayList();
        // An expression is encoded as [name, arg1, arg2, ...]. The arguments are added as they
        // are, without conversion.
        values.add(new Value(expression.name));
        ArrayList arguments = expression.arguments;
        values.addAll(arguments);
        return values;
    }

    public ExpressionValue(List contents) {
        super(toValues(contents));
        this.contents = contents;
    }

    public ExpressionValue(long value) {
        super(value);
        this.contents = value;
    }

    public ExpressionValue(String value) {
        super(value);
        this.contents = value;
    }

    public ExpressionValue(double value) {
        super(value);
        this.contents = value;
    }

    public ExpressionValue(Expression expression) {
        super(toValues(expression));
        if ("literal".equals(expression.name)) {
            // A literal's contents field copies that of one of its arguments. That argument must
            // be an ExpressionValue or the cast throws.
            this.contents = ((ExpressionValue) CollectionsKt.last(expression.arguments)).contents;
        }
    }

    public ExpressionValue(HashMap map) {
        super(map);
    }

    public ExpressionValue(boolean value) {
        super(value);
    }
}
