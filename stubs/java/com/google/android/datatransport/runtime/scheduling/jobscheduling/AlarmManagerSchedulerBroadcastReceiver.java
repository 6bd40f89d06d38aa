// Stand-in for Google Play services / Play Core's AlarmManagerSchedulerBroadcastReceiver (a plain stand-in): only the members the app's code uses.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {

    public static void a() {
    }
}
