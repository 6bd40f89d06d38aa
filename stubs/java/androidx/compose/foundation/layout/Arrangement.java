package androidx.compose.foundation.layout;

/**
 * Stand-in for Compose's Arrangement (foundation): how a row or column spaces its children. Nothing
 * is laid out here; the values only name the choice. Fields: a Start, c_3 Top, e Center,
 * f SpaceBetween, g SpaceEvenly; {@code g(space)} is spacedBy.
 */
public final class Arrangement {
    public interface Horizontal {
    }

    public interface Vertical {
    }

    public interface HorizontalOrVertical extends Horizontal, Vertical {
    }

    static final class Named implements HorizontalOrVertical {
        final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Arrangement#" + name;
        }
    }

    public static final Horizontal a = new Named("Start");
    public static final Vertical c_3 = new Named("Top");
    public static final HorizontalOrVertical e = new Named("Center");
    public static final HorizontalOrVertical f = new Named("SpaceBetween");
    public static final HorizontalOrVertical g = new Named("SpaceEvenly");

    private Arrangement() {
    }

    public static HorizontalOrVertical g(float space) {
        return new Named("spacedBy(" + space + ")");
    }

    /** Arrangements that ignore the layout direction: a Left, b Right. */
    public static final class Absolute {
        public static final Horizontal a = new Named("AbsoluteLeft");
        public static final Horizontal b = new Named("AbsoluteRight");

        private Absolute() {
        }
    }
}
