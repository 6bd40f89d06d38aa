package androidx.compose.ui.text;

/**
 * Stand-in for Compose's AnnotatedString (ui): its text ({@code b}); styles and links are not kept,
 * as nothing is drawn. Builder: c append, f push a style, e push a link, d pop, g build.
 */
public final class AnnotatedString {
    public final String b;
    /** The style ranges: none are kept. */
    public final java.util.List<Object> a = java.util.Collections.emptyList();

    public AnnotatedString(String text) {
        this.b = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnnotatedString && ((AnnotatedString) other).b.equals(b);
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }

    @Override
    public String toString() {
        return b;
    }

    /** An annotation ({@code a}) over part of the text. */
    public static final class Range<T> {
        public T a;
    }

    public static final class Builder {
        private final StringBuilder text = new StringBuilder();
        /** The text built so far (callers append to it directly). */
        public final StringBuilder a = text;
        private int depth;

        public Builder() {
        }

        public void c(String value) {
            text.append(value);
        }

        public int f(Object style) {
            return depth++;
        }

        public int e(Object link) {
            return depth++;
        }

        public void d(int index) {
            depth = index;
        }

        public AnnotatedString g() {
            return new AnnotatedString(text.toString());
        }
    }
}
