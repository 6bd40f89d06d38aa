// Stand-in for Firebase's FirebaseInstanceIdInternal (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.iid.internal;

public class FirebaseInstanceIdInternal {
    public static interface NewTokenListener {
    }
}
