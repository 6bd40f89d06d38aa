// Stand-in for MyTracker's PersonalizeResponse (analytics: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.my.tracker.personalize;

public class PersonalizeResponse {
}
