// Stand-in for MyTracker's p2_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class p2_2 {
    public static Object f(android.content.Context context, String name) {
        return null;
    }
}
