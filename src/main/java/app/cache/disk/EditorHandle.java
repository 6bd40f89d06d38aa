/*
 * Wraps an Editor so that closing this handle closes it. Repeated closes do nothing further,
 * because Editor.close returns early once it is closed.
 */
package app.cache.disk;

public final class EditorHandle implements AutoCloseable {
    public final Editor editor;

    public EditorHandle(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void close() {
        editor.close();
    }
}
