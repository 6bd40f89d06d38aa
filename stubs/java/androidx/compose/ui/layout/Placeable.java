package androidx.compose.ui.layout;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Compose's Placeable (ui): a measured child; a width, b height, e measured size.
 * PlacementScope's static helpers place it (a, g, i, k: place at a position; l, p: at a packed
 * offset). Nothing is placed in the stand-in.
 */
public abstract class Placeable {
    public int a;
    public int b;
    public long e;

    public abstract void U(long position, float zIndex, Function1 layerBlock);

    public abstract static class PlacementScope {
        /** Placing in the motion frame of reference. */
        public boolean a;
        public abstract int d();

        public abstract Object c();

        public static void a(PlacementScope scope, Placeable placeable) {
            placeable.U(0L, 0f, null);
        }

        public static void g(PlacementScope scope, Placeable placeable, int x, int y) {
            placeable.U(pack(x, y), 0f, null);
        }

        public static void i(PlacementScope scope, Placeable placeable, int x, int y) {
            placeable.U(pack(x, y), 0f, null);
        }

        public static void k(PlacementScope scope, Placeable placeable, int x, int y) {
            placeable.U(pack(x, y), 0f, null);
        }

        public static void l(PlacementScope scope, Placeable placeable, long position) {
            placeable.U(position, 0f, null);
        }

        public static void p(PlacementScope scope, Placeable placeable, long position) {
            placeable.U(position, 0f, null);
        }

        private static long pack(int x, int y) {
            return ((long) x << 32) | (y & 0xffffffffL);
        }
    }
}
