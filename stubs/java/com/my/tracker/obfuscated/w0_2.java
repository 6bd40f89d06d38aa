// Stand-in for MyTracker's w0_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class w0_2 {
    public static void b(android.content.Context context, y2 config, e0_2 state, w1_2 callback) {
    }
}
