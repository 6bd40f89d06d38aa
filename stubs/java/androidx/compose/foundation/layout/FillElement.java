package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** Stand-in for Compose's FillElement (foundation): fill the width (1), height (2) or both (3). */
public final class FillElement implements Modifier.Element {
    public final int direction;

    FillElement(int direction) {
        this.direction = direction;
    }
}
