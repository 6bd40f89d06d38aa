package androidx.compose.ui.layout;

/** Stand-in for Compose's Measurable (ui): s measure(constraints), m maxIntrinsicWidth(height). */
public interface Measurable {
    Placeable s(long constraints);

    int m(int height);
}
