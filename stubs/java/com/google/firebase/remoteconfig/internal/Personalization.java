// Stand-in for Firebase's Personalization (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.remoteconfig.internal;

public class Personalization {

    public void b(Object a0, com.google.firebase.remoteconfig.ConfigUpdate a1) {
    }
}
