package androidx.compose.foundation.contextmenu;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ComposableSingletons$ContextMenuUiKt (foundation): the context-menu item its callers emit, plain (nothing is drawn or measured). */
public class ComposableSingletons$ContextMenuUiKt {
    public static final Item a = new Item();

    public static class Item {
        public void a(Object label, Object enabled, Object colors, Object leadingIcon, Object onClick, androidx.compose.runtime.Composer composer, Object changed) {
        }
    }
}
