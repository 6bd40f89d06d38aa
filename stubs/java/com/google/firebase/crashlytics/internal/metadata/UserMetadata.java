// Stand-in for Firebase's UserMetadata (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal.metadata;

public class UserMetadata {

    public static void c(com.google.firebase.crashlytics.internal.metadata.UserMetadata a0, String a1, java.util.Map a2, java.util.List a3) {
    }
}
