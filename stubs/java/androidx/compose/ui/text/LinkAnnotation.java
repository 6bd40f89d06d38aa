package androidx.compose.ui.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LinkAnnotation (ui): the members its callers use, plain (nothing is drawn or measured). */
public class LinkAnnotation {
    public static class Url extends LinkAnnotation {
        public String a;
        /** The link styles. */
        public Object b;

        public Url() {
        }

        /** A link to url drawn with the given styles. */
        public Url(String url, TextLinkStyles styles) {
            this.a = url;
            this.b = styles;
        }
    }

    /** A link that runs a listener: its tag ({@code a}) and styles ({@code b}). */
    public static class Clickable extends LinkAnnotation {
        public String a;
        public Object b;
    }
}
