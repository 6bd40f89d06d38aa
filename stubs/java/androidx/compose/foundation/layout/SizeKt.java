package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/**
 * Stand-in for Compose's SizeKt (foundation): size modifiers. Nothing is laid out, so each returns
 * the chain unchanged. Fields: a fillMaxWidth, b fillMaxHeight, c fillMaxSize. Methods by the
 * callers' shapes: c height, g size, h size(w, h), k width, l requiredSize, j/b/d/f/m sizeIn
 * forms, n wrapContentHeight, o wrapContentWidth, p the empty chain to size from.
 */
public final class SizeKt {
    public static final FillElement a = new FillElement(1);
    public static final FillElement b = new FillElement(2);
    public static final FillElement c = new FillElement(3);

    private SizeKt() {
    }

    public static Modifier b(Modifier modifier, float minWidth, float minHeight, int defaults) {
        return modifier;
    }

    public static Modifier c(Modifier modifier, float height) {
        return modifier;
    }

    public static Modifier d(Modifier modifier, float min, float max) {
        return modifier;
    }

    public static Modifier f(Modifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight,
            int defaults) {
        return modifier;
    }

    public static Modifier g(Modifier modifier, float size) {
        return modifier;
    }

    public static Modifier h(Modifier modifier, float width, float height) {
        return modifier;
    }

    public static Modifier j(Modifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight,
            int defaults) {
        return modifier;
    }

    public static Modifier k(Modifier modifier, float width) {
        return modifier;
    }

    public static Modifier l(Modifier modifier, float width, float height) {
        return modifier;
    }

    public static Modifier m(Modifier modifier, float min, float max, int defaults) {
        return modifier;
    }

    public static Modifier n(Modifier modifier, int defaults) {
        return modifier;
    }

    public static Modifier o(Modifier modifier, int defaults) {
        return modifier;
    }

    public static Modifier p() {
        return Modifier.Companion.a;
    }
}
