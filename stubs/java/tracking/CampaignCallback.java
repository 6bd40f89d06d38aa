// Stand-in for MyTracker's campaign callback (analytics: a plain stand-in, nothing is sent): the type its caller names.
package tracking;

public interface CampaignCallback {
}
