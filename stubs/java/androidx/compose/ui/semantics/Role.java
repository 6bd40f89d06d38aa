package androidx.compose.ui.semantics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Role (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Role {
    public static final Role Image = new Role(5);

    public Role(int p0) {
    }

    public Role() {
    }

}
