// Stand-in for MyTracker's CampaignService (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.campaign;

public class CampaignService {
    /** Looks up a campaign for a referrer; nothing is sent here, so the callback is not called. */
    public static void a(CampaignService service, String referrer, tracking.CampaignCallback callback) {
    }
}
