// Stand-in for Firebase's FirebaseRemoteConfigException (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
}
