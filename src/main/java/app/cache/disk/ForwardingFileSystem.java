/*
 * Wraps another file system and passes most operations through unchanged. It adjusts the metadata,
 * sink, listing and toString calls. Parent creation inside sink uses exists and this class's
 * createDirectory, which forwards to the delegate.
 */
package app.cache.disk;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import fs.ClasspathRoot;
import fs.DialogBuilder;
import fs.DispatchJob;
import fs.FileSystem;
import fs.LoadBitmapCoroutine;
import fs.MapRegion;

import util3.DrawerState;
import util3.LanguageAction;

/**
 * A {@link FileSystem} which forwards all its method calls to a delegate file system;
 * {@link #sink} first creates any missing parent directories.
 */
public final class ForwardingFileSystem extends FileSystem {
    /**
     * The wrapped file system that receives the forwarded calls; close closes it too.
     */
    public final FileSystem delegate;
    public ForwardingFileSystem(FileSystem delegate) {
        this.delegate = delegate;
    }

    @Override
    public final MapRegion metadataOrNull(ClasspathRoot classpathRoot) {
        MapRegion metadataOrNull = this.delegate.metadataOrNull(classpathRoot);
        // Null from the delegate means there is no metadata, and it is passed back as null.
        if (metadataOrNull == null) {
            return null;
        }
        ClasspathRoot classpathRoot2 = metadataOrNull.symlinkTarget;
        // Without a symlink target, the delegate's object is returned as is.
        if (classpathRoot2 == null) {
            return metadataOrNull;
        }
        // Rebuild the metadata around the same symlink target.
        boolean z = metadataOrNull.isRegularFile;
        boolean z2 = metadataOrNull.isDirectory;
        Long l = metadataOrNull.size;
        Long l2 = metadataOrNull.createdAt;
        Long l3 = metadataOrNull.modifiedAt;
        Long l4 = metadataOrNull.accessedAt;
        Map map = metadataOrNull.extras;
        return new MapRegion(z, z2, classpathRoot2, l, l2, l3, l4, map);
    }

    @Override
    public final DialogBuilder source(ClasspathRoot classpathRoot) {
        return this.delegate.source(classpathRoot);
    }

    @Override
    public final DispatchJob sink(ClasspathRoot classpathRoot, boolean z) {
        // A path with no parent, such as a root, skips directory creation entirely.
        ClasspathRoot c = classpathRoot.parent();
        if (c != null) {
            // Collect the missing ancestors, outermost first, and create them.
            LanguageAction options = new LanguageAction();
            // Climbs until it reaches an existing ancestor. For example, with a/b/c/file where
            // only a exists, the loop adds a/b/c and then a/b at the front, so they are created as
            // a/b and then a/b/c.
            while (c != null && !exists(c)) {
                options.addFirst(c);
                c = c.parent();
            }
            Iterator iterator = options.iterator();
            while (iterator.hasNext()) {
                createDirectory((ClasspathRoot) iterator.next());
            }
        }
        // The parent directories exist by now, so the delegate opens the sink itself; z is passed
        // through unchanged.
        return this.delegate.sink(classpathRoot, z);
    }

    @Override
    public final LoadBitmapCoroutine openReadOnly(ClasspathRoot classpathRoot) {
        return this.delegate.openReadOnly(classpathRoot);
    }

    @Override
    public final DispatchJob appendingSink(ClasspathRoot classpathRoot) {
        return this.delegate.appendingSink(classpathRoot);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final void move(ClasspathRoot classpathRoot, ClasspathRoot classpathRoot2) {
        this.delegate.move(classpathRoot, classpathRoot2);
    }

    @Override
    public final void createDirectory(ClasspathRoot classpathRoot) {
        this.delegate.createDirectory(classpathRoot);
    }

    @Override
    public final void delete(ClasspathRoot classpathRoot) {
        this.delegate.delete(classpathRoot);
    }

    @Override
    public final List list(ClasspathRoot classpathRoot) {
        // Copies the entries into a new ArrayList, so the result can be sorted without touching
        // what the delegate returned.
        Iterable<ClasspathRoot> paths = this.delegate.list(classpathRoot);
        ArrayList arrayList = new ArrayList();
        for (ClasspathRoot classpathRoot2 : paths) {
            arrayList.add(classpathRoot2);
        }
        // Sorting happens here in the wrapper, whatever order the delegate produced.
        DrawerState.sort(arrayList);
        return arrayList;
    }

    @Override
    public final String toString() {
        // Prints as the simple class name around the delegate; for example,
        // ForwardingFileSystem(X) for a delegate whose toString is X.
        return Reflection.getOrCreateKotlinClass(ForwardingFileSystem.class).getSimpleName() + '(' + this.delegate + ')';
    }
}
