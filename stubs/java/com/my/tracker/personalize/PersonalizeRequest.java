// Stand-in for MyTracker's PersonalizeRequest (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.personalize;

public class PersonalizeRequest {
}
