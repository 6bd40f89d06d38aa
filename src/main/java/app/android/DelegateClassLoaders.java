/*
 * Creates a DelegateLastClassLoader, which searches path before asking parent; noOp does nothing.
 */
package app.android;

import dalvik.system.DelegateLastClassLoader;

public abstract class DelegateClassLoaders {
    public static void noOp() {
    }

    public static DelegateLastClassLoader createLoader(String path, ClassLoader parent) {
        return new DelegateLastClassLoader(path, parent);
    }
}
