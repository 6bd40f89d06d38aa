package androidx.compose.ui;

/**
 * Stand-in for Compose's Alignment (ui). Companion fields: a TopStart, b TopCenter, c TopEnd,
 * d CenterStart, e Center, f CenterEnd, g BottomStart, h BottomCenter, i BottomEnd (BiasAlignment);
 * j Top, k CenterVertically, l Bottom (vertical); m Start, n CenterHorizontally, o End (horizontal).
 */
public interface Alignment {
    interface Vertical {
    }

    interface Horizontal {
    }

    final class Companion {
        public static final BiasAlignment a = new BiasAlignment(-1, -1);
        public static final BiasAlignment b = new BiasAlignment(0, -1);
        public static final BiasAlignment c = new BiasAlignment(1, -1);
        public static final BiasAlignment d = new BiasAlignment(-1, 0);
        public static final BiasAlignment e = new BiasAlignment(0, 0);
        public static final BiasAlignment f = new BiasAlignment(1, 0);
        public static final BiasAlignment g = new BiasAlignment(-1, 1);
        public static final BiasAlignment h = new BiasAlignment(0, 1);
        public static final BiasAlignment i = new BiasAlignment(1, 1);
        public static final BiasAlignment.Vertical j = new BiasAlignment.Vertical(-1);
        public static final BiasAlignment.Vertical k = new BiasAlignment.Vertical(0);
        public static final BiasAlignment.Vertical l = new BiasAlignment.Vertical(1);
        public static final BiasAlignment.Horizontal m = new BiasAlignment.Horizontal(-1);
        public static final BiasAlignment.Horizontal n = new BiasAlignment.Horizontal(0);
        public static final BiasAlignment.Horizontal o = new BiasAlignment.Horizontal(1);

        private Companion() {
        }
    }
}
