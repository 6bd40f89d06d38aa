package androidx.compose.ui.platform;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AndroidUriHandler (ui): the members its callers use, plain (nothing is drawn or measured). */
public class AndroidUriHandler implements UriHandler {
    public android.content.Context a;
}
