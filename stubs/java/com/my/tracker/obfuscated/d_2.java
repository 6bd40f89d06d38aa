// Stand-in for MyTracker's d_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class d_2 {
    public static void a(d_2 tracker, android.content.Intent intent) {
    }
}
