// Stand-in for Firebase's SessionData (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.sessions;

public class SessionData {

    public static Object a() {
        return null;
    }
}
