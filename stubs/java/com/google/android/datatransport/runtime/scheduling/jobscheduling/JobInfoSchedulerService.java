// Stand-in for Google Play services / Play Core's JobInfoSchedulerService (a plain stand-in): only the members the app's code uses.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class JobInfoSchedulerService {

    public static void a(JobInfoSchedulerService service, android.app.job.JobParameters params) {
    }
}
