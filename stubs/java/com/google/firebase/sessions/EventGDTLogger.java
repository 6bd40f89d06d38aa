// Stand-in for Firebase's EventGDTLogger (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.sessions;

public class EventGDTLogger {
}
