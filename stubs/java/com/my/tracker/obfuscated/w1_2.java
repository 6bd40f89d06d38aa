// Stand-in for MyTracker's w1_2 (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.obfuscated;

public class w1_2 {
}
