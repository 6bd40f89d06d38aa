package androidx.compose.foundation.lazy;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Compose's LazyListScope (foundation): where a lazy list's content adds its items.
 * Statics: a item(key, content) with its defaults mask, b items(count, itemContent).
 */
public interface LazyListScope {
    void item(Object key, Object contentType, Object content);

    void items(int count, Function1 key, Function1 contentType, Object itemContent);

    static void a(LazyListScope scope, Object key, Object content, int defaults) {
        scope.item((defaults & 1) != 0 ? null : key, null, content);
    }

    static void b(LazyListScope scope, int count, Object itemContent) {
        scope.items(count, null, null, itemContent);
    }
}
