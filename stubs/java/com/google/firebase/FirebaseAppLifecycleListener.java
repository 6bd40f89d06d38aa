// Stand-in for Firebase's FirebaseAppLifecycleListener: only the members the app's code uses.
package com.google.firebase;

public interface FirebaseAppLifecycleListener {
    void onDeleted(String firebaseAppName, Object options);
}
