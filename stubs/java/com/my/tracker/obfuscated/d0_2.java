// Stand-in for MyTracker's d0_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class d0_2 {
    /** Orders Wi-Fi scan results, strongest signal first. */
    public static int b(android.net.wifi.ScanResult a, android.net.wifi.ScanResult b) {
        return Integer.compare(b.level, a.level);
    }
}
