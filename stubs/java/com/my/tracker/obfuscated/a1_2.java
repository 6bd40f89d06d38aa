// Stand-in for MyTracker's a1_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class a1_2 {
    public static void a(a1_2 tracker, String value) {
    }
}
