package androidx.compose.ui.graphics;

/** Stand-in for Compose's ColorProducer (ui); {@code a} gives the colour. */
public interface ColorProducer {
    long a();
}
