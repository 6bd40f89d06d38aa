package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's MenuItemColors (material3): the members its callers use, plain (nothing is drawn or measured). */
public class MenuItemColors {
    public MenuItemColors(long p0, long p1, long p2, long p3, long p4, long p5) {
    }

    public MenuItemColors() {
    }

}
