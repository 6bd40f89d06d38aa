// Stand-in for Firebase's ProcessDataManagerImpl (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.sessions;

public class ProcessDataManagerImpl {

    public static Object b(com.google.firebase.sessions.ProcessDataManagerImpl a0) {
        return null;
    }

    public static Object a(com.google.firebase.sessions.ProcessDataManagerImpl a0) {
        return null;
    }
}
