// Stand-in for Google Play services / Play Core's CancellationTokenSource (a plain stand-in): only the members the app's code uses.
package com.google.android.gms.tasks;

public class CancellationTokenSource {
}
