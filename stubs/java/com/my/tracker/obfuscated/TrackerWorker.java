// Stand-in for MyTracker's TrackerWorker (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class TrackerWorker {

    public static void processValue(com.my.tracker.obfuscated.TrackerWorker a0, long a1) {
    }
}
