package androidx.compose.ui.graphics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BlendModeColorFilter (ui): the members its callers use, plain (nothing is drawn or measured). */
public class BlendModeColorFilter extends ColorFilter {
}
