// Stand-in for MyTracker's b3_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class b3_2 {
}
