// Stand-in for MyTracker's l2_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class l2_2 {
    public static void a(l2_2 tracker, q2 event, Boolean flag, b3_2 callback) {
    }
}
