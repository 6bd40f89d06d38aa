package androidx.compose.foundation.lazy.grid;

/** Stand-in for Compose's LazyGridInterval (foundation): one run of grid items, its span lookup, type and content. */
public class LazyGridInterval {
    public final Object span;
    public final Object type;
    public final Object item;

    public LazyGridInterval(Object span, Object type, Object item) {
        this.span = span;
        this.type = type;
        this.item = item;
    }
}
