// Stand-in for MyTracker's b2_2 (analytics: a plain stand-in, nothing is sent): a deferred value.
package com.my.tracker.obfuscated;

public interface b2_2 {
    Object a();
}
