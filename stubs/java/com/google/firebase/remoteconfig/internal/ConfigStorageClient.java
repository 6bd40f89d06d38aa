// Stand-in for Firebase's ConfigStorageClient (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.remoteconfig.internal;

public class ConfigStorageClient {

    public Object read() {
        return null;
    }
}
