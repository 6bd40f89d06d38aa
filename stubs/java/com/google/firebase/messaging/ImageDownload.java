// Stand-in for Firebase's ImageDownload (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.messaging;

public class ImageDownload {

    public static void b(com.google.firebase.messaging.ImageDownload a0, com.google.android.gms.tasks.TaskCompletionSource a1) {
    }
}
