// Stand-in for MyTracker's MiniAppEvent (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.miniapps;

public class MiniAppEvent {
}
