package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's CompositionImpl (runtime): one composition, its content, its root node and
 * the locals it starts with. Each pass runs the content from the root (see Recomposer).
 */
public class CompositionImpl implements Composition {
    /** Which scopes observe each value. */
    public final androidx.compose.runtime.collection.ScopeMap g = new androidx.compose.runtime.collection.ScopeMap();
    /** Which scopes depend on each derived state. */
    public final androidx.compose.runtime.collection.ScopeMap j = new androidx.compose.runtime.collection.ScopeMap();
    private final ComposerImpl composer = new ComposerImpl(this);
    private final Object rootNode;
    private final PersistentCompositionLocalMap rootLocals;
    private Function2 content;
    private boolean composing;
    private boolean disposed;

    public CompositionImpl(Object rootNode, ProvidedValue[] rootLocals) {
        this.rootNode = rootNode;
        this.rootLocals = PersistentCompositionLocalMap.EMPTY.with(rootLocals);
    }

    @Override
    public void setContent(Function2 content) {
        this.content = content;
        Recomposer.register(this);
        recompose();
    }

    void recompose() {
        if (disposed || content == null || composing) {
            return;
        }
        composing = true;
        try {
            composer.startPass(rootNode, rootLocals);
            content.invoke(composer, 0);
            composer.endPass();
        } finally {
            composing = false;
        }
    }

    /** Records a value the composition read, so a change to it recomposes (plain: recomposition is driven elsewhere). */
    public void B(Object value) {
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            Recomposer.unregister(this);
            composer.disposeAll();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
