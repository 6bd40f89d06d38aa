package androidx.compose.foundation.lazy.grid;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's GridCells (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class GridCells {
    public static class Fixed extends GridCells {
        /** The number of columns. */
        public final int a;

        public Fixed(int count) {
            this.a = count;
        }
    }

}
