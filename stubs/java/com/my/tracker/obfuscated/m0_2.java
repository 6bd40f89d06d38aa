// Stand-in for MyTracker's m0_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class m0_2 {
    public static class b_2 {
    }

    public static void b(java.util.ArrayList items, String name, b_2 callback, android.content.Context context) {
    }
}
