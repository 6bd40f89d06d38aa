// Stand-in for MyTracker's AdEvent (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.ads;

public class AdEvent {
}
