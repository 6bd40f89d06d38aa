// Stand-in for Google Play services / Play Core's EventInternal (a plain stand-in): only the members the app's code uses.
package com.google.android.datatransport.runtime;

public class EventInternal {
}
