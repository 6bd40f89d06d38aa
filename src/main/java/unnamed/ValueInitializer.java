package unnamed;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

/**
 * The values of PatternHolder's lazies, by kind: 0 the whitespace pattern (a run of spaces, tabs or
 * line breaks; text made only of it counts as blank), 2 a matcher of it that callers reset to
 * their text. Nothing the app runs reads the other kinds' lazies, so they yield nothing.
 */
public final class ValueInitializer implements Function0 {
    public final int kind;

    public ValueInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Pattern.compile("\\s+");
            case 2:
                return PatternHolder.getPattern().matcher("");
            default:
                return null;
        }
    }
}
