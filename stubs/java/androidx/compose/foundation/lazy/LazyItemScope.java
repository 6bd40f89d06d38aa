package androidx.compose.foundation.lazy;

import androidx.compose.ui.Modifier;

/**
 * Stand-in for Compose's LazyItemScope (foundation): the receiver of a lazy list item's content.
 * {@code a} is the item-placement modifier (nothing is placed here).
 */
public interface LazyItemScope {
    static Modifier a(LazyItemScope scope) {
        return Modifier.Companion.a;
    }
}
