// Stand-in for MyTracker's y2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class y2 {
}
