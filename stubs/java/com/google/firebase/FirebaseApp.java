// Stand-in for Firebase's FirebaseApp (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase;

public class FirebaseApp {
}
