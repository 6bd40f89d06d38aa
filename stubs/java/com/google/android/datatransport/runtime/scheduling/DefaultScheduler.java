// Stand-in for Google Play services / Play Core's DefaultScheduler (a plain stand-in): only the members the app's code uses.
package com.google.android.datatransport.runtime.scheduling;

public class DefaultScheduler {

    public static Object a(com.google.android.datatransport.runtime.scheduling.DefaultScheduler a0, com.google.android.datatransport.runtime.TransportContext a1, com.google.android.datatransport.runtime.EventInternal a2) {
        return null;
    }

    public static void b(com.google.android.datatransport.runtime.scheduling.DefaultScheduler a0, com.google.android.datatransport.runtime.TransportContext a1, com.google.android.datatransport.TransportScheduleCallback a2, com.google.android.datatransport.runtime.EventInternal a3) {
    }
}
