// Stand-in for MyTracker's a_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class a_2 {
    public static void b(a_2 tracker, android.app.Activity activity) {
    }
}
