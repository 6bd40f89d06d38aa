// Stand-in for MyTracker's i2_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class i2_2 {
    public static void d(i2_2 tracker, int value) {
    }

    public static void f(i2_2 tracker, Boolean value, long first, long second) {
    }
}
