// Stand-in for MyTracker's TrackerHandler (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class TrackerHandler {

    public static void handleValue(com.my.tracker.obfuscated.TrackerHandler a0, long a1) {
    }
}
