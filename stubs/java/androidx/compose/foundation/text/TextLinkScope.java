package androidx.compose.foundation.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextLinkScope (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextLinkScope {
    public void b(Object p0, Object p1, androidx.compose.runtime.Composer p2, int p3) {
    }

}
