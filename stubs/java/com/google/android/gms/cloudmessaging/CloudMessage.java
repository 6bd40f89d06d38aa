// Stand-in for Google Play services / Play Core's CloudMessage (a plain stand-in): only the members the app's code uses.
package com.google.android.gms.cloudmessaging;

public class CloudMessage {
}
