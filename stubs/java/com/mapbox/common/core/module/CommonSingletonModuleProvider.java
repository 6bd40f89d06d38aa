// Stand-in for Mapbox's CommonSingletonModuleProvider (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.core.module;

public class CommonSingletonModuleProvider {

    /** Loads a native library by name: nothing to load in the stand-in. */
    public interface LibraryLoader {
        void load(String name);
    }

    public static final LibraryLoader loaderInstance = name -> { };
}
