package expression;

import com.mapbox.bindgen.Value;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;


import app.sound.ApiFactory;

/**
 * A named expression with an ordered argument list. build() encodes it as a value list of the name
 * followed by the arguments, in insertion order.
 */
public class Expression {
    public final String name;
    public final ArrayList arguments;
    
    public Expression(String name) {
        this.name = name;
        this.arguments = new ArrayList();
    }
    
    public final void addArgument(ExpressionValue value) {
        this.arguments.add(value);
    }
    
    public final void addDouble(double value) {
        this.addArgument(new ExpressionValue(value));
    }
    
    public final void addInteger(int value) {
        this.arguments.add(ApiFactory.toColor(value));
    }
    
    public final void addLong(long value) {
        this.addArgument(new ExpressionValue(value));
    }
    
    public final void addLineProgress() {
        ExpressionValue lineProgress = (new Expression("line-progress")).build();
        this.addArgument(lineProgress);
    }
    
    public final void addRgba(double red, double green, double blue, double alpha) {
        Expression expression = new Expression("rgba");
        expression.addArgument(new ExpressionValue(red));
        expression.addArgument(new ExpressionValue(green));
        expression.addArgument(new ExpressionValue(blue));
        expression.addArgument(new ExpressionValue(alpha));
        ExpressionValue rgba = expression.build();
        this.addArgument(rgba);
    }
    
    public final ExpressionValue build() {
        if (this.name.equals("match")) {
            Expression expression = new Expression("match");
            // Index of the fallback. For arguments [input, l1, o1, l2, o2, fallback], size 6 gives
            // last 5, so only indexes 1 and 3 are treated as labels.
            int last = this.arguments.size() - 1;
            int index = -1;

            for (Object item : this.arguments) {
                ++index;
                // index starts at -1, so it can only go negative after int overflow past
                // Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                ExpressionValue arg = (ExpressionValue) item;
                // labels sit at odd positions; the last argument is the fallback
                if (index % 2 == 1 && index != last) {
                    if (arg.getContents() instanceof List) {
                        Object labelContents = arg.getContents();
                        List contents = (List) labelContents;
                        Object first = ((Value) CollectionsKt.first(contents)).getContents();
                        String tag = first instanceof String ? (String) first : null;
                        // A label wrapped as a "literal" list is replaced by a plain list value
                        // built from that literal's contents. Any other label passes through
                        // unchanged.
                        if ("literal".equals(tag)) {
                            Object literal = ((Value) CollectionsKt.last(contents)).getContents();
                            if (literal instanceof List) {
                                arg = new ExpressionValue((List<Value>) literal);
                            }
                        }
                    }
                }

                expression.addArgument(arg);
            }

            return new ExpressionValue(expression);
        } else {
            // Every name except "match" is wrapped as is, with no argument rewriting.
            return new ExpressionValue(this);
        }
    }
}
