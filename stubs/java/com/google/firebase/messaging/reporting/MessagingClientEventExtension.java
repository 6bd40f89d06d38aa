// Stand-in for Firebase's MessagingClientEventExtension (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.messaging.reporting;

public class MessagingClientEventExtension {

    public Object toByteArray() {
        return null;
    }
}
