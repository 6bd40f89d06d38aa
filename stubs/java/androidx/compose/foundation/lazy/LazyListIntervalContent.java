package androidx.compose.foundation.lazy;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Stand-in for Compose's LazyListIntervalContent (foundation): the items a lazy list's content
 * added, in order; {@code g} is items(count, key, contentType, itemContent).
 */
public final class LazyListIntervalContent implements LazyListScope {
    /** One item: its key (null: by position) and how to compose it. */
    static final class Item {
        final Object key;
        final Object content;
        final int index;

        Item(Object key, Object content, int index) {
            this.key = key;
            this.content = content;
            this.index = index;
        }
    }

    final List<Item> items = new ArrayList<>();

    public LazyListIntervalContent(Function1 content) {
        content.invoke(this);
    }

    @Override
    public void item(Object key, Object contentType, Object content) {
        items.add(new Item(key, content, -1));
    }

    @Override
    public void items(int count, Function1 key, Function1 contentType, Object itemContent) {
        for (int i = 0; i < count; i++) {
            items.add(new Item(key == null ? null : key.invoke(i), itemContent, i));
        }
    }

    public void f(Object key, Object contentType, Object content) {
        item(key, contentType, content);
    }

    public void g(int count, Function1 key, Function1 contentType, Object itemContent) {
        items(count, key, contentType, itemContent);
    }

    static final LazyItemScope SCOPE = new LazyItemScope() {
    };

    void compose(Object composer) {
        for (int position = 0; position < items.size(); position++) {
            Item item = items.get(position);
            androidx.compose.runtime.ComposerImpl c = (androidx.compose.runtime.ComposerImpl) composer;
            c.V(-1059232468, item.key != null ? item.key : position);
            if (item.index < 0) {
                ((Function3) item.content).invoke(SCOPE, c, 0);
            } else {
                ((Function4) item.content).invoke(SCOPE, item.index, c, 0);
            }
            c.p(false);
        }
    }
}
