package org.jetbrains.compose.resources;

import android.content.Context;

/** Stands in for Compose Multiplatform resources' AndroidContextProvider: the application context its provider keeps (null until set). */
public final class AndroidContextProvider {
    public static Context ANDROID_CONTEXT;
}
