// Stand-in for MyTracker's CampaignService (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.campaign;

public class CampaignService {
}
