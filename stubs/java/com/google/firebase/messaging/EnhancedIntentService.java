// Stand-in for Firebase's EnhancedIntentService (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.messaging;

public class EnhancedIntentService {
    public static void d(com.google.firebase.messaging.EnhancedIntentService service, android.content.Intent intent, com.google.android.gms.tasks.Task task) {
    }

    /** Handles an intent and completes the task; no messages come here, so the task completes at once. */
    public static void c(EnhancedIntentService service, android.content.Intent intent, com.google.android.gms.tasks.TaskCompletionSource task) {
        task.setResult(null);
    }
}
